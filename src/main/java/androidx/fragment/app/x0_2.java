package androidx.fragment.app;

public final class x0_2 {
  /** Joins the text and the number, e.g. ("", 5) gives "5". */
  public static String c(String text, int number) {
    return text + number;
  }
}
