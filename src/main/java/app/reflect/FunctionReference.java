/*
 * Reference to one fixed callable: updateEnabledCallbacks on an OnBackPressedDispatcher bound as
 * receiver, with arity and flags both zero. Equality with another FunctionReference compares name,
 * signature, flags, arity, receiver and owner. Any other ReflectedFunction is asked to compare
 * itself with the cached reflected form, which is this object itself, cached on first need by
 * equals or toString.
 */
package app.reflect;

import androidx.activity.OnBackPressedDispatcher;

public class FunctionReference extends CallableReference implements FunctionBase, ReflectedFunction {
  public final int arity;
  public final int flags;

  @Override
  public final ReflectedCallable computeReflected() {
    Reflection.reflectionFactory.getClass();
    return this;
  }

  @Override
  public final boolean equals(Object obj) {
    if (obj == this) {
      return true;
    }
    if (obj instanceof FunctionReference) {
      FunctionReference functionReference = (FunctionReference) obj;
      // Hash and equals agree, because every field hashed below is also compared here.
      return name.equals(functionReference.name)
          && signature.equals(functionReference.signature)
          && this.flags == functionReference.flags
          && this.arity == functionReference.arity
          && IntrinsicsKt.areEqual(receiver, functionReference.receiver)
          && IntrinsicsKt.areEqual(getOwnerKClass(), functionReference.getOwnerKClass());
    }
    // Any other ReflectedFunction decides equality itself, compared against this reference's cached
    // reflected form.
    if (obj instanceof ReflectedFunction) {
      ReflectedCallable reflected = this.reflected;
      if (reflected == null) {
        computeReflected();
        this.reflected = this;
        reflected = this;
      }
      return obj.equals(reflected);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Combines as s + 31n + 961h for signature hash s, name hash n and owner hash h, with h taken
    // as 0 when there is no owner; for s=1, n=2, h=3 this is 1 + (2 + 93) * 31 = 2946.
    return signature.hashCode()
        + ((name.hashCode() + (getOwnerKClass() == null ? 0 : getOwnerKClass().hashCode() * 31)) * 31);
  }

  @Override
  public final String toString() {
    ReflectedCallable reflected = this.reflected;
    if (reflected == null) {
      computeReflected();
      this.reflected = this;
      reflected = this;
    }
    if (reflected != this) {
      return reflected.toString();
    }
    // Only the name <init> prints as a constructor; the sole constructor sets
    // updateEnabledCallbacks, so the function text is what this produces.
    if ("<init>".equals(name)) {
      return "constructor (Kotlin reflection is not available)";
    }
    StringBuilder sb = new StringBuilder("function ");
    sb.append(name);
    sb.append(" (Kotlin reflection is not available)");
    return sb.toString();
  }

  public FunctionReference(OnBackPressedDispatcher onBackPressedDispatcher) {
    super(
        onBackPressedDispatcher,
        OnBackPressedDispatcher.class,
        "updateEnabledCallbacks",
        "updateEnabledCallbacks()V",
        false);
    this.arity = 0;
    this.flags = 0;
  }
}
