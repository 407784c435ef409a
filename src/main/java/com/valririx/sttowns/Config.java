package com.valririx.sttowns;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private static Config instance;

	public FileConfiguration messages;
	public FileConfiguration storage;

	public Config() {
		instance = this;
		messages = load("messages.yml");
		storage = load("storage.yml");
	}

	public static Config getInstance() {
		if (instance == null) {
			instance = new Config();
		}
		return instance;
	}

	/**
	 * Writes the named file (storage) back into the plugin's data folder.
	 * @param file The name of the file without .yml
	 */
	public void saveFiles(String file) {
		try {
			if (file.equals("storage"))
				storage.save(new File(Main.getInstance().getDataFolder(), "storage.yml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Loads the file from the data folder, writing the default one there first when it is missing.
	 */
	private FileConfiguration load(String name) {
		File file = new File(Main.getInstance().getDataFolder(), name);
		if (!file.exists())
			Main.getInstance().saveResource(name, false);
		return YamlConfiguration.loadConfiguration(file);
	}

}
