package app.reflect;

/**
 * A class reference owned by a class, equal to another one over the same class.
 */
public final class c_2 implements b_2 {
  public final Class<?> jClass;

  public c_2(Class<?> jClass) {
    IntrinsicsKt.checkParameterIsNotNull(jClass, "jClass");
    this.jClass = jClass;
  }

  @Override
  public final Class<?> a() {
    return this.jClass;
  }

  @Override
  public final boolean equals(Object obj) {
    return (obj instanceof c_2) && IntrinsicsKt.areEqual(this.jClass, ((c_2) obj).jClass);
  }

  @Override
  public final int hashCode() {
    return this.jClass.hashCode();
  }

  @Override
  public final String toString() {
    return this.jClass.toString() + " (Kotlin reflection is not available)";
  }
}
