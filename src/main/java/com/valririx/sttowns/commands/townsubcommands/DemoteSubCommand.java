/*
 * Lets a town owner turn an online assistant of their own town back into a plain member. The
 * checks run in a fixed order: a player name was given, the sender has a town and owns it, the
 * target is online and in the same town, and the target is currently an assistant. On success the
 * demotion is applied in memory, both stored membership columns are rewritten, and the town is
 * told.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class DemoteSubCommand {

	/**
	 * The suppression covers the name-based Bukkit.getPlayer lookups below.
	 */
	@SuppressWarnings("deprecation")
	public static void Executor(Player sender, String[] args) {
		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<player>"));
			return;
		}

		TownPlayer senderTownPlayer = PlayerHelper.getTownPlayer(sender);

		if (!senderTownPlayer.hasTown()) {
			sender.sendMessage(MessageHelper.getNotInTownMessage());
			return;
		}

		Town senderTown = senderTownPlayer.getTown();

		if (!senderTownPlayer.isOwner()) {
			sender.sendMessage(MessageHelper.getNotTownOwnerMessage(senderTown.getName()));
			return;
		}

		// Bukkit's name lookup can match a partial name, so later messages use target.getName()
		// rather than the typed args[1].
		if (Bukkit.getPlayer(args[1]) == null) {
			sender.sendMessage(MessageHelper.getPlayerNotOnlineMessage(args[1]));
			return;
		}

		Player target = Bukkit.getPlayer(args[1]);
		TownPlayer targetTownPlayer = PlayerHelper.getTownPlayer(Bukkit.getPlayer(args[1]));

		if (!PlayerHelper.inSameTown(senderTownPlayer, targetTownPlayer)) {
			sender.sendMessage(MessageHelper.getNotInYourTownMessage(target.getName(), senderTown.getName()));
			return;
		}

		// Any target who is not an assistant, including a plain member, gets the alreadyMember
		// message and nothing changes.
		if (!targetTownPlayer.isAssistant()) {
			sender.sendMessage(new StringBuilder().append(MessageHelper.getMessagePrefix())
					.append(MessageHelper.colorMessagesString("messages.towns.demote.alreadyMember")).toString());
			return;
		}

		targetTownPlayer.demoteAssistant();
		// Both the assistants and members columns are written so the stored lists match the
		// in-memory town after the demotion.
		MysqlHelper.updateTown(senderTown, "assistants");
		MysqlHelper.updateTown(senderTown, "members");

		TownHelper.broadcastToTown(senderTown,
				new StringBuilder().append(MessageHelper.getMessagePrefix())
						.append(MessageHelper.colorMessagesString("messages.towns.demote.townBroadcast")
								.replace("%player%", target.getName()))
						.toString());
	}

}
