/*
 * Stops entities of the DEFERRED types from being created during template placement and stores
 * their placed NBT in the chunk instead, so they are created once the chunk loads. processEntity
 * leaves every other entity, and every level that is not a WorldGenLevel, to normal placement. For
 * deferred entities, placedTag rebuilds the tag with the placed position and a yaw corrected for
 * the template's rotation and mirror. That tag is added to the proto chunk holding the entity's
 * block position, and the entity itself is removed from placement by returning null.
 */
package com.obvibex.projectstructures.worldgen.processor;

import com.obvibex.projectstructures.registry.ModStructures;
import com.mojang.serialization.Codec;

import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkStatus;
import net.minecraft.world.level.chunk.ProtoChunk;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureProcessorType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

/**
 * Entities of the deferred types are not created during template placement;
 * instead their placed NBT is written into the chunk's entity tags, so the
 * entities are created later when the chunk is loaded.
 */
public class MainThreadEntityProcessor extends StructureProcessor {
    /**
     * Holds no state, so one shared instance serves every placement and the codec always decodes
     * to it.
     */
    public static final MainThreadEntityProcessor INSTANCE = new MainThreadEntityProcessor();
    public static final Codec<MainThreadEntityProcessor> CODEC = Codec.unit(() -> INSTANCE);

    private static final Set<EntityType<?>> DEFERRED = Set.of(EntityType.f_20550_);

    private MainThreadEntityProcessor() {
    }

    @Nullable
    @Override
    public StructureTemplate.StructureEntityInfo processEntity(LevelReader level, BlockPos piecePosition,
            StructureTemplate.StructureEntityInfo originalInfo, StructureTemplate.StructureEntityInfo currentInfo,
            StructurePlaceSettings settings, StructureTemplate template) {
        if (!(level instanceof WorldGenLevel worldgenLevel)
                || EntityType.m_20637_(currentInfo.f_74685_).filter(DEFERRED::contains).isEmpty()) {
            return currentInfo;
        }

        BoundingBox boundingBox = settings.m_74409_();
        // A null bounding box means placement is not clipped. Otherwise only entities inside the
        // box are stored, which stops an entity from being written more than once when a structure
        // is placed chunk by chunk. Entities outside the box are still removed from placement.
        if (boundingBox == null || boundingBox.m_71051_(currentInfo.f_74684_)) {
            // Shifting block coordinates right by 4 gives chunk coordinates: x 37 gives chunk 2,
            // and x -1 gives chunk -1. The false argument means the chunk may be missing, and the
            // instanceof check below then skips it.
            ChunkAccess chunk = worldgenLevel.m_6522_(
                    currentInfo.f_74684_.m_123341_() >> 4,
                    currentInfo.f_74684_.m_123343_() >> 4,
                    ChunkStatus.f_62314_, false);
            if (chunk instanceof ProtoChunk protoChunk) {
                protoChunk.m_63242_(placedTag(currentInfo, settings.m_74404_(), settings.m_74401_()));
            }
        }

        // Returning null removes the entity from template placement in every deferred case,
        // including when no tag could be stored.
        return null;
    }

    private static CompoundTag placedTag(StructureTemplate.StructureEntityInfo info,
            Rotation rotation, Mirror mirror) {
        CompoundTag tag = info.f_74685_.m_6426_();
        ListTag pos = new ListTag();
        pos.add(DoubleTag.m_128500_(info.f_74683_.f_82479_));
        pos.add(DoubleTag.m_128500_(info.f_74683_.f_82480_));
        pos.add(DoubleTag.m_128500_(info.f_74683_.f_82481_));
        tag.m_128365_("Pos", pos);
        // Dropping the UUID keeps every placement of the same template from carrying the identical
        // id stored in it.
        tag.m_128473_("UUID");

        ListTag rotationTag = tag.m_128437_("Rotation", 5);
        // A missing or short Rotation list falls back to 0 for yaw and pitch.
        float yaw = rotationTag.size() > 0 ? rotationTag.m_128775_(0) : 0.0F;
        float pitch = rotationTag.size() > 1 ? rotationTag.m_128775_(1) : 0.0F;

        ListTag newRotation = new ListTag();
        // Subtracting the raw yaw combines the rotation and mirror offsets, each taken from the
        // same starting yaw. Yaw 30 with CLOCKWISE_90 and no mirror gives 120 + 30 - 30 = 120. Yaw
        // 30 with LEFT_RIGHT and no rotation gives 30 + 150 - 30 = 150.
        newRotation.add(FloatTag.m_128566_(rotate(yaw, rotation) + mirror(yaw, mirror) - yaw));
        newRotation.add(FloatTag.m_128566_(pitch));
        tag.m_128365_("Rotation", newRotation);
        return tag;
    }

    private static float rotate(float yaw, Rotation rotation) {
        // The yaw is first passed through Mth.m_14177_. Results may fall outside any single
        // 360-degree range, because the offsets are simply added afterwards.
        yaw = Mth.m_14177_(yaw);
        switch (rotation) {
            case CLOCKWISE_180 -> yaw += 180.0F;
            case COUNTERCLOCKWISE_90 -> yaw += 270.0F;
            case CLOCKWISE_90 -> yaw += 90.0F;
            default -> {}
        }
        return yaw;
    }

    private static float mirror(float yaw, Mirror mirror) {
        yaw = Mth.m_14177_(yaw);
        switch (mirror) {
            // LEFT_RIGHT reflects the yaw around 90 degrees, and FRONT_BACK negates it; with no
            // mirror, the normalised yaw is returned unchanged.
            case LEFT_RIGHT -> yaw = 180.0F - yaw;
            case FRONT_BACK -> yaw = -yaw;
            default -> {}
        }
        return yaw;
    }

    @Override
    protected StructureProcessorType<?> m_6953_() {
        return ModStructures.MAIN_THREAD_ENTITIES.get();
    }
}
