// Stand-in for Minecraft 1.16.5's net.minecraft.world.World (not the real class).
package net.minecraft.world;

import java.util.Random;

import net.minecraft.util.RegistryKey;
import net.minecraft.util.ResourceLocation;

/** A dimension: its key, random, game rules and game time. */
public abstract class World {
    public static final RegistryKey<World> field_234918_g_ = key("overworld");
    public static final RegistryKey<World> field_234919_h_ = key("the_nether");
    public static final RegistryKey<World> field_234920_i_ = key("the_end");

    public final Random field_73012_v;
    private final RegistryKey<World> dimension;
    private final GameRules gameRules = new GameRules();
    protected long gameTime;

    /**
     * Seeds the random from the argument, so runs repeat; the real world's random is unseeded.
     */
    protected World(RegistryKey<World> dimension, long seed) {
        this.dimension = dimension;
        this.field_73012_v = new Random(seed);
    }

    private static RegistryKey<World> key(String name) {
        return RegistryKey.create(new ResourceLocation("dimension"), new ResourceLocation(name));
    }

    public RegistryKey<World> func_234923_W_() {
        return dimension;
    }

    public GameRules func_82736_K() {
        return gameRules;
    }

    public long func_82737_E() {
        return gameTime;
    }
}
