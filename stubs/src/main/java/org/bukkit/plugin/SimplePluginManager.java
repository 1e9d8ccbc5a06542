package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.PluginDisableEvent;

/**
 * Stand-in for Bukkit's SimplePluginManager: enables plug-ins in order and calls each public
 * {@code @EventHandler} method whose parameter the event is an instance of, from LOWEST to MONITOR
 * priority, skipping ignoreCancelled handlers once the event is cancelled.
 */
public class SimplePluginManager implements PluginManager {

    private final List<Plugin> plugins = new ArrayList<>();
    private final List<RegisteredHandler> handlers = new ArrayList<>();

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods are scanned, so a non-public handler is skipped. A method with the
        // wrong parameters is dropped silently, where Bukkit logs it. Unlike Bukkit, a plug-in
        // that is not enabled may register.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler annotation = method.getAnnotation(EventHandler.class);
            if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new RegisteredHandler(plugin, listener, method, annotation));
            }
        }
        // A stable sort keeps registration order within a priority.
        handlers.sort(Comparator.comparing(handler -> handler.annotation.priority()));
    }

    public void unregisterAll(Listener listener) {
        handlers.removeIf(handler -> handler.listener == listener);
    }

    @Override
    public void callEvent(Event event) {
        for (RegisteredHandler handler : new ArrayList<>(handlers)) {
            if (!handler.method.getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            if (handler.annotation.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) {
                continue;
            }
            try {
                handler.method.invoke(handler.listener, event);
            } catch (InvocationTargetException e) {
                System.out.println("Could not pass event " + event.getEventName() + " to " + handler.plugin.getName());
                e.getCause().printStackTrace(System.out);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public Plugin getPlugin(String name) {
        return plugins.stream().filter(plugin -> plugin.getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    @Override
    public Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public void enablePlugin(Plugin plugin) {
        System.out.println("[" + plugin.getName() + "] Enabling " + plugin.getName());
        plugins.add(plugin);
        try {
            plugin.onEnable();
        } catch (Throwable e) {
            System.out.println("Error occurred while enabling " + plugin.getName());
            e.printStackTrace(System.out);
        }
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        System.out.println("[" + plugin.getName() + "] Disabling " + plugin.getName());
        // An exception from onDisable propagates, so the event and unregistering are skipped,
        // where Bukkit logs it and goes on.
        plugin.onDisable();
        callEvent(new PluginDisableEvent(plugin));
        handlers.removeIf(handler -> handler.plugin == plugin);
    }

    private static final class RegisteredHandler {

        private final Plugin plugin;
        private final Listener listener;
        private final Method method;
        private final EventHandler annotation;

        private RegisteredHandler(Plugin plugin, Listener listener, Method method, EventHandler annotation) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
            this.annotation = annotation;
        }
    }
}
