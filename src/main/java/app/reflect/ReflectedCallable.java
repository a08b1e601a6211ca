package app.reflect;

/**
 * A reflected callable: the function and property references implement it.
 */
public interface ReflectedCallable {
}
