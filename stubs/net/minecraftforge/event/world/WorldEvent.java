// Stand-in for Forge 36's net.minecraftforge.event.world.WorldEvent (not the real class).
package net.minecraftforge.event.world;

import net.minecraft.world.IWorldReader;
import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final IWorldReader world;

    public WorldEvent(IWorldReader world) {
        this.world = world;
    }

    public IWorldReader getWorld() {
        return world;
    }

    /** Posted when a world is loaded. */
    public static class Load extends WorldEvent {
        public Load(IWorldReader world) {
            super(world);
        }
    }
}
