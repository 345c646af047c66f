/*
 * Removes template entities whose id is in a configured set and leaves every block unchanged. The
 * set is decoded from a "removed" list through CODEC. register must run before func_215192_a
 * returns anything but null. processEntity parses each entity's "id" entry and returns null for a
 * listed id, or the entity itself otherwise.
 */
package com.obvibex.projectstructures.worldgen.processor;

import com.obvibex.projectstructures.ProjectStructures;
import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.StructureProcessor;
import net.minecraft.world.gen.feature.template.Template;

/**
 * Structure processor that drops entities from a template based on their id.
 */
public class EntityFilterProcessor extends StructureProcessor {

    /**
     * Decoding copies the "removed" list into a HashSet, so duplicate ids collapse into one.
     * Encoding writes them back in the set's iteration order, not the original list order.
     */
    public static final Codec<EntityFilterProcessor> CODEC = ResourceLocation.field_240908_a_
            .listOf().fieldOf("removed")
            .xmap(list -> new EntityFilterProcessor(new HashSet<>(list)), p -> new ArrayList<>(p.removed))
            .codec();

    private static IStructureProcessorType<EntityFilterProcessor> type;

    private final Set<ResourceLocation> removed;

    public EntityFilterProcessor(Set<ResourceLocation> removed) {
        // Wraps the given set in a read-only view without copying it, so the caller must not
        // change that set afterwards; StructureSpec passes a fresh HashSet.
        this.removed = Collections.unmodifiableSet(removed);
    }

    /** Registers the processor type. */
    public static void register() {
        type = IStructureProcessorType.func_237139_a_(
                ProjectStructures.MOD_ID + ":entity_filter", CODEC);
    }

    /**
     * Blocks pass through untouched; only entities are filtered.
     */
    @Override
    public Template.BlockInfo func_230386_a_(IWorldReader world, BlockPos origin, BlockPos pivot,
                                             Template.BlockInfo raw, Template.BlockInfo current,
                                             PlacementSettings settings) {
        return current;
    }

    @Nullable
    @Override
    public Template.EntityInfo processEntity(IWorldReader world, BlockPos origin,
                                             Template.EntityInfo raw, Template.EntityInfo current,
                                             PlacementSettings settings, Template template) {
        // If the id entry cannot be parsed, id is null and the entity is kept rather than dropped.
        ResourceLocation id = ResourceLocation.func_208304_a(current.field_186249_c.func_74779_i("id"));
        return id != null && removed.contains(id) ? null : current;
    }

    @Override
    protected IStructureProcessorType<?> func_215192_a() {
        return type;
    }
}
