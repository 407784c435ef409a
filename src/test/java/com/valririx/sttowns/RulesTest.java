package com.valririx.sttowns;

import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the jobs rest on, through the server stand-in and MariaDB.
 */
class RulesTest extends ServerTest {

	@Test
	void townNameAndInviteMistakesAreAnswered() throws Exception {
		String output = run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town create rome",
				"Alice /town create Paris", "Bob /town join Nowhere", "Bob /town invite accept Rome",
				"Bob /town invite decline Rome", "Bob /town create");
		assertLines(output, "[to Bob] [Towns] The town Rome already exists.", "[to Alice] [Towns] You are already in a town.",
				"[to Bob] [Towns] The town Nowhere does not exist.", "[to Bob] [Towns] You have no invite from Rome.",
				"[to Bob] [Towns] You have no invite from Rome.", "[to Bob] [Towns] Missing argument, use: <name>");
	}

	@Test
	void targetsThatCannotBeActedOnAreRefused() throws Exception {
		String output = run("join Alice", "join Bob", "join Carol", "join Dave", "join Eve", "Alice /town create Rome",
				"Dave /town create Paris", "Bob /town join Rome", "Carol /town join Rome", "Alice /town promote Bob",
				"Alice /town promote Zed", "Alice /town promote Dave", "Alice /town promote Eve", "Alice /town promote Bob",
				"Alice /town demote Carol", "Alice /town invite send Dave", "Bob /town kick Alice", "Alice /town kick Alice",
				"Alice /town leave");
		assertLines(output, "[to Alice] [Towns] Zed is not online.", "[to Alice] [Towns] Dave is not in Rome.",
				"[to Alice] [Towns] Eve is not in a town.", "[to Alice] [Towns] Bob is already an assistant.",
				"[to Alice] [Towns] That player is already a member.", "[to Alice] [Towns] Dave is already in a town.",
				"[to Bob] [Towns] You cannot kick the owner.", "[to Alice] [Towns] You cannot kick yourself.",
				"[to Alice] [Towns] The owner cannot leave, destroy the town instead.");
	}
}
