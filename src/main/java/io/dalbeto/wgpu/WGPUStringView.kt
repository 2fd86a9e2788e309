package io.dalbeto.wgpu

import ffi.CString

/**
 * A UTF-8 string given by its first byte and its length in bytes, so it needs no terminator.
 */
sealed interface WGPUStringView {

    var data: CString?
    var length: ULong

    class ByValue(val handle: io.dalbeto.wgpu.android.WGPUStringView.ByValue) : WGPUStringView {

        /**
         * A null native pointer reads as null, and each read makes a new CString.
         */
        override var data: CString?
            get() = handle.data?.let { CString(it) }
            set(value) {
                handle.data = value?.handler
            }

        /**
         * Stored as Long, so lengths above Long.MAX_VALUE keep their bits and read back unchanged.
         */
        override var length: ULong
            get() = handle.length.toULong()
            set(value) {
                handle.length = value.toLong()
            }
    }
}
