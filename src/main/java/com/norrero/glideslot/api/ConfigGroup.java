/*
 * Parses one group entry of the form name or name:limit; without a colon the limit stays -1, which
 * the login check treats as no cap.
 */
package com.norrero.glideslot.api;

public class ConfigGroup {
    private long limit;
    private String name;

    public ConfigGroup(String value){
        limit = -1;
        if(value.contains(":")){
            String[] split = value.split(":");
            this.name = split[0];
            limit = Long.parseLong(split[1]);
        } else {
            this.name = value;
        }
    }

    public String getName() {
        return name;
    }

    public long getLimit() {
        return limit;
    }
}
