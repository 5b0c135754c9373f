package org.bukkit.entity;

// Stand-in for Bukkit's player.
public interface Player {
    String getName();
}
