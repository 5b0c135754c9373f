package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

// Stand-in for Bukkit's plugin manager: the enabled plugins and their listeners.
public class PluginManager {
    private final Map<JavaPlugin, List<Listener>> listeners = new HashMap<>();

    public void enablePlugin(JavaPlugin plugin) {
        listeners.put(plugin, new ArrayList<>());
        plugin.onEnable();
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.get(plugin).add(listener);
    }

    // Once: drops the plugin's listeners, calls onDisable()
    public void disablePlugin(JavaPlugin plugin) {
        if (listeners.remove(plugin) != null) plugin.onDisable();
    }

    public void callEvent(Object event) throws ReflectiveOperationException {
        for (List<Listener> list : listeners.values()) {
            for (Listener listener : list) {
                for (Method method : listener.getClass().getMethods()) {
                    // A handler that throws ends callEvent here, while Bukkit logs the error and
                    // goes on; event priority is also ignored.
                    if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
                }
            }
        }
    }
}
