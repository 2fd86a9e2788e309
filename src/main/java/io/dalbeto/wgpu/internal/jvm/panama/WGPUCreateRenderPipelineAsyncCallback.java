package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*WGPUCreateRenderPipelineAsyncCallback)(WGPUCreatePipelineAsyncStatus status, WGPURenderPipeline pipeline, char const *message, void *userdata)
 * }
 */
public class WGPUCreateRenderPipelineAsyncCallback {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPUCreateRenderPipelineAsyncCallback() {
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
     * Same C signature as the compute-pipeline callback, but this is a separate class so the Java
     * types stay distinct.
     */
    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPUCreateRenderPipelineAsyncCallback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPUCreateRenderPipelineAsyncCallback.Function fi, Arena arena) {
        // The stub's lifetime is tied to arena; closing it before the callback fires leaves native
        // code holding a dangling pointer.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int status, java.lang.foreign.MemorySegment pipeline, java.lang.foreign.MemorySegment message, java.lang.foreign.MemorySegment userdata) {
        try {
            // The static types must match the descriptor exactly or invokeExact throws, which
            // becomes an AssertionError here.
            DOWN$MH.invokeExact(funcPtr, status, pipeline, message, userdata);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
