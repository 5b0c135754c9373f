package org.bukkit.plugin;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Bukkit's services manager: one provider a service class.
public class ServicesManager {
    private final Map<Class<?>, Object> providers = new HashMap<>();

    public <T> void register(Class<T> service, T provider) {
        // A new provider replaces the old one, while Bukkit keeps all and ranks them by priority.
        providers.put(service, provider);
    }

    public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
        T provider = service.cast(providers.get(service));
        return provider == null ? null : new RegisteredServiceProvider<>(provider);
    }
}
