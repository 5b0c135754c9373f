package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

// Stand-in for Vault's permission service.
public interface Permission {
    boolean playerInGroup(Player player, String group);
}
