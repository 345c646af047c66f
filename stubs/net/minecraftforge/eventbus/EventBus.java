// Stand-in for Forge 36's net.minecraftforge.eventbus.EventBus (not the real class).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/** Calls the registered static listeners with each event their parameter type accepts. */
public class EventBus {
    private final List<Method> listeners = new ArrayList<>();

    /** Registers a class's static @SubscribeEvent methods. */
    public void register(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            // Methods with other parameter counts are skipped silently here; Forge throws for
            // them.
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())
                    && method.getParameterCount() == 1) {
                method.setAccessible(true);
                listeners.add(method);
            }
        }
    }

    /**
     * Calls listeners in registration order and returns nothing; Forge sorts by priority, honours
     * cancellation and returns whether the event was cancelled.
     */
    public void post(Event event) {
        for (Method listener : new ArrayList<>(listeners)) {
            if (accepts(listener.getGenericParameterTypes()[0], event)) {
                try {
                    listener.invoke(null, event);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException("Listener " + listener + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    private static boolean accepts(Type parameter, Event event) {
        if (!raw(parameter).isInstance(event)) {
            return false;
        }
        if (event instanceof GenericEvent && parameter instanceof ParameterizedType) {
            Type argument = ((ParameterizedType) parameter).getActualTypeArguments()[0];
            return raw(argument) == ((GenericEvent<?>) event).getGenericType();
        }
        return true;
    }

    private static Class<?> raw(Type type) {
        return type instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) type).getRawType() : (Class<?>) type;
    }
}
