/*
 * Lets owner references expose the class they wrap, as MemberOwnerReference does.
 */
package app.reflect;

/**
 * A class reference: the Java class it stands for.
 */
public interface ClassBasedReference {
  Class<?> getJClass();
}
