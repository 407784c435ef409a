/*
 * Holds one lazily opened JDBC connection to MySQL, built from the host, port, database and login
 * fields on Main's instance, and runs SQL over it. Each operation calls openConnection first, so a
 * connection is made only when none exists or the old one has closed. Query results go to callers
 * through the nested consumer callback, not return values. getTowns instead fills Main's towns map
 * keyed by id, and loadPlayer reads that map to attach a Town, so towns should be loaded first for
 * those lookups to find anything. SQL and driver errors are printed and swallowed.
 */
package com.valririx.sttowns;

import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.NationHelper;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;

public class Mysql {

	/**
	 * Shared instance; the constructor also assigns it, so the most recently constructed object
	 * becomes the one getInstance returns.
	 */
	private static Mysql instance;

	public Connection connection;
	public Statement statement;

	public Mysql() {
		instance = this;
	}

	public static Mysql getInstance() {
		if (instance == null) {
			instance = new Mysql();
		}
		return instance;
	}

	/**
	 * Synchronized so that async updates and main-thread queries cannot open two connections at
	 * the same moment; an open connection is reused as is.
	 */
	public synchronized void openConnection() throws SQLException, ClassNotFoundException {
		if (connection != null && !connection.isClosed()) {
			return;
		}
		// Loads the driver class so DriverManager can resolve the jdbc:mysql URL; without the
		// driver on the classpath this throws ClassNotFoundException.
		Class.forName("com.mysql.jdbc.Driver");
		connection = DriverManager.getConnection(
				"jdbc:mysql://" + Main.getInstance().host + ":" + Main.getInstance().port + "/"
						+ Main.getInstance().database, Main.getInstance().username, Main.getInstance().password);
	}

	/**
	 * Runs the update on Bukkit's async scheduler so the calling thread does not wait on database
	 * I/O; the caller gets no result and failures are only printed.
	 */
	public void runAsyncUpdate(final String input) {
		Bukkit.getServer().getScheduler().runTaskAsynchronously(Main.getInstance(), new Runnable() {

			public void run() {
				runUpdate(input);
			}
		});
	}

	public void runUpdate(String input) {
		try {
			openConnection();
			Statement statement = connection.createStatement();
			statement.executeUpdate(input);
			statement.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Delivers the first row whose uuid matches, or null if none, to the consumer on the calling
	 * thread; with a null consumer the query still runs but nothing is delivered.
	 */
	public void loadPlayer(consumer<TownPlayer> consumer, UUID uuid) {
		try {
			openConnection();
			Statement statement = connection.createStatement();
			ResultSet result = statement.executeQuery(
					"SELECT * from " + Main.getInstance().prefix + "players WHERE uuid = '" + uuid + "';");
			if (consumer != null) {
				if (result.next()) {
					Town town;
					// A town id of 0 means the player belongs to no town.
					if (result.getInt("town") == 0) {
						town = null;
					} else {
						town = Main.getInstance().towns.get(result.getInt("town"));
					}
					TownPlayer player = new TownPlayer(result.getString("username"), UUID.fromString(result.getString("uuid")), town);
					consumer.accept(player);
				} else {
					consumer.accept(null);
				}
			}
			result.close();
			statement.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Passes true to the consumer only when both the prefixed players and towns tables exist; for
	 * example, if only the players table exists, false is passed.
	 */
	public void checkTables(consumer<Boolean> consumer) {
		try {
			openConnection();

			DatabaseMetaData dbm = connection.getMetaData();

			boolean playersExists = false;
			boolean townsExists = false;
			boolean allExist = false;
			ResultSet result;
			result = dbm.getTables(null, null, Main.getInstance().prefix + "players", null);
			if (result.next()) {
				playersExists = true;
			}
			result.close();

			result = dbm.getTables(null, null, Main.getInstance().prefix + "towns", null);
			if (result.next()) {
				townsExists = true;
			}

			if (playersExists && townsExists) {
				allExist = true;
			}

			if (consumer != null) {
				consumer.accept(allExist);
			}

			result.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads every town row into Main's towns map, replacing any entry already held under the same
	 * id.
	 */
	public void getTowns() {
		try {
			openConnection();
			Statement statement = connection.createStatement();
			ResultSet result = statement.executeQuery("SELECT * from " + Main.getInstance().prefix + "towns;");
			while (result.next()) {
				List<UUID> townMembers = new ArrayList<UUID>();
				List<UUID> townAssistants = new ArrayList<UUID>();
				// Member and assistant lists are stored as comma-separated UUID strings, with an
				// empty string for none; for example, "a,b" yields two UUIDs and "" yields an
				// empty list.
				if (!result.getString("members").equals("")) {
					for (String player : Arrays.asList(result.getString("members").split(","))) {
						townMembers.add(UUID.fromString(player));
					}
				}
				if (!result.getString("assistants").equals("")) {
					for (String assistant : Arrays.asList(result.getString("assistants").split(","))) {
						townAssistants.add(UUID.fromString(assistant));
					}
				}
				Town town = new Town(result.getString("name"), NationHelper.getNationFromString(result.getString("nation")),
						UUID.fromString(result.getString("owner")), townAssistants, townMembers, result.getDouble("bank"),
						result.getInt("tier"), result.getInt("id"), result.getString("motd"));
				Main.getInstance().towns.put(result.getInt("id"), town);
			}
			result.close();
			statement.close();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Callback used to hand query results back to the caller.
	 */
	public interface consumer<T> {
		void accept(T t);
	}

}
