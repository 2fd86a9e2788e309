// Example: fills and reads structs in native memory with the library's wrappers, and calls a
// Panama upcall stub. It is compiled with the tests, so the library's jar does not hold it.
import ffi.ArrayHolder
import ffi.CString
import ffi.MemoryAllocator
import io.dalbeto.wgpu.WGPUQuerySetDescriptor
import io.dalbeto.wgpu.WGPUShaderSourceWGSL
import io.dalbeto.wgpu.internal.jvm.panama.WGPURequestAdapterCallback
import java.lang.foreign.Arena
import java.lang.foreign.MemorySegment

/**
 * The allocator holds every block and struct used below, so they stay valid while it is reachable.
 */
fun main() {
    val allocator = MemoryAllocator()

    // 1. A WGSL shader source whose code lies in allocator memory, read back from its address
    val wgsl = "@compute @workgroup_size(1) fn main() {}".toByteArray()
    // The block is exactly the encoded size with no terminator, so code.length, not a zero byte,
    // marks where the text ends.
    val text = ArrayHolder<Byte>(allocator.allocate(wgsl.size.toLong()))
    text.toBuffer(wgsl.size.toULong()).writeBytes(wgsl)
    val source = WGPUShaderSourceWGSL.allocate(allocator)
    source.chain.sType = 2u // WGPUSType_ShaderSourceWGSL
    source.code.data = CString(text.handler!!)
    source.code.length = wgsl.size.toULong()
    // This builds a second wrapper from the first one's address, so the printed values are read
    // back through native memory.
    val found = WGPUShaderSourceWGSL(source.handler)
    println("sType ${found.chain.sType}, code: ${found.code.data?.toKString(found.code.length)}")

    // 2. Three query set descriptors in one array, each read back at its index (32 bytes apiece)
    val querySets = listOf(
        Triple("occlusion", 1u, 16u),
        Triple("timestamps", 2u, 8u),
        Triple("frame", 2u, 2u)
    )
    val descriptors = WGPUQuerySetDescriptor.allocateArray(allocator, querySets.size.toUInt()) { index, descriptor ->
        val (label, type, count) = querySets[index.toInt()]
        val bytes = label.toByteArray()
        // Labels must be non-empty, since the allocator refuses a size of 0.
        val memory = allocator.allocate(bytes.size.toLong())
        ArrayHolder<Byte>(memory).toBuffer(bytes.size.toULong()).writeBytes(bytes)
        descriptor.label.data = CString(memory)
        descriptor.label.length = bytes.size.toULong()
        descriptor.type = type // WGPUQueryType: 1 occlusion, 2 timestamp
        descriptor.count = count
    }
    for (index in querySets.indices) {
        // The stride must equal the 32-byte element size allocateArray used, so index 2 starts at
        // offset 64.
        val descriptor = WGPUQuerySetDescriptor(descriptors.handler!!.share(index * 32L))
        val label = descriptor.label.data?.toKString(descriptor.label.length)
        println("query set $index: $label, type ${descriptor.type}, count ${descriptor.count}")
    }

    // 3. An upcall stub for WGPURequestAdapterCallback, called through invoke
    Arena.ofConfined().use { arena ->
        val callback = WGPURequestAdapterCallback.allocate({ status, adapter, message, _ ->
            val text = message.reinterpret(64).getString(0)
            println("callback: status $status, adapter ${adapter.address()}, message \"$text\"")
        }, arena)
        // allocateFrom writes a zero-terminated copy that is freed when the confined arena closes.
        val message = arena.allocateFrom("no adapter found")
        // The stub lives only as long as the arena, so it is invoked inside use.
        WGPURequestAdapterCallback.invoke(callback, 2, MemorySegment.NULL, message, MemorySegment.NULL)
    }
}
