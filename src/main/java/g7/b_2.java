package g7;

/**
 * A class reference type.
 */
public interface b_2 {
}
