/*
 * Maps a native blend state onto a JNA Structure holding two blend components inline: color at
 * offset 0 and alpha at offset 12. Each component is 12 bytes with 4-byte alignment, so no padding
 * is added.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

/**
 * Both components are embedded by value, 24 bytes in all.
 */
sealed class WGPUBlendState(pointer: Pointer? = null) : Structure(pointer) {
    /**
     * With a ByReference type here, JNA would store a pointer instead of embedding the component,
     * which would change the size and offsets.
     */
    @JvmField var color: WGPUBlendComponent.ByValue = WGPUBlendComponent.ByValue()
    @JvmField var alpha: WGPUBlendComponent.ByValue = WGPUBlendComponent.ByValue()

    override fun getFieldOrder(): List<String> = listOf(
        "color",
        "alpha"
    )

    class ByValue : WGPUBlendState, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBlendState) : this(other.pointer) {
            color = other.color
            alpha = other.alpha
        }
    }

    class ByReference : WGPUBlendState, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUBlendState) : this(other.pointer) {
            color = other.color
            alpha = other.alpha
        }
    }
}
