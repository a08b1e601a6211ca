package app.reflect;

public final class Reflection {
  public static final m_2 reflectionFactory;
  public static final g7.b_2[] emptyKClasses = new g7.b_2[0];

  static {
    m_2 factory;
    // Falls back to a plain m_2 if the full factory cannot be loaded, so reflectionFactory is
    // never null.
    try {
      factory = (m_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
    } catch (ClassCastException | ClassNotFoundException | IllegalAccessException | InstantiationException unused) {
      factory = null;
    }
    if (factory == null) {
      factory = new m_2();
    }
    reflectionFactory = factory;
  }
}
