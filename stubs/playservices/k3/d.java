// Stand-in for the Play-services API client's listener types; the sign-in service is not served
// here. No members are called.
package k3;

public final class d {
    /** Told when the client connects. */
    public interface a_2 {
    }

    /** Told when the client fails to connect. */
    public interface b_2 {
    }
}
