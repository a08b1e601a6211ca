/*
 * Checks ClientOptions equality and what the Connection returned by ClientFactory keeps from its
 * arguments, running under Robolectric for a real Context and main Looper.
 */
package app.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClientFactoryTest {

    @Test
    public void optionsAreAllEqualWithOneHash() {
        // Any two ClientOptions are equal and have equal hashes, yet differ from an anonymous
        // object of another type.
        assertEquals(new ClientOptions(), new ClientOptions());
        assertEquals(new ClientOptions().hashCode(), new ClientOptions().hashCode());
        assertNotEquals(new ClientOptions(), new k3.a_2.c_2() { });
    }

    @Test
    public void buildsConnectionFromItsArguments() {
        Context context = RuntimeEnvironment.getApplication();
        ClientOptions options = new ClientOptions();
        k3.d.b_2 onFailure = new k3.d.b_2() { };
        // The result is cast to Connection; the fifth argument is passed as null.
        ClientFactory.Connection connection = (ClientFactory.Connection) new ClientFactory()
                .a(context, Looper.getMainLooper(), new m3.c_2(), options, null, onFailure);
        // The context, the options and the last argument must be kept as the very same objects.
        assertSame(context, connection.context);
        assertSame(options, connection.options);
        assertSame(onFailure, connection.connectionListener);
        a4.f_2 callbacks = new a4.f_2() { };
        connection.setCallbacks(callbacks);
        assertSame(callbacks, connection.callbacks);
        // After release, the callbacks set just before are cleared to null.
        connection.release();
        assertNull(connection.callbacks);
    }

    @Test
    public void otherOptionsThrowClassCastException() {
        // Options that are not ClientOptions must fail with a cast error rather than be accepted.
        assertThrows(ClassCastException.class, () -> new ClientFactory()
                .a(RuntimeEnvironment.getApplication(), Looper.getMainLooper(), new m3.c_2(),
                        new k3.a_2.c_2() { }, null, null));
    }
}
