/*
 * Static helpers that throw when a value is null, each with its own exception type and message,
 * plus a null-tolerant equality test. Before throwing, every check strips this class's own frames
 * from the stack trace, so the trace starts at the calling code.
 */
package app.reflect;

import java.util.Arrays;

public final class IntrinsicsKt {
  public static void checkNotNullMessage(Object obj, String str) {
    if (obj == null) {
      NullPointerException nullPointerException = new NullPointerException(str);
      sanitizeStackTrace(IntrinsicsKt.class.getName(), nullPointerException);
      throw nullPointerException;
    }
  }

  public static void checkNotNullNoMessage(Object obj) {
    if (obj == null) {
      NullPointerException nullPointerException = new NullPointerException();
      sanitizeStackTrace(IntrinsicsKt.class.getName(), nullPointerException);
      throw nullPointerException;
    }
  }

  public static void checkNotNullNamed(Object obj, String str) {
    if (obj == null) {
      // The message is the given name plus " must not be null", so "x" gives "x must not be null".
      NullPointerException nullPointerException = new NullPointerException(str.concat(" must not be null"));
      sanitizeStackTrace(IntrinsicsKt.class.getName(), nullPointerException);
      throw nullPointerException;
    }
  }

  /**
   * Same message as checkNotNullNamed, but raised as an IllegalStateException.
   */
  public static void checkNotNullState(Object obj, String str) {
    if (obj == null) {
      IllegalStateException illegalStateException =
          new IllegalStateException(str.concat(" must not be null"));
      sanitizeStackTrace(IntrinsicsKt.class.getName(), illegalStateException);
      throw illegalStateException;
    }
  }

  public static void checkParameterIsNotNull(Object obj, String str) {
    if (obj == null) {
      NullPointerException nullPointerException = new NullPointerException(createParameterMessage(str));
      sanitizeStackTrace(IntrinsicsKt.class.getName(), nullPointerException);
      throw nullPointerException;
    }
  }

  public static void checkParameterNotNullArgument(Object obj, String str) {
    if (obj == null) {
      IllegalArgumentException illegalArgumentException =
          new IllegalArgumentException(createParameterMessage(str));
      sanitizeStackTrace(IntrinsicsKt.class.getName(), illegalArgumentException);
      throw illegalArgumentException;
    }
  }

  /**
   * Two nulls are equal; otherwise the first argument's equals decides, so only the first argument
   * must be non-null.
   */
  public static boolean areEqual(Object obj, Object obj2) {
    return obj == null ? obj2 == null : obj.equals(obj2);
  }

  public static String createParameterMessage(String str) {
    // The first loop skips frames until one belongs to this class, passing over thread-level
    // frames above it. The second loop skips every frame of this class. The frame left is the
    // method whose parameter was null.
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    String name = IntrinsicsKt.class.getName();
    int i = 0;
    while (!stackTrace[i].getClassName().equals(name)) {
      i++;
    }
    while (stackTrace[i].getClassName().equals(name)) {
      i++;
    }
    StackTraceElement stackTraceElement = stackTrace[i];
    StringBuilder sb = new StringBuilder();
    sb.append("Parameter specified as non-null is null: method ");
    sb.append(stackTraceElement.getClassName());
    sb.append(".");
    sb.append(stackTraceElement.getMethodName());
    sb.append(", parameter ");
    sb.append(str);
    return sb.toString();
  }

  public static void sanitizeStackTrace(String str, RuntimeException runtimeException) {
    StackTraceElement[] stackTrace = runtimeException.getStackTrace();
    int length = stackTrace.length;
    // Finds the last frame whose class name equals str and keeps only the frames after it; with no
    // match, i stays -1 and the whole trace is kept. For example, [IntrinsicsKt.check, Caller.run,
    // Main.main] becomes [Caller.run, Main.main].
    int i = -1;
    for (int i2 = 0; i2 < length; i2++) {
      if (str.equals(stackTrace[i2].getClassName())) {
        i = i2;
      }
    }
    runtimeException.setStackTrace(Arrays.copyOfRange(stackTrace, i + 1, length));
  }
}
