package app.reflect;

/**
 * A reflected property.
 */
public interface ReflectedProperty extends ReflectedCallable {
}
