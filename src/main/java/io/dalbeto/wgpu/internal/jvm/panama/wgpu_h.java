package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.ValueLayout;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;

/**
 * The C layouts and the upcall lookup shared by the struct and callback classes of this package.
 */
public class wgpu_h {

    /**
     * Holds only static members.
     */
    wgpu_h() {
        // Should not be called directly
    }

    /**
     * {@snippet lang=c : int }
     */
    public static final ValueLayout.OfInt C_INT = ValueLayout.JAVA_INT;

    /**
     * {@snippet lang=c : void * }
     * Read pointers come back as zero-length segments, to be reinterpreted before their target is
     * read.
     */
    public static final AddressLayout C_POINTER = ValueLayout.ADDRESS;

    /**
     * The handle of {@code fi}'s method {@code name}, typed by {@code fdesc}; bound to an
     * implementation, it is what {@code Linker.upcallStub} calls.
     */
    public static MethodHandle upcallHandle(Class<?> fi, String name, FunctionDescriptor fdesc) {
        try {
            // findVirtual makes the interface instance the handle's first parameter, to be bound
            // to an implementation; the descriptor's int and pointer layouts become int and
            // MemorySegment.
            return MethodHandles.lookup().findVirtual(fi, name, fdesc.toMethodType());
        } catch (ReflectiveOperationException ex) {
            // A missing or mismatched method is a programming error, so it is rethrown unchecked.
            throw new AssertionError(ex);
        }
    }
}
