/*
 * Describes a compute pass as a JNA struct whose field order comes from getFieldOrder. ByReference
 * passes it by address and ByValue passes it inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUComputePassDescriptor(pointer: Pointer?) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Optional pointer field: left null, JNA writes a null address; when set, JNA writes the
     * timestamp struct and stores its address here.
     */
    @JvmField var timestampWrites: WGPUComputePassTimestampWrites.ByReference? = null

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "label", "timestampWrites")
    }

    class ByReference(pointer: Pointer? = null) : WGPUComputePassDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUComputePassDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label; timestampWrites = other.timestampWrites }
    }

    class ByValue(pointer: Pointer? = null) : WGPUComputePassDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUComputePassDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label; timestampWrites = other.timestampWrites }
    }
}
