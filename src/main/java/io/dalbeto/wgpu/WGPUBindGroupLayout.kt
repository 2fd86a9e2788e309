package io.dalbeto.wgpu

import com.sun.jna.Pointer

/**
 * Opaque handle to a native bind group layout; only its address crosses to native code.
 */
@JvmInline
value class WGPUBindGroupLayout(val handler: Pointer)
