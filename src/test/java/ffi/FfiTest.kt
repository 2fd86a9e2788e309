/*
 * Tests the ffi helpers against real native memory. A MemoryAllocator hands out blocks, and
 * ArrayHolder wraps one into a MemoryBuffer for reads and writes at byte offsets. CString decodes
 * bytes back into text, and adapt turns a Pointer into its raw address.
 */
package ffi

import com.sun.jna.Pointer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class FfiTest {
    private val allocator = MemoryAllocator()

    @Test
    fun `allocated memory is zero-filled and MemoryBuffer reads back what it writes at byte offsets`() {
        // A fresh 32-byte block, so an 8-byte read at offset 24 is its last full word.
        val buffer = ArrayHolder<Any>(allocator.allocate(32L)).toBuffer(32u)
        assertEquals(0L, buffer.readLong(24u))

        buffer.writeUInt(7u, 4u)
        assertEquals(7u, buffer.readUInt(4u))
        // elements 1 and 2 of the array land at bytes 8 and 12
        buffer.writeInts(intArrayOf(10, 20, 30, 40), arrayIndex = 1u, bufferOffset = 8u, size = 2u)
        assertEquals(20, buffer.readInt(8u))
        assertEquals(30, buffer.readInt(12u))
        // Only two ints were copied, so byte 16 stays zero.
        assertEquals(0, buffer.readInt(16u))
        val back = IntArray(2)
        buffer.readInts(back, bufferOffset = 8u)
        assertEquals(listOf(20, 30), back.toList())
    }

    @Test
    fun `CString stops at the terminator, or decodes exactly size bytes`() {
        // 'é' takes two UTF-8 bytes, so the NUL sits at index 3 and toKString(3u) covers exactly
        // "hé".
        val bytes = "hé\u0000rest".toByteArray(Charsets.UTF_8)
        val pointer = allocator.allocate(bytes.size.toLong())
        ArrayHolder<Any>(pointer).toBuffer(bytes.size.toULong()).writeBytes(bytes)

        assertEquals("hé", CString(pointer).toKString())
        assertEquals("hé", CString(pointer).toKString(3u))
    }

    @Test
    fun `adapt gives a pointer's address, and 0 for null`() {
        val pointer = allocator.allocate(8L)
        assertEquals(Pointer.nativeValue(pointer), pointer.adapt())
        assertEquals(0L, (null as Pointer?).adapt())
    }
}
