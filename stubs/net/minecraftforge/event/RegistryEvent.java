// Stand-in for Forge 36's net.minecraftforge.event.RegistryEvent (not the real class).
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<?> type) {
        super(type);
    }

    /** Asks the mods to register their entries of one type. */
    public static class Register<T extends ForgeRegistryEntry<T>> extends RegistryEvent<T> {
        private final ForgeRegistry<T> registry;

        public Register(Class<?> type, ForgeRegistry<T> registry) {
            super(type);
            this.registry = registry;
        }

        /**
         * Returns the class ForgeRegistry; Forge's method returns the IForgeRegistry interface.
         */
        public ForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
