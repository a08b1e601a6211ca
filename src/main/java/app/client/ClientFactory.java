/*
 * Builds the ClientConnection returned from the factory method a. The generic options argument is
 * narrowed to ClientOptions, and every argument is kept unchanged in a Connection. That
 * Connection's only mutable state is its callbacks field.
 */
package app.client;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends k3.a_2.a_3<a4.a_2, ClientOptions> {
    @Override
    public final k3.a_2.e_2 a(Context context, Looper looper, m3.c_2 clientContext,
                              k3.a_2.c_2 options, k3.d.a_2 clientListener,
                              k3.d.b_2 connectionListener) {
        // The cast throws ClassCastException for options of any other type. A null options passes
        // the cast and is stored as null.
        final ClientOptions clientOptions = (ClientOptions) options;
        return new Connection(context, looper, clientContext, clientOptions, clientListener, connectionListener);
    }

    /**
     * The connection made from the factory's arguments; it holds the callbacks it is given until
     * released.
     */
    public static final class Connection implements ClientConnection {
        public final Context context;
        public final Looper looper;
        public final m3.c_2 clientContext;
        public final ClientOptions options;
        public final k3.d.a_2 clientListener;
        public final k3.d.b_2 connectionListener;
        /**
         * This stays null from construction until setCallbacks runs, and again after release. Each
         * later setCallbacks call just replaces the previous value.
         */
        public a4.f_2 callbacks;

        public Connection(Context context, Looper looper, m3.c_2 clientContext, ClientOptions options,
                          k3.d.a_2 clientListener, k3.d.b_2 connectionListener) {
            this.context = context;
            this.looper = looper;
            this.clientContext = clientContext;
            this.options = options;
            this.clientListener = clientListener;
            this.connectionListener = connectionListener;
        }

        @Override
        public void setCallbacks(a4.f_2 callbacks) {
            this.callbacks = callbacks;
        }

        @Override
        public void release() {
            // Only the callbacks reference is dropped and the final fields stay set, so
            // setCallbacks can attach new callbacks afterwards.
            this.callbacks = null;
        }
    }
}
