/*
 * Mirrors a native surface descriptor for JNA as a nullable next-in-chain pointer followed by an
 * inline label. ByReference and ByValue share the base class's fields and layout and differ only
 * in how JNA passes the record.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceDescriptor : Structure {

    @JvmField var nextInChain: Pointer? = null
    @JvmField var label: WGPUStringView.ByValue = WGPUStringView.ByValue()

    constructor(pointer: Pointer? = null) : super(pointer)

    /**
     * JNA lays out native memory in exactly this order, so the list must match the native
     * declaration field for field.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "label")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceDescriptor(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceDescriptor) : this(other.getPointer()) {
            this.nextInChain = other.nextInChain
            this.label = other.label
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceDescriptor(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceDescriptor) : this(other.getPointer()) {
            this.nextInChain = other.nextInChain
            this.label = other.label
        }
    }

}
