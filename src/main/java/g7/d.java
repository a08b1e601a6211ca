package g7;

/**
 * A reflected property.
 */
public interface d extends a_2 {
}
