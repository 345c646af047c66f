// Stand-in for Minecraft 1.16.5's net.minecraft.entity.MobEntity (not the real class).
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.IServerWorld;
import net.minecraft.world.World;

public class MobEntity extends Entity {
    @Nullable
    private SpawnReason spawnReason;

    /**
     * Minecraft's constructor is protected and takes EntityType<? extends MobEntity>; this one is
     * public.
     */
    public MobEntity(EntityType<?> type, World world) {
        super(type, world);
    }

    /** Prepares a newly spawned mob; the stand-in only records why it was spawned. */
    @Nullable
    public ILivingEntityData func_213386_a(IServerWorld world, DifficultyInstance difficulty, SpawnReason reason,
            @Nullable ILivingEntityData data, @Nullable CompoundNBT tag) {
        this.spawnReason = reason;
        return data;
    }

    @Nullable
    public SpawnReason getSpawnReason() {
        return spawnReason;
    }
}
