/*
 * Checks the generated wrapper structs against the C layout by writing through their properties
 * and reading raw bytes at fixed offsets, and the other way round. Each wrapper is allocated from
 * a MemoryAllocator and exposes its address as handler. allocateArray lays the elements out one
 * after another and calls a fill lambda for each index. Further tests pin how unsigned fields,
 * WGPUBool fields and nested structs map to memory.
 */
package io.dalbeto.wgpu

import com.sun.jna.Pointer
import ffi.ArrayHolder
import ffi.CString
import ffi.MemoryAllocator
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class WrapperTest {
    private val allocator = MemoryAllocator()

    @Test
    fun `a filled struct holds its fields at the C offsets`() {
        // Eight bytes only to get a real address to store in entries; the test compares it and
        // never reads it.
        val entries = allocator.allocate(8L)
        val descriptor = WGPUBindGroupDescriptor.allocate(allocator)
        // The fixed addresses below are only stored and compared, never dereferenced.
        descriptor.label.data = CString(Pointer(0x1000))
        descriptor.label.length = 5u
        descriptor.layout = WGPUBindGroupLayout(Pointer(0x2000))
        descriptor.entryCount = 3u
        descriptor.entries = ArrayHolder<Any>(entries)

        val bytes = descriptor.handler
        // Offsets are nextInChain 0, label's data 8 and length 16, layout 24, entryCount 32 and
        // entries 40, for 48 bytes in all.
        assertEquals(0x1000L, Pointer.nativeValue(bytes.getPointer(8)))
        assertEquals(5L, bytes.getLong(16))
        assertEquals(0x2000L, Pointer.nativeValue(bytes.getPointer(24)))
        assertEquals(3L, bytes.getLong(32))
        assertEquals(entries, bytes.getPointer(40))

        val source = WGPUShaderSourceWGSL.allocate(allocator)
        source.chain.sType = 2u
        source.chain.next = Pointer(0x3000)
        source.code.length = 9u
        val wgsl = source.handler
        // The embedded chain puts next at 0 and sType at 8; code's data pointer is at 16, so its
        // length sits at 24.
        assertEquals(0x3000L, Pointer.nativeValue(wgsl.getPointer(0)))
        assertEquals(2, wgsl.getInt(8))
        assertEquals(9L, wgsl.getLong(24))
    }

    @Test
    fun `a struct reads back from its address`() {
        val address = allocator.allocate(32L)
        // Lays out the struct by hand: texture pointer at 0, mipLevel at 8, origin's x, y and z at
        // 12, 16 and 20, aspect at 24, and 4 padding bytes up to 32.
        address.setPointer(0, Pointer(0x4000))
        address.setInt(8, 2)
        address.setInt(12, 10)
        address.setInt(16, 20)
        address.setInt(20, 30)
        address.setInt(24, 1)

        val info = WGPUTexelCopyTextureInfo(address)
        assertEquals(0x4000L, Pointer.nativeValue(info.texture!!.handler))
        assertEquals(2u, info.mipLevel)
        assertEquals(listOf(10u, 20u, 30u), listOf(info.origin.x, info.origin.y, info.origin.z))
        assertEquals(1u, info.aspect)
    }

    @Test
    fun `allocateArray puts element i at i times the C size`() {
        // Each ConstantEntry is 32 bytes, with key's length at 16 and value at 24, so for index 2
        // the test reads 3 at byte 80 and 3.0 at byte 88.
        val holder = WGPUConstantEntry.allocateArray(allocator, 3u) { index, entry ->
            entry.key.length = index.toULong() + 1u
            entry.value = index.toDouble() * 1.5
        }
        val array = holder.handler!!
        for (index in 0..2) {
            assertEquals(index + 1L, array.getLong(index * 32L + 16))
            assertEquals(index * 1.5, array.getDouble(index * 32L + 24))
        }

        val reports = mutableListOf<Pointer>()
        // Only the addresses handed to the lambda are kept; consecutive elements must lie one
        // 576-byte report apart.
        WGPUGlobalReport.allocateArray(allocator, 2u) { _, report -> reports.add(report.getHandler()) }
        assertEquals(576L, Pointer.nativeValue(reports[1]) - Pointer.nativeValue(reports[0]))
    }

    @Test
    fun `allocateArray of size 0 gives a null holder`() {
        // Throws if called, so each call below also proves that a zero count runs no fill.
        val none: (UInt, Any) -> Unit = { _, _ -> error("no element to fill") }
        val holders = listOf(
            WGPUBindGroupDescriptor.allocateArray(allocator, 0u, none),
            WGPUBlendComponent.allocateArray(allocator, 0u, none),
            WGPUBlendState.allocateArray(allocator, 0u, none),
            WGPUComputeState.allocateArray(allocator, 0u, none),
            WGPUConstantEntry.allocateArray(allocator, 0u, none),
            WGPUFutureWaitInfo.allocateArray(allocator, 0u, none),
            WGPUGlobalReport.allocateArray(allocator, 0u, none),
            WGPUQuerySetDescriptor.allocateArray(allocator, 0u, none),
            WGPUQuerySetDescriptorExtras.allocateArray(allocator, 0u, none),
            WGPUShaderSourceWGSL.allocateArray(allocator, 0u, none),
            WGPUStencilFaceState.allocateArray(allocator, 0u, none),
            WGPUTexelCopyTextureInfo.allocateArray(allocator, 0u, none),
            WGPUTextureBindingLayout.allocateArray(allocator, 0u, none),
            WGPUShaderModuleSPIRVDescriptor.allocateArray(allocator, 0u, none),
            WGPUShaderModuleWGSLDescriptor.allocateArray(allocator, 0u, none),
            WGPUSurfaceDescriptor.allocateArray(allocator, 0u, none),
            WGPUSurfaceDescriptorFromCanvasHTMLSelector.allocateArray(allocator, 0u, none),
            WGPUSurfaceDescriptorFromMetalLayer.allocateArray(allocator, 0u, none),
            WGPUSurfaceDescriptorFromWaylandSurface.allocateArray(allocator, 0u, none),
            WGPUSurfaceDescriptorFromWindowsHWND.allocateArray(allocator, 0u, none),
            WGPUSurfaceSourceAndroidNativeWindow.allocateArray(allocator, 0u, none),
            WGPUSurfaceSourceMetalLayer.allocateArray(allocator, 0, none),
            WGPUSurfaceSourceWaylandSurface.allocateArray(allocator, 0, none),
        )
        holders.forEach { assertNull(it.handler) }
    }

    @Test
    fun `toCValue and toReference share the ByReference memory, and a ByValue refuses them`() {
        val component = WGPUBlendComponent.allocate(allocator)
        component.srcFactor = 4u
        // Both conversions must point at this same address and not at a copy, so a field written
        // through the wrapper is visible through either.
        val address = component.handler

        assertEquals(address, component.toReference().pointer)
        assertEquals(address, component.toCValue().pointer)
        assertEquals(4, component.toCValue().srcFactor)

        val byValue = WGPUBlendComponent.ByValue()
        assertThrows<ClassCastException> { byValue.toCValue() }
        assertThrows<ClassCastException> { byValue.toReference() }
    }

    @Test
    fun `unsigned fields keep their bit pattern`() {
        val stencil = WGPUStencilFaceState.allocate(allocator)
        // UInt.MAX_VALUE - 1u is 0xFFFFFFFE, which the raw Int read at offset 0 shows as -2; a new
        // wrapper over the same address restores the unsigned value.
        stencil.compare = UInt.MAX_VALUE - 1u
        assertEquals(-2, stencil.handler.getInt(0))
        assertEquals(UInt.MAX_VALUE - 1u, WGPUStencilFaceState(stencil.handler).compare)

        val descriptor = WGPUBindGroupDescriptor.allocate(allocator)
        // All 64 bits set must survive the ULong store and load without sign loss.
        descriptor.entryCount = ULong.MAX_VALUE
        assertEquals(ULong.MAX_VALUE, WGPUBindGroupDescriptor(descriptor.handler).entryCount)
    }

    @Test
    fun `a WGPUBool reads non-zero as true and writes true as 1`() {
        // multisampled lives at offset 16; writing true stores 1, and any non-zero value such as 2
        // reads back as true.
        val layout = WGPUTextureBindingLayout.allocate(allocator)
        layout.multisampled = true
        val address = layout.handler
        assertEquals(1, address.getInt(16))
        address.setInt(16, 2)
        assertTrue(WGPUTextureBindingLayout(address).multisampled)
        address.setInt(16, 0)
        assertFalse(WGPUTextureBindingLayout(address).multisampled)

        val wait = WGPUFutureWaitInfo.allocate(allocator)
        // The 64-bit future id fills bytes 0 to 7, so completed is at 8.
        wait.future.id = 9u
        wait.completed = true
        assertEquals(9L, wait.getHandler().getLong(0))
        assertEquals(1, wait.getHandler().getInt(8))
    }

    @Test
    fun `a global report reads its nested reports from an address`() {
        // Writes three values by hand: surfaces' numAllocated at 0, the hub's first registry at 32
        // with numKeptFromUser at 40, and samplers 16 registries into the hub, whose elementSize
        // is at 32 + 512 + 24 = 568.
        val address = allocator.allocate(576L)
        address.setLong(0, 1)
        address.setLong(32 + 8, 2)
        address.setLong(32 + 16 * 32 + 24, 3)

        val report = WGPUGlobalReport.invoke(address)
        assertEquals(1uL, report.surfaces.numAllocated)
        assertEquals(2uL, report.hub.adapters.numKeptFromUser)
        assertEquals(3uL, report.hub.samplers.elementSize)
    }
}
