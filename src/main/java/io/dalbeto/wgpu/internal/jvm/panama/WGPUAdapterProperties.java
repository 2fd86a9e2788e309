package io.dalbeto.wgpu.internal.jvm.panama;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.Arena;
import java.lang.foreign.GroupLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SegmentAllocator;
import java.lang.foreign.ValueLayout.OfInt;
import java.util.function.Consumer;

/**
 * {@snippet lang=c :
 * struct WGPUAdapterProperties {
 *     void *nextInChain;
 *     uint32_t vendorID;
 *     uint32_t :32;
 *     char const *vendorName;
 *     char const *architecture;
 *     uint32_t deviceID;
 *     uint32_t :32;
 *     char const *name;
 *     char const *driverDescription;
 *     WGPUAdapterType adapterType;
 *     WGPUBackendType backendType;
 * }
 * }
 */
public class WGPUAdapterProperties {

    /**
     * Instances are never created; every accessor is static and works on a caller-supplied
     * MemorySegment holding the struct.
     */
    WGPUAdapterProperties() {
        // Should not be called directly
    }

    /**
     * Field order and the two 4-byte paddings must match the C struct exactly. Each padding brings
     * the following pointer onto an 8-byte boundary, giving 64 bytes in all: offsets 0, 8, 16, 24,
     * 32, 40, 48, 56 and 60, plus 4 bytes each for the two trailing ints.
     */
    private static final GroupLayout $LAYOUT = MemoryLayout.structLayout(
        wgpu_h.C_POINTER.withName("nextInChain"),
        wgpu_h.C_INT.withName("vendorID"),
        MemoryLayout.paddingLayout(4),
        wgpu_h.C_POINTER.withName("vendorName"),
        wgpu_h.C_POINTER.withName("architecture"),
        wgpu_h.C_INT.withName("deviceID"),
        MemoryLayout.paddingLayout(4),
        wgpu_h.C_POINTER.withName("name"),
        wgpu_h.C_POINTER.withName("driverDescription"),
        wgpu_h.C_INT.withName("adapterType"),
        wgpu_h.C_INT.withName("backendType")
    ).withName("WGPUAdapterProperties");

    /**
     * The layout of this struct
     */
    public static final GroupLayout layout() {
        return $LAYOUT;
    }

    /**
     * Selecting the field by name from $LAYOUT keeps it tied to the struct layout, so renaming a
     * field in one place and not the other fails at class initialisation.
     */
    private static final AddressLayout nextInChain$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("nextInChain"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * void *nextInChain
     * }
     */
    public static final AddressLayout nextInChain$layout() {
        return nextInChain$LAYOUT;
    }

    /**
     * The hardcoded offsets are not derived from $LAYOUT; if the layout changes, every OFFSET
     * constant must be updated by hand to match it.
     */
    private static final long nextInChain$OFFSET = 0;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * void *nextInChain
     * }
     */
    public static final long nextInChain$offset() {
        return nextInChain$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * void *nextInChain
     * }
     */
    public static MemorySegment nextInChain(MemorySegment struct) {
        // Returns the raw pointer as a zero-length segment; it must be reinterpreted with a size
        // before its target can be read.
        return struct.get(nextInChain$LAYOUT, nextInChain$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * void *nextInChain
     * }
     */
    public static void nextInChain(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(nextInChain$LAYOUT, nextInChain$OFFSET, fieldValue);
    }

    /**
     * The int layout is signed in Java, so a uint32_t value of 2^31 or more reads back as a
     * negative int; use Integer.toUnsignedLong to recover it.
     */
    private static final OfInt vendorID$LAYOUT = (OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("vendorID"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * uint32_t vendorID
     * }
     */
    public static final OfInt vendorID$layout() {
        return vendorID$LAYOUT;
    }

    /**
     * The 8 comes from the 8-byte nextInChain pointer at offset 0.
     */
    private static final long vendorID$OFFSET = 8;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * uint32_t vendorID
     * }
     */
    public static final long vendorID$offset() {
        return vendorID$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * uint32_t vendorID
     * }
     */
    public static int vendorID(MemorySegment struct) {
        return struct.get(vendorID$LAYOUT, vendorID$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * uint32_t vendorID
     * }
     */
    public static void vendorID(MemorySegment struct, int fieldValue) {
        struct.set(vendorID$LAYOUT, vendorID$OFFSET, fieldValue);
    }

    /**
     * Like the other char const * fields, this pointer targets memory not owned by this segment;
     * reading the string needs a reinterpret first.
     */
    private static final AddressLayout vendorName$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("vendorName"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * char const *vendorName
     * }
     */
    public static final AddressLayout vendorName$layout() {
        return vendorName$LAYOUT;
    }

    /**
     * The 16 comes from vendorID at 8 taking 4 bytes, then 4 bytes of padding.
     */
    private static final long vendorName$OFFSET = 16;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * char const *vendorName
     * }
     */
    public static final long vendorName$offset() {
        return vendorName$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * char const *vendorName
     * }
     */
    public static MemorySegment vendorName(MemorySegment struct) {
        // A NULL native pointer comes back as MemorySegment.NULL, not as a Java null.
        return struct.get(vendorName$LAYOUT, vendorName$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * char const *vendorName
     * }
     */
    public static void vendorName(MemorySegment struct, MemorySegment fieldValue) {
        // Only the address is stored; the caller must keep the pointed-to string alive while
        // native code may read it.
        struct.set(vendorName$LAYOUT, vendorName$OFFSET, fieldValue);
    }

    private static final AddressLayout architecture$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("architecture"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * char const *architecture
     * }
     */
    public static final AddressLayout architecture$layout() {
        return architecture$LAYOUT;
    }

    private static final long architecture$OFFSET = 24;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * char const *architecture
     * }
     */
    public static final long architecture$offset() {
        return architecture$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * char const *architecture
     * }
     */
    public static MemorySegment architecture(MemorySegment struct) {
        return struct.get(architecture$LAYOUT, architecture$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * char const *architecture
     * }
     */
    public static void architecture(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(architecture$LAYOUT, architecture$OFFSET, fieldValue);
    }

    /**
     * Signed Java int standing for uint32_t, as with vendorID.
     */
    private static final OfInt deviceID$LAYOUT = (OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("deviceID"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * uint32_t deviceID
     * }
     */
    public static final OfInt deviceID$layout() {
        return deviceID$LAYOUT;
    }

    /**
     * The 32 comes from two 8-byte pointers at 16 and 24.
     */
    private static final long deviceID$OFFSET = 32;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * uint32_t deviceID
     * }
     */
    public static final long deviceID$offset() {
        return deviceID$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * uint32_t deviceID
     * }
     */
    public static int deviceID(MemorySegment struct) {
        return struct.get(deviceID$LAYOUT, deviceID$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * uint32_t deviceID
     * }
     */
    public static void deviceID(MemorySegment struct, int fieldValue) {
        struct.set(deviceID$LAYOUT, deviceID$OFFSET, fieldValue);
    }

    private static final AddressLayout name$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("name"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * char const *name
     * }
     */
    public static final AddressLayout name$layout() {
        return name$LAYOUT;
    }

    /**
     * The 40 comes from deviceID at 32, 4 bytes, then 4 bytes of padding.
     */
    private static final long name$OFFSET = 40;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * char const *name
     * }
     */
    public static final long name$offset() {
        return name$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * char const *name
     * }
     */
    public static MemorySegment name(MemorySegment struct) {
        return struct.get(name$LAYOUT, name$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * char const *name
     * }
     */
    public static void name(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(name$LAYOUT, name$OFFSET, fieldValue);
    }

    private static final AddressLayout driverDescription$LAYOUT = (AddressLayout)$LAYOUT.select(MemoryLayout.PathElement.groupElement("driverDescription"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * char const *driverDescription
     * }
     */
    public static final AddressLayout driverDescription$layout() {
        return driverDescription$LAYOUT;
    }

    private static final long driverDescription$OFFSET = 48;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * char const *driverDescription
     * }
     */
    public static final long driverDescription$offset() {
        return driverDescription$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * char const *driverDescription
     * }
     */
    public static MemorySegment driverDescription(MemorySegment struct) {
        return struct.get(driverDescription$LAYOUT, driverDescription$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * char const *driverDescription
     * }
     */
    public static void driverDescription(MemorySegment struct, MemorySegment fieldValue) {
        struct.set(driverDescription$LAYOUT, driverDescription$OFFSET, fieldValue);
    }

    /**
     * Enums are carried as a plain C int, so any int value can be written, whether or not it names
     * a defined constant.
     */
    private static final OfInt adapterType$LAYOUT = (OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("adapterType"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * WGPUAdapterType adapterType
     * }
     */
    public static final OfInt adapterType$layout() {
        return adapterType$LAYOUT;
    }

    /**
     * The 56 comes from driverDescription at 48 plus its 8 bytes.
     */
    private static final long adapterType$OFFSET = 56;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * WGPUAdapterType adapterType
     * }
     */
    public static final long adapterType$offset() {
        return adapterType$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * WGPUAdapterType adapterType
     * }
     */
    public static int adapterType(MemorySegment struct) {
        return struct.get(adapterType$LAYOUT, adapterType$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * WGPUAdapterType adapterType
     * }
     */
    public static void adapterType(MemorySegment struct, int fieldValue) {
        struct.set(adapterType$LAYOUT, adapterType$OFFSET, fieldValue);
    }

    private static final OfInt backendType$LAYOUT = (OfInt)$LAYOUT.select(MemoryLayout.PathElement.groupElement("backendType"));

    /**
     * Layout for field:
     * {@snippet lang=c :
     * WGPUBackendType backendType
     * }
     */
    public static final OfInt backendType$layout() {
        return backendType$LAYOUT;
    }

    /**
     * The 60 comes from adapterType at 56 plus its 4 bytes; the struct ends at 64 with no tail
     * padding.
     */
    private static final long backendType$OFFSET = 60;

    /**
     * Offset for field:
     * {@snippet lang=c :
     * WGPUBackendType backendType
     * }
     */
    public static final long backendType$offset() {
        return backendType$OFFSET;
    }

    /**
     * Getter for field:
     * {@snippet lang=c :
     * WGPUBackendType backendType
     * }
     */
    public static int backendType(MemorySegment struct) {
        return struct.get(backendType$LAYOUT, backendType$OFFSET);
    }

    /**
     * Setter for field:
     * {@snippet lang=c :
     * WGPUBackendType backendType
     * }
     */
    public static void backendType(MemorySegment struct, int fieldValue) {
        struct.set(backendType$LAYOUT, backendType$OFFSET, fieldValue);
    }

    /**
     * Obtains a slice of {@code array} which selects the array element at {@code index}.
     * The returned segment has address {@code array.address() + index * layout().byteSize()}
     */
    public static MemorySegment asSlice(MemorySegment array, long index) {
        // There is no bounds check here; the slice runs to the end of array, and an index past the
        // end throws from asSlice. For example, index 2 starts at byte 128.
        return array.asSlice(layout().byteSize() * index);
    }

    /**
     * The size (in bytes) of this struct
     */
    public static long sizeof() { return layout().byteSize(); }

    /**
     * Allocate a segment of size {@code layout().byteSize()} using {@code allocator}
     */
    public static MemorySegment allocate(SegmentAllocator allocator) {
        // The allocation uses the struct's own layout, so its size and alignment match; whether
        // the memory is zeroed depends on the allocator.
        return allocator.allocate(layout());
    }

    /**
     * Allocate an array of size {@code elementCount} using {@code allocator}.
     * The returned segment has size {@code elementCount * layout().byteSize()}.
     */
    public static MemorySegment allocateArray(long elementCount, SegmentAllocator allocator) {
        // The size is elementCount * 64; the sequence layout rejects a product that overflows.
        return allocator.allocate(MemoryLayout.sequenceLayout(elementCount, layout()));
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, Arena arena, Consumer<MemorySegment> cleanup) {
        // Views a single struct at addr.
        return reinterpret(addr, 1, arena, cleanup);
    }

    /**
     * Reinterprets {@code addr} using target {@code arena} and {@code cleanup} (if any).
     * The returned segment has size {@code elementCount * layout().byteSize()}
     */
    public static MemorySegment reinterpret(MemorySegment addr, long elementCount, Arena arena, Consumer<MemorySegment> cleanup) {
        // The size is elementCount * 64 bytes. This only resizes the view over native memory and
        // cannot check that so many bytes are really there.
        return addr.reinterpret(layout().byteSize() * elementCount, arena, cleanup);
    }
}
