package app.reflect;

/**
 * A class reference: the Java class it stands for.
 */
public interface b_2 {
  Class<?> a();
}
