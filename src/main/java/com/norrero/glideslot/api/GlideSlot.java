/*
 * Lazily created singleton that holds the enabled flag, debug flag and group list, read once from
 * the global configuration when first requested. The first getInstance call must happen after the
 * plugin has stored that configuration.
 */
package com.norrero.glideslot.api;

import com.google.common.collect.Sets;
import com.norrero.glideslot.GlideSlotPlugin;

import java.util.Set;

public class GlideSlot {
    private static GlideSlot instance;

    public static GlideSlot getInstance(){
        if(instance == null) instance = new GlideSlot();
        return instance;
    }

    public final String joinPermission = "glideslot.join";

    private Configuration configuration;

    /**
     * Insertion order follows the config list, and that order decides which group wins at login.
     */
    public Set<ConfigGroup> groups = Sets.newLinkedHashSet();
    public boolean enabled;
    public boolean debug;

    private GlideSlot(){
        this.configuration = GlideSlotPlugin.getConfiguration();
        updateConfigVariables();
    }

    private void updateConfigVariables(){
        groups.clear();

        this.enabled = configuration.getConfig().getBoolean("enabled");
        this.debug = configuration.getConfig().getBoolean("debug");

        for(String group : configuration.getConfig().getStringList("groups")){
            this.groups.add(new ConfigGroup(group));
        }

    }

}
