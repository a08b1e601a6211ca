package app.reflect;

import kotlinx.coroutines.internal.f_2$b;

public class SimpleNameReference extends PropertyReference implements b7.a_2 {
  public SimpleNameReference(Object obj) {
    super(obj);
  }

  @Override
  public final g7.a_2 computeReflected() {
    Reflection.reflectionFactory.getClass();
    return this;
  }

  @Override
  public final Object a() {
    // Yields the receiver's runtime simple class name. The cast fails unless this is an f_2$b.
    return ((f_2$b) this).receiver.getClass().getSimpleName();
  }
}
