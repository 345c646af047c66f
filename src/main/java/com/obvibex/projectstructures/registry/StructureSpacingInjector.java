package com.obvibex.projectstructures.registry;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.config.ProjectStructuresConfig;
import com.obvibex.projectstructures.worldgen.catalog.StructureCatalog;
import com.obvibex.projectstructures.worldgen.spec.StructureSpec;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.World;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.FlatChunkGenerator;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.settings.StructureSeparationSettings;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * On world load, puts each enabled structure's separation settings into the chunk generator of the
 * dimensions its spec lists, and removes disabled structures and those not meant for the dimension.
 */
@Mod.EventBusSubscriber(modid = ProjectStructures.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class StructureSpacingInjector {
    private StructureSpacingInjector() {}

    @SubscribeEvent
    public static void onWorldLoad(WorldEvent.Load event) {
        // Client worlds are skipped. Each server dimension is handled separately as it loads.
        if (!(event.getWorld() instanceof ServerWorld)) {
            return;
        }
        ServerWorld world = (ServerWorld) event.getWorld();
        ChunkGenerator generator = world.func_72863_F().func_201711_g();
        // Leave the superflat overworld untouched.
        if (generator instanceof FlatChunkGenerator && world.func_234923_W_().equals(World.field_234918_g_)) {
            return;
        }

        // The settings are copied into a HashMap so entries can be added and removed, then written
        // back as a whole at the end.
        Map<Structure<?>, StructureSeparationSettings> settings =
                new HashMap<>(generator.func_235957_b_().func_236195_a_());
        for (StructureSpec spec : StructureCatalog.ALL) {
            if (!spec.isStructure()) {
                continue;
            }
            // Without separation settings the structure is never placed in this dimension.
            if (!ProjectStructuresConfig.isEnabled(spec) || !spec.getDimensions().contains(world.func_234923_W_())) {
                // The copied map may already hold this structure's default settings, so it has to
                // be removed, not just skipped.
                settings.remove(ModStructures.structure(spec));
                continue;
            }
            settings.put(ModStructures.structure(spec), ModStructures.separation(spec));
        }
        // This is written on every load, so reloading the world applies the current config to
        // chunks generated afterwards.
        generator.func_235957_b_().field_236193_d_ = settings;
    }
}
