// Stand-in for Minecraft 1.16.5's net.minecraft.world.GameRules (not the real class).
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

/** A world's game rules; a boolean rule is true until set otherwise. */
public class GameRules {
    public static final RuleKey field_223601_d = new RuleKey("doMobSpawning");

    private final Map<RuleKey, Boolean> values = new HashMap<>();

    public boolean func_223586_b(RuleKey key) {
        return values.getOrDefault(key, true);
    }

    public void set(RuleKey key, boolean value) {
        values.put(key, value);
    }

    public static final class RuleKey {
        private final String name;

        RuleKey(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
