package g7;

/**
 * A reflected function.
 */
public interface c_2 extends a_2 {
}
