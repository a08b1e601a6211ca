/*
 * Adds nothing but a constructor that hands the receiver to SimpleNameReference.
 */
package app.reflect;

/**
 * The reference to a receiver's simple class name.
 */
public class ClassSimpleNameReference extends SimpleNameReference {
  public ClassSimpleNameReference(Object receiver) {
    super(receiver);
  }
}
