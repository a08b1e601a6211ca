/*
 * Wraps a non-null Java class as a callable's owner; equality, hashing and the printed text all
 * come from that class alone.
 */
package app.reflect;

/**
 * The owner of a callable that is not top-level: a class reference, equal to another one over the
 * same class.
 */
public final class MemberOwnerReference implements ClassBasedReference {
  public final Class<?> jClass;

  public MemberOwnerReference(Class<?> jClass) {
    IntrinsicsKt.checkParameterIsNotNull(jClass, "jClass");
    this.jClass = jClass;
  }

  @Override
  public final Class<?> getJClass() {
    return this.jClass;
  }

  @Override
  public final boolean equals(Object obj) {
    // Only another MemberOwnerReference can be equal, so a ClassReference over the same class is
    // not.
    return (obj instanceof MemberOwnerReference) && IntrinsicsKt.areEqual(this.jClass, ((MemberOwnerReference) obj).jClass);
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
