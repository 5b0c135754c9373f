package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

// Stand-in for Bukkit's file configuration: a key the file lacks is read from the defaults.
public class FileConfiguration {
    protected final Map<String, Object> values = new LinkedHashMap<>();
    private FileConfiguration defaults;
    private boolean copyDefaults;

    public void setDefaults(FileConfiguration defaults) {
        this.defaults = defaults;
    }

    public Options options() {
        return new Options();
    }

    public boolean getBoolean(String path) {
        return Boolean.TRUE.equals(get(path));
    }

    public List<String> getStringList(String path) {
        return get(path) instanceof List<?> items ? items.stream().map(String::valueOf).toList() : List.of();
    }

    /**
     * The whole path is one top-level key, so "a.b" never reaches into nested sections, unlike
     * Bukkit, which splits paths on dots.
     */
    private Object get(String path) {
        return values.containsKey(path) || defaults == null ? values.get(path) : defaults.get(path);
    }

    public void save(File file) throws IOException {
        Map<String, Object> map = new LinkedHashMap<>();
        if (copyDefaults && defaults != null) map.putAll(defaults.values);
        map.putAll(values);
        Files.writeString(file.toPath(), new Yaml().dump(map));
    }

    public class Options {
        public Options copyDefaults(boolean value) {
            copyDefaults = value;
            return this;
        }
    }
}
