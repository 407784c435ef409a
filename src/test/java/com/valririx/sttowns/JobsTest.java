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
}
