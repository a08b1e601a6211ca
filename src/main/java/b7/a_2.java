package b7;

/**
 * A function of no arguments.
 */
public interface a_2 {
  Object a();
}
