// Stand-in for Minecraft 1.16.5's net.minecraft.block.Blocks (not the real class).
package net.minecraft.block;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.material.Material;
import net.minecraft.fluid.FluidState;
import net.minecraft.util.ResourceLocation;

/** The blocks that the mod, its templates and the stand-in's terrain name. */
public final class Blocks {
    private static final Map<ResourceLocation, Block> BY_ID = new HashMap<>();

    public static final Block field_150350_a = register("air", Material.AIR);
    public static final Block WATER = register("water", Material.WATER);
    public static final Block field_150348_b = register("stone", Material.SOLID);
    public static final Block field_196658_i = register("grass_block", Material.SOLID);
    public static final Block field_150346_d = register("dirt", Material.SOLID);
    public static final Block field_196660_k = register("coarse_dirt", Material.SOLID);
    public static final Block field_196661_l = register("podzol", Material.SOLID);
    public static final Block field_150354_m = register("sand", Material.SOLID);
    public static final Block field_196611_F = register("red_sand", Material.SOLID);
    public static final Block field_150351_n = register("gravel", Material.SOLID);
    public static final Block field_150322_A = register("sandstone", Material.SOLID);
    public static final Block field_196604_cC = register("snow_block", Material.SOLID);
    public static final Block field_150391_bh = register("mycelium", Material.SOLID);
    public static final Block field_150424_aL = register("netherrack", Material.SOLID);
    public static final Block field_150377_bs = register("end_stone", Material.SOLID);
    public static final Block field_150405_ch = register("terracotta", Material.SOLID);
    public static final Block field_196777_fo = register("white_terracotta", Material.SOLID);
    public static final Block field_196778_fp = register("orange_terracotta", Material.SOLID);
    public static final Block field_196783_fs = register("yellow_terracotta", Material.SOLID);
    public static final Block field_196791_fw = register("light_gray_terracotta", Material.SOLID);
    public static final Block field_196719_fA = register("brown_terracotta", Material.SOLID);
    public static final Block field_196721_fC = register("red_terracotta", Material.SOLID);
    public static final Block field_150486_ae = register("chest", Material.SOLID);
    public static final Block field_150447_bR = register("trapped_chest", Material.SOLID);
    public static final Block field_222422_lK = register("barrel", Material.SOLID);
    public static final Block field_150367_z = register("dispenser", Material.SOLID);
    public static final Block field_185779_df = register("structure_block", Material.SOLID);
    public static final Block field_189881_dj = register("structure_void", Material.STRUCTURE_VOID);

    private Blocks() {
    }

    private static Block register(String name, Material material) {
        ResourceLocation id = new ResourceLocation(name);
        Block block = new Block(id, material, material == Material.WATER ? FluidState.WATER : FluidState.EMPTY);
        BY_ID.put(id, block);
        return block;
    }

    /** The block with this id, or null for a block the stand-in doesn't know. */
    @Nullable
    public static Block byId(ResourceLocation id) {
        // Unknown ids give null here; Minecraft's block registry is defaulted and gives air for
        // them.
        return BY_ID.get(id);
    }
}
