package com.obvibex.projectstructures.worldgen.spec;

import com.google.common.collect.ImmutableList;

import net.minecraft.block.Blocks;
import net.minecraft.world.gen.feature.template.BlockIgnoreStructureProcessor;
import net.minecraft.world.gen.feature.template.StructureProcessor;

/** Which template blocks are skipped when a structure is placed. */
public enum IgnoreRule {

    /** Places template air; skips structure voids and structure blocks. */
    PLACE_AIR(new BlockIgnoreStructureProcessor(ImmutableList.of(Blocks.field_185779_df, Blocks.field_189881_dj))),

    /** Skips template air, structure voids and structure blocks. */
    SKIP_AIR(new BlockIgnoreStructureProcessor(ImmutableList.of(Blocks.field_150350_a, Blocks.field_185779_df, Blocks.field_189881_dj)));

    /**
     * Each constant holds one processor instance, shared by every spec that uses that rule.
     */
    private final StructureProcessor processor;

    IgnoreRule(StructureProcessor processor) {
        this.processor = processor;
    }

    public StructureProcessor getProcessor() {
        return processor;
    }
}
