package app.reflect;

import java.io.Serializable;

public abstract class LambdaBase<R> implements FunctionBase<R>, Serializable {
  @Override
  public final String toString() {
    Reflection.reflectionFactory.getClass();
    // Rendering goes through m_2. A null result throws a NullPointerException naming the call.
    String rendered = m_2.a(this);
    IntrinsicsKt.checkNotNullNamed(rendered, "renderLambdaToString(this)");
    return rendered;
  }

  public LambdaBase(int i) {}
}
