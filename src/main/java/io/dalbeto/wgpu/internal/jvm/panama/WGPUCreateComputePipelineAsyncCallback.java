package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*WGPUCreateComputePipelineAsyncCallback)(WGPUCreatePipelineAsyncStatus status, WGPUComputePipeline pipeline, char const *message, void *userdata)
 * }
 */
public class WGPUCreateComputePipelineAsyncCallback {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPUCreateComputePipelineAsyncCallback() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int status, java.lang.foreign.MemorySegment pipeline, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata);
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
     * Created once; allocate binds each Function instance separately.
     */
    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPUCreateComputePipelineAsyncCallback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPUCreateComputePipelineAsyncCallback.Function fi, Arena arena) {
        // Native code must not call the stub after arena closes; keep the arena open until the
        // callback has fired.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int status, java.lang.foreign.MemorySegment pipeline, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata) {
        try {
            // invokeExact needs the argument types to match the descriptor exactly, which is
            // (MemorySegment, int, MemorySegment, MemorySegment, MemorySegment) returning void.
            DOWN$MH.invokeExact(funcPtr, status, pipeline, message, userdata);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
