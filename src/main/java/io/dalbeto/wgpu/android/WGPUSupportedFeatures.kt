/*
 * Maps a native struct that pairs a 64-bit count with a pointer, in that order; on a 64-bit target
 * they sit at offsets 0 and 8, for 16 bytes in total. The elements behind features are not part of
 * this structure and can only be reached through the Pointer.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUSupportedFeatures(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var featureCount: Long = 0

    @JvmField
    var features: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "featureCount",
        "features"
    )

    class ByReference : WGPUSupportedFeatures, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSupportedFeatures) : this(other.pointer) {
            featureCount = other.featureCount
            features = other.features
        }
    }

    class ByValue : WGPUSupportedFeatures, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSupportedFeatures) : this(other.pointer) {
            featureCount = other.featureCount
            features = other.features
        }
    }
}
