/*
 * Extends k3.a_2.e_2 with methods to set a4.f_2 callbacks and release them.
 */
package app.client;

public interface ClientConnection extends k3.a_2.e_2 {
    void setCallbacks(a4.f_2 callbacks);
    void release();
}
