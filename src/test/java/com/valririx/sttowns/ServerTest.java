package com.valririx.sttowns;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import standin.StandInServer;

/**
 * Runs the plug-in in the server stand-in, against the MariaDB database that config.yml names.
 */
abstract class ServerTest {

	@TempDir
	File folder;

	ByteArrayOutputStream output;

	@BeforeEach
	void dropTables() throws SQLException {
		try (Connection connection = connect()) {
			connection.createStatement().executeUpdate("DROP TABLE IF EXISTS sttowns_towns, sttowns_players");
		}
	}

	/** Starts the server stand-in in the test's folder, as a server owner would. */
	StandInServer start() throws Exception {
		output = new ByteArrayOutputStream();
		StandInServer server = new StandInServer(folder, new PrintStream(output, true, UTF_8));
		server.start();
		return server;
	}

	/** Starts the server, types the lines into it, stops it and gives what it printed. */
	String run(String... lines) throws Exception {
		StandInServer server = start();
		for (String line : lines)
			server.dispatch(line);
		server.stop();
		return output.toString(UTF_8);
	}

	static Connection connect() throws SQLException {
		return DriverManager.getConnection("jdbc:mysql://localhost:3306/sttowns", "sttowns", "sttowns");
	}

	/** The first column of the first row, or null. */
	static String query(String sql) throws SQLException {
		try (Connection connection = connect(); ResultSet result = connection.createStatement().executeQuery(sql)) {
			return result.next() ? result.getString(1) : null;
		}
	}

	static UUID uuid(String name) {
		return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(UTF_8));
	}

	/** Asserts that the output holds these whole lines in this order. */
	static void assertLines(String output, String... lines) {
		int from = 0;
		for (String line : lines) {
			int at = ("\n" + output).indexOf("\n" + line + "\n", from);
			assertTrue(at >= 0, "no line \"" + line + "\" in what follows:\n" + output.substring(from));
			from = at + line.length();
		}
	}
}
