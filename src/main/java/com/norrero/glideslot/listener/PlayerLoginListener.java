/*
 * Lets members of configured groups log in when the server reports it is full, optionally capped
 * per group by the online player count.
 */
package com.norrero.glideslot.listener;

import com.norrero.glideslot.GlideSlotPlugin;
import com.norrero.glideslot.api.ConfigGroup;
import com.norrero.glideslot.api.GlideSlot;

import net.milkbowl.vault.permission.Permission;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;

public class PlayerLoginListener implements Listener {
    @EventHandler
    public void onPlayerLogin(PlayerLoginEvent event){
        GlideSlot glideSlot = GlideSlot.getInstance();
        Permission permission = GlideSlotPlugin.getPermission();

        if(!glideSlot.enabled) return;

        // Takes the first configured group, in config order, that Vault reports the player belongs
        // to.
        ConfigGroup whichHas = glideSlot.groups.stream()
                .filter(group -> permission.playerInGroup(event.getPlayer(), group.getName()))
                .findFirst().orElse(null);

        if(whichHas == null) return;

        long limit = whichHas.getLimit();

        // Only a full-server rejection is overridden, so bans and whitelist kicks stay. Example:
        // with limit 50, 49 online admits the player, while 50 online leaves KICK_FULL; limit -1
        // always admits.
        if (event.getResult() == PlayerLoginEvent.Result.KICK_FULL && (limit < 0 || Bukkit.getOnlinePlayers().size() < limit)) {
            event.allow();
            event.setResult(PlayerLoginEvent.Result.ALLOWED);
        }

        // Printed for every group member, whether or not the result changed.
        if(glideSlot.debug){
            System.out.println(event.getPlayer().getName() + " Join Summary");
            System.out.println("Result: " + event.getResult());
            System.out.println("Group: " + whichHas.getName());
            System.out.println("Limit: " + limit);
            System.out.println("----------------");
        }

    }
}
