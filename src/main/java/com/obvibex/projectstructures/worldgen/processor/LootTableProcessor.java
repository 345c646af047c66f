/*
 * Puts loot table ids into the block data of container blocks in a template: three chest-type
 * blocks get the chest table and one block gets the dispenser table. func_230386_a_ asks tableFor
 * which table applies, and only when there is one does it build a new BlockInfo from the current
 * one's field_186242_a and field_186243_b plus edited NBT. Either table may be absent, and then
 * the matching blocks are left as they are. register must run before func_215192_a yields a
 * non-null type.
 */
package com.obvibex.projectstructures.worldgen.processor;

import com.obvibex.projectstructures.ProjectStructures;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IWorldReader;
import net.minecraft.world.gen.feature.template.IStructureProcessorType;
import net.minecraft.world.gen.feature.template.PlacementSettings;
import net.minecraft.world.gen.feature.template.StructureProcessor;
import net.minecraft.world.gen.feature.template.Template;

/** Structure processor that assigns loot tables to chests and dispensers in a template. */
public class LootTableProcessor extends StructureProcessor {

    /**
     * Both keys are optional. A missing "chest" or "dispenser" decodes to null, and
     * Optional.ofNullable leaves a null table out when encoding.
     */
    public static final Codec<LootTableProcessor> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.field_240908_a_.optionalFieldOf("chest")
                    .forGetter(p -> Optional.ofNullable(p.chestTable)),
            ResourceLocation.field_240908_a_.optionalFieldOf("dispenser")
                    .forGetter(p -> Optional.ofNullable(p.dispenserTable)))
            .apply(instance, (chest, dispenser) -> new LootTableProcessor(chest.orElse(null), dispenser.orElse(null))));

    private static IStructureProcessorType<LootTableProcessor> type;

    @Nullable
    private final ResourceLocation chestTable;
    @Nullable
    private final ResourceLocation dispenserTable;

    public LootTableProcessor(@Nullable ResourceLocation chestTable, @Nullable ResourceLocation dispenserTable) {
        this.chestTable = chestTable;
        this.dispenserTable = dispenserTable;
    }

    /** Registers the processor type. */
    public static void register() {
        type = IStructureProcessorType.func_237139_a_(ProjectStructures.MOD_ID + ":loot_table", CODEC);
    }

    @Override
    public Template.BlockInfo func_230386_a_(IWorldReader world, BlockPos origin, BlockPos pivot, Template.BlockInfo raw, Template.BlockInfo current, PlacementSettings settings) {
        // A block whose field_186244_c is null has no data to edit, so it passes through
        // unchanged.
        if (current.field_186244_c == null) {
            return current;
        }
        ResourceLocation table = tableFor(current.field_186243_b.func_177230_c());
        if (table == null) {
            return current;
        }
        // The NBT returned by func_74737_b is edited instead of current's own data. "Items" is
        // removed and "LootTable" is set to the table id string, so the placed container holds a
        // table reference instead of stored items.
        CompoundNBT nbt = current.field_186244_c.func_74737_b();
        nbt.func_82580_o("Items");
        nbt.func_74778_a("LootTable", table.toString());
        return new Template.BlockInfo(current.field_186242_a, current.field_186243_b, nbt);
    }

    @Nullable
    private ResourceLocation tableFor(Block block) {
        // Any block not listed here returns null. A null table from the codec also returns null,
        // so the caller keeps the block as it is.
        if (block == Blocks.field_150486_ae || block == Blocks.field_150447_bR || block == Blocks.field_222422_lK) {
            return chestTable;
        }
        if (block == Blocks.field_150367_z) {
            return dispenserTable;
        }
        return null;
    }

    @Override
    protected IStructureProcessorType<?> func_215192_a() {
        return type;
    }
}
