package app.reflect;

/**
 * A reflected function.
 */
public interface ReflectedFunction extends ReflectedCallable {
}
