/*
 * Maps four 32-bit values named r, g, b and a for JNA at offsets 0, 4, 8 and 12, in the order
 * getFieldOrder lists them; with no pointer field there is no padding. ByValue and ByReference
 * differ only in how JNA passes the struct, and their copy constructors wrap other's memory and
 * copy all four fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Four 32-bit enums, 16 bytes.
 */
sealed class WGPUTextureComponentSwizzle(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var r: Int = 0
    @JvmField var g: Int = 0
    @JvmField var b: Int = 0
    @JvmField var a: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "r",
        "g",
        "b",
        "a"
    )

    class ByValue : WGPUTextureComponentSwizzle, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUTextureComponentSwizzle) : this(other.pointer) {
            r = other.r
            g = other.g
            b = other.b
            a = other.a
        }
    }

    class ByReference : WGPUTextureComponentSwizzle, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUTextureComponentSwizzle) : this(other.pointer) {
            r = other.r
            g = other.g
            b = other.b
            a = other.a
        }
    }
}
