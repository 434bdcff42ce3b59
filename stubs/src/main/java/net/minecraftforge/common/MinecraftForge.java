// Stand-in for Forge's MinecraftForge: the main event bus, whose listeners take the event type
// that typetools resolves from each Consumer, as Forge does.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    public static final IEventBus EVENT_BUS = new IEventBus() {
        private final List<Listener> listeners = new ArrayList<>();

        @Override
        public <T extends Event> void addListener(Consumer<T> consumer) {
            Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
            if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot resolve the event type of " + consumer);
            listeners.add(new Listener(type, consumer));
        }

        @Override
        @SuppressWarnings("unchecked")
        public void post(Event event) {
            // Every matching listener runs in registration order, with no priorities and none
            // skipped after cancellation, unlike Forge's bus.
            for (Listener listener : listeners)
                if (listener.type.isInstance(event)) ((Consumer<Event>) listener.consumer).accept(event);
        }
    };

    private record Listener(Class<?> type, Consumer<?> consumer) {}
}
