/*
 * Mirrors a native struct that pairs an embedded buffer layout with a buffer handle, in JNA field
 * layout. The two nested subclasses decide whether it crosses to native code as a pointer or as
 * inline bytes.
 */
package io.dalbeto.wgpu.android

import com.sun.jna.Pointer
import com.sun.jna.Structure

internal sealed class WGPUTexelCopyBufferInfo(pointer: Pointer? = null) : Structure(pointer) {

    @JvmField
    var layout: WGPUTexelCopyBufferLayout.ByValue = WGPUTexelCopyBufferLayout.ByValue()
    @JvmField
    var buffer: Pointer? = null

    override fun getFieldOrder(): List<String> = listOf(
        "layout",
        "buffer",
    )

    class ByReference(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyBufferInfo(pointer), Structure.ByReference {

        // Reuses other's native memory, then copies the Java-side fields, so layout ends up as the
        // same object rather than a copy.
        constructor(
            other: WGPUTexelCopyBufferInfo,
        ) : this(other.pointer) {
            layout = other.layout
            buffer = other.buffer
        }
    }

    class ByValue(
        pointer: Pointer? = null,
    ) : WGPUTexelCopyBufferInfo(pointer), Structure.ByValue {

        constructor(
            other: WGPUTexelCopyBufferInfo,
        ) : this(other.pointer) {
            layout = other.layout
            buffer = other.buffer
        }
    }
}
