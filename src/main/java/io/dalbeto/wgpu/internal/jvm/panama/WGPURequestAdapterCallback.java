package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*WGPURequestAdapterCallback)(WGPURequestAdapterStatus status, WGPUAdapter adapter, char const *message, void *userdata)
 * }
 */
public class WGPURequestAdapterCallback {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPURequestAdapterCallback() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int status, java.lang.foreign.MemorySegment adapter, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata);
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
     * Built once; allocate binds each Function instance to this handle.
     */
    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPURequestAdapterCallback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPURequestAdapterCallback.Function fi, Arena arena) {
        // Keep arena open until native code has called the stub, or the call goes through a freed
        // stub.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int status, java.lang.foreign.MemorySegment adapter, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata) {
        try {
            // message is a raw pointer, possibly MemorySegment.NULL; reading it as a string needs
            // a reinterpret first.
            DOWN$MH.invokeExact(funcPtr, status, adapter, message, userdata);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
