// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.TemplateManager (not the real class).
package net.minecraft.world.gen.feature.template;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.util.ResourceLocation;

/** Loads templates from data/&lt;namespace&gt;/structures/&lt;path&gt;.nbt on a class path, once each. */
public class TemplateManager {
    private final ClassLoader classPath;
    private final Map<ResourceLocation, Template> templates = new HashMap<>();

    public TemplateManager(ClassLoader classPath) {
        this.classPath = classPath;
    }

    /** The template, or an empty one when there is no such file. */
    public Template func_200220_a(ResourceLocation id) {
        return templates.computeIfAbsent(id, this::load);
    }

    private Template load(ResourceLocation id) {
        Template template = new Template(id);
        String file = "data/" + id.func_110624_b() + "/structures/" + id.getPath() + ".nbt";
        // Reads only the class loader; the game also searches the generated folder and data packs.
        try (InputStream in = classPath.getResourceAsStream(file)) {
            if (in != null) {
                template.read(CompressedStreamTools.readCompressed(in));
            }
        } catch (IOException e) {
            // Throws, where the game logs the failure.
            throw new UncheckedIOException("Couldn't read template " + file, e);
        }
        return template;
    }
}
