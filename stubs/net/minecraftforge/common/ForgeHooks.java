// Stand-in for Forge 36's net.minecraftforge.common.ForgeHooks (not the real class).
package net.minecraftforge.common;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.fml.common.Mod;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    /** Builds a biome as it loads, after posting BiomeLoadingEvent for it on the Forge bus. */
    public static Biome enhanceBiome(ResourceLocation name, Biome.Category category) {
        // Forge's version takes the biome and also carries its climate, effects and spawns.
        BiomeLoadingEvent event = new BiomeLoadingEvent(name, category, new BiomeGenerationSettingsBuilder());
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(event);
        return new Biome(event.getCategory(), event.getGeneration());
    }
}
