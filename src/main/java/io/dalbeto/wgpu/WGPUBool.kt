package io.dalbeto.wgpu

/**
 * Reads a native WGPUBool: 0 is false, any other value is true.
 */
internal fun Int.toBoolean(): Boolean = this != 0

/**
 * Writes a native WGPUBool: true as 1, false as 0.
 */
internal fun Boolean.toInt(): Int = if (this) 1 else 0
