/*
 * Maps a native multisample record onto a JNA structure so it can be handed to native code. The
 * sealed base holds the four fields. The nested ByValue and ByReference subclasses choose whether
 * the record is passed inline or through a pointer.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUMultisampleState(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var nextInChain: Pointer? = null
    @JvmField var count: Int = 0
    @JvmField var mask: Int = 0
    @JvmField var alphaToCoverageEnabled: Int = 0

    /**
     * JNA lays the fields out in exactly this order, so the list must match the native layout.
     */
    override fun getFieldOrder(): List<String> = listOf(
        "nextInChain",
        "count",
        "mask",
        "alphaToCoverageEnabled"
    )

    class ByValue : WGPUMultisampleState, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Wraps the same native memory as other, then copies its Java-side field values onto this
        // instance.
        constructor(other: WGPUMultisampleState) : this(other.pointer) {
            nextInChain = other.nextInChain
            count = other.count
            mask = other.mask
            alphaToCoverageEnabled = other.alphaToCoverageEnabled
        }
    }

    class ByReference : WGPUMultisampleState, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUMultisampleState) : this(other.pointer) {
            nextInChain = other.nextInChain
            count = other.count
            mask = other.mask
            alphaToCoverageEnabled = other.alphaToCoverageEnabled
        }
    }
}
