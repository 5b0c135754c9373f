/*
 * Boots the plugin: it finds the Vault permission service, loads the global settings file, then
 * builds the shared settings holder and registers the login listener. Static fields expose the
 * loaded configuration and the permission service to the other classes, so they are only usable
 * after a successful enable.
 */
package com.norrero.glideslot;

import com.norrero.glideslot.api.Configuration;
import com.norrero.glideslot.api.GlideSlot;
import com.norrero.glideslot.listener.PlayerLoginListener;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

public class GlideSlotPlugin extends JavaPlugin {

    private static Configuration configuration;
    private Permission perms = null;
    private static GlideSlotPlugin instance;

    @Override
    public void onEnable() {
        instance = this;

        // Without a permission provider the plugin disables itself and returns here, so the
        // configuration and listener are never set up.
        if (!setupPermissions()) {
            System.out.println("Failed to find Vault!");
            Bukkit.getPluginManager().disablePlugin(this);
            return;
        }

        System.out.println("Vault hooked!");

        // Must run before registerListeners, because GlideSlot's constructor reads the
        // configuration stored here.
        prepareConfiguration();

        registerListeners();

        getLogger().info("Plugin is enabled.");
    }

    @Override
    public void onDisable() {
        getLogger().info("Plugin is disabled." );
        instance = null;
    }

    // Plugin açılış olayında config nesnesi güncelleniyor
    private void prepareConfiguration() {
        // Config dosya nesnesi parametreleri ile birlikte oluşturuluyor
        configuration = Configuration.getConfiguration("global", this);
        configuration.reloadConfig();
        // Together with the save below, this writes any keys missing from the file using the
        // bundled defaults.
        configuration.getConfig().options().copyDefaults(true);
        configuration.saveConfig();
    }

    private void registerListeners(){
        // GlideSlot nesnesi config değerleriyle önceden başlatılıyor
        GlideSlot.getInstance();

        PluginManager pluginManager = Bukkit.getPluginManager();
        // Plugin olaylarının dinlenmesini sağlıyor
        pluginManager.registerEvents(new PlayerLoginListener(), this);
    }

    public static Configuration getConfiguration() {
        return configuration;
    }

    /**
     * Reads through the static instance, so calling it after onDisable throws
     * NullPointerException.
     */
    public static Permission getPermission() {return instance.perms;}

    private boolean setupPermissions() {
        RegisteredServiceProvider<Permission> rsp = getServer().getServicesManager().getRegistration(Permission.class);
        if (rsp == null) {
            return false;
        }
        perms = rsp.getProvider();
        return perms != null;
    }
}
