package j7;

/**
 * Owner of the top-level getter classSimpleName that PropertyReference describes.
 */
public class t_2 {
}
