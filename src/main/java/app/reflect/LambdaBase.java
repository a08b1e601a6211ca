package app.reflect;

import java.io.Serializable;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
  @Override
  public final String toString() {
    Reflection.reflectionFactory.getClass();
    // Rendering goes through ReflectionFactory. A null result throws a NullPointerException naming
    // the call.
    String rendered = ReflectionFactory.renderLambdaToString(this);
    IntrinsicsKt.checkNotNullNamed(rendered, "renderLambdaToString(this)");
    return rendered;
  }

  public LambdaBase(int i) {}
}
