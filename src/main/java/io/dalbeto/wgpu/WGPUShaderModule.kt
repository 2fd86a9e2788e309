package io.dalbeto.wgpu

import com.sun.jna.Pointer

/**
 * Opaque handle to a native shader module; only its address crosses to native code.
 */
@JvmInline
value class WGPUShaderModule(val handler: Pointer)
