/*
 * Mirrors a native struct naming a texture copy target: a texture handle, a mip level, an embedded
 * origin and an aspect code. ByReference and ByValue choose pointer or inline passing.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUTexelCopyTextureInfo(pointer: Pointer? = null) : Structure(pointer) {

    @JvmField
    var texture: Pointer? = null
    @JvmField
    var mipLevel: Int = 0
    /**
     * Embedded by value, so the origin's fields take up space inside this struct instead of being
     * reached through a pointer.
     */
    @JvmField
    var origin: WGPUOrigin3D.ByValue = WGPUOrigin3D.ByValue()
    @JvmField
    var aspect: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "texture",
        "mipLevel",
        "origin",
        "aspect",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyTextureInfo(pointer), Structure.ByReference {

        // Shares other's native memory; origin is assigned by reference, so both instances then
        // hold one origin object.
        constructor(
            other: WGPUTexelCopyTextureInfo,
        ) : this(other.pointer) {
            texture = other.texture
            mipLevel = other.mipLevel
            origin = other.origin
            aspect = other.aspect
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyTextureInfo(pointer), Structure.ByValue {

        constructor(
            other: WGPUTexelCopyTextureInfo,
        ) : this(other.pointer) {
            texture = other.texture
            mipLevel = other.mipLevel
            origin = other.origin
            aspect = other.aspect
        }
    }
}
