package app.reflect;

import kotlin.jvm.functions.Function0;

public class SimpleNameReference extends PropertyReference implements Function0<Object> {
  public SimpleNameReference(Object obj) {
    super(obj);
  }

  @Override
  public final ReflectedCallable computeReflected() {
    Reflection.reflectionFactory.getClass();
    return this;
  }

  @Override
  public final Object invoke() {
    // Yields the receiver's runtime simple class name. The cast fails unless this is a
    // ClassSimpleNameReference.
    return ((ClassSimpleNameReference) this).receiver.getClass().getSimpleName();
  }
}
