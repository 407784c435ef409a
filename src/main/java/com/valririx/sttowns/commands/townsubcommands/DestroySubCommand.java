/*
 * Lets a town owner disband the town. It announces the destruction, clears the town from every
 * online member and assistant and gives each a fresh invite list, then clears the owner's own
 * town. Next it deletes the town's row, stores the owner's empty town column and removes the town
 * from Main's towns map.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;

import java.util.ArrayList;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DestroySubCommand {

	public static void Executor(Player sender, String[] args) {
		TownPlayer townPlayer = PlayerHelper.getTownPlayer(sender);
		// Fetched before the hasTown check; it can be null for a player with no town, but it is
		// only used once that check has passed.
		Town town = townPlayer.getTown();

		if (!townPlayer.hasTown()) {
			sender.sendMessage(MessageHelper.getNotInTownMessage());
			return;
		}

		if (!townPlayer.isOwner()) {
			sender.sendMessage(MessageHelper.getNotTownOwnerMessage(town.getName()));
			return;
		}

		Bukkit.broadcastMessage(new StringBuilder().append(MessageHelper.getMessagePrefix())
				.append(MessageHelper.colorMessagesString("messages.towns.destroy.serverBroadcast")
						.replace("%town%", town.getName()))
				.toString());

		for (UUID loopMember : town.getMembers()) {
			// Only online players are handled here; for each, the in-memory town is cleared and
			// the invite list is reset.
			if (Bukkit.getPlayer(loopMember) != null && Bukkit.getPlayer(loopMember).isOnline()) {
				PlayerHelper.getTownPlayer(Bukkit.getPlayer(loopMember)).setTown(null);
				Main.getInstance().townInvites.put(Bukkit.getPlayer(loopMember), new ArrayList<>());
			}
		}

		for (UUID loopAssistant : town.getAssistants()) {
			if (Bukkit.getPlayer(loopAssistant) != null && Bukkit.getPlayer(loopAssistant).isOnline()) {
				PlayerHelper.getTownPlayer(Bukkit.getPlayer(loopAssistant)).setTown(null);
				Main.getInstance().townInvites.put(Bukkit.getPlayer(loopAssistant), new ArrayList<>());
			}
		}

		// Cleared before updatePlayer so the stored town column reflects that the owner has no
		// town.
		townPlayer.setTown(null);
		MysqlHelper.deleteTown(town);
		MysqlHelper.updatePlayer(townPlayer, "town");

		Main.getInstance().towns.remove(town.getId());
		town = null;

		// Gives the owner a fresh invite list, the same state CreateSubCommand expects to find
		// when it later clears invites.
		Main.getInstance().townInvites.put(sender, new ArrayList<>());

	}
}
