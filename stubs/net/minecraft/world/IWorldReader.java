// Stand-in for Minecraft 1.16.5's net.minecraft.world.IWorldReader (not the real class).
package net.minecraft.world;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.Heightmap;

public interface IWorldReader extends IBlockReader {
    /** One above the top block of the column that the heightmap counts; 0 for an empty column. */
    int func_201676_a(Heightmap.Type type, int x, int z);

    default boolean func_175623_d(BlockPos pos) {
        return func_180495_p(pos).func_196958_f();
    }

    boolean func_175667_e(BlockPos pos);

    boolean func_217354_b(int chunkX, int chunkZ);

    /** The chunk if it has reached the status, else null. */
    @Nullable
    IChunk func_217353_a(int chunkX, int chunkZ, ChunkStatus status, boolean require);

    DimensionType func_230315_m_();

    DynamicRegistries func_241828_r();
}
