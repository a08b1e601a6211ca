/*
 * Exercises the plain reflection classes: equality and hashing of function, property and class
 * references, their owners and printed forms, lambda rendering, and the null checks of
 * IntrinsicsKt.
 */
package app.reflect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.activity.OnBackPressedDispatcher;

import kotlinx.coroutines.DebugStringsKt;

import org.junit.Test;

public class ReflectTest {

    @Test
    public void functionReferencesEqualOnlyWithSameReceiver() {
        OnBackPressedDispatcher dispatcher = new OnBackPressedDispatcher();
        FunctionReference reference = new FunctionReferenceImpl(dispatcher);
        FunctionReference same = new FunctionReference(dispatcher);
        FunctionReference other = new FunctionReference(new OnBackPressedDispatcher());
        // A FunctionReferenceImpl equals a plain FunctionReference on the same receiver, so
        // equality does not depend on the subclass.
        assertEquals(reference, same);
        assertNotEquals(reference, other);
        // Different receivers give unequal references with equal hashes, so the hash leaves the
        // receiver out.
        assertEquals(reference.hashCode(), other.hashCode());
        // The expected hash is the signature hash plus 31 times (the name hash plus 31 times the
        // owner class hash).
        assertEquals("updateEnabledCallbacks()V".hashCode()
                + ("updateEnabledCallbacks".hashCode() + OnBackPressedDispatcher.class.hashCode() * 31) * 31,
                reference.hashCode());
        // A member function's owner is a MemberOwnerReference over the receiver's class.
        assertEquals(new MemberOwnerReference(OnBackPressedDispatcher.class), reference.getOwnerKClass());
        assertEquals("function updateEnabledCallbacks (Kotlin reflection is not available)", reference.toString());
    }

    @Test
    public void propertyReferenceYieldsSimpleNameAndComparesByReceiver() {
        // invoke on the receiver "text" yields the simple name of its class, String.
        ClassSimpleNameReference reference = new ClassSimpleNameReference("text");
        assertEquals("String", reference.invoke());
        assertEquals(reference, new ClassSimpleNameReference("text"));
        // Receivers "text" and 1 give equal hashes but unequal references, just as with function
        // references.
        assertEquals(reference.hashCode(), new ClassSimpleNameReference(1).hashCode());
        assertNotEquals(reference, new ClassSimpleNameReference(1));
        // This property's owner is a ClassReference over DebugStringsKt, not a
        // MemberOwnerReference.
        assertEquals(new ClassReference(DebugStringsKt.class), reference.getOwnerKClass());
        assertEquals("property classSimpleName (Kotlin reflection is not available)", reference.toString());
    }

    @Test
    public void nullOwnerHasNoOwnerClass() {
        // An anonymous PropertyReference built without arguments has no owner, so getOwnerKClass
        // returns null; getReflected hands back the result of computeReflected, here the reference
        // itself.
        PropertyReference reference = new PropertyReference() {
            @Override
            public ReflectedCallable computeReflected() {
                return this;
            }
        };
        assertNull(reference.getOwnerKClass());
        assertSame(reference, reference.getReflected());
    }

    @Test
    public void classReferencesEqualByClass() {
        assertEquals(new ClassReference(String.class), new ClassReference(String.class));
        assertNotEquals(new ClassReference(String.class), new ClassReference(Integer.class));
        // Same class, different reference types: MemberOwnerReference.equals requires its own
        // type, so these differ.
        assertNotEquals(new ClassReference(String.class), new MemberOwnerReference(String.class));
        assertEquals("class java.lang.String (Kotlin reflection is not available)", new ClassReference(String.class).toString());
        assertThrows(NullPointerException.class, () -> new ClassReference(null));
    }

    @Test
    public void lambdaRendersItsFunctionType() {
        LambdaBase<String> withInvoke = new LambdaBase<String>(1) {
            public String invoke(Integer number) {
                return String.valueOf(number);
            }
        };
        // The public invoke(Integer) returning String is found and printed with full type names.
        assertEquals("(java.lang.Integer) -> java.lang.String", withInvoke.toString());
        // Without an invoke, the type argument Long becomes the return type and there are no
        // parameters.
        assertEquals("() -> java.lang.Long", new LambdaBase<Long>(0) { }.toString());
        assertEquals(ReflectionFactory.class, Reflection.reflectionFactory.getClass());
    }

    @Test
    public void checksThrowTheirTypesFromTheCaller() {
        NullPointerException named = assertThrows(NullPointerException.class, () -> IntrinsicsKt.checkNotNullNamed(null, "x"));
        assertEquals("x must not be null", named.getMessage());
        // The top stack frame is the test's own, so IntrinsicsKt's frames have been removed from
        // the trace.
        assertEquals(ReflectTest.class.getName(), named.getStackTrace()[0].getClassName());
        IllegalStateException state = assertThrows(IllegalStateException.class, () -> IntrinsicsKt.checkNotNullState(null, "y"));
        assertEquals("y must not be null", state.getMessage());
        IllegalArgumentException argument = assertThrows(IllegalArgumentException.class,
                () -> IntrinsicsKt.checkParameterNotNullArgument(null, "p"));
        // The message names the calling method, here a lambda in ReflectTest, and then the
        // parameter.
        assertTrue(argument.getMessage(), argument.getMessage().startsWith(
                "Parameter specified as non-null is null: method " + ReflectTest.class.getName() + ".lambda$"));
        assertTrue(argument.getMessage().endsWith(", parameter p"));
        // No frame anywhere in the trace may belong to IntrinsicsKt.
        for (StackTraceElement frame : argument.getStackTrace()) {
            assertNotEquals(IntrinsicsKt.class.getName(), frame.getClassName());
        }
        assertNull(assertThrows(NullPointerException.class, () -> IntrinsicsKt.checkNotNullNoMessage(null)).getMessage());
        IntrinsicsKt.checkNotNullMessage("value", "unused");
    }
}
