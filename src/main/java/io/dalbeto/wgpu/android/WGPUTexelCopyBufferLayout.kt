/*
 * Mirrors a native struct that places texel data in a buffer: a 64-bit byte offset followed by two
 * 32-bit row counts, with nested subclasses choosing pointer or inline passing.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

internal sealed class WGPUTexelCopyBufferLayout(pointer: Pointer? = null) : Structure(pointer) {

    @JvmField
    var offset: Long = 0L
    @JvmField
    var bytesPerRow: Int = 0
    @JvmField
    var rowsPerImage: Int = 0

    /**
     * JNA assigns native offsets in this order, so it must match the native declaration; with the
     * Long first, the two Ints fall at bytes 8 and 12 when no extra padding applies.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "offset",
        "bytesPerRow",
        "rowsPerImage",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyBufferLayout(pointer), Structure.ByReference {

        constructor(
            other: WGPUTexelCopyBufferLayout,
        ) : this(other.pointer) {
            offset = other.offset
            bytesPerRow = other.bytesPerRow
            rowsPerImage = other.rowsPerImage
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyBufferLayout(pointer), Structure.ByValue {

        constructor(
            other: WGPUTexelCopyBufferLayout,
        ) : this(other.pointer) {
            offset = other.offset
            bytesPerRow = other.bytesPerRow
            rowsPerImage = other.rowsPerImage
        }
    }
}
