/*
 * Maps a native blend component of three 32-bit enum values onto a JNA Structure at offsets 0, 4
 * and 8, in getFieldOrder order. The enums are kept as raw Ints, and nothing here limits them to
 * valid values.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Three 32-bit enums, 12 bytes.
 */
sealed class WGPUBlendComponent(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var operation: Int = 0
    @JvmField var srcFactor: Int = 0
    @JvmField var dstFactor: Int = 0

    /**
     * Must name exactly the declared public fields; JNA places them in memory in this order, not
     * in declaration order.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "operation",
        "srcFactor",
        "dstFactor"
    )

    class ByValue : WGPUBlendComponent, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBlendComponent) : this(other.pointer) {
            operation = other.operation
            srcFactor = other.srcFactor
            dstFactor = other.dstFactor
        }
    }

    class ByReference : WGPUBlendComponent, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBlendComponent) : this(other.pointer) {
            operation = other.operation
            srcFactor = other.srcFactor
            dstFactor = other.dstFactor
        }
    }
}
