// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.StructureProcessor (not the real class).
package net.minecraft.world.gen.feature.template;

import javax.annotation.Nullable;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;

/** Changes or drops the blocks and entities of a template as it is placed. */
public abstract class StructureProcessor {
    /** The block as it should be placed, or null to drop it. */
    @Nullable
    public abstract Template.BlockInfo func_230386_a_(IWorldReader world, BlockPos origin, BlockPos pivot,
            Template.BlockInfo raw, Template.BlockInfo current, PlacementSettings settings);

    /** The entity as it should be created, or null to drop it; entities pass by default. */
    @Nullable
    public Template.EntityInfo processEntity(IWorldReader world, BlockPos origin, Template.EntityInfo raw,
            Template.EntityInfo current, PlacementSettings settings, Template template) {
        return current;
    }

    protected abstract IStructureProcessorType<?> func_215192_a();
}
