/*
 * Describes a Metal layer surface source for JNA as an inline chain header followed by a layer
 * pointer. ByReference and ByValue only choose how the record is passed.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceSourceMetalLayer : Structure {

    @JvmField var chain: WGPUChainedStruct.ByValue = WGPUChainedStruct.ByValue()
    @JvmField var layer: Pointer? = null

    /**
     * A null pointer makes JNA allocate fresh memory for the structure. A non-null one maps the
     * structure onto that existing memory.
     */
    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("chain", "layer")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceSourceMetalLayer(pointer), Structure.ByReference {
        constructor(other: WGPUSurfaceSourceMetalLayer) : this(other.getPointer()) {
            this.chain = other.chain
            this.layer = other.layer
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceSourceMetalLayer(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceSourceMetalLayer) : this(other.getPointer()) {
            this.chain = other.chain
            this.layer = other.layer
        }
    }

}
