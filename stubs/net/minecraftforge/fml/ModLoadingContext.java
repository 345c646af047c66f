// Stand-in for Forge 36's net.minecraftforge.fml.ModLoadingContext (not the real class).
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** What the mod being constructed registers with the loader. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private final List<ModConfig> configs = new ArrayList<>();
    private String activeMod;

    /**
     * One instance is shared by all threads here; Forge keeps one per thread.
     */
    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, activeMod));
    }

    void setActiveMod(String modId) {
        this.activeMod = modId;
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }
}
