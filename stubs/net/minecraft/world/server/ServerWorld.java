// Stand-in for Minecraft 1.16.5's net.minecraft.world.server.ServerWorld (not the real class).
package net.minecraft.world.server;

import com.google.common.collect.Iterables;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.util.math.SectionPos;
import net.minecraft.util.registry.DynamicRegistries;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.DimensionType;
import net.minecraft.world.ISeedReader;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraft.world.chunk.ChunkStatus;
import net.minecraft.world.chunk.IChunk;
import net.minecraft.world.gen.ChunkGenerator;
import net.minecraft.world.gen.Heightmap;
import net.minecraft.world.gen.feature.structure.Structure;
import net.minecraft.world.gen.feature.structure.StructureStart;
import net.minecraft.world.gen.feature.template.Template;
import net.minecraft.world.gen.feature.template.TemplateManager;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * A server dimension. Its blocks are the generator's terrain overlaid by the blocks set in it; it
 * holds players and entities, and records each template placed in it.
 */
public class ServerWorld extends World implements ISeedReader {
    private final DimensionType dimensionType;
    private final long seed;
    private final ServerChunkProvider chunkProvider;
    private final TemplateManager templates;
    private final DynamicRegistries registries;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, CompoundNBT> blockEntities = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final List<ServerPlayerEntity> players = new ArrayList<>();
    private final List<Template.Placed> placements = new ArrayList<>();
    private Difficulty difficulty = Difficulty.NORMAL;

    public ServerWorld(RegistryKey<World> dimension, DimensionType dimensionType, long seed, ChunkGenerator generator,
            TemplateManager templates, DynamicRegistries registries) {
        super(dimension, seed);
        this.dimensionType = dimensionType;
        this.seed = seed;
        this.chunkProvider = new ServerChunkProvider(this, generator);
        this.templates = templates;
        this.registries = registries;
    }

    public ServerChunkProvider func_72863_F() {
        return chunkProvider;
    }

    public TemplateManager func_184163_y() {
        return templates;
    }

    @Override
    public ServerWorld func_201672_e() {
        return this;
    }

    @Override
    public long func_72905_C() {
        return seed;
    }

    @Override
    public DimensionType func_230315_m_() {
        return dimensionType;
    }

    @Override
    public DynamicRegistries func_241828_r() {
        return registries;
    }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : chunkProvider.func_201711_g().terrainAt(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
    }

    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        // Ignores the flags and always returns true; the game uses flags for neighbour updates and
        // client sync, and returns false when the block could not be set.
        BlockPos key = new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p());
        blocks.put(key, state);
        blockEntities.remove(key);
        return true;
    }

    @Override
    public int func_201676_a(Heightmap.Type type, int x, int z) {
        return type.scan(this, x, z);
    }

    @Override
    public boolean func_175667_e(BlockPos pos) {
        return chunkProvider.func_225313_a(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4) != null;
    }

    @Override
    public boolean func_217354_b(int chunkX, int chunkZ) {
        return chunkProvider.getChunk(chunkX, chunkZ) != null;
    }

    @Nullable
    @Override
    public IChunk func_217353_a(int chunkX, int chunkZ, ChunkStatus status, boolean require) {
        // Ignores require and may return null even when it is true, where the game generates the
        // chunk to that status.
        Chunk chunk = chunkProvider.getChunk(chunkX, chunkZ);
        return chunk != null && chunk.getStatus().isAtLeast(status) ? chunk : null;
    }

    @Override
    public Stream<? extends StructureStart<?>> func_241827_a(SectionPos pos, Structure<?> structure) {
        return startsForChunk(pos.chunk()).filter(start -> start.func_214627_k() == structure);
    }

    /** Every start that the chunk references. */
    public Stream<StructureStart<?>> startsForChunk(ChunkPos pos) {
        Chunk chunk = chunkProvider.getChunk(pos.field_77276_a, pos.field_77275_b);
        if (chunk == null) {
            return Stream.empty();
        }
        return chunk.func_201604_d().entrySet().stream().flatMap(entry -> entry.getValue().stream().<StructureStart<?>>map(ref -> {
            Chunk holder = chunkProvider.getChunk((int) (long) ref, (int) (ref >> 32));
            return holder == null ? null : holder.func_230342_a_(entry.getKey());
        })).filter(Objects::nonNull);
    }

    @Override
    public void func_242417_l(Entity entity) {
        entities.add(entity);
    }

    public List<Entity> getEntities() {
        return Collections.unmodifiableList(entities);
    }

    public List<ServerPlayerEntity> func_217369_A() {
        return players;
    }

    public void addPlayer(ServerPlayerEntity player) {
        players.add(player);
    }

    /** Entities and players of the class whose position is inside the box and that pass the filter. */
    public <T extends Entity> List<T> func_175647_a(Class<? extends T> type, AxisAlignedBB box, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : Iterables.concat(entities, players)) {
            // Tests the entity's position against the box; the game tests whether the entity's own
            // bounding box intersects it.
            if (type.isInstance(entity) && box.contains(entity.func_226277_ct_(), entity.getPosY(), entity.func_226281_cx_())) {
                T t = type.cast(entity);
                if (filter == null || filter.test(t)) {
                    found.add(t);
                }
            }
        }
        return found;
    }

    /** The nearest player within the distance (any distance when it is negative), or null. */
    @Nullable
    public ServerPlayerEntity func_217366_a(double x, double y, double z, double distance, boolean creativePlayers) {
        // Ignores creativePlayers and checks every player; the game filters players by that flag,
        // at least leaving out spectators.
        ServerPlayerEntity nearest = null;
        double best = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (ServerPlayerEntity player : players) {
            double dx = player.func_226277_ct_() - x;
            double dy = player.getPosY() - y;
            double dz = player.func_226281_cx_() - z;
            double d = dx * dx + dy * dy + dz * dz;
            if (d < best) {
                best = d;
                nearest = player;
            }
        }
        return nearest;
    }

    /** True when no solid block overlaps the entity's body, 0.6 wide and 1.8 tall. */
    public boolean func_226669_j_(Entity entity) {
        // Ignores the entity's real size and the blocks' collision shapes, which the game checks,
        // along with other entities.
        for (int x = (int) Math.floor(entity.func_226277_ct_() - 0.3); x <= (int) Math.floor(entity.func_226277_ct_() + 0.29); x++) {
            for (int y = (int) Math.floor(entity.getPosY()); y <= (int) Math.floor(entity.getPosY() + 1.79); y++) {
                for (int z = (int) Math.floor(entity.func_226281_cx_() - 0.3); z <= (int) Math.floor(entity.func_226281_cx_() + 0.29); z++) {
                    if (func_180495_p(new BlockPos(x, y, z)).func_185904_a().func_76220_a()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public Difficulty func_175659_aa() {
        return difficulty;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public DifficultyInstance func_175649_E(BlockPos pos) {
        // Depends only on the difficulty; the game also factors in world time, the chunk's
        // inhabited time and the moon phase.
        return new DifficultyInstance(difficulty);
    }

    @Nullable
    public CompoundNBT getBlockEntityNbt(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void setBlockEntityNbt(BlockPos pos, CompoundNBT nbt) {
        blockEntities.put(new BlockPos(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p()), nbt);
    }

    public void recordPlacement(Template.Placed placement) {
        placements.add(placement);
    }

    public List<Template.Placed> getPlacements() {
        return Collections.unmodifiableList(placements);
    }

    /** One server tick: the START event, the game time moves on, the END event. */
    public void tick() {
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new TickEvent.WorldTickEvent(TickEvent.Phase.START, this));
        gameTime++;
        Mod.EventBusSubscriber.Bus.FORGE.bus().post(new TickEvent.WorldTickEvent(TickEvent.Phase.END, this));
    }
}
