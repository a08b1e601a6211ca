package app.client;

/**
 * equals and hashCode are overridden as a pair and must stay consistent.
 */
public final class ClientOptions implements k3.a_2.c_2 {
    @Override
    public final boolean equals(Object other) {
        // No fields: every ClientOptions is equal to every other.
        return other instanceof ClientOptions;
    }

    @Override
    public final int hashCode() {
        return ClientOptions.class.getName().hashCode();
    }
}
