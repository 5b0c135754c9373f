package org.bukkit.event.player;

import org.bukkit.entity.Player;

// Stand-in for Bukkit's login event.
public class PlayerLoginEvent {
    /**
     * Only two results, where Bukkit also has KICK_BANNED, KICK_WHITELIST and KICK_OTHER.
     */
    public enum Result { ALLOWED, KICK_FULL }

    private final Player player;
    private Result result;

    public PlayerLoginEvent(Player player, Result result) {
        this.player = player;
        this.result = result;
    }

    public Player getPlayer() {
        return player;
    }

    public Result getResult() {
        return result;
    }

    public void setResult(Result result) {
        this.result = result;
    }

    public void allow() {
        this.result = Result.ALLOWED;
    }
}
