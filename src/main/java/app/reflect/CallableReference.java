package app.reflect;

import java.io.Serializable;

/**
 * Base for function and property references. reflected is transient, so it comes back null after
 * deserialization and is computed again when needed.
 */
public abstract class CallableReference implements g7.a_2, Serializable {
    public transient g7.a_2 reflected;
    public final Object receiver;
    public final Class<?> owner;
    public final String name;
    public final String signature;
    public final boolean topLevel;

    public CallableReference(Object receiver, Class<?> owner, String name, String signature, boolean isTopLevel) {
        this.receiver = receiver;
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.topLevel = isTopLevel;
    }

    public abstract g7.a_2 computeReflected();

    /**
     * Returns null when owner is null. A top-level owner yields a ClassReference; any other owner
     * yields a c_2.
     */
    public final b_2 getOwnerKClass() {
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        if (this.topLevel) {
            Reflection.reflectionFactory.getClass();
            return new ClassReference(cls);
        }
        Reflection.reflectionFactory.getClass();
        return new c_2(cls);
    }

    public static final class NoReceiver implements Serializable {
        public static final NoReceiver NO_RECEIVER = new NoReceiver();
    }
}
