/*
 * Removes an online player from the sender's town, which only the town's owner or an assistant may
 * do. The target must be online, must not be the sender, and must be in the same town; the owner
 * can't be kicked, and only the owner can remove an assistant. On success the target leaves the
 * assistant or member list and their TownPlayer town is cleared, with both changes written through
 * MysqlHelper. The target then gets a fresh empty invite list in Main.townInvites, and the town
 * and the target are told.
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
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class KickSubCommand {

	public static void Executor(Player sender, String[] args) {

		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<player>"));
			return;
		}
		TownPlayer senderTownPlayer = PlayerHelper.getTownPlayer(sender);
		if (senderTownPlayer.hasTown()) {
			Town senderTown = senderTownPlayer.getTown();
			if (senderTownPlayer.isOwner() || senderTownPlayer.isAssistant()) {
				// Bukkit.getPlayer returns null for players who are not online, so only online
				// players can be kicked.
				if (Bukkit.getPlayer(args[1]) != null) {
					Player targetPlayer = Bukkit.getPlayer(args[1]);
					TownPlayer targetTownPlayer = PlayerHelper.getTownPlayer(targetPlayer);

					UUID targetUuid = targetPlayer.getUniqueId();

					// UUIDs are compared, so a self-kick is refused before any town check.
					if (sender.getUniqueId().equals(targetUuid)) {
						sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.cantKickSelf"));
						return;
					}

					if (targetTownPlayer.hasTown()) {
						if (!PlayerHelper.inSameTown(senderTownPlayer, targetTownPlayer)) {
							sender.sendMessage(MessageHelper.getNotInYourTownMessage(targetPlayer.getName(), senderTown.getName()));
							return;
						} else {
							// Only the owner can remove an assistant; an assistant who tries gets
							// the not-assistant message instead.
							if (targetTownPlayer.isAssistant()) {
								if (senderTownPlayer.isOwner()) {
									senderTown.removeAssistant(targetUuid);
									targetTownPlayer.setTown(null);

									MysqlHelper.updateTown(senderTown, "assistants");

									// The invite send branch adds to the list it gets from this
									// map without creating one, so a player without a town needs
									// an entry here.
									Main.getInstance().townInvites.put(targetPlayer, new ArrayList<Town>());
									TownHelper.broadcastToTown(senderTown, MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.townBroadcast").replace("%player%", targetPlayer.getName()).replace("%town%", senderTown.getName()).replace("%sender%", sender.getName()));
									targetPlayer.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.target").replace("%town%", senderTown.getName()).replace("%sender%", sender.getName()));

									MysqlHelper.updatePlayer(targetTownPlayer, "town");
								} else {
									sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.getNotTownAssistantMessage(senderTown.getName()));
								}
							} else if (targetTownPlayer.isOwner()) {
								sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.cantKickOwner"));
							} else {
								// A plain member is removed from the members list and saved under
								// the "members" column, just as the assistant branch saves
								// "assistants".
								senderTown.removeMember(targetUuid);
								targetTownPlayer.setTown(null);

								MysqlHelper.updateTown(senderTown, "members");

								Main.getInstance().townInvites.put(targetPlayer, new ArrayList<Town>());

								MysqlHelper.updatePlayer(targetTownPlayer, "town");
								
								TownHelper.broadcastToTown(senderTown, MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.townBroadcast").replace("%player%", targetPlayer.getName()).replace("%town%", senderTown.getName()).replace("%sender%", sender.getName()));
								targetPlayer.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.kick.target").replace("%town%", senderTown.getName()).replace("%sender%", sender.getName()));
							}
						}
					} else {
						sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.getTargetNotInTownMessage(targetPlayer.getName()));
						return;
					}
				} else {
					sender.sendMessage(MessageHelper.getPlayerNotOnlineMessage(args[1]));
					return;
				}
			} else {
				sender.sendMessage(MessageHelper.getNotTownAssistantMessage(senderTown.getName()));
				return;
			}
		} else {
			sender.sendMessage(MessageHelper.getNotInTownMessage());
			return;
		}
	}
}
