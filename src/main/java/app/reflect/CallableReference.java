/*
 * Describes one callable by its bound receiver, owner class, name, signature string and top-level
 * flag, all fixed at construction. Subclasses compare and hash on these fields. They keep a lazily
 * built reflected form in the transient reflected field, which is null again after
 * deserialization.
 */
package app.reflect;

import java.io.Serializable;

public abstract class CallableReference implements ReflectedCallable, Serializable {
    public transient ReflectedCallable reflected;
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

    public abstract ReflectedCallable computeReflected();

    /**
     * Returns null when owner is null. A top-level owner yields a ClassReference; any other owner
     * yields a MemberOwnerReference.
     */
    public final ClassBasedReference getOwnerKClass() {
        // A new wrapper is built on every call, so callers compare owners with equals rather than
        // identity.
        Class cls = this.owner;
        if (cls == null) {
            return null;
        }
        if (this.topLevel) {
            Reflection.reflectionFactory.getClass();
            return new ClassReference(cls);
        }
        Reflection.reflectionFactory.getClass();
        return new MemberOwnerReference(cls);
    }

    public static final class NoReceiver implements Serializable {
        /**
         * Shared marker passed as the receiver when none is bound, as the no-argument
         * PropertyReference constructor does.
         */
        public static final NoReceiver NO_RECEIVER = new NoReceiver();
    }
}
