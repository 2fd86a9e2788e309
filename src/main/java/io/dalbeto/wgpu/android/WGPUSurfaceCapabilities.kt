/*
 * Maps a native struct made of an extension-chain pointer, a 64-bit usages value and three
 * count-and-pointer pairs for formats, present modes and alpha modes. Only the counts and the raw
 * pointers are held, so reading the listed values means reading through each Pointer for its count
 * of elements. The copy constructors in both subclasses share the source's native memory and copy
 * all eight Java fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUSurfaceCapabilities(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null

    @JvmField
    var usages: Long = 0

    @JvmField
    var formatCount: Long = 0

    @JvmField
    var formats: Pointer? = null

    @JvmField
    var presentModeCount: Long = 0

    @JvmField
    var presentModes: Pointer? = null

    @JvmField
    var alphaModeCount: Long = 0

    @JvmField
    var alphaModes: Pointer? = null

    /**
     * Every member is pointer-sized or 64-bit, so on a 64-bit target the offsets run from 0 to 56
     * in steps of 8, giving a 64-byte struct with no padding.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "usages",
        "formatCount",
        "formats",
        "presentModeCount",
        "presentModes",
        "alphaModeCount",
        "alphaModes"
    )

    class ByReference : WGPUSurfaceCapabilities, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSurfaceCapabilities) : this(other.pointer) {
            nextInChain = other.nextInChain
            usages = other.usages
            formatCount = other.formatCount
            formats = other.formats
            presentModeCount = other.presentModeCount
            presentModes = other.presentModes
            alphaModeCount = other.alphaModeCount
            alphaModes = other.alphaModes
        }
    }

    class ByValue : WGPUSurfaceCapabilities, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSurfaceCapabilities) : this(other.pointer) {
            nextInChain = other.nextInChain
            usages = other.usages
            formatCount = other.formatCount
            formats = other.formats
            presentModeCount = other.presentModeCount
            presentModes = other.presentModes
            alphaModeCount = other.alphaModeCount
            alphaModes = other.alphaModes
        }
    }
}
