// Stand-in for Minecraft 1.16.5's net.minecraft.world.IServerWorld (not the real class).
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

public interface IServerWorld extends IWorldReader {
    ServerWorld func_201672_e();

    void func_242417_l(Entity entity);

    boolean func_180501_a(BlockPos pos, BlockState state, int flags);
}
