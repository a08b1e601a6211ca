/*
 * Reference to a property, compared by owner, name, signature and receiver, with a lazily cached
 * reflected form that decides how it prints. Both constructors set nonReflective to false, so
 * getReflected goes through the cache. The constructor taking a receiver points it at the
 * top-level classSimpleName getter owned by DebugStringsKt.
 */
package app.reflect;

import kotlinx.coroutines.DebugStringsKt;

public abstract class PropertyReference extends CallableReference implements ReflectedProperty {
  public final boolean nonReflective;

  public PropertyReference() {
    super(CallableReference.NoReceiver.NO_RECEIVER, null, null, null, false);
    this.nonReflective = false;
  }

  public final ReflectedCallable getReflected() {
    ReflectedCallable result;
    if (this.nonReflective) {
      result = this;
    } else {
      // The field is transient, so after deserialization it is null and computeReflected runs
      // again; the result is stored for later calls.
      result = this.reflected;
      if (result == null) {
        result = computeReflected();
        this.reflected = result;
      }
    }
    return result;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof PropertyReference) {
      PropertyReference propertyReference = (PropertyReference) obj;
      return getOwnerKClass().equals(propertyReference.getOwnerKClass())
          && name.equals(propertyReference.name)
          && signature.equals(propertyReference.signature)
          && IntrinsicsKt.areEqual(receiver, propertyReference.receiver);
    }
    // Any other ReflectedProperty decides equality itself, compared against the reflected form.
    if (obj instanceof ReflectedProperty) {
      return obj.equals(getReflected());
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines the signature, name and owner hashes as s + 31n + 961h; for hashes 1, 2 and 3 that
    // is 2946.
    return signature.hashCode()
        + ((name.hashCode() + (getOwnerKClass().hashCode() * 31)) * 31);
  }

  @Override
  public final String toString() {
    ReflectedCallable reflected = getReflected();
    // When the reflected form is another object, that object supplies the text; otherwise the
    // plain property text below is built.
    if (reflected != this) {
      return reflected.toString();
    }
    StringBuilder sb = new StringBuilder("property ");
    sb.append(name);
    sb.append(" (Kotlin reflection is not available)");
    return sb.toString();
  }

  public PropertyReference(Object obj) {
    // Always describes the top-level getter classSimpleName(Object), which returns String and is
    // owned by DebugStringsKt.
    super(obj, DebugStringsKt.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", true);
    this.nonReflective = false;
  }
}
