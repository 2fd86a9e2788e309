/*
 * Maps a native three-dimensional extent of 32-bit sizes onto a JNA Structure at offsets 0, 4 and
 * 8. The fields are signed Ints, so an unsigned size above 2147483647 appears negative here and
 * needs toUInt to be read correctly.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Three 32-bit sizes, 12 bytes.
 */
sealed class WGPUExtent3D(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var depthOrArrayLayers: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "width",
        "height",
        "depthOrArrayLayers"
    )

    class ByValue : WGPUExtent3D, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Copies the three Int values and binds to other's memory, so both instances describe the
        // same native bytes.
        constructor(other: WGPUExtent3D) : this(other.pointer) {
            width = other.width
            height = other.height
            depthOrArrayLayers = other.depthOrArrayLayers
        }
    }

    class ByReference : WGPUExtent3D, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUExtent3D) : this(other.pointer) {
            width = other.width
            height = other.height
            depthOrArrayLayers = other.depthOrArrayLayers
        }
    }
}
