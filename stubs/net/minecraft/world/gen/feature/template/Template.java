// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.Template (not the real class).
package net.minecraft.world.gen.feature.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.Mirror;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MutableBoundingBox;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.server.ServerWorld;

/** A structure template read from structure NBT: its size, blocks and entities. */
public class Template {
    private final ResourceLocation id;
    private final List<BlockInfo> blocks = new ArrayList<>();
    private final List<EntityInfo> entities = new ArrayList<>();
    private BlockPos size = BlockPos.field_177992_a;

    public Template(ResourceLocation id) {
        this.id = id;
    }

    public BlockPos func_186259_a() {
        return size;
    }

    /** Reads structure NBT: size, palette (by block Name), blocks (pos, state, nbt) and entities (pos, blockPos, nbt). */
    public void read(CompoundNBT tag) {
        size = pos(tag.getList("size"));
        List<BlockState> palette = new ArrayList<>();
        for (Object entry : tag.getList("palette")) {
            // Only Name is read, so each entry is its block's default state; the real reader also
            // applies saved Properties.
            Block block = Blocks.byId(new ResourceLocation(((CompoundNBT) entry).func_74779_i("Name")));
            palette.add((block != null ? block : Blocks.field_150350_a).func_176223_P());
        }
        for (Object entry : tag.getList("blocks")) {
            CompoundNBT block = (CompoundNBT) entry;
            blocks.add(new BlockInfo(pos(block.getList("pos")), palette.get(block.getInt("state")),
                    block.contains("nbt") ? block.getCompound("nbt") : null));
        }
        for (Object entry : tag.getList("entities")) {
            CompoundNBT entity = (CompoundNBT) entry;
            double[] at = entity.getList("pos").stream().mapToDouble(d -> (Double) d).toArray();
            entities.add(new EntityInfo(at, pos(entity.getList("blockPos")), entity.getCompound("nbt")));
        }
    }

    private static BlockPos pos(List<?> xyz) {
        return new BlockPos((Integer) xyz.get(0), (Integer) xyz.get(1), (Integer) xyz.get(2));
    }

    /** The offset mirrored, then rotated about the origin. */
    private static double[] orient(double x, double z, PlacementSettings settings) {
        double[] mirrored = settings.getMirror().apply(x, z);
        return settings.getRotation().apply(mirrored[0], mirrored[1]);
    }

    private static BlockPos place(BlockPos origin, BlockPos local, PlacementSettings settings) {
        double[] xz = orient(local.func_177958_n(), local.func_177952_p(), settings);
        return origin.add((int) xz[0], local.func_177956_o(), (int) xz[1]);
    }

    /** The box the template fills when placed at the origin with these settings. */
    public MutableBoundingBox boundingBox(PlacementSettings settings, BlockPos origin) {
        BlockPos a = place(origin, BlockPos.field_177992_a, settings);
        BlockPos b = place(origin, size.add(-1, -1, -1), settings);
        return new MutableBoundingBox(Math.min(a.func_177958_n(), b.func_177958_n()), a.func_177956_o(), Math.min(a.func_177952_p(), b.func_177952_p()),
                Math.max(a.func_177958_n(), b.func_177958_n()), b.func_177956_o(), Math.max(a.func_177952_p(), b.func_177952_p()));
    }

    /**
     * Places the template: each block oriented, run through the processors in order (null drops
     * it), clipped to the settings' box when there is one, and set with its block-entity NBT; then,
     * unless entities are ignored, each entity that the processors keep is created from its NBT id.
     */
    public void func_237144_a_(IServerWorld world, BlockPos origin, PlacementSettings settings, Random random) {
        // The random is unused here; the real template draws palette choice and loot seeds from
        // it.
        ServerWorld server = world.func_201672_e();
        MutableBoundingBox clip = settings.getBoundingBox();
        int set = 0;
        for (BlockInfo raw : blocks) {
            BlockPos pos = place(origin, raw.field_186242_a, settings);
            if (clip != null && !clip.isVecInside(pos)) {
                continue;
            }
            // The state is kept as saved; the real template mirrors and rotates it.
            BlockInfo info = new BlockInfo(pos, raw.field_186243_b, raw.field_186244_c);
            for (int i = 0; info != null && i < settings.getProcessors().size(); i++) {
                info = settings.getProcessors().get(i).func_230386_a_(world, origin, origin, raw, info, settings);
            }
            if (info != null) {
                // Only the block is set; the real template also handles waterlogging and then
                // updates neighbouring shapes.
                world.func_180501_a(info.field_186242_a, info.field_186243_b, 2);
                if (info.field_186244_c != null) {
                    server.setBlockEntityNbt(info.field_186242_a, info.field_186244_c);
                }
                set++;
            }
        }
        for (int e = 0; !settings.getIgnoreEntities() && e < entities.size(); e++) {
            EntityInfo raw = entities.get(e);
            BlockPos blockPos = place(origin, raw.blockPos, settings);
            if (clip != null && !clip.isVecInside(blockPos)) {
                continue;
            }
            EntityInfo info = new EntityInfo(raw.pos, blockPos, raw.field_186249_c);
            for (int i = 0; info != null && i < settings.getProcessors().size(); i++) {
                info = settings.getProcessors().get(i).processEntity(world, origin, raw, info, settings, this);
            }
            // Only the id is read; the real template loads the entity from its whole NBT.
            EntityType<?> type = info == null ? null : EntityType.byKey(ResourceLocation.func_208304_a(info.field_186249_c.func_74779_i("id")));
            Entity entity = type == null ? null : type.func_200721_a(server);
            if (entity != null) {
                // The entity's offset and facing are not turned; the real template mirrors and
                // rotates its position and yaw.
                entity.func_70012_b(blockPos.func_177958_n() + raw.pos[0] - raw.blockPos.func_177958_n(), blockPos.func_177956_o() + raw.pos[1] - raw.blockPos.func_177956_o(),
                        blockPos.func_177952_p() + raw.pos[2] - raw.blockPos.func_177952_p(), 0.0F, 0.0F);
                world.func_242417_l(entity);
            }
        }
        // The real template keeps no such record.
        server.recordPlacement(new Placed(id, origin, settings, set));
    }

    /** A record of one placement, which the world keeps. */
    public static final class Placed {
        public final ResourceLocation template;
        public final BlockPos origin;
        public final Rotation rotation;
        public final Mirror mirror;
        public final int blocksSet;

        Placed(ResourceLocation template, BlockPos origin, PlacementSettings settings, int blocksSet) {
            this.template = template;
            this.origin = origin;
            this.rotation = settings.getRotation();
            this.mirror = settings.getMirror();
            this.blocksSet = blocksSet;
        }

        @Override
        public String toString() {
            return String.format("template %s at %s rotation %s mirror %s, %d blocks set", template, origin, rotation, mirror, blocksSet);
        }
    }

    public static class BlockInfo {
        public final BlockPos field_186242_a;
        public final BlockState field_186243_b;
        @Nullable
        public final CompoundNBT field_186244_c;

        public BlockInfo(BlockPos pos, BlockState state, @Nullable CompoundNBT nbt) {
            this.field_186242_a = pos;
            this.field_186243_b = state;
            this.field_186244_c = nbt;
        }
    }

    public static class EntityInfo {
        public final double[] pos;
        public final BlockPos blockPos;
        public final CompoundNBT field_186249_c;

        public EntityInfo(double[] pos, BlockPos blockPos, CompoundNBT nbt) {
            this.pos = pos;
            this.blockPos = blockPos;
            this.field_186249_c = nbt;
        }
    }
}
