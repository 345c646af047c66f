// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor (not the real class).
package net.minecraft.world.gen.feature.template;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

/** Drops the listed blocks. */
public class BlockIgnoreStructureProcessor extends StructureProcessor {
    private final List<Block> blocks;

    public BlockIgnoreStructureProcessor(List<Block> blocks) {
        this.blocks = blocks;
    }

    @Nullable
    @Override
    public Template.BlockInfo func_230386_a_(IWorldReader world, BlockPos origin, BlockPos pivot,
            Template.BlockInfo raw, Template.BlockInfo current, PlacementSettings settings) {
        return blocks.contains(current.field_186243_b.func_177230_c()) ? null : current;
    }

    /** Not registered in the stand-in, which never writes this processor. */
    @Override
    protected IStructureProcessorType<?> func_215192_a() {
        return null;
    }
}
