package org.bukkit.plugin;

// Stand-in for Bukkit's registration of a service's provider.
public record RegisteredServiceProvider<T>(T getProvider) {
}
