/*
 * MOD_ID is the namespace of every registry id and the logger's name, and LOGGER is the logger the
 * registration classes write their counts to.
 */
package com.obvibex.projectstructures;

import com.obvibex.projectstructures.config.ProjectStructuresConfig;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Mod entry point: declares the mod and registers its common config.
 */
@Mod(ProjectStructures.MOD_ID)
public class ProjectStructures {
    public static final String MOD_ID = "project_structures";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);

    public ProjectStructures() {
        // Touching SPEC here builds ProjectStructuresConfig, which defines one boolean per catalog
        // spec; isEnabled treats any name with no entry as enabled.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ProjectStructuresConfig.SPEC);
    }
}
