/*
 * Wraps a Java class as an owner reference whose equality, hash and text all follow the wrapped
 * class.
 */
package app.reflect;

public final class ClassReference implements ClassBasedReference {
  public final Class<?> jClass;

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ClassReference)) {
      return false;
    }
    // Two wrappers are equal exactly when they hold equal Class objects; anything that is not a
    // ClassReference is unequal.
    Class<?> jClass = ((ClassReference) obj).jClass;
    Class<?> cls = this.jClass;
    return cls == null ? jClass == null : IntrinsicsKt.areEqual(cls, jClass);
  }

  public ClassReference(Class<?> cls) {
    IntrinsicsKt.checkParameterIsNotNull(cls, "jClass");
    this.jClass = cls;
  }

  @Override
  public final Class<?> getJClass() {
    return this.jClass;
  }

  @Override
  public final int hashCode() {
    // Needs no null check: the only constructor rejects a null class with a NullPointerException.
    return this.jClass.hashCode();
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.jClass.toString());
    sb.append(" (Kotlin reflection is not available)");
    return sb.toString();
  }
}
