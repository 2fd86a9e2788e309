/*
 * Exercises the Panama bindings on memory from a confined arena. Struct accessors are checked
 * against raw offsets and against array slicing. Upcall stubs are invoked from Java to confirm
 * that arguments and return values cross the native boundary.
 */
package io.dalbeto.wgpu.internal.jvm.panama

import java.lang.foreign.Arena
import java.lang.foreign.MemorySegment
import java.lang.foreign.ValueLayout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PanamaTest {

    @Test
    fun `adapter properties are read back through the accessors and at their offsets`() {
        Arena.ofConfined().use { arena ->
            val name = arena.allocateFrom("gpu")
            val properties = WGPUAdapterProperties.allocate(arena)
            // -1 is stored with all 32 bits set, so the unsigned read below gives 0xFFFFFFFF.
            WGPUAdapterProperties.vendorID(properties, -1)
            WGPUAdapterProperties.name(properties, name)
            WGPUAdapterProperties.deviceID(properties, 7)
            WGPUAdapterProperties.backendType(properties, 5)

            assertEquals(64L, WGPUAdapterProperties.sizeof())
            assertEquals(0xFFFFFFFFL, Integer.toUnsignedLong(WGPUAdapterProperties.vendorID(properties)))
            assertEquals(name.address(), WGPUAdapterProperties.name(properties).address())
            // Raw offsets of the 64-byte struct: deviceID at 32, name at 40, adapterType at 56 and
            // backendType at 60.
            assertEquals(7, properties.get(ValueLayout.JAVA_INT, 32))
            assertEquals(name.address(), properties.get(ValueLayout.ADDRESS, 40).address())
            assertEquals(5, properties.get(ValueLayout.JAVA_INT, 60))

            val array = WGPUAdapterProperties.allocateArray(2, arena)
            // Slice 1 starts one 64-byte element in, so its adapterType lands at 64 + 56 = 120
            // from the array start.
            val second = WGPUAdapterProperties.asSlice(array, 1)
            WGPUAdapterProperties.adapterType(second, 3)
            assertEquals(array.address() + 64, second.address())
            assertEquals(3, array.get(ValueLayout.JAVA_INT, 64L + 56))
        }
    }

    @Test
    fun `an upcall stub reaches its implementation with the arguments and returns its value`() {
        Arena.ofConfined().use { arena ->
            var received = ""
            // The message segment is widened to 16 bytes before reading, enough for the 10 bytes
            // of "no adapter" plus its NUL.
            val callback = WGPURequestAdapterCallback.allocate({ status, adapter, message, _ ->
                received = "$status ${adapter.address()} ${message.reinterpret(16).getString(0)}"
            }, arena)
            WGPURequestAdapterCallback.invoke(
                callback, 2, MemorySegment.ofAddress(0x10), arena.allocateFrom("no adapter"), MemorySegment.NULL
            )
            // 0x10 appears as 16 because address() is formatted as a decimal Long.
            assertEquals("2 16 no adapter", received)

            val format = WGPUProcSurfaceGetPreferredFormat.allocate({ surface, adapter ->
                (surface.address() + adapter.address()).toInt()
            }, arena)
            // The stub returns 40 + 2, computed from the two addresses it receives.
            assertEquals(
                42,
                WGPUProcSurfaceGetPreferredFormat.invoke(format, MemorySegment.ofAddress(40), MemorySegment.ofAddress(2))
            )
        }
    }
}
