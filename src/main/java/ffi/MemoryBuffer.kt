/*
 * Wraps a JNA Pointer as a typed view of native memory, reading and writing single scalars or runs
 * of array elements at byte offsets from handler. Each method turns its unsigned offset, index and
 * count into the signed Long or Int that JNA takes, then forwards one call to handler. Unsigned
 * variants reuse the matching signed call and reinterpret the same bits, so a value written as
 * unsigned and read back as signed keeps its bit pattern. Multi-byte values use the platform's
 * native byte order, as JNA's accessors do.
 */
package ffi

import com.sun.jna.Pointer

/**
 * handler is the base address that every offset is added to; size is stored as passed to the
 * constructor.
 */
class MemoryBuffer(val handler: Pointer, val size: ULong) {
    /**
     * offset is a distance in bytes from handler; ULong.toLong keeps the bits, so an offset above
     * Long.MAX_VALUE becomes a negative Long.
     */
    fun writeByte(value: Byte, offset: ULong = 0uL) {
        handler.setByte(offset.toLong(), value)
    }

    fun readByte(offset: ULong = 0uL): Byte {
        return handler.getByte(offset.toLong())
    }

    /**
     * toByte keeps the low eight bits: 200u is stored as the byte -56, and readUByte turns -56
     * back into 200u.
     */
    fun writeUByte(value: UByte, offset: ULong = 0uL) {
        handler.setByte(offset.toLong(), value.toByte())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUByte(offset: ULong = 0uL): UByte {
        return handler.getByte(offset.toLong()).toUByte()
    }

    /**
     * Writes two bytes starting at offset, with no alignment required by this method.
     */
    fun writeShort(value: Short, offset: ULong = 0uL) {
        handler.setShort(offset.toLong(), value)
    }

    fun readShort(offset: ULong = 0uL): Short {
        return handler.getShort(offset.toLong())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeUShort(value: UShort, offset: ULong = 0uL) {
        handler.setShort(offset.toLong(), value.toShort())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUShort(offset: ULong = 0uL): UShort {
        return handler.getShort(offset.toLong()).toUShort()
    }

    fun writeInt(value: Int, offset: ULong = 0uL) {
        handler.setInt(offset.toLong(), value)
    }

    fun readInt(offset: ULong = 0uL): Int {
        return handler.getInt(offset.toLong())
    }

    /**
     * toInt reinterprets the bits: 4000000000u reaches JNA as -294967296, and readUInt maps that
     * back to 4000000000u.
     */
    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeUInt(value: UInt, offset: ULong = 0uL) {
        handler.setInt(offset.toLong(), value.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUInt(offset: ULong = 0uL): UInt {
        return handler.getInt(offset.toLong()).toUInt()
    }

    fun writeLong(value: Long, offset: ULong = 0uL) {
        handler.setLong(offset.toLong(), value)
    }

    fun readLong(offset: ULong = 0uL): Long {
        return handler.getLong(offset.toLong())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeULong(value: ULong, offset: ULong = 0uL) {
        handler.setLong(offset.toLong(), value.toLong())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readULong(offset: ULong = 0uL): ULong {
        return handler.getLong(offset.toLong()).toULong()
    }

    fun writeFloat(value: Float, offset: ULong = 0uL) {
        handler.setFloat(offset.toLong(), value)
    }

    fun readFloat(offset: ULong = 0uL): Float {
        return handler.getFloat(offset.toLong())
    }

    fun writeDouble(value: Double, offset: ULong = 0uL) {
        handler.setDouble(offset.toLong(), value)
    }

    fun readDouble(offset: ULong = 0uL): Double {
        return handler.getDouble(offset.toLong())
    }

    /**
     * Stores the address held by value at offset, using the platform's pointer width.
     */
    fun writePointer(value: Pointer, offset: ULong = 0uL) {
        handler.setPointer(offset.toLong(), value)
    }

    /**
     * Builds a Pointer from the address stored at offset; the memory it points to is not copied.
     */
    fun readPointer(offset: ULong = 0uL): Pointer {
        return handler.getPointer(offset.toLong())
    }

    /**
     * Copies size elements from array, starting at array[arrayIndex], into native memory at
     * bufferOffset. The default size is the whole array, so a caller passing a nonzero arrayIndex
     * must also pass a size that fits in what remains.
     */
    fun writeBytes(
        array: ByteArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // toInt keeps only the low 32 bits, so a size of 0x1_0000_0002uL arrives as 2 and an
        // arrayIndex behaves the same way.
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    /**
     * Mirrors writeBytes: fills array from arrayIndex with size bytes read from bufferOffset.
     */
    fun readBytes(
        array: ByteArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeUBytes(
        array: UByteArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array.asByteArray(), arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUBytes(
        array: UByteArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // asByteArray is a view over the same storage, so the bytes read land directly in the
        // caller's UByteArray and no copy back is needed.
        handler.read(bufferOffset.toLong(), array.asByteArray(), arrayIndex.toInt(), size.toInt())
    }

    /**
     * For element types wider than a byte, bufferOffset stays in bytes, while arrayIndex and size
     * count elements.
     */
    fun writeShorts(
        array: ShortArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    fun readShorts(
        array: ShortArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeUShorts(
        array: UShortArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // asShortArray shares storage with array, so each UShort's bits go to memory unchanged.
        handler.write(bufferOffset.toLong(), array.asShortArray(), arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUShorts(
        array: UShortArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // Reads size times two bytes; UShort values above 32767 come back with their high bit
        // intact.
        handler.read(bufferOffset.toLong(), array.asShortArray(), arrayIndex.toInt(), size.toInt())
    }

    /**
     * Each Int takes four bytes: with bufferOffset 8 and size 3, bytes 8 through 19 are written.
     */
    fun writeInts(
        array: IntArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    fun readInts(
        array: IntArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeUInts(
        array: UIntArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // A UInt such as 4294967295u goes out as the Int -1, which has the same four bytes.
        handler.write(bufferOffset.toLong(), array.asIntArray(), arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readUInts(
        array: UIntArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array.asIntArray(), arrayIndex.toInt(), size.toInt())
    }

    /**
     * Each Long takes eight bytes, so the native span is eight times size starting at
     * bufferOffset.
     */
    fun writeLongs(
        array: LongArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    fun readLongs(
        array: LongArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun writeULongs(
        array: ULongArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        // asLongArray reinterprets the storage, so ULong values above Long.MAX_VALUE are written
        // with their top bit set.
        handler.write(bufferOffset.toLong(), array.asLongArray(), arrayIndex.toInt(), size.toInt())
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun readULongs(
        array: ULongArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array.asLongArray(), arrayIndex.toInt(), size.toInt())
    }

    /**
     * Floats are copied as raw four-byte values, so NaN payloads and negative zero pass through
     * unchanged.
     */
    fun writeFloats(
        array: FloatArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    fun readFloats(
        array: FloatArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    /**
     * Doubles take eight bytes each; size 2 from bufferOffset 0 covers bytes 0 through 15.
     */
    fun writeDoubles(
        array: DoubleArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.write(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }

    fun readDoubles(
        array: DoubleArray,
        arrayIndex: ULong = 0uL,
        bufferOffset: ULong = 0uL,
        size: ULong = array.size.toULong()
    ) {
        handler.read(bufferOffset.toLong(), array, arrayIndex.toInt(), size.toInt())
    }
}
