// Stand-in for Bukkit's ConfigurationSection.
package org.bukkit.configuration;

import java.util.*;

public class ConfigurationSection {
    protected final Map<String, Object> map;
    protected Map<String, Object> defaults = new LinkedHashMap<>();

    public ConfigurationSection(Map<String, Object> map) { this.map = map; }

    public Object get(String path) {
        Object value = find(map, path);
        return value != null ? value : find(defaults, path);
    }

    private static Object find(Object value, String path) {
        for (String key : path.split("\\.")) {
            value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path);
        // The sub-section loses the defaults, so its values come from the file alone; Bukkit still
        // falls back to defaults there.
        return value instanceof Map ? new ConfigurationSection((Map<String, Object>) value) : null;
    }

    public List<String> getStringList(String path) {
        List<String> list = new ArrayList<>();
        Object value = get(path);
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                list.add(String.valueOf(item));
            }
        }
        return list;
    }

    public boolean isSet(String path) { return get(path) != null; }
    /**
     * deep is ignored, so nested paths are never listed as Bukkit lists them for true.
     */
    public Set<String> getKeys(boolean deep) { return new LinkedHashSet<>(map.keySet()); }
    public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
    public double getDouble(String path) { return get(path) instanceof Number ? ((Number) get(path)).doubleValue() : 0; }
    public int getInt(String path) { return (int) getDouble(path); }
    public boolean getBoolean(String path) { return getBoolean(path, false); }
    public boolean getBoolean(String path, boolean def) { return get(path) instanceof Boolean ? (Boolean) get(path) : def; }
}
