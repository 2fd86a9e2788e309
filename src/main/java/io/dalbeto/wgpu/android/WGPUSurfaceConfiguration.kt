/*
 * Maps a native struct carrying a device handle, a 32-bit format, a 64-bit usage, width and
 * height, a count-and-pointer pair of view formats, and 32-bit alpha and present modes.
 * getFieldOrder fixes the native offsets, so it must match the native declaration field for field.
 * The copy constructors keep other's native memory and copy each of the ten Java fields.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUSurfaceConfiguration(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null

    @JvmField
    var device: Pointer? = null

    @JvmField
    var format: Int = 0

    @JvmField
    var usage: Long = 0

    @JvmField
    var width: Int = 0

    @JvmField
    var height: Int = 0

    @JvmField
    var viewFormatCount: Long = 0

    @JvmField
    var viewFormats: Pointer? = null

    @JvmField
    var alphaMode: Int = 0

    @JvmField
    var presentMode: Int = 0

    /**
     * With JNA's default alignment on a 64-bit target, format ends at offset 20, so 4 padding
     * bytes move usage to 24. Width and height then fill 32 to 40, the view format pair fills 40
     * to 56, and the two modes end the struct at 64.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "device",
        "format",
        "usage",
        "width",
        "height",
        "viewFormatCount",
        "viewFormats",
        "alphaMode",
        "presentMode"
    )

    class ByReference : WGPUSurfaceConfiguration, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSurfaceConfiguration) : this(other.pointer) {
            nextInChain = other.nextInChain
            device = other.device
            format = other.format
            usage = other.usage
            width = other.width
            height = other.height
            viewFormatCount = other.viewFormatCount
            viewFormats = other.viewFormats
            alphaMode = other.alphaMode
            presentMode = other.presentMode
        }
    }

    class ByValue : WGPUSurfaceConfiguration, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSurfaceConfiguration) : this(other.pointer) {
            nextInChain = other.nextInChain
            device = other.device
            format = other.format
            usage = other.usage
            width = other.width
            height = other.height
            viewFormatCount = other.viewFormatCount
            viewFormats = other.viewFormats
            alphaMode = other.alphaMode
            presentMode = other.presentMode
        }
    }
}
