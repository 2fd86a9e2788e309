/*
 * Maps a native pair of a data pointer and a length. JNA writes only the address held in data and
 * never the bytes behind it, so that memory must stay alive while native code uses the view.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUStringView(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var data: Pointer? = null

    /**
     * Declared as Long, so it is 8 bytes even where pointers are 4; on a 64-bit target the whole
     * struct is 16 bytes.
     */
    @JvmField
    var length: Long = 0

    override fun getFieldOrder(): List<String> = listOf(
        "data",
        "length"
    )

    class ByReference : WGPUStringView, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUStringView) : this(other.pointer) {
            data = other.data
            length = other.length
        }
    }

    class ByValue : WGPUStringView, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUStringView) : this(other.pointer) {
            data = other.data
            length = other.length
        }
    }
}
