package kotlinx.coroutines.internal;

import app.reflect.SimpleNameReference;

/**
 * The reference to a receiver's simple class name.
 */
public class f_2$b extends SimpleNameReference {
  public f_2$b(Object receiver) {
    super(receiver);
  }
}
