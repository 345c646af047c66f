/*
 * Places one NBT template as a structure piece, built either from a spec during generation or from
 * saved chunk NBT, and adds a foundation under it when the spec has a positive foundation depth.
 * Both constructors set the origin and then call setupPiece, which loads the template and applies
 * the spec's placement settings with the stored rotation and mirror. Saving writes the spec name,
 * rotation and mirror as strings, which the load constructor reads back. Placement first lets the
 * superclass place the template, then calls Foundation.build with the same bounding box.
 */
package com.obvibex.projectstructures.worldgen.structure;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.registry.ModStructures;
import com.obvibex.projectstructures.worldgen.TemplatePlacement;
import com.obvibex.projectstructures.worldgen.feature.Foundation;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.feature.structure.StructureManager;
import net.minecraft.world.gen.feature.structure.TemplateStructurePiece;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.feature.template.TemplateManager;

/**
 * A structure piece that places the spec's NBT template with the placement settings
 * from {@link TemplatePlacement#settings}.
 *
 * It also builds a foundation below the template when the spec asks for one.
 */
public class TemplatePiece extends TemplateStructurePiece {

    /**
     * Kept apart from spec so saving can still write the name when the loaded spec is null.
     */
    private final String specName;
    /** Resolved from {@link #specName} when loaded from NBT; null if no such spec is known. */
    @Nullable
    private final StructureSpec spec;
    /**
     * Saved by enum name and restored with valueOf, so a missing or unknown name in the tag throws
     * IllegalArgumentException while loading.
     */
    private final Rotation rotation;
    private final Mirror mirror;

    public TemplatePiece(TemplateManager templateManager, StructureSpec spec, BlockPos pos,
                         Rotation rotation, Mirror mirror) {
        super(ModStructures.PIECE_TYPE, 0);
        this.specName = spec.getName();
        this.spec = spec;
        this.rotation = rotation;
        this.mirror = mirror;
        // The origin must be set before setupPiece, which passes it on as the template position.
        this.field_186178_c = pos;
        setupPiece(templateManager);
    }

    public TemplatePiece(TemplateManager templateManager, CompoundNBT tag) {
        super(ModStructures.PIECE_TYPE, tag);
        this.specName = tag.func_74779_i("Spec");
        // Gives null for a name with no known spec, which the check below handles.
        this.spec = ModStructures.spec(this.specName);
        this.rotation = Rotation.valueOf(tag.func_74779_i("Rot"));
        this.mirror = Mirror.valueOf(tag.func_74779_i("Mirror"));
        if (this.spec == null) {
            // Unknown structure name: keep the piece inert (it still owns its
            // bounding box) and place nothing.
            ProjectStructures.LOGGER.warn("Unknown structure '{}' in saved chunk, skipping its piece",
                    this.specName);
            return;
        }
        setupPiece(templateManager);
    }

    private void setupPiece(TemplateManager templateManager) {
        // Requires a non-null spec, which is why the load constructor returns before this call
        // when the lookup fails.
        Template template = templateManager.func_200220_a(this.spec.getTemplate());
        this.func_186173_a(template, this.field_186178_c,
                TemplatePlacement.settings(this.spec, this.rotation, this.mirror));
    }

    @Override
    protected void func_143011_b(CompoundNBT tag) {
        // The superclass writes its own piece data first; the three keys added here must match the
        // ones the load constructor reads.
        super.func_143011_b(tag);
        tag.func_74778_a("Spec", this.specName);
        tag.func_74778_a("Rot", this.rotation.name());
        tag.func_74778_a("Mirror", this.mirror.name());
    }

    /** Data markers in the template are ignored. */
    @Override
    protected void func_186175_a(String function, BlockPos pos, IServerWorld world, Random random,
                                 MutableBoundingBox box) {
    }

    @Override
    public boolean func_230383_a_(ISeedReader world, StructureManager manager, ChunkGenerator generator,
                                  Random random, MutableBoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        if (this.spec == null) return true; // unresolved spec: see the load constructor

        // This result is returned whether or not a foundation is built.
        boolean placed = super.func_230383_a_(world, manager, generator, random, box, chunkPos, pos);

        // A depth of zero or less skips the foundation entirely.
        if (this.spec.getFoundationDepth() > 0) {
            // The template passed here is the one set in setupPiece, so it matches the placed
            // blocks and rotation.
            Foundation.build(world, this.field_186176_a, this.field_186178_c, this.rotation, this.mirror,
                    this.spec.getFoundationDepth(), box);
        }
        return placed;
    }
}
