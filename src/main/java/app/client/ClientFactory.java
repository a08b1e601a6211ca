package app.client;

import android.content.Context;
import android.os.Looper;

public final class ClientFactory extends k3.a_2.a_3<a4.a_2, ClientOptions> {
    @Override
    public final k3.a_2.e_2 a(Context context, Looper looper, m3.c_2 clientContext,
                              k3.a_2.c_2 options, k3.d.a_2 clientListener,
                              k3.d.b_2 connectionListener) {
        // Options must be a ClientOptions; any other type makes this cast throw
        // ClassCastException.
        final ClientOptions clientOptions = (ClientOptions) options;
        throw null;
    }
}
