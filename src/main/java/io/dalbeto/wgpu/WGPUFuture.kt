/*
 * Exposes the native 64-bit future id as a ULong by reinterpreting its bits, so -1L reads as
 * ULong.MAX_VALUE.
 */
package io.dalbeto.wgpu

sealed interface WGPUFuture {

    var id: ULong

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUFuture.ByValue) : WGPUFuture {

        override var id: ULong
            get() = handle.id.toULong()
            set(value) {
                handle.id = value.toLong()
            }
    }
}
