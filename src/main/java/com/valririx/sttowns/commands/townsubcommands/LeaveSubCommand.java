/*
 * Removes the sender from their own town, but refuses the owner. Depending on role, the sender
 * leaves the assistants or the members list, that list is written to the database, and the town is
 * told. The sender's town is then cleared and saved, and their invite entry is replaced with an
 * empty list so they can receive invites again.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import java.util.ArrayList;

import org.bukkit.entity.Player;

public class LeaveSubCommand {

	public static void Executor(Player sender, String[] args) {

		TownPlayer senderTownPlayer = PlayerHelper.getTownPlayer(sender);
		if (senderTownPlayer.hasTown()) {

			if (senderTownPlayer.isOwner()) {
				sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.leave.ownerCantLeave"));
			} else {
				if (senderTownPlayer.isAssistant()) {

					// The sender's message is built before removal, while getTown still returns
					// the town.
					sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.leave.sender").replace("%town%", senderTownPlayer.getTown().getName()));

					senderTownPlayer.getTown().removeAssistant(sender.getUniqueId());
					MysqlHelper.updateTown(senderTownPlayer.getTown(), "assistants");

				} else {

					sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.leave.sender").replace("%town%", senderTownPlayer.getTown().getName()));
					senderTownPlayer.getTown().removeMember(sender.getUniqueId());

					MysqlHelper.updateTown(senderTownPlayer.getTown(), "members");
				}
				
				// The broadcast and every getTown call must come before setTown(null) on the next
				// line, because after it senderTownPlayer no longer reaches the town.
				TownHelper.broadcastToTown(senderTownPlayer.getTown(), MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.leave.townBroadcast").replace("%player%", sender.getName()));
				senderTownPlayer.setTown(null);
				MysqlHelper.updatePlayer(senderTownPlayer, "town");
				Main.getInstance().townInvites.put(sender, new ArrayList<Town>());

			}

		} else {
			sender.sendMessage(MessageHelper.getNotInTownMessage());
		}
	}
}
