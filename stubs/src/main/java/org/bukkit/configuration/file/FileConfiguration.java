// Stand-in for Bukkit's FileConfiguration, over SnakeYAML.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<?, ?> root;

	public FileConfiguration(InputStream in) { root = new Yaml().load(in); }

	public Object get(String path, Object def) {
		Object value = root;
		for (String key : path.split("\\."))
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		return value == null ? def : value;
	}

	/**
	 * A missing key with a null default gives the text "null" here, where Bukkit returns null.
	 */
	public String getString(String path, String def) { return String.valueOf(get(path, def)); }

	public int getInt(String path, int def) { return ((Number) get(path, def)).intValue(); }

	public boolean getBoolean(String path) { return (Boolean) get(path, false); }

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) { return (List<String>) get(path, new ArrayList<>()); }
}
