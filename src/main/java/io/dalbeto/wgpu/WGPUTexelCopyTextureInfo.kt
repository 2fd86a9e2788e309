/*
 * Wraps a native texel copy texture info struct behind a Kotlin interface, with one implementation
 * over the by-reference struct and one over the by-value struct. Both forward every property to
 * their handle and convert unsigned Kotlin values to the struct's signed fields. Setters change
 * only the JVM-side fields until handler copies them into native memory. The companion builds
 * wrappers from an existing address, from a fresh registered struct, or as a contiguous native
 * array filled through a callback.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer

import ffi.ArrayHolder
import ffi.MemoryAllocator

interface WGPUTexelCopyTextureInfo {

    var texture: WGPUTexture?

    var mipLevel: UInt

    val origin: WGPUOrigin3D

    var aspect: UInt

    val handler: Pointer

    class ByReference(
        val handle: io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByReference = io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByReference(
            Pointer.NULL)
    ) : WGPUTexelCopyTextureInfo {

        /**
         * Each read wraps the stored native texture in a new WGPUTexture; a null field gives null,
         * and assigning null clears the field.
         */
        override  var texture: WGPUTexture?
            get() = handle.texture?.let(::WGPUTexture)
            set(value :WGPUTexture?) {
                handle.texture = value?.handler
            }

        /**
         * toInt keeps the bit pattern, so 4294967295u is stored as -1 and read back as
         * 4294967295u.
         */
        override  var mipLevel: UInt
            get() = handle.mipLevel.toUInt()
            set(value :UInt) {
                handle.mipLevel = value.toInt()
            }

        /**
         * There is no setter: this returns a wrapper over the handle's nested origin struct.
         */
        override  val origin: WGPUOrigin3D
            get() = WGPUOrigin3D.ByValue(handle.origin)

        override  var aspect: UInt
            get() = handle.aspect.toUInt()
            set(value :UInt) {
                handle.aspect = value.toInt()
            }

        override  val handler: Pointer
            get() {
                // Copies the values set through the setters into native memory, so native code
                // reading the returned pointer sees them rather than stale contents.
                handle.write()
                return handle.pointer
            }


    }

    class ByValue(
        val handle: io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue = io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue(
            Pointer.NULL)
    ) : WGPUTexelCopyTextureInfo {

        override  var texture: WGPUTexture?
            get() = handle.texture?.let(::WGPUTexture)
            set(value :WGPUTexture?) {
                handle.texture = value?.handler
            }

        override  var mipLevel: UInt
            get() = handle.mipLevel.toUInt()
            set(value :UInt) {
                handle.mipLevel = value.toInt()
            }

        override  val origin: WGPUOrigin3D
            get() = WGPUOrigin3D.ByValue(handle.origin)

        override  var aspect: UInt
            get() = handle.aspect.toUInt()
            set(value :UInt) {
                handle.aspect = value.toInt()
            }

        override  val handler: Pointer
            get() {
                handle.write()
                return handle.pointer
            }


    }

    // Only the by-reference form can be converted; any other implementation fails the cast.
    fun toCValue(): io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue = (this as ByReference)
        .let { io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue(it.handle) }

    /**
     * Hands back the wrapped handle itself, so changes through either one reach the same struct.
     */
    fun toReference(): io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByReference = (this as ByReference).handle

    companion object {

        operator fun invoke(address: Pointer): WGPUTexelCopyTextureInfo = io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByReference(address).let {
            // Loads the fields from native memory at the address, so the getters show what is
            // already stored there.
            it.read()
            ByReference(it)
        }

        fun allocate(allocator: MemoryAllocator): WGPUTexelCopyTextureInfo = ByReference().also(allocator::register)

        // Each native struct occupies 32 bytes.
        fun allocateArray(allocator: MemoryAllocator, size: UInt, provider : (UInt, WGPUTexelCopyTextureInfo) -> Unit) = if (size == 0u) ArrayHolder<WGPUTexelCopyTextureInfo>(Pointer.NULL) else allocator
                .allocate(32uL * size.toULong())
                .let { io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue(it).toArray(size.toInt()) }
                .onEachIndexed { index, it ->
                    it as io.dalbeto.wgpu.android.WGPUTexelCopyTextureInfo.ByValue
                    // The provider fills each element through a by-value wrapper, and the write
                    // after it copies those values into the block; for size 3 that block is 96
                    // bytes and the holder points at element 0.
                    provider(index.toUInt(), ByValue(it))
                    it.write()
                }
                .let { if (size == 0u) Pointer.NULL else it.first().pointer }
                .let { ArrayHolder<WGPUTexelCopyTextureInfo>(it) }
    }
}
