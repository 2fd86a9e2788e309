/*
 * Maps a chained extension struct onto a JNA Structure: the chain header fills bytes 0 to 15,
 * pipelineStatistics sits at 16 and pipelineStatisticCount at 24.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * The chained header is embedded first, so this struct's address is also the header's address.
 * 32 bytes on a 64-bit target.
 */
sealed class WGPUQuerySetDescriptorExtras(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * Embedded by value, so its sType and next live inside this struct; a ByReference type here
     * would store a pointer at offset 0 instead.
     */
    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var pipelineStatistics: Pointer? = null
    /**
     * A size_t count held as a Long, giving how many elements pipelineStatistics points to.
     */
    @JvmField var pipelineStatisticCount: Long = 0

    override fun getFieldOrder(): List<String> = listOf(
        "chain",
        "pipelineStatistics",
        "pipelineStatisticCount"
    )

    class ByValue : WGPUQuerySetDescriptorExtras, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUQuerySetDescriptorExtras) : this(other.pointer) {
            chain = other.chain
            pipelineStatistics = other.pipelineStatistics
            pipelineStatisticCount = other.pipelineStatisticCount
        }
    }

    class ByReference : WGPUQuerySetDescriptorExtras, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUQuerySetDescriptorExtras) : this(other.pointer) {
            chain = other.chain
            pipelineStatistics = other.pipelineStatistics
            pipelineStatisticCount = other.pipelineStatisticCount
        }
    }
}
