/*
 * Turns an ordinary member of the sender's town into an assistant; owners and assistants may both
 * promote. The nested checks need an argument, a town, the right role, an online target, a town
 * for the target and the same town, and each failure sends its own MessageHelper message.
 * Promotion moves the target's UUID from the members list to the assistants list and writes both
 * lists to the database before telling the town.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class PromoteSubCommand {

	public static void Executor(Player sender, String[] args) {
		if (args.length > 1) {
			TownPlayer playerTownPlayer = PlayerHelper.getTownPlayer(sender);
			if (playerTownPlayer.hasTown()) {
				Town playerTown = playerTownPlayer.getTown();
				if (playerTownPlayer.isOwner() || playerTownPlayer.isAssistant()) {
					if (Bukkit.getPlayer(args[1]) != null) {
						Player targetPlayer = Bukkit.getPlayer(args[1]);
						TownPlayer targetTownPlayer = PlayerHelper.getTownPlayer(targetPlayer);
						// The same online player is looked up a second time only to read the UUID
						// used in both list updates.
						UUID targetUuid = Bukkit.getPlayer(args[1]).getUniqueId();
						if (targetTownPlayer.hasTown()) {
							if (PlayerHelper.inSameTown(playerTownPlayer, targetTownPlayer)) {
								// A target who is already an assistant or the owner is refused
								// with the same already-assistant message.
								if (!targetTownPlayer.isAssistant() && !targetTownPlayer.isOwner()) {
									playerTown.removeMember(targetUuid);
									playerTown.addAssistant(targetUuid);
									// Both columns are written because promotion changed both
									// lists; saving only one would leave the stored lists out of
									// step.
									MysqlHelper.updateTown(playerTown, "assistants");
									MysqlHelper.updateTown(playerTown, "members");
									TownHelper.broadcastToTown(playerTown, MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.promote.townBroadcast").replace("%player%", targetPlayer.getName()));
								} else {
									sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.promote.alreadyAssistant").replace("%player%", targetPlayer.getName()));
								}
							} else {
								sender.sendMessage(MessageHelper.getNotInYourTownMessage(targetPlayer.getName(), playerTown.getName()));
							}
						} else {
							sender.sendMessage(MessageHelper.getTargetNotInTownMessage(targetPlayer.getName()));
						}
					} else {
						sender.sendMessage(MessageHelper.getPlayerNotOnlineMessage(args[1]));
					}
				} else {
					sender.sendMessage(MessageHelper.getNotTownAssistantMessage(playerTown.getName()));
				}
			} else {
				sender.sendMessage(MessageHelper.getNotInTownMessage());
			}
		} else {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<player name>"));
		}
	}
}
