package com.valririx.sttowns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plug-in, through the server stand-in and MariaDB.
 */
class JobsTest extends ServerTest {

	@Test
	void startWritesTheFilesCreatesTheTablesAndAnswersTown() throws Exception {
		String output = run("join Alice", "Alice /town help");
		assertLines(output, "[STTowns] Connection to MySQL database was successful!",
				"[STTowns] Tables don't exist, creating them now", "[to Alice] ---- Town help ----",
				"[to Alice] /town destroy - destroys your town");
		for (String file : new String[] { "config.yml", "messages.yml", "storage.yml" })
			assertTrue(new File(folder, "plugins/STTowns/" + file).isFile(), file);
		assertEquals("0", query("SELECT COUNT(*) FROM sttowns_towns"));
		assertEquals("Alice", query("SELECT username FROM sttowns_players"));
	}

	@Test
	void restartBringsBackTownsAndMemberships() throws Exception {
		run("join Alice", "join Bob", "join Carol", "Alice /town create Rome", "Bob /town join Rome", "Carol /town join Rome",
				"Alice /town promote Bob", "Alice /town promote Carol", "Alice /town demote Carol");
		assertEquals(uuid("Bob") + " " + uuid("Carol"), query("SELECT CONCAT(assistants, ' ', members) FROM sttowns_towns"));
		String output = run("join Alice", "join Bob", "Alice /town info Rome", "Bob /town leave");
		assertLines(output, "[STTowns] All tables exist, loading data", "[to Alice] Owner: Alice",
				"[to Alice] Assistants: Bob", "[to Alice] Members: Carol", "[to Bob] [Towns] You have left Rome.");
	}
}
