// Stand-in for Minecraft 1.16.5's net.minecraft.world.gen.feature.template.PlacementSettings (not the real class).
package net.minecraft.world.gen.feature.template;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.util.Mirror;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.MutableBoundingBox;

/** How a template is placed: orientation, processors in order, entities or not, and an optional clip box. */
public class PlacementSettings {
    private Rotation rotation = Rotation.NONE;
    private Mirror mirror = Mirror.NONE;
    private final List<StructureProcessor> processors = new ArrayList<>();
    private boolean ignoreEntities;
    @Nullable
    private Random random;
    @Nullable
    private MutableBoundingBox boundingBox;

    public PlacementSettings func_186220_a(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    public PlacementSettings func_186214_a(Mirror mirror) {
        this.mirror = mirror;
        return this;
    }

    public PlacementSettings func_215222_a(StructureProcessor processor) {
        processors.add(processor);
        return this;
    }

    public PlacementSettings func_186222_a(boolean ignoreEntities) {
        this.ignoreEntities = ignoreEntities;
        return this;
    }

    /**
     * Never read here; the real settings give this random to placement, or one seeded from the
     * position when null.
     */
    public PlacementSettings func_189950_a(@Nullable Random random) {
        this.random = random;
        return this;
    }

    public PlacementSettings setBoundingBox(@Nullable MutableBoundingBox boundingBox) {
        this.boundingBox = boundingBox;
        return this;
    }

    public Rotation getRotation() {
        return rotation;
    }

    public Mirror getMirror() {
        return mirror;
    }

    public List<StructureProcessor> getProcessors() {
        return processors;
    }

    public boolean getIgnoreEntities() {
        return ignoreEntities;
    }

    @Nullable
    public MutableBoundingBox getBoundingBox() {
        return boundingBox;
    }
}
