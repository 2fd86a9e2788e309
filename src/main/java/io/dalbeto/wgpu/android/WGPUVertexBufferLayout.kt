/*
 * Describes one vertex buffer to native code through JNA: the base fixes five fields and their
 * native order, and ByReference or ByValue selects whether JNA passes the struct by address or
 * inline.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUVertexBufferLayout(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField
    var nextInChain: Pointer? = null
    @JvmField
    var stepMode: Int = 0
    @JvmField
    var arrayStride: Long = 0
    @JvmField
    var attributeCount: Long = 0
    /**
     * Nothing here ties attributeCount to the memory behind this pointer, and both are written to
     * native memory exactly as set.
     */
    @JvmField
    var attributes: Pointer? = null

    /**
     * Order must match the native struct, since JNA computes offsets and padding from it.
     */
    override fun getFieldOrder(): List<String> = listOf("nextInChain", "stepMode", "arrayStride", "attributeCount", "attributes")

    class ByReference(pointer: Pointer? = null) : WGPUVertexBufferLayout(pointer), Structure.ByReference {
        constructor(other: WGPUVertexBufferLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            stepMode = other.stepMode
            arrayStride = other.arrayStride
            attributeCount = other.attributeCount
            attributes = other.attributes
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUVertexBufferLayout(pointer), Structure.ByValue {
        constructor(other: WGPUVertexBufferLayout) : this(other.pointer) {
            nextInChain = other.nextInChain
            stepMode = other.stepMode
            arrayStride = other.arrayStride
            attributeCount = other.attributeCount
            attributes = other.attributes
        }
    }
}
