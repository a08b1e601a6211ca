/*
 * Concrete subclass that only forwards the dispatcher to the FunctionReference constructor.
 */
package app.reflect;

import androidx.activity.OnBackPressedDispatcher;

public class FunctionReferenceImpl extends FunctionReference {
  public FunctionReferenceImpl(OnBackPressedDispatcher onBackPressedDispatcher) {
    super(onBackPressedDispatcher);
  }
}
