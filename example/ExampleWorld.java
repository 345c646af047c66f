/*
 * Builds a one-biome world the way the host would and reports what the mod put into it. main
 * checks the arguments, loads the mod from run, builds the biome through Forge's biome hook, then
 * a generator over flat terrain from terrain(), and posts the world load event. It prints the
 * structures and features the biome now carries and the generator's separation settings. It then
 * generates a square of chunks, lists structure starts and template placements, adds a player at
 * 0,0 and ticks. The BIOMES table, filled once in the static block, is the only shared state.
 */
import com.obvibex.projectstructures.ProjectStructures;

import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.util.registry.Registry;
import net.minecraft.world.DimensionType;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.provider.BiomeProvider;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.ConfiguredFeature;
import net.minecraft.world.gen.feature.StructureFeature;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraft.world.gen.settings.DimensionStructuresSettings;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;

/**
 * Does the host's part, as Forge and the game would: loads the mod (config in run/config), loads a
 * world of the biome named on the command line, generates the chunks around 0,0, stands a player
 * at the centre, ticks the world 200 times and prints what came back.
 *
 * <p>Arguments: biome id, then optionally the seed (0) and the radius in chunks (4).
 */
public final class ExampleWorld {
    /** Biome id to dimension, category, surface block and whether water stands over it. */
    private static final Map<String, Object[]> BIOMES = new HashMap<>();

    static {
        // Each row holds four values in a fixed order: dimension, category, surface block, water
        // flag. main reads them back by index 0 to 3 with casts, so a row in another order throws
        // ClassCastException when that biome is chosen.
        biome("minecraft:plains", World.field_234918_g_, Biome.Category.PLAINS, Blocks.field_196658_i, false);
        biome("minecraft:forest", World.field_234918_g_, Biome.Category.FOREST, Blocks.field_196658_i, false);
        biome("minecraft:taiga", World.field_234918_g_, Biome.Category.TAIGA, Blocks.field_196661_l, false);
        biome("minecraft:snowy_tundra", World.field_234918_g_, Biome.Category.ICY, Blocks.field_196604_cC, false);
        biome("minecraft:desert", World.field_234918_g_, Biome.Category.DESERT, Blocks.field_150354_m, false);
        biome("minecraft:jungle", World.field_234918_g_, Biome.Category.JUNGLE, Blocks.field_196658_i, false);
        // The only row with water set: terrain() puts its floor at y 40 with water over it.
        biome("minecraft:deep_ocean", World.field_234918_g_, Biome.Category.OCEAN, Blocks.field_150351_n, true);
        // This dimension key makes terrain() use the nether layout and makes main build its
        // DimensionType with true.
        biome("minecraft:nether_wastes", World.field_234919_h_, Biome.Category.NETHER, Blocks.field_150424_aL, false);
        biome("minecraft:the_end", World.field_234920_i_, Biome.Category.THEEND, Blocks.field_150377_bs, false);
    }

    private ExampleWorld() {
    }

    /**
     * BIOMES is a HashMap, so the usage message lists ids in hash order and a repeated id would
     * replace the earlier row.
     */
    private static void biome(String id, RegistryKey<World> dimension, Biome.Category category, Block surface, boolean water) {
        BIOMES.put(id, new Object[] {dimension, category, surface, water});
    }

    /** Stone under the surface block at y 63; under water to y 62 the floor is at y 40; the nether has a roof from y 110. */
    private static ChunkGenerator.Terrain terrain(RegistryKey<World> dimension, Block surface, boolean water) {
        // Matched by identity, so only this exact constant selects the nether layout.
        boolean nether = dimension == World.field_234919_h_;
        // top is the y of the surface block: 40 under water, 39 in the nether, 63 otherwise.
        int top = water ? 40 : nether ? 39 : 63;
        // x and z are ignored, so every column is alike. For deep_ocean: stone at y 0 to 39,
        // surface at 40, water 41 to 62, air from 63. For the nether: surface block from 0 to 39,
        // air 40 to 109, surface again from 110 up. For plains: stone 0 to 62, surface at 63, air
        // above.
        return (x, y, z) -> (y < top ? (nether ? surface : Blocks.field_150348_b) : y == top ? surface
                : water && y < 63 ? Blocks.WATER : nether && y >= 110 ? surface : Blocks.field_150350_a).func_176223_P();
    }

    /**
     * The unchecked warning comes from casting row[0] back to RegistryKey<World>.
     */
    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        // Exactly one to three arguments, with the first a key of BIOMES. Anything else prints the
        // known ids and exits with status 2 before the mod is loaded.
        if (args.length < 1 || args.length > 3 || !BIOMES.containsKey(args[0])) {
            System.err.println("usage: ExampleWorld <biome id> [seed] [radius]; biomes: " + BIOMES.keySet());
            System.exit(2);
        }
        // A seed or radius that isn't a number makes parseLong or parseInt throw out of main.
        long seed = args.length > 1 ? Long.parseLong(args[1]) : 0L;
        int radius = args.length > 2 ? Integer.parseInt(args[2]) : 4;
        Object[] row = BIOMES.get(args[0]);
        RegistryKey<World> dimension = (RegistryKey<World>) row[0];

        // The mod loads before the biome is built and the load event is posted, so its handlers
        // are in place to add to both.
        ModLoader.load(ProjectStructures.class, Paths.get("run"));

        ResourceLocation id = new ResourceLocation(args[0]);
        // The biome comes out of Forge's hook already carrying what the mod's biome handlers added
        // for this id and category, which the loops below print.
        Biome biome = ForgeHooks.enhanceBiome(id, (Biome.Category) row[1]);
        DynamicRegistries registries = new DynamicRegistries();
        Registry.func_218322_a(registries.func_243612_b(Registry.field_239720_u_), id, biome);
        ChunkGenerator generator = new ChunkGenerator(new BiomeProvider(biome), new DimensionStructuresSettings(),
                terrain(dimension, (Block) row[2], (Boolean) row[3]));
        // The boolean given to DimensionType is the ceiling flag. It is true only for the nether
        // key, matching the roof terrain() builds from y 110.
        ServerWorld world = new ServerWorld(dimension, new DimensionType(dimension == World.field_234919_h_), seed, generator,
                new TemplateManager(ExampleWorld.class.getClassLoader()), registries);
        // Posting WorldEvent.Load on the Forge bus is what lets the mod add its structure spacings
        // for this dimension to the generator, printed below.
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new WorldEvent.Load(world));

        System.out.println("Biome " + id + " (" + row[1] + ") in " + dimension.getLocation() + ", seed " + seed + ", radius " + radius);
        for (Supplier<StructureFeature<?, ?>> structure : biome.getGeneration().getStructures()) {
            System.out.println("  structure " + structure.get().structure.getRegistryName());
        }
        // Every decoration stage is walked, so each feature prints under the stage it was added
        // to.
        for (GenerationStage.Decoration stage : GenerationStage.Decoration.values()) {
            for (Supplier<ConfiguredFeature<?, ?>> feature : biome.getGeneration().getFeatures(stage)) {
                System.out.println("  feature " + feature.get().feature.getRegistryName() + " (" + stage + ")");
            }
        }
        System.out.println("Separation settings of " + dimension.getLocation() + ":");
        generator.func_235957_b_().func_236195_a_().forEach((structure, settings) ->
                System.out.println("  " + structure.getRegistryName() + ": " + settings));

        // Generates the chunks from -radius to radius on both axes: 9 by 9 = 81 chunks with the
        // default radius of 4.
        world.func_72863_F().generate(-radius, -radius, radius, radius);
        System.out.println("Structure starts:");
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                Chunk chunk = world.func_72863_F().getChunk(x, z);
                // A start is read from the chunk that holds it, so each structure prints once,
                // with its whole bounding box.
                for (StructureStart<?> start : chunk.getStarts().values()) {
                    System.out.println("  " + start.func_214627_k().getRegistryName() + " in chunk " + chunk.getPos() + ", box " + start.func_75071_a());
                }
            }
        }
        System.out.println("Template placements:");
        world.getPlacements().forEach(placement -> System.out.println("  " + placement));

        ServerPlayerEntity player = new ServerPlayerEntity(world, false);
        // Stands the player in the middle of block 0,0 at the height the world-gen surface
        // heightmap gives for that column.
        player.func_70012_b(0.5, world.func_201676_a(Heightmap.Type.WORLD_SURFACE_WG, 0, 0), 0.5, 0.0F, 0.0F);
        world.addPlayer(player);
        // The count is taken before ticking so the sublist below holds only what ticking added.
        // This relies on new entities being appended to the end of getEntities().
        int before = world.getEntities().size();
        // 200 ticks is one full garrison period: the tests see nothing after 199 ticks and the
        // first top-up on the 200th.
        for (int tick = 0; tick < 200; tick++) {
            world.tick();
        }
        System.out.println("Garrison spawned in 200 ticks:");
        for (Entity entity : world.getEntities().subList(before, world.getEntities().size())) {
            System.out.println("  " + entity);
        }
    }
}
