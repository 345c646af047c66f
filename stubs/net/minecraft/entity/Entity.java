// Stand-in for Minecraft 1.16.5's net.minecraft.entity.Entity (not the real class).
package net.minecraft.entity;

import net.minecraft.world.World;

/** An entity: its type, world, position, angles and the chunk it stands in. */
public class Entity {
    private final EntityType<?> type;
    protected final World world;
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    public int field_70176_ah;
    public int field_70164_aj;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.world = world;
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public final double func_226277_ct_() {
        return x;
    }

    public final double getPosY() {
        return y;
    }

    public final double func_226281_cx_() {
        return z;
    }

    public boolean func_175149_v() {
        return false;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        // Chunk coordinates follow every move here; in Minecraft the chunk sets them when the
        // entity is added.
        this.field_70176_ah = (int) Math.floor(x) >> 4;
        this.field_70164_aj = (int) Math.floor(z) >> 4;
    }

    @Override
    public String toString() {
        return String.format("%s at (%.1f, %.1f, %.1f) yaw %.0f pitch %.0f", EntityType.func_200718_a(type), x, y, z, yaw, pitch);
    }
}
