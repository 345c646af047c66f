// Stand-in for Forge 36's net.minecraftforge.eventbus.api.GenericEvent (not the real class).
package net.minecraftforge.eventbus.api;

/** An event that only reaches listeners whose parameter names the same type argument. */
public class GenericEvent<T> extends Event {
    private final Class<?> type;

    public GenericEvent(Class<?> type) {
        this.type = type;
    }

    public Class<?> getGenericType() {
        return type;
    }
}
