/*
 * Holds a surface texture record for JNA: a next-in-chain pointer, a texture pointer and an int
 * status. The fields start as null and 0 and change only when assigned or when JNA reads native
 * memory into them.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUSurfaceTexture : Structure {

    @JvmField var nextInChain: Pointer? = null
    @JvmField var texture: Pointer? = null
    /**
     * Kept as a raw 32-bit int; nothing here checks its value.
     */
    @JvmField var status: Int = 0

    constructor(pointer: Pointer? = null) : super(pointer)

    override fun getFieldOrder(): List<String> = listOf("nextInChain", "texture", "status")

    class ByReference(pointer: Pointer? = null) : WGPUSurfaceTexture(pointer), Structure.ByReference {
        // Maps onto other's native memory and copies all three field values, so both instances
        // read and write the same bytes.
        constructor(other: WGPUSurfaceTexture) : this(other.getPointer()) {
            this.nextInChain = other.nextInChain
            this.texture = other.texture
            this.status = other.status
        }
    }

    class ByValue(pointer: Pointer? = null) : WGPUSurfaceTexture(pointer), Structure.ByValue {
        constructor(other: WGPUSurfaceTexture) : this(other.getPointer()) {
            this.nextInChain = other.nextInChain
            this.texture = other.texture
            this.status = other.status
        }
    }

}
