/*
 * Uses the same layout as the supported-features struct, a 64-bit featureCount before a features
 * pointer, but as a separate JNA type, so neither can be passed in place of the other. Nothing
 * here reads the list it points to, and the default state is a count of 0 with a null pointer.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

sealed class WGPUSupportedWGSLLanguageFeatures(pointer : Pointer? = null) : Structure(pointer) {
    @JvmField
    var featureCount: Long = 0

    @JvmField
    var features: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "featureCount",
        "features"
    )

    class ByReference : WGPUSupportedWGSLLanguageFeatures, Structure.ByReference {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSupportedWGSLLanguageFeatures) : this(other.pointer) {
            featureCount = other.featureCount
            features = other.features
        }
    }

    class ByValue : WGPUSupportedWGSLLanguageFeatures, Structure.ByValue {
        constructor(pointer: Pointer? = null) : super(pointer)
        constructor(other: WGPUSupportedWGSLLanguageFeatures) : this(other.pointer) {
            featureCount = other.featureCount
            features = other.features
        }
    }
}
