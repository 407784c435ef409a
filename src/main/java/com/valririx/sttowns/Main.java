/*
 * Bukkit plug-in entry point that, when enabled, loads its YAML files, prepares the MySQL side
 * through helper classes, and wires the /town command and the join and quit listeners. Its public
 * maps hold towns, nations, online players and pending invites, and the other classes reach them
 * through getInstance.
 */
package com.valririx.sttowns;

import com.valririx.sttowns.commands.TownCommand;
import com.valririx.sttowns.listeners.JoinEvent;
import com.valririx.sttowns.listeners.QuitEvent;
import com.valririx.sttowns.objects.Nation;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.ConfigHelper;
import com.valririx.sttowns.utilities.MysqlHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	private static Main instance;

	public String host;
	public String port;
	public String database;
	public String username;
	public String password;
	public String prefix;

	public Map<Integer, Town> towns = new HashMap<>();
	public Map<Integer, Nation> nations = new HashMap<>();
	public Map<Player, TownPlayer> players = new HashMap<>();
	public Map<Player, List<Town>> townInvites = new HashMap<>();

	public Economy economy;

	public static Main getInstance() {
		return instance;
	}

	@Override
	public void onEnable() {
		// This must come before new Config(), because Config's file loading calls
		// Main.getInstance().
		instance = this;
		saveDefaultConfig();
		new Config();
		ConfigHelper.setMysqlVariables();
		MysqlHelper.checkConnection();
		MysqlHelper.checkTables();
		getCommand("town").setExecutor(new TownCommand());
		getServer().getPluginManager().registerEvents(new JoinEvent(), this);
		getServer().getPluginManager().registerEvents(new QuitEvent(), this);
		// When the setting is off, economy stays null; when it is on, load still gives null if no
		// Economy provider is registered.
		if (getConfig().getBoolean("economy.enabled"))
			economy = getServer().getServicesManager().load(Economy.class);
	}

}
