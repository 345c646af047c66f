// Stand-in for Minecraft 1.16.5's net.minecraft.util.math.ChunkPos (not the real class).
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    /** Unpacks {@link #asLong}. */
    public ChunkPos(long packed) {
        this((int) packed, (int) (packed >> 32));
    }

    public static long asLong(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }

    public long asLong() {
        return asLong(field_77276_a, field_77275_b);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos && ((ChunkPos) o).asLong() == asLong();
    }

    /**
     * Uses Long.hashCode, not the real class's formula, so hash-ordered iteration over positions
     * can differ.
     */
    @Override
    public int hashCode() {
        return Long.hashCode(asLong());
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
