/*
 * Tests of the refusals and limits around the /town jobs: rank and membership checks, name clashes
 * and missing arguments, targets that cannot be acted on, the creation fee when the economy is on,
 * and invite expiry. Answers are checked in order, so a refusal that is missing or printed out of
 * order fails.
 */
package com.valririx.sttowns;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * The rules and error paths that the jobs rest on, through the server stand-in and MariaDB.
 */
class RulesTest extends ServerTest {

	@Test
	void playersWithoutATownOrARankAreRefused() throws Exception {
		String output = run("join Alice", "join Bob", "join Carol", "Alice /town create Rome", "Carol /town join Rome",
				"Bob /town promote Carol", "Bob /town demote Carol", "Bob /town kick Carol", "Bob /town invite send Carol",
				"Bob /town leave", "Bob /town destroy", "Carol /town promote Alice", "Carol /town demote Alice",
				"Carol /town kick Alice", "Carol /town invite send Bob", "Carol /town set name Athens",
				"Carol /town set motd Hi", "Carol /town destroy");
		String notInTown = "[to Bob] [Towns] You are not in a town.";
		// Bob, who is in no town, gets six identical refusals. Carol, a plain member, is refused
		// promote, kick, invite and set motd as a non-assistant, and demote, set name and destroy
		// as a non-owner.
		assertLines(output, notInTown, notInTown, notInTown, notInTown, notInTown, notInTown,
				"[to Carol] [Towns] You are not an assistant of Rome.", "[to Carol] [Towns] You are not the owner of Rome.",
				"[to Carol] [Towns] You are not an assistant of Rome.", "[to Carol] [Towns] You are not an assistant of Rome.",
				"[to Carol] [Towns] You are not the owner of Rome.", "[to Carol] [Towns] You are not an assistant of Rome.",
				"[to Carol] [Towns] You are not the owner of Rome.");
	}

	@Test
	void townNameAndInviteMistakesAreAnswered() throws Exception {
		String output = run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town create rome",
				"Alice /town create Paris", "Bob /town join Nowhere", "Bob /town invite accept Rome",
				"Bob /town invite decline Rome", "Bob /town invite accept", "Bob /town invite decline", "Alice /town invite send",
				"Bob /town create");
		// Bob's "rome" clashes with Rome, so names compare ignoring case. Alice already owns Rome
		// and cannot found Paris. With no invite, accept and decline give the same answer.
		assertLines(output, "[to Bob] [Towns] The town Rome already exists.", "[to Alice] [Towns] You are already in a town.",
				"[to Bob] [Towns] The town Nowhere does not exist.", "[to Bob] [Towns] You have no invite from Rome.",
				"[to Bob] [Towns] You have no invite from Rome.", "[to Bob] [Towns] Missing argument, use: <town>",
				"[to Bob] [Towns] Missing argument, use: <town>", "[to Alice] [Towns] Missing argument, use: <player>",
				"[to Bob] [Towns] Missing argument, use: <name>");
	}

	@Test
	void targetsThatCannotBeActedOnAreRefused() throws Exception {
		String output = run("join Alice", "join Bob", "join Carol", "join Dave", "join Eve", "Alice /town create Rome",
				"Dave /town create Paris", "Bob /town join Rome", "Carol /town join Rome", "Alice /town promote Bob",
				"Alice /town promote Zed", "Alice /town promote Dave", "Alice /town promote Eve", "Alice /town promote Bob",
				"Alice /town demote Carol", "Alice /town invite send Dave", "Bob /town kick Alice", "Alice /town kick Alice",
				"Alice /town leave");
		// Zed never joined, Dave owns Paris, and Eve joined no town. Carol is already a plain
		// member, so demoting her is refused. The owner cannot be kicked by an assistant, and
		// cannot kick herself or leave.
		assertLines(output, "[to Alice] [Towns] Zed is not online.", "[to Alice] [Towns] Dave is not in Rome.",
				"[to Alice] [Towns] Eve is not in a town.", "[to Alice] [Towns] Bob is already an assistant.",
				"[to Alice] [Towns] That player is already a member.", "[to Alice] [Towns] Dave is already in a town.",
				"[to Bob] [Towns] You cannot kick the owner.", "[to Alice] [Towns] You cannot kick yourself.",
				"[to Alice] [Towns] The owner cannot leave, destroy the town instead.");
	}

	@Test
	void createCostsMoneyWhenTheEconomyIsOn() throws Exception {
		File config = new File(folder, "plugins/STTowns/config.yml");
		config.getParentFile().mkdirs();
		// Writes the bundled config.yml into the data folder first, with each "enabled: false"
		// turned to true, so that saveDefaultConfig keeps this copy.
		Files.writeString(config.toPath(), new String(getClass().getResourceAsStream("/config.yml").readAllBytes(), UTF_8)
				.replace("enabled: false", "enabled: true"));
		String output = run("join Alice", "Alice /town create Rome", "money Alice 150", "Alice /town create Rome",
				"Alice /town destroy", "Alice /town create Paris");
		// The fee is 100.0. With no balance the first create is refused, 150 pays for Rome, and
		// after Rome is destroyed the 50 left cannot pay for Paris.
		assertLines(output, "[to Alice] [Towns] You need 100.0 to do that.",
				"[to Alice] [Towns] 100.0 has been taken from your balance.", "[broadcast] [Towns] Alice has founded the town Rome!",
				"[to Alice] [Towns] You need 100.0 to do that.");
		// Rome was destroyed and Paris was never made, so no town row is left.
		assertEquals("0", query("SELECT COUNT(*) FROM sttowns_towns"));
	}

	@Test
	void anInviteRunsOutAfter600Ticks() throws Exception {
		StandInServer server = start();
		for (String line : new String[] { "join Alice", "join Bob", "Alice /town create Rome", "Alice /town invite send Bob" })
			server.dispatch(line);
		long sent = System.currentTimeMillis();
		String expired = "[to Bob] [Towns] The invite from Alice to Rome has run out.";
		// 600 ticks at 50 ms each is 30 s, so this polls every 100 ms for up to 40 s.
		while (!output.toString(UTF_8).contains(expired) && System.currentTimeMillis() - sent < 40000)
			Thread.sleep(100);
		// The expiry notice must not come before the 30 s have passed.
		assertTrue(System.currentTimeMillis() - sent >= 30000);
		server.dispatch("Bob /town invite accept Rome");
		// stop runs the queued accept before the output is read.
		server.stop();
		assertLines(output.toString(UTF_8), expired, "[to Bob] [Towns] You have no invite from Rome.");
	}
}
