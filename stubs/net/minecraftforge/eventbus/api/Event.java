// Stand-in for Forge 36's net.minecraftforge.eventbus.api.Event (not the real class).
package net.minecraftforge.eventbus.api;

/**
 * Empty, unlike Forge's Event, which offers cancellation and results.
 */
public class Event {
}
