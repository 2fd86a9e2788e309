/*
 * Maps a command encoder descriptor onto native memory through JNA, with getFieldOrder fixing the
 * layout. The sealed base allows only two forms: ByReference, passed as a pointer, and ByValue,
 * copied inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUCommandEncoderDescriptor structure for WebGPU JNA bindings.
 */
sealed class WGPUCommandEncoderDescriptor(pointer: Pointer?) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    /**
     * Embedded as a by-value struct, so the label's fields take up space inside this struct rather
     * than sitting behind a pointer.
     */
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "label")
    }

    class ByReference(pointer: Pointer? = null) : WGPUCommandEncoderDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUCommandEncoderDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label }
    }

    class ByValue(pointer: Pointer? = null) : WGPUCommandEncoderDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUCommandEncoderDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label }
    }
}
