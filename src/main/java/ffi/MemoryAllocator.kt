package ffi

import com.sun.jna.Memory
import com.sun.jna.Pointer

/**
 * Owns native memory and the structs registered with it; both stay alive as long as the allocator
 * and are freed by JNA once it is collected.
 */
class MemoryAllocator {
    private val owned = mutableListOf<Any>()

    /**
     * Returns size bytes of zero-filled native memory. JNA refuses a size of 0.
     */
    fun allocate(size: Long): Pointer = Memory(size).also {
        // The memory is not zeroed when it is obtained, so every byte is cleared before use.
        it.clear()
        // Keeping a reference stops the block from being collected and freed while the allocator
        // lives.
        owned.add(it)
    }

    fun allocate(size: ULong): Pointer = allocate(size.toLong())

    fun register(value: Any) {
        owned.add(value)
    }
}
