// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.TemplateStructurePiece (not the real class).
package net.minecraft.world.gen.feature.structure;

import java.util.Random;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.Template;

/** A piece that places a template at a position, saved with that position. */
public abstract class TemplateStructurePiece extends StructurePiece {
    protected Template field_186176_a;
    protected PlacementSettings placeSettings;
    protected BlockPos field_186178_c;

    public TemplateStructurePiece(IStructurePieceType type, int componentType) {
        super(type, componentType);
    }

    public TemplateStructurePiece(IStructurePieceType type, CompoundNBT tag) {
        super(type, tag);
        this.field_186178_c = new BlockPos(tag.getInt("TPX"), tag.getInt("TPY"), tag.getInt("TPZ"));
    }

    protected void func_186173_a(Template template, BlockPos pos, PlacementSettings settings) {
        this.field_186176_a = template;
        this.field_186178_c = pos;
        this.placeSettings = settings;
        this.boundingBox = template.boundingBox(settings, pos);
    }

    @Override
    protected void func_143011_b(CompoundNBT tag) {
        tag.put("TPX", field_186178_c.func_177958_n());
        tag.put("TPY", field_186178_c.func_177956_o());
        tag.put("TPZ", field_186178_c.func_177952_p());
    }

    /** Handles a data structure block of the template. */
    protected abstract void func_186175_a(String function, BlockPos pos, IServerWorld world, Random random, MutableBoundingBox box);

    @Override
    public boolean func_230383_a_(ISeedReader world, StructureManager manager, ChunkGenerator generator, Random random,
            MutableBoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        placeSettings.setBoundingBox(box);
        // Data structure blocks never reach func_186175_a here; the real piece passes each
        // marker's metadata to it.
        field_186176_a.func_237144_a_(world, field_186178_c, placeSettings, random);
        return true;
    }
}
