// Stand-in for Minecraft 1.16.5's net.minecraft.util.math.SectionPos (not the real class).
package net.minecraft.util.math;

/** A 16x16x16 section of blocks. */
public class SectionPos {
    private final int x;
    private final int y;
    private final int z;

    private SectionPos(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static SectionPos func_218167_a(BlockPos pos) {
        return new SectionPos(pos.func_177958_n() >> 4, pos.func_177956_o() >> 4, pos.func_177952_p() >> 4);
    }

    public ChunkPos chunk() {
        return new ChunkPos(x, z);
    }
}
