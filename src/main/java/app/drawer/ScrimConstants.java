/*
 * Starting alpha for the drawer scrim fade, out of 255.
 */
package app.drawer;

public final class ScrimConstants {
  /** The alpha of the scrim colour 0x99000000. */
  public static final int MIN_ALPHA = 153;
}
