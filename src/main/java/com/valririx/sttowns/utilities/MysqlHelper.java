package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.Mysql;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;

import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.bukkit.entity.Player;

public class MysqlHelper {
	
	/**
	 * This method allows uses the Mysql class to open a connection and check if 
	 * it is a successful connection.
	 */
	public static void checkConnection() {
		try {
			Mysql.getInstance().openConnection();
			Mysql.getInstance().statement = Mysql.getInstance().connection.createStatement();
			Main.getInstance().getLogger().info("Connection to MySQL database was successful!");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			Main.getInstance().getLogger().info("Connection to MySQL database failed!");
		} catch (SQLException e) {
			e.printStackTrace();
			Main.getInstance().getLogger().info("Connection to MySQL database failed!");
		}
	}
	
	/**
	 * This method is used to check if the towns and players table exist. If one or both
	 * don't exist, it creates the tables, if they do, it loads the towns.
	 */
	public static void checkTables() {
		//Mysql.checkTables callback
		Mysql.consumer<Boolean> checkTables = new Mysql.consumer<Boolean>() {
			//Function that gets fired with the Mysql.checkTables callback
			@Override
			public void accept(Boolean result) {
				if (result) {
					Main.getInstance().getLogger().info("All tables exist, loading data");
					Mysql.getInstance().getTowns();
				} else {
					Main.getInstance().getLogger().info("Tables don't exist, creating them now");
					Mysql.getInstance().runUpdate("CREATE TABLE " + Main.getInstance().prefix + "towns (name VARCHAR(20), nation VARCHAR(20), owner CHAR(36), assistants TEXT, members TEXT, bank DOUBLE, tier INT, id INT, motd TEXT, UNIQUE (name))");
					Mysql.getInstance().runUpdate("CREATE TABLE " + Main.getInstance().prefix + "players (username VARCHAR(16), uuid CHAR(36), town TEXT, UNIQUE (uuid))");
				}
			}
		};
		//Calls the Mysql callback with user defined functions
		Mysql.getInstance().checkTables(checkTables);
	}
	
	/**
	 * Escapes a value for use inside a quoted SQL string literal.
	 */
	private static String escape(String value) {
		if (value == null)
			return null;
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * This method is used to insert the provided town into mysql
	 * @param town : Town -> Used to get all the fields to be inserted into the database.
	 */
	public static void createTown(Town town) {
		Mysql.getInstance().runUpdate("INSERT INTO " + Main.getInstance().prefix + "towns VALUES ('" + 
			escape(town.getName()) + "','" + "" + "','" + town.getOwner() + "','" + 
			StringUtils.join(town.getAssistants(), ',') + "','" + StringUtils.join(town.getMembers(), ',') + "'," + 
			town.getBank() + "," + town.getTier() + "," + String.valueOf(town.getId()) + ",'" + escape(town.getMotd()) + "')");
		
	}
	
	/**
	 * This method is used to delete the provided town from mysql
	 * @param town : Town -> Used to get the towns id for selecting the row in mysql to be deleted.
	 */
	public static void deleteTown(Town town) {
		Mysql.getInstance().runUpdate("DELETE FROM " + Main.getInstance().prefix + "towns WHERE id=" + town.getId());
	}
	
	/**
	 * This method is used to update the provided town with the given
	 * data and inserts it into mysql.
	 * @param town : Town -> Used to get the towns id to select
	 * the row in mysql to be updated.
	 * @param data : String -> The field in mysql the data
	 * given entails. Used to select the right field to be 
	 * updated in mysql.
	 */
	@SuppressWarnings("incomplete-switch")
	public static void updateTown(Town town, String data) {
		switch (data) {
		case "name":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET name='" + escape(town.getName()) + "' WHERE id=" + town.getId());
			break;
		case "nation":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET nation='" + escape(town.getNation().getName()) + "' WHERE id=" + town.getId());
			break;
		case "owner":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET owner='" + town.getOwner() + "' WHERE id=" + town.getId());
			break;
		case "assistants":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET assistants='" + StringUtils.join(town.getAssistants(), ',') + "' WHERE id=" + town.getId());
			break;
		case "members":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET members='" + StringUtils.join(town.getMembers(), ',') + "' WHERE id=" + town.getId());
			break;
		case "bank":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET bank=" + town.getBank() + " WHERE id=" + town.getId());
			break;
		case "tier":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET tier=" + town.getTier() + " WHERE id=" + town.getId());
			break;
		case "motd":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "towns SET motd='" + escape(town.getMotd()) + "' WHERE id=" + town.getId());
			break;
		}
	}
	
	public static void loadPlayer(Player player) {
		//Mysql.loadPlayer callback
		Mysql.consumer<TownPlayer> loadPlayer = new Mysql.consumer<TownPlayer>() {
			@Override
			public void accept(TownPlayer result) {
				if (result != null) {
					Main.getInstance().players.put(player, result);
					if (!PlayerHelper.getTownPlayer(player).hasTown())
						Main.getInstance().townInvites.put(player, new ArrayList<>());
				} else {
					TownPlayer townPlayer = new TownPlayer(player.getName(), player.getUniqueId(), null);
					Main.getInstance().players.put(player, townPlayer);
					Main.getInstance().townInvites.put(player, new ArrayList<>());
					Mysql.getInstance().runAsyncUpdate("INSERT INTO " + Main.getInstance().prefix + "players VALUES ('" + escape(player.getName()) + "','" + player.getUniqueId() + "', 0)");
				}
			}
		};
		//Calls Mysql.loadPlayer callback with user defined functions
		Mysql.getInstance().loadPlayer(loadPlayer, player.getUniqueId());
	}
	
	/**
	 * This method is used to update the provided TownPlayer with the given
	 * data and inserts it into mysql.
	 * @param player : TownPlayer -> Used to get the players uuid to select
	 * the row in mysql to be updated.
	 * @param data : String -> The field in mysql the data
	 * given entails. Used to select the right field to be 
	 * updated in mysql.
	 */
	@SuppressWarnings("incomplete-switch")
	public static void updatePlayer(TownPlayer player, String data) {
		switch (data) {
		case "town":
			Mysql.getInstance().runAsyncUpdate("UPDATE " + Main.getInstance().prefix + "players SET town=" + player.getTownId() + " WHERE uuid='" + player.getUuid() + "'");
			break;
		}
	}

}
