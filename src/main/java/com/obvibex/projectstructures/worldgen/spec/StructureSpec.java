/*
 * Describes one placeable structure as an immutable value made through Builder: its template id,
 * allowed dimensions and biomes, placement options, processors and entity targets. Builder
 * collects options on top of defaults, and build rejects specs that are incomplete or
 * contradictory. The private constructor copies every collection and creates the loot and
 * entity-filter processors only when they are configured. For grid placement, spacing and
 * separation come from the chance when not given, and isGridPoint combines them with a salt taken
 * from the name to pick one candidate chunk per region. The chance is read from a supplier on each
 * call, so the derived values follow it.
 */
package com.obvibex.projectstructures.worldgen.spec;

import com.obvibex.projectstructures.ProjectStructures;
import com.obvibex.projectstructures.worldgen.processor.EntityFilterProcessor;
import com.obvibex.projectstructures.worldgen.processor.LootTableProcessor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.IntSupplier;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.entity.EntityType;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SharedSeedRandom;
import net.minecraft.world.World;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.gen.GenerationStage;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.template.StructureProcessor;

/**
 * One generated structure: an NBT template plus the rules for where it may place.
 */
public final class StructureSpec {

    public static final int MIN_ORIGIN_Y = 5;

    /**
     * Lower bounds used only when spacing or separation is derived from the chance rather than
     * given explicitly.
     */
    private static final int MIN_SPACING = 8;
    private static final int MIN_SEPARATION = 4;

    private final String name;
    private final ResourceLocation template;
    private final Set<RegistryKey<World>> dimensions;
    private final List<BiomeGroup> biomeGroups;
    private final GenerationStage.Decoration stage;
    private final Heightmap.Type heightmap;
    /**
     * Read on every getChancePerMillion call, so getSpacing, getSeparation and isGridPoint can
     * give different answers if the supplier's value changes.
     */
    private final IntSupplier chancePerMillion;
    private final List<Block> requiredBlocks;
    private final int yOffset;
    private final boolean floating;
    private final boolean centered;
    private final int minWaterDepth;
    private final boolean randomOrientation;
    private final IgnoreRule ignoreRule;
    private final int foundationDepth;
    /**
     * Set by either asStructure overload. build rejects garrison and blendTerrain without it.
     */
    private final boolean structure;
    /**
     * Zero or less means getSpacing derives the value from the chance; separation follows the same
     * rule in getSeparation.
     */
    private final int spacing;
    private final int separation;
    private final boolean blendTerrain;
    @Nullable
    private final StructureProcessor lootProcessor;
    @Nullable
    private final StructureProcessor entityFilter;
    /**
     * Maps each entity type to its target count, in the order garrison was first called for that
     * type.
     */
    private final Map<EntityType<?>, Integer> garrison;

    private StructureSpec(Builder b) {
        this.name = b.name;
        // Template paths always resolve in the mod's namespace, e.g. template "tower" becomes <mod
        // id>:tower.
        this.template = new ResourceLocation(ProjectStructures.MOD_ID, b.template);
        // Collections are copied here so later changes to the builder do not reach a built spec.
        this.dimensions = Collections.unmodifiableSet(new HashSet<>(b.dimensions));
        this.biomeGroups = Collections.unmodifiableList(new ArrayList<>(b.biomeGroups));
        this.stage = b.stage;
        this.heightmap = b.heightmap;
        this.chancePerMillion = b.chancePerMillion;
        this.requiredBlocks = Collections.unmodifiableList(new ArrayList<>(b.requiredBlocks));
        this.yOffset = b.yOffset;
        this.floating = b.floating;
        this.centered = b.centered;
        this.minWaterDepth = b.minWaterDepth;
        this.randomOrientation = b.randomOrientation;
        this.ignoreRule = b.ignoreRule;
        this.foundationDepth = b.foundationDepth;
        this.structure = b.structure;
        this.spacing = b.spacing;
        this.separation = b.separation;
        this.blendTerrain = b.blendTerrain;
        // Built only when at least one table is set; null means there is no loot processor to add.
        this.lootProcessor = b.chestLoot == null && b.dispenserLoot == null
                ? null
                : new LootTableProcessor(b.chestLoot, b.dispenserLoot);
        // The id list becomes a set here, so an id passed to removeEntities twice is stored once.
        this.entityFilter = b.removedEntities.isEmpty()
                ? null
                : new EntityFilterProcessor(new HashSet<>(b.removedEntities));
        this.garrison = Collections.unmodifiableMap(new LinkedHashMap<>(b.garrison));
    }

    /** Starts a spec for the given name and template path. */
    public static Builder builder(String name, String template) {
        return new Builder(name, template);
    }

    public String getName() {
        return name;
    }

    public ResourceLocation getTemplate() {
        return template;
    }

    public Set<RegistryKey<World>> getDimensions() {
        return dimensions;
    }

    public GenerationStage.Decoration getStage() {
        return stage;
    }

    /** True for non-floating specs in the underground structures stage. */
    public boolean isUnderground() {
        // A floating spec is never underground, even in the UNDERGROUND_STRUCTURES stage.
        return stage == GenerationStage.Decoration.UNDERGROUND_STRUCTURES && !floating;
    }

    public Heightmap.Type getHeightmap() {
        return heightmap;
    }

    public int getChancePerMillion() {
        return chancePerMillion.getAsInt();
    }

    public List<Block> getRequiredBlocks() {
        return requiredBlocks;
    }

    public int getYOffset() {
        return yOffset;
    }

    public boolean isFloating() {
        return floating;
    }

    public int getMinWaterDepth() {
        return minWaterDepth;
    }

    public boolean isCentered() {
        return centered;
    }

    public boolean hasRandomOrientation() {
        return randomOrientation;
    }

    public IgnoreRule getIgnoreRule() {
        return ignoreRule;
    }

    public int getFoundationDepth() {
        return foundationDepth;
    }

    public boolean isStructure() {
        return structure;
    }

    public int getSpacing() {
        if (spacing > 0) {
            return spacing;
        }
        // Derived spacing falls with the square root of the chance. 10000 gives 1000/100 = 10
        // chunks, 100 gives 100, and 1000000 gives 1, which is raised to the floor of 8. A chance
        // of 0 or less is treated as 1 and gives 1000.
        return Math.max(MIN_SPACING, Math.round(1000f / (float) Math.sqrt(Math.max(1, getChancePerMillion()))));
    }

    public int getSeparation() {
        // Derived separation is a quarter of the spacing, with a floor of 4: spacing 10 gives 4
        // and spacing 100 gives 25. The min caps any value at spacing - 1, so the range in
        // isGridPoint is at least 1 and nextInt always gets a positive bound.
        int value = separation > 0 ? separation : Math.max(MIN_SEPARATION, getSpacing() / 4);
        return Math.min(value, getSpacing() - 1);
    }

    /** True when chunk (x, z) is this structure's candidate in its spacing grid. */
    public boolean isGridPoint(long seed, int chunkX, int chunkZ) {
        int spacing = getSpacing();
        // floorDiv keeps negative chunks in the right region: with spacing 10, chunk -1 lies in
        // region -1, where plain division would give 0.
        int regionX = Math.floorDiv(chunkX, spacing);
        int regionZ = Math.floorDiv(chunkZ, spacing);
        // A fresh generator seeded through func_202427_a from the seed, the region and the salt,
        // so every chunk of a region draws the same two offsets and each region has one candidate.
        SharedSeedRandom random = new SharedSeedRandom();
        random.func_202427_a(seed, regionX, regionZ, getSalt());
        int range = spacing - getSeparation();
        // X is drawn before Z, and swapping the draws would move every candidate. Offsets lie in
        // [0, range): with spacing 10 and separation 4, the candidate in region 2 is one of chunks
        // 20 to 25. Candidates in neighbouring regions are therefore at least separation + 1
        // chunks apart on each axis.
        return regionX * spacing + random.nextInt(range) == chunkX
                && regionZ * spacing + random.nextInt(range) == chunkZ;
    }

    /** Salt derived from the name. */
    public int getSalt() {
        // floorMod keeps the hash in [0, 999999999] even when it is negative, and the +1 gives a
        // salt from 1 to 1000000000. The salt depends only on the name, so renaming a spec moves
        // its candidates.
        return Math.floorMod(name.hashCode(), 1000000000) + 1;
    }

    public boolean blendsTerrain() {
        return blendTerrain;
    }

    @Nullable
    public StructureProcessor getLootProcessor() {
        return lootProcessor;
    }

    @Nullable
    public StructureProcessor getEntityFilter() {
        return entityFilter;
    }

    public Map<EntityType<?>, Integer> getGarrison() {
        return garrison;
    }

    /** True when the structure may generate in a biome with this id and category. */
    public boolean appliesToBiome(@Nullable ResourceLocation biomeName, Biome.Category category) {
        // An empty group list means every biome qualifies; otherwise any single matching group is
        // enough.
        if (biomeGroups.isEmpty()) {
            return true;
        }
        for (BiomeGroup group : biomeGroups) {
            if (group.matches(biomeName, category)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return "StructureSpec{" + name + '}';
    }

    /** Fluent builder for {@link StructureSpec}. */
    public static final class Builder {
        private final String name;
        private final String template;
        private final Set<RegistryKey<World>> dimensions = new HashSet<>();
        private final List<BiomeGroup> biomeGroups = new ArrayList<>();
        private final List<Block> requiredBlocks = new ArrayList<>();
        /**
         * Defaults are the surface stage, the OCEAN_FLOOR_WG heightmap and random orientation on.
         * Everything else starts at zero, false, null or empty.
         */
        private GenerationStage.Decoration stage = GenerationStage.Decoration.SURFACE_STRUCTURES;
        private Heightmap.Type heightmap = Heightmap.Type.OCEAN_FLOOR_WG;
        /**
         * Must be set, along with at least one dimension and an ignoreRule, or build throws.
         */
        private IntSupplier chancePerMillion;
        private int yOffset;
        private boolean floating;
        private boolean centered;
        private int minWaterDepth;
        private boolean randomOrientation = true;
        @Nullable
        private IgnoreRule ignoreRule;
        private int foundationDepth;
        private boolean structure;
        private int spacing;
        private int separation;
        private boolean blendTerrain;
        @Nullable
        private ResourceLocation chestLoot;
        @Nullable
        private ResourceLocation dispenserLoot;
        private final List<ResourceLocation> removedEntities = new ArrayList<>();
        private final Map<EntityType<?>, Integer> garrison = new LinkedHashMap<>();

        private Builder(String name, String template) {
            this.name = name;
            this.template = template;
        }

        public Builder overworld() {
            dimensions.add(World.field_234918_g_);
            return this;
        }

        public Builder nether() {
            dimensions.add(World.field_234919_h_);
            return this;
        }

        public Builder end() {
            dimensions.add(World.field_234920_i_);
            return this;
        }

        public Builder biomes(BiomeGroup... groups) {
            biomeGroups.addAll(Arrays.asList(groups));
            return this;
        }

        public Builder stage(GenerationStage.Decoration stage) {
            this.stage = stage;
            return this;
        }

        public Builder heightmap(Heightmap.Type heightmap) {
            this.heightmap = heightmap;
            return this;
        }

        /** Fixed chance per million. */
        public Builder chance(int chancePerMillion) {
            // Wraps the fixed value in a supplier that always returns it.
            return chance(() -> chancePerMillion);
        }

        /** Chance per million, read from the supplier each time it is needed. */
        public Builder chance(IntSupplier chancePerMillion) {
            this.chancePerMillion = chancePerMillion;
            return this;
        }

        public Builder onlyOn(Block... blocks) {
            requiredBlocks.addAll(Arrays.asList(blocks));
            return this;
        }

        public Builder onWater(int minWaterDepth) {
            this.minWaterDepth = minWaterDepth;
            return this;
        }

        public Builder yOffset(int yOffset) {
            this.yOffset = yOffset;
            return this;
        }

        public Builder floating() {
            this.floating = true;
            return this;
        }

        public Builder centered() {
            this.centered = true;
            return this;
        }

        /** Disables random orientation. */
        public Builder fixedOrientation() {
            this.randomOrientation = false;
            return this;
        }

        public Builder ignoring(IgnoreRule ignoreRule) {
            this.ignoreRule = ignoreRule;
            return this;
        }

        public Builder foundation(int maxDepth) {
            this.foundationDepth = maxDepth;
            return this;
        }

        /** Marks the spec as a structure with spacing and separation derived from its chance. */
        public Builder asStructure() {
            this.structure = true;
            return this;
        }

        /** As {@link #asStructure()}, with explicit chunk spacing and separation. */
        public Builder asStructure(int spacing, int separation) {
            this.structure = true;
            this.spacing = spacing;
            this.separation = separation;
            return this;
        }

        /** Requires {@link #asStructure()}. */
        public Builder blendTerrain() {
            this.blendTerrain = true;
            return this;
        }

        /** Filling for every chest in the template, from {@code chests/<table>}. */
        public Builder loot(String chestTable) {
            // Chest and dispenser tables both resolve under chests/, e.g. loot("tower") gives <mod
            // id>:chests/tower.
            this.chestLoot = lootId(chestTable);
            return this;
        }

        public Builder dispenserLoot(String dispenserTable) {
            this.dispenserLoot = lootId(dispenserTable);
            return this;
        }

        /** Drops template entities of these types. */
        @SuppressWarnings("deprecation")
        public Builder removeEntities(EntityType<?>... types) {
            for (EntityType<?> type : types) {
                // func_200718_a yields each type's ResourceLocation, which is the form
                // EntityFilterProcessor compares parsed entity ids against.
                removedEntities.add(EntityType.func_200718_a(type));
            }
            return this;
        }

        /** Target entity count of {@code type}; requires {@link #asStructure()}. */
        public Builder garrison(EntityType<?> type, int target) {
            // Calling again for the same type replaces its target but keeps its first position in
            // the map.
            garrison.put(type, target);
            return this;
        }

        private static ResourceLocation lootId(String table) {
            return new ResourceLocation(ProjectStructures.MOD_ID, "chests/" + table);
        }

        public StructureSpec build() {
            // The checks run in this order, so a missing required option is reported before any
            // conflict; each message names the spec.
            if (dimensions.isEmpty() || chancePerMillion == null || ignoreRule == null) {
                throw new IllegalStateException("Incomplete structure spec: " + name);
            }
            if (!garrison.isEmpty() && !structure) {
                throw new IllegalStateException("garrison requires asStructure: " + name);
            }
            if (blendTerrain && !structure) {
                throw new IllegalStateException("blendTerrain requires asStructure: " + name);
            }
            // Explicit separation must be below spacing. When spacing is 0 this check is skipped,
            // and getSeparation clamps the value against the derived spacing instead.
            if (spacing > 0 && separation >= spacing) {
                throw new IllegalStateException("separation must be lower than spacing: " + name);
            }
            return new StructureSpec(this);
        }
    }
}
