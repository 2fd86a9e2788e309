/*
 * Mirrors a three-integer native origin as a JNA structure, with ByValue and ByReference variants
 * for passing it inline or by pointer.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

sealed class WGPUOrigin3D(pointer: Pointer? = null) : Structure(pointer) {
    @JvmField var x: Int = 0
    @JvmField var y: Int = 0
    @JvmField var z: Int = 0

    override fun getFieldOrder(): List<String> = listOf(
        "x",
        "y",
        "z"
    )

    class ByValue : WGPUOrigin3D, Structure.ByValue {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        // Wraps the same native block as other, then copies the Java-side coordinates. Nothing
        // reaches native memory until JNA writes the structure.
        constructor(other: WGPUOrigin3D) : this(other.pointer) {
            x = other.x
            y = other.y
            z = other.z
        }
    }

    class ByReference : WGPUOrigin3D, Structure.ByReference {
        constructor() : super()
        constructor(pointer: Pointer?) : super(pointer)
        constructor(other: WGPUOrigin3D) : this(other.pointer) {
            x = other.x
            y = other.y
            z = other.z
        }
    }
}
