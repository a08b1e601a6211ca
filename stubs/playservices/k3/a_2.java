// Stand-in for the Play-services sign-in API types that app.client builds on: the sign-in service
// is not served here. Only the members that app.client calls.
package k3;

import android.content.Context;
import android.os.Looper;

public final class a_2 {
    /** Builds a client from its options. */
    public abstract static class a_3<T, O extends c_2> {
        public abstract e_2 a(Context context, Looper looper, m3.c_2 clientContext, c_2 options,
                              d.a_2 clientListener, d.b_2 connectionListener);
    }

    /** A client's options. */
    public interface c_2 {
    }

    /** A client. */
    public interface e_2 {
    }
}
