/*
 * Removes the lowest rows of a template as it is placed: any block whose original template
 * position has a Y below layers is dropped, and all other blocks pass through unchanged.
 */
package com.obvibex.projectstructures.worldgen.processor;

import com.obvibex.projectstructures.registry.ModStructures;
import com.mojang.serialization.Codec;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public class BaseTrimProcessor extends StructureProcessor {

    /**
     * Serialized as a single integer field named layers, mapped straight to the constructor and
     * back.
     */
    public static final Codec<BaseTrimProcessor> CODEC =
            Codec.INT.fieldOf("layers").xmap(BaseTrimProcessor::new, p -> p.layers).codec();

    private final int layers;

    public BaseTrimProcessor(int layers) {
        this.layers = layers;
    }

    @Nullable
    @Override
    public StructureTemplate.StructureBlockInfo m_7382_(LevelReader level, BlockPos pivot,
            BlockPos offset, StructureTemplate.StructureBlockInfo original,
            StructureTemplate.StructureBlockInfo current, StructurePlaceSettings settings) {
        // Testing the original info rather than the current one measures height inside the
        // template, not in the world. With layers 2, rows 0 and 1 are removed and row 2 is kept. A
        // value of 0 or less removes nothing at non-negative Y.
        return original.f_74675_().m_123342_() < layers ? null : current;
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return ModStructures.BASE_TRIM.get();
    }
}
