// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.structure.StructurePiece (not the real class).
package net.minecraft.world.gen.feature.structure;

import java.util.Random;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.template.TemplateManager;

/** A part of a structure, saved as its piece type's id, its box and what the piece adds. */
public abstract class StructurePiece {
    private final IStructurePieceType type;
    protected int componentType;
    protected MutableBoundingBox boundingBox;

    protected StructurePiece(IStructurePieceType type, int componentType) {
        this.type = type;
        this.componentType = componentType;
    }

    public StructurePiece(IStructurePieceType type, CompoundNBT tag) {
        this(type, tag.getInt("GD"));
        // BB is required here; the real constructor reads it only when present, and also reads the
        // "O" orientation.
        int[] box = tag.getIntArray("BB");
        this.boundingBox = new MutableBoundingBox(box[0], box[1], box[2], box[3], box[4], box[5]);
    }

    public MutableBoundingBox func_74874_b() {
        return boundingBox;
    }

    /** Writes what this piece adds to the saved tag. */
    protected abstract void func_143011_b(CompoundNBT tag);

    /** Places the part of the piece inside the box. */
    public abstract boolean func_230383_a_(ISeedReader world, StructureManager manager, ChunkGenerator generator,
            Random random, MutableBoundingBox box, ChunkPos chunkPos, BlockPos pos);

    /**
     * No "O" orientation is written, unlike the real tag.
     */
    public final CompoundNBT write() {
        CompoundNBT tag = new CompoundNBT();
        tag.func_74778_a("id", Registry.field_218362_C.func_177774_c(type).toString());
        tag.put("BB", new int[] {boundingBox.field_78897_a, boundingBox.field_78895_b, boundingBox.field_78896_c,
                boundingBox.field_78893_d, boundingBox.field_78894_e, boundingBox.field_78892_f});
        tag.put("GD", componentType);
        func_143011_b(tag);
        return tag;
    }

    /** Reads a saved piece back through the piece type registered under its id. */
    public static StructurePiece read(TemplateManager templates, CompoundNBT tag) {
        IStructurePieceType type = Registry.field_218362_C.get(new ResourceLocation(tag.func_74779_i("id")));
        if (type == null) {
            throw new IllegalArgumentException("Unknown structure piece type " + tag.func_74779_i("id"));
        }
        return type.load(templates, tag);
    }
}
