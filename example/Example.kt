// Example: fills and reads structs in native memory with the library's wrappers, and calls a
// Panama upcall stub. It is compiled with the tests, so the library's jar does not hold it.
import ffi.ArrayHolder
import ffi.CString
import ffi.MemoryAllocator
import io.dalbeto.wgpu.WGPUConstantEntry
import io.dalbeto.wgpu.WGPUShaderSourceWGSL
import io.dalbeto.wgpu.internal.jvm.panama.WGPURequestAdapterCallback
import java.lang.foreign.Arena
import java.lang.foreign.MemorySegment

fun main() {
    val allocator = MemoryAllocator()

    // 1. A WGSL shader source whose code lies in allocator memory, read back from its address
    val wgsl = "@compute @workgroup_size(1) fn main() {}".toByteArray()
    val text = ArrayHolder<Byte>(allocator.allocate(wgsl.size.toLong()))
    text.toBuffer(wgsl.size.toULong()).writeBytes(wgsl)
    val source = WGPUShaderSourceWGSL.allocate(allocator)
    source.chain.sType = 2u // WGPUSType_ShaderSourceWGSL
    source.code.data = CString(text.handler!!)
    source.code.length = wgsl.size.toULong()
    val found = WGPUShaderSourceWGSL(source.handler)
    println("sType ${found.chain.sType}, code: ${found.code.data?.toKString(found.code.length)}")

    // 2. Three constant entries in one array, each read back at its index (32 bytes apiece)
    val constants = listOf("width" to 64.0, "height" to 32.0, "scale" to 1.5)
    val entries = WGPUConstantEntry.allocateArray(allocator, constants.size.toUInt()) { index, entry ->
        val (key, value) = constants[index.toInt()]
        val bytes = key.toByteArray()
        val memory = allocator.allocate(bytes.size.toLong())
        ArrayHolder<Byte>(memory).toBuffer(bytes.size.toULong()).writeBytes(bytes)
        entry.key.data = CString(memory)
        entry.key.length = bytes.size.toULong()
        entry.value = value
    }
    for (index in constants.indices) {
        val entry = WGPUConstantEntry(entries.handler!!.share(index * 32L))
        println("constant $index: ${entry.key.data?.toKString(entry.key.length)} = ${entry.value}")
    }

    // 3. An upcall stub for WGPURequestAdapterCallback, called through invoke
    Arena.ofConfined().use { arena ->
        val callback = WGPURequestAdapterCallback.allocate({ status, adapter, message, _ ->
            val text = message.reinterpret(64).getString(0)
            println("callback: status $status, adapter ${adapter.address()}, message \"$text\"")
        }, arena)
        val message = arena.allocateFrom("no adapter found")
        WGPURequestAdapterCallback.invoke(callback, 2, MemorySegment.NULL, message, MemorySegment.NULL)
    }
}
