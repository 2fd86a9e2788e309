package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*WGPURequestDeviceCallback)(WGPURequestDeviceStatus status, WGPUDevice device, char const *message, void *userdata)
 * }
 */
public class WGPURequestDeviceCallback {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPURequestDeviceCallback() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int status, java.lang.foreign.MemorySegment device, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        wgpu_h.C_INT,
        wgpu_h.C_POINTER,
        wgpu_h.C_POINTER,
        wgpu_h.C_POINTER
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    /**
     * Built once per class and shared by every stub created by allocate.
     */
    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPURequestDeviceCallback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPURequestDeviceCallback.Function fi, Arena arena) {
        // The upcall stub's lifetime is tied to arena; closing it before the device callback
        // arrives makes the stub invalid.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int status, java.lang.foreign.MemorySegment device, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata) {
        try {
            // invokeExact requires exact static argument types; a mismatch surfaces as the
            // AssertionError below.
            DOWN$MH.invokeExact(funcPtr, status, device, message, userdata);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
