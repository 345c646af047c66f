// Stand-in for Forge 36's net.minecraftforge.fml.common.Mod (not the real class).
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.minecraftforge.eventbus.EventBus;

/** Marks a mod's main class; its value is the mod id. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String value();

    /** Marks a class whose static @SubscribeEvent methods the loader registers on the named bus. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.TYPE)
    @interface EventBusSubscriber {
        String modid();

        Bus bus() default Bus.FORGE;

        enum Bus {
            /** Game events: biomes, worlds, ticks. */
            FORGE,
            /** Mod life-cycle events: registration. */
            MOD;

            /**
             * Every mod shares this one MOD bus; Forge gives each mod its own mod event bus.
             */
            private final EventBus bus = new EventBus();

            public EventBus bus() {
                return bus;
            }
        }
    }
}
