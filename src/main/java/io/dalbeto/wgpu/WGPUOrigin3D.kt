/*
 * Exposes a native 3D origin's three unsigned 32-bit coordinates as UInt, storing each in the JNA
 * struct's signed Int by bit reinterpretation, so 3_000_000_000u is held as -1294967296 and reads
 * back unchanged.
 */
package io.dalbeto.wgpu

sealed interface WGPUOrigin3D {

    var x: UInt
    var y: UInt
    var z: UInt

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUOrigin3D.ByValue) : WGPUOrigin3D {

        override var x: UInt
            get() = handle.x.toUInt()
            set(value) {
                handle.x = value.toInt()
            }

        override var y: UInt
            get() = handle.y.toUInt()
            set(value) {
                handle.y = value.toInt()
            }

        override var z: UInt
            get() = handle.z.toUInt()
            set(value) {
                handle.z = value.toInt()
            }
    }
}
