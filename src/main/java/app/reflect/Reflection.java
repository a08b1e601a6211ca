package app.reflect;

import kotlin.reflect.KClass;

public final class Reflection {
  public static final ReflectionFactory reflectionFactory;
  public static final KClass<?>[] emptyKClasses = new KClass<?>[0];

  static {
    ReflectionFactory factory;
    // Falls back to a plain ReflectionFactory if the full factory cannot be loaded, so
    // reflectionFactory is never null.
    try {
      factory = (ReflectionFactory) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
    } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
      factory = null;
    }
    if (factory == null) {
      factory = new ReflectionFactory();
    }
    reflectionFactory = factory;
  }
}
