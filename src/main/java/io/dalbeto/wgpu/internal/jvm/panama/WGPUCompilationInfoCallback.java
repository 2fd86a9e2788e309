package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*WGPUCompilationInfoCallback)(WGPUCompilationInfoRequestStatus status, struct WGPUCompilationInfo const *compilationInfo, void *userdata)
 * }
 */
public class WGPUCompilationInfoCallback {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPUCompilationInfoCallback() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int status, java.lang.foreign.MemorySegment compilationInfo, java.lang.foreign.MemorySegment userdata);
    }

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        wgpu_h.C_INT,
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
     * Built once per class; each allocate call binds a different Function to this shared handle.
     */
    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPUCompilationInfoCallback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPUCompilationInfoCallback.Function fi, Arena arena) {
        // The stub stays callable only while arena is open; native code calling it after the arena
        // closes crashes the process.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static void invoke(MemorySegment funcPtr, int status, java.lang.foreign.MemorySegment compilationInfo, java.lang.foreign.MemorySegment userdata) {
        try {
            DOWN$MH.invokeExact(funcPtr, status, compilationInfo, userdata);
        } catch (Throwable ex$) {
            // invokeExact declares Throwable; any failure from the native call or the exact-type
            // match is rethrown unchecked here.
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
