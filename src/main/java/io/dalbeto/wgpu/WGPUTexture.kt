package io.dalbeto.wgpu

import com.sun.jna.Pointer

/**
 * Opaque handle to a native texture; only its address crosses to native code.
 */
@JvmInline
value class WGPUTexture(val handler: Pointer)
