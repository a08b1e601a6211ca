package g7;

/**
 * A reflected callable: the function and property references implement it.
 */
public interface a_2 {
}
