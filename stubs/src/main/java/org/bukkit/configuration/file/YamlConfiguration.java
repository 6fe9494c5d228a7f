// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.configuration.ConfigurationSection;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends ConfigurationSection {
    public YamlConfiguration() { super(new LinkedHashMap<>()); }

    public static YamlConfiguration loadConfiguration(File file) {
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            return new YamlConfiguration();
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration configuration = new YamlConfiguration();
        Map<String, Object> values = new Yaml().load(reader);
        if (values != null) {
            configuration.map.putAll(values);
        }
        return configuration;
    }

    public void setDefaults(YamlConfiguration defaults) { this.defaults = defaults.map; }
    public void addDefault(String path, Object value) { defaults.put(path, value); }
    /**
     * Copies only missing top-level keys, so a section present in the file gets none of the
     * default's nested entries; Bukkit fills in each missing path.
     */
    void copyDefaults() { defaults.forEach(map::putIfAbsent); }
    public YamlConfigurationOptions options() { return new YamlConfigurationOptions(this); }

    public void save(File file) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new Yaml().dumpAsMap(map).getBytes(StandardCharsets.UTF_8));
    }
}
