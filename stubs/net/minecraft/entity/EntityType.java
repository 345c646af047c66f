// Stand-in for Minecraft 1.16.5's net.minecraft.entity.EntityType (not the real class).
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/** The entity types that the catalog names, and the player. */
public class EntityType<T extends Entity> {
    private static final Map<ResourceLocation, EntityType<?>> BY_ID = new HashMap<>();

    public static final EntityType<MobEntity> field_220350_aJ = register("pillager", EntityClassification.MONSTER, MobEntity::new);
    public static final EntityType<MobEntity> field_200758_ax = register("vindicator", EntityClassification.MONSTER, MobEntity::new);
    public static final EntityType<MobEntity> field_200743_ai = register("slime", EntityClassification.MONSTER, MobEntity::new);
    public static final EntityType<MobEntity> field_200763_C = register("husk", EntityClassification.MONSTER, MobEntity::new);
    public static final EntityType<MobEntity> field_200804_r = register("endermite", EntityClassification.MONSTER, MobEntity::new);
    public static final EntityType<MobEntity> field_200745_ak = register("snow_golem", EntityClassification.MISC, MobEntity::new);
    /**
     * In Minecraft this is an EntityType<PlayerEntity>.
     */
    public static final EntityType<Entity> PLAYER = register("player", EntityClassification.MISC, null);

    private final ResourceLocation id;
    private final EntityClassification classification;
    @Nullable
    private final IFactory<T> factory;

    private EntityType(ResourceLocation id, EntityClassification classification, @Nullable IFactory<T> factory) {
        this.id = id;
        this.classification = classification;
        this.factory = factory;
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityClassification classification, @Nullable IFactory<T> factory) {
        EntityType<T> type = new EntityType<>(new ResourceLocation(name), classification, factory);
        BY_ID.put(type.id, type);
        return type;
    }

    public static ResourceLocation func_200718_a(EntityType<?> type) {
        return type.id;
    }

    /** The type with this id, or null for one the stand-in doesn't know. */
    @Nullable
    public static EntityType<?> byKey(@Nullable ResourceLocation id) {
        // Minecraft's byKey takes a string and returns an Optional; this one takes an id and gives
        // null when it is unknown.
        return BY_ID.get(id);
    }

    /** A new entity of this type, or null for a type that can't be created on its own. */
    @Nullable
    public T func_200721_a(World world) {
        return factory == null ? null : factory.create(this, world);
    }

    public EntityClassification func_220339_d() {
        return classification;
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }
}
