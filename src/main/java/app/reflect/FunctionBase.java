package app.reflect;

/**
 * Marker type with no members, implemented by function references and lambdas.
 */
public interface FunctionBase<R> {
  // This interface is empty.
}
