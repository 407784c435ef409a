package com.valririx.sttowns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/**
 * One test for each job of the plug-in, through the server stand-in and MariaDB.
 */
class JobsTest extends ServerTest {

	@Test
	void startWritesTheFilesCreatesTheTablesAndAnswersHelp() throws Exception {
		// The tables were dropped, so this first start must log their creation; assertLines
		// matches whole lines in order, though not necessarily adjacent ones.
		String output = run("join Alice", "Alice /town help");
		assertLines(output, "[STTowns] Connection to MySQL database was successful!",
				"[STTowns] Tables don't exist, creating them now", "[to Alice] ---- Town help ----",
				"[to Alice] /town destroy - destroys your town");
		// config.yml comes from saveDefaultConfig, and messages.yml and storage.yml come from
		// Config's load; all are copied into plugins/STTowns.
		for (String file : new String[] { "config.yml", "messages.yml", "storage.yml" })
			assertTrue(new File(folder, "plugins/STTowns/" + file).isFile(), file);
		assertEquals("0", query("SELECT COUNT(*) FROM sttowns_towns"));
		assertEquals("Alice", query("SELECT username FROM sttowns_players"));
	}

	@Test
	void joinInsertsThePlayerWithNoTownAndNoInvites() throws Exception {
		run("join Alice");
		assertEquals("Alice " + uuid("Alice") + " 0", query("SELECT CONCAT_WS(' ', username, uuid, town) FROM sttowns_players"));
		// The join listener puts an empty invite list for the player, not null.
		assertEquals(List.of(), Main.getInstance().townInvites.get(Bukkit.getPlayer("Alice")));
	}

	@Test
	void quitForgetsThePlayerAndTheirInvites() throws Exception {
		run("join Alice", "quit Alice");
		assertTrue(Main.getInstance().players.isEmpty());
		assertTrue(Main.getInstance().townInvites.isEmpty());
	}

	@Test
	void townWithoutOrWithAnUnknownSubCommandGivesTheUsage() throws Exception {
		String usage = "<help, list, info, create, join, invite, set, promote, demote, kick, leave, destroy>";
		// The bare command and the unknown sub-command both print the same usage list; the unknown
		// one is prefixed by the word typed.
		assertLines(run("join Alice", "Alice /town", "Alice /town fly"), "[to Alice] [Towns] Missing argument, use: " + usage,
				"[to Alice] [Towns] fly is not valid, use: " + usage);
	}

	@Test
	void listShowsEveryTown() throws Exception {
		// Towns are listed in creation order, Rome before Paris.
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town create Paris", "Alice /town list"),
				"[to Alice] ---- Towns ----", "[to Alice] - Rome", "[to Alice] - Paris");
	}

	@Test
	void infoShowsTheTown() throws Exception {
		// Bob asks for "rome" and gets Rome, so the lookup ignores case; the owner is not listed
		// among the members, and the first town gets id 1.
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Bob /town info rome"),
				"[to Bob] ---- Rome ----", "[to Bob] Name: Rome", "[to Bob] Nation: None", "[to Bob] Owner: Alice",
				"[to Bob] Assistants: None", "[to Bob] Members: Bob", "[to Bob] Bank: 0.0", "[to Bob] Tier: 1", "[to Bob] Id: 1",
				"[to Bob] MOTD: Change your town MOTD with /town set motd");
	}

	@Test
	void createStoresAndAnnouncesTheTown() throws Exception {
		assertLines(run("join Alice", "Alice /town create Rome"), "[broadcast] [Towns] Alice has founded the town Rome!");
		// The owner column holds the UUID, not the name.
		assertEquals("Rome " + uuid("Alice") + " 1", query("SELECT CONCAT_WS(' ', name, owner, id) FROM sttowns_towns"));
		assertEquals("1", query("SELECT town FROM sttowns_players"));
		// storage.yml then holds only nextTownId, now 2, one past the id just given to Rome.
		assertEquals("nextTownId: 2", Files.readString(new File(folder, "plugins/STTowns/storage.yml").toPath()).trim());
	}

	@Test
	void joinMakesThePlayerAMember() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome"),
				"[to Bob] [Towns] You have joined Rome.");
		// The members column holds Bob's UUID alone, because the owner is kept in its own column.
		assertEquals(uuid("Bob").toString(), query("SELECT members FROM sttowns_towns"));
		assertEquals("1", query("SELECT town FROM sttowns_players WHERE username = 'Bob'"));
	}

	@Test
	void invitesAreSentAcceptedAndDeclined() throws Exception {
		String output = run("join Alice", "join Bob", "join Carol", "Alice /town create Rome", "Alice /town invite send Bob",
				"Alice /town invite send Carol", "Bob /town invite accept Rome", "Carol /town invite decline Rome");
		// Accepting sends the join notice to both Bob and Alice; declining only answers Carol, who
		// stays out of the members column checked below.
		assertLines(output, "[to Alice] [Towns] You have invited Bob to Rome.",
				"[to Bob] Alice has invited you to Rome, answer with /town invite <accept, decline> Rome",
				"[to Bob] [Towns] Bob has joined Rome.", "[to Alice] [Towns] Bob has joined Rome.",
				"[to Carol] [Towns] You have declined the invite to Rome.");
		assertEquals(uuid("Bob").toString(), query("SELECT members FROM sttowns_towns"));
		assertEquals("1", query("SELECT town FROM sttowns_players WHERE username = 'Bob'"));
	}

	@Test
	void setChangesTheNameAndTheMotd() throws Exception {
		assertLines(run("join Alice", "Alice /town create Rome", "Alice /town set name Athens", "Alice /town set motd Welcome"),
				"[to Alice] [Towns] Your town is now called Athens.", "[to Alice] [Towns] Your town MOTD has been changed.");
		assertEquals("Athens Welcome", query("SELECT CONCAT_WS(' ', name, motd) FROM sttowns_towns"));
	}

	@Test
	void promoteMakesAMemberAnAssistant() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Alice /town promote Bob"),
				"[to Bob] [Towns] Bob is now an assistant.", "[to Alice] [Towns] Bob is now an assistant.");
		// CONCAT with a space shows both columns: Bob's UUID moved to assistants, and members
		// became empty.
		assertEquals(uuid("Bob") + " ", query("SELECT CONCAT(assistants, ' ', members) FROM sttowns_towns"));
	}

	@Test
	void demoteMakesAnAssistantAMember() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Alice /town promote Bob",
				"Alice /town demote Bob"), "[to Bob] [Towns] Bob is now a member.", "[to Alice] [Towns] Bob is now a member.");
		// Demoting moves the UUID back, so assistants is empty and members holds Bob.
		assertEquals(" " + uuid("Bob"), query("SELECT CONCAT(assistants, ' ', members) FROM sttowns_towns"));
	}

	@Test
	void kickTakesThePlayerOutOfTheTown() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Alice /town kick Bob"),
				"[to Alice] [Towns] Bob has been kicked from Rome by Alice.", "[to Bob] [Towns] You have been kicked from Rome by Alice.");
		// An emptied members column holds an empty string, not NULL, since query would give null
		// for NULL.
		assertEquals("", query("SELECT members FROM sttowns_towns"));
		assertEquals("0", query("SELECT town FROM sttowns_players WHERE username = 'Bob'"));
	}

	@Test
	void leaveTakesThePlayerOutOfTheTown() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Bob /town leave"),
				"[to Bob] [Towns] You have left Rome.", "[to Alice] [Towns] Bob has left the town.");
		assertEquals("", query("SELECT members FROM sttowns_towns"));
		assertEquals("0", query("SELECT town FROM sttowns_players WHERE username = 'Bob'"));
	}

	@Test
	void destroyRemovesTheTown() throws Exception {
		assertLines(run("join Alice", "join Bob", "Alice /town create Rome", "Bob /town join Rome", "Alice /town destroy",
				"Bob /town leave"), "[broadcast] [Towns] The town Rome has been destroyed.", "[to Bob] [Towns] You are not in a town.");
		assertEquals("0", query("SELECT COUNT(*) FROM sttowns_towns"));
		// The owner's town goes back to 0 as well.
		assertEquals("0", query("SELECT town FROM sttowns_players WHERE username = 'Alice'"));
	}

	@Test
	void restartBringsBackTownsAndMemberships() throws Exception {
		run("join Alice", "join Bob", "join Carol", "Alice /town create Rome", "Bob /town join Rome", "Carol /town join Rome",
				"Alice /town promote Bob", "Alice /town promote Carol", "Alice /town demote Carol");
		// Bob and Carol were both promoted and Carol was then demoted, so assistants holds Bob and
		// members holds Carol.
		assertEquals(uuid("Bob") + " " + uuid("Carol"), query("SELECT CONCAT(assistants, ' ', members) FROM sttowns_towns"));
		// This second run starts a new server over the same folder and tables, so what follows
		// must come from loading what the first run stored.
		String output = run("join Alice", "join Bob", "Alice /town info Rome", "Bob /town leave");
		// Bob's leave succeeding proves that his membership, and not just the town, was reloaded.
		assertLines(output, "[STTowns] All tables exist, loading data", "[to Alice] Owner: Alice",
				"[to Alice] Assistants: Bob", "[to Alice] Members: Carol", "[to Bob] [Towns] You have left Rome.");
	}
}
