package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

// Stand-in for Bukkit's static access to the running server.
public final class Bukkit {
    /**
     * Each new Server overwrites this; Bukkit accepts only one server.
     */
    static Server server;

    public static PluginManager getPluginManager() {
        return server.pluginManager;
    }

    public static Collection<Player> getOnlinePlayers() {
        return server.onlinePlayers;
    }
}
