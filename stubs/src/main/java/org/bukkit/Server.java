/*
 * Unlike Bukkit, where Server is an interface, this is a class: constructing one sets the static
 * server that Bukkit's methods read, and load, login, hookVault and main, which Bukkit's Server
 * lacks, enable a plugin named by a plugin.yml and feed logins to its listeners.
 */
package org.bukkit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

// Stand-in for the Bukkit server: loads a plugin, logs players in, then stops.
public class Server {
    final PluginManager pluginManager = new PluginManager();
    final List<Player> onlinePlayers = new ArrayList<>();
    private final ServicesManager servicesManager = new ServicesManager();
    private final File pluginsFolder;
    private final int maxPlayers;

    public Server(File pluginsFolder, int maxPlayers) {
        this.pluginsFolder = pluginsFolder;
        this.maxPlayers = maxPlayers;
        Bukkit.server = this;
    }

    public ServicesManager getServicesManager() {
        return servicesManager;
    }

    // Vault's service, answering from the players' groups
    public void hookVault(Map<String, String> groups) {
        servicesManager.register(Permission.class, (player, group) -> group.equals(groups.get(player.getName())));
    }

    // Enables the main class that plugin.yml names
    public JavaPlugin load(File jar) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, String> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    // KICK_FULL once max players are online, then the listeners decide
    public Result login(String name) throws ReflectiveOperationException {
        PlayerLoginEvent event = new PlayerLoginEvent(() -> name, onlinePlayers.size() < maxPlayers ? Result.ALLOWED : Result.KICK_FULL);
        pluginManager.callEvent(event);
        if (event.getResult() == Result.ALLOWED) onlinePlayers.add(event.getPlayer());
        return event.getResult();
    }

    // Arguments: plugin jar, max players, players as name or name:group
    public static void main(String[] args) throws Exception {
        Map<String, String> groups = new LinkedHashMap<>();
        for (int i = 2; i < args.length; i++) {
            String[] player = args[i].split(":");
            groups.put(player[0], player.length > 1 ? player[1] : "");
        }
        Server server = new Server(new File("plugins"), Integer.parseInt(args[1]));
        if (!Boolean.getBoolean("noVault")) server.hookVault(groups);
        JavaPlugin plugin = server.load(new File(args[0]));
        for (String name : groups.keySet()) System.out.println(name + ": " + server.login(name));
        server.pluginManager.disablePlugin(plugin);
    }
}
