/*
 * Runs the plugin inside a small Server and judges it by login results. Each test calls start,
 * which builds a new Server with a player cap, can register a Vault Permission that puts Alice,
 * Bob and Carol in vip and Dan in guest, and then enables the plugin. A login begins as KICK_FULL
 * once the cap is reached, so an ALLOWED result past the cap can come only from the plugin's
 * listener.
 */
package com.norrero.glideslot;

import static org.bukkit.event.player.PlayerLoginEvent.Result.*;
import static org.junit.jupiter.api.Assertions.*;

import com.norrero.glideslot.api.ConfigGroup;
import com.norrero.glideslot.api.Configuration;
import com.norrero.glideslot.api.GlideSlot;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// GlideSlot and Configuration keep their first state, so all starts share one folder
class GlideSlotPluginTest {
    @TempDir
    static Path plugins;
    private Server server;

    /**
     * target/classes is resolved against the working directory, so the main classes and plugin.yml
     * must already be built there when tests run.
     */
    private JavaPlugin start(int maxPlayers, boolean vault) throws Exception {
        server = new Server(plugins.toFile(), maxPlayers);
        if (vault) server.hookVault(Map.of("Alice", "vip", "Bob", "vip", "Carol", "vip", "Dan", "guest"));
        return server.load(new File("target/classes"));
    }

    @Test
    void enableWithVaultWritesDefaultsAndListensUntilStop() throws Exception {
        // A cap of 0 makes 0 < 0 false, so every login starts as KICK_FULL.
        JavaPlugin plugin = start(0, true);
        assertTrue(Files.readString(plugins.resolve("GlideSlot/global.yaml")).contains("vip:2"));
        assertEquals(ALLOWED, server.login("Alice"));
        // Disabling drops the plugin's listeners, so nothing overturns Bob's KICK_FULL.
        Bukkit.getPluginManager().disablePlugin(plugin);
        assertEquals(KICK_FULL, server.login("Bob"));
    }

    @Test
    void enableWithoutVaultDisablesItself() throws Exception {
        start(0, false);
        // onDisable() dropped the instance
        assertThrows(NullPointerException.class, GlideSlotPlugin::getPermission);
        assertEquals(KICK_FULL, server.login("Alice"));
    }

    @Test
    void fullServerLetsListedGroupsInUnderTheirLimit() throws Exception {
        start(1, true);
        GlideSlot glideSlot = GlideSlot.getInstance();
        // With 0 of 1 online, Alice gets in on the server's own check, and from then on each login
        // starts as KICK_FULL.
        assertEquals(ALLOWED, server.login("Alice"));
        glideSlot.enabled = false;
        assertEquals(KICK_FULL, server.login("Bob"));
        glideSlot.enabled = true;
        assertEquals(ALLOWED, server.login("Bob"));
        assertEquals(KICK_FULL, server.login("Carol"));
        assertEquals(KICK_FULL, server.login("Dan"));
        glideSlot.groups.add(new ConfigGroup("vip"));
        assertEquals(KICK_FULL, server.login("Carol"));
        glideSlot.groups.add(new ConfigGroup("guest"));
        assertEquals(ALLOWED, server.login("Dan"));
    }

    @Test
    void debugPrintsJoinSummary() throws Exception {
        start(0, true);
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        GlideSlot.getInstance().debug = true;
        server.login("Alice");
        GlideSlot.getInstance().debug = false;
        server.login("Bob");
        System.setOut(out);
        assertTrue(printed.toString().contains("Alice Join Summary"));
        // Bob's name must not appear at all once debug is off, not just his summary line.
        assertFalse(printed.toString().contains("Bob"));
    }

    @Test
    void configurationRules() throws Exception {
        JavaPlugin plugin = start(0, true);
        // Overwrites the file written during enable, leaving only debug: true.
        Files.writeString(plugins.resolve("GlideSlot/global.yaml"), "debug: true");
        Configuration configuration = Configuration.getConfiguration("GLOBAL", plugin);
        assertSame(GlideSlotPlugin.getConfiguration(), configuration);
        configuration.reloadConfig();
        assertTrue(configuration.getConfig().getBoolean("debug"));
        // The rewritten file holds only debug, so this assertion needs enabled to come from
        // outside the file.
        assertTrue(configuration.getConfig().getBoolean("enabled"));
    }
}
