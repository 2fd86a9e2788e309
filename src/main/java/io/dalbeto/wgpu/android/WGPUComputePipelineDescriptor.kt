/*
 * Bundles a compute pipeline's label, layout handle and compute stage into one JNA struct laid out
 * in getFieldOrder order, with ByReference and ByValue forms for passing by pointer or inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * WGPUComputePipelineDescriptor structure for WebGPU JNA bindings.
 */
sealed class WGPUComputePipelineDescriptor(pointer: Pointer?) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()
    /**
     * Raw native handle; null is written as a null pointer.
     */
    @JvmField var layout: Pointer? = null
    /**
     * Nested by value, so the whole compute stage struct is embedded here and its size adds to
     * this struct's size.
     */
    @JvmField var compute: WGPUComputeState.ByValue = WGPUComputeState.ByValue()

    override fun getFieldOrder(): List<String> {
        return listOf("nextInChain", "label", "layout", "compute")
    }

    class ByReference(pointer: Pointer? = null) : WGPUComputePipelineDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUComputePipelineDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label; layout = other.layout; compute = other.compute }
    }

    class ByValue(pointer: Pointer? = null) : WGPUComputePipelineDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUComputePipelineDescriptor) : this(other.pointer) { nextInChain = other.nextInChain; label = other.label; layout = other.layout; compute = other.compute }
    }
}
