package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef WGPUTextureFormat (*WGPUProcSurfaceGetPreferredFormat)(WGPUSurface surface, WGPUAdapter adapter)
 * }
 */
public class WGPUProcSurfaceGetPreferredFormat {

    /**
     * Holds only static helpers for this function-pointer type.
     */
    WGPUProcSurfaceGetPreferredFormat() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        int apply(java.lang.foreign.MemorySegment surface, java.lang.foreign.MemorySegment adapter);
    }

    /**
     * Unlike the other callbacks here, this one returns a value, so it uses of(...) with C_INT as
     * the return layout.
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.of(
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

    private static final MethodHandle UP$MH = wgpu_h.upcallHandle(WGPUProcSurfaceGetPreferredFormat.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(WGPUProcSurfaceGetPreferredFormat.Function fi, Arena arena) {
        // An implementation must return the texture format as a plain int; the stub is only valid
        // while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * Invoke the upcall stub {@code funcPtr}, with given parameters.
     */
    public static int invoke(MemorySegment funcPtr, java.lang.foreign.MemorySegment surface, java.lang.foreign.MemorySegment adapter) {
        try {
            // The (int) cast is required so that invokeExact's return type matches the
            // descriptor's int return.
            return (int)DOWN$MH.invokeExact(funcPtr, surface, adapter);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
