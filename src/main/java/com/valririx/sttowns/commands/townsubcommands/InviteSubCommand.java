/*
 * Handles the invite subcommand: args[1] picks accept, decline or send, and args[2] names the town
 * or the target player. Pending invites live in the shared Main townInvites map, keyed by Player,
 * holding a list of Town objects; send appends to that list, while accept and decline check it.
 * Accept sets the town on the player's TownPlayer, adds the member, drops the player's whole
 * invite entry, then saves the player and town rows through MysqlHelper. A delayed task removes a
 * sent invite after 600 ticks if it is still pending.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class InviteSubCommand {

	public static void Executor(final Player sender, String[] args) {
		// args[0] is the subcommand word itself, so two entries are needed before args[1] can
		// select an action.
		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<accept, decline, send>"));
			return;
		}
		TownPlayer senderTownPlayer = PlayerHelper.getTownPlayer(sender);
		if (args[1].equalsIgnoreCase("accept")) {
			if (args.length < 3) {
				sender.sendMessage(MessageHelper.getNoArgsMessage("<town>"));
				return;
			}
			Town town = TownHelper.getTownFromString(args[2]);
			// A player already in a town is refused before the invite check, even if a town with
			// that name exists.
			if (senderTownPlayer.hasTown()) {
				sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.shared.alreadyInTown"));
				return;
			}
			if (town == null) {
				sender.sendMessage(MessageHelper.getTownDoesntExistMessage(args[2]));
				return;
			}
			// contains compares with equals, so the Town found by name must equal the one stored
			// when the invite was sent.
			if (!Main.getInstance().townInvites.get(sender).contains(town)) {
				sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.noInvite").replace("%town%", town.getName()));
				return;
			}
			// The in-memory player and town change first and the database writes come last, so the
			// town already holds the new member when the broadcast goes out.
			Main.getInstance().players.get(sender).setTown(town);
			town.addMember(sender.getUniqueId());
			TownHelper.broadcastToTown(town, MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.accept.townBroadcast").replace("%player%", sender.getName()).replace("%town%", town.getName()));
			// Accepting one invite throws away every other pending invite by clearing the list and
			// removing the map entry; a later expiry task then finds no entry and stays silent.
			Main.getInstance().townInvites.get(sender).clear();
			Main.getInstance().townInvites.remove(sender);

			MysqlHelper.updatePlayer(senderTownPlayer, "town");
			MysqlHelper.updateTown(town, "members");

		} else if (args[1].equalsIgnoreCase("decline")) {
			if (args.length < 3) {
				sender.sendMessage(MessageHelper.getNoArgsMessage("<town>"));
				return;
			}
			Town town = TownHelper.getTownFromString(args[2]);
			if (senderTownPlayer.hasTown()) {
				sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.shared.alreadyInTown"));
				return;
			}
			if (town == null) {
				sender.sendMessage(MessageHelper.getTownDoesntExistMessage(args[2]));
				return;
			}
			if (!Main.getInstance().townInvites.get(sender).contains(town)) {
				sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.noInvite").replace("%town%", town.getName()));
				return;
			}

			// Decline removes only this town's invite, leaving invites from other towns pending,
			// and tells the town's assistants rather than the whole town.
			Main.getInstance().townInvites.get(sender).remove(town);
			TownHelper.broadcastToTownAssisstants(town, MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.decline.assistantBroadcast").replace("%player%", sender.getName()).replace("%town%", town.getName()));
			sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.decline.sender").replace("%town%", town.getName()));
		} else if (args[1].equalsIgnoreCase("send")) {
			if (args.length < 3) {
				sender.sendMessage(MessageHelper.getNoArgsMessage("<player>"));
				return;
			}
			if (senderTownPlayer.hasTown()) {
				final Town playerTown = senderTownPlayer.getTown();
				// Only an owner or an assistant of the sender's town may invite.
				if (senderTownPlayer.isOwner() || senderTownPlayer.isAssistant()) {
					if (Bukkit.getPlayer(args[2]) != null) {
						final Player target = Bukkit.getPlayer(args[2]);
						TownPlayer targetTownPlayer = PlayerHelper.getTownPlayer(target);
						if (!targetTownPlayer.hasTown()) {
							sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.send.sender").replace("%player%", target.getName()).replace("%town%", playerTown.getName()));
							target.sendMessage(MessageHelper.colorMessagesString("messages.towns.invite.send.target").replace("%player%", sender.getName()).replace("%town%", playerTown.getName()));
							// The expiry task captures this list object, which is the same one
							// accept and decline read through townInvites.get while the entry is
							// unchanged.
							final List<Town> invites = Main.getInstance().townInvites.get(target);
							invites.add(playerTown);
							// Invite expires after 600 ticks
							new BukkitRunnable() {
								// 600 ticks is about 30 seconds at the normal server rate of 20
								// ticks per second.
								public void run() {
									// Expiry sends a message and removes the town only if the
									// target still has an entry and the captured list still holds
									// the invite, so an earlier accept or decline turns this into
									// a no-op.
									if (Main.getInstance().townInvites.get(target) != null && invites.contains(playerTown)) {
										target.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.targetExpire").replace("%player%", sender.getName()).replace("%town%", playerTown.getName()));
										invites.remove(playerTown);
									}
								}
							}.runTaskLater(Main.getInstance(), 600L);
						} else {
							sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.invite.send.targetHasTown").replace("%player%", args[2]));
						}
					} else {
						sender.sendMessage(MessageHelper.getPlayerNotOnlineMessage(args[2]));
					}
				} else {
					sender.sendMessage(MessageHelper.getNotTownAssistantMessage(playerTown.getName()));
				}
			} else {
				sender.sendMessage(MessageHelper.getNotInTownMessage());
			}
		} else {
			// Any other word in args[1] is echoed back with the list of valid actions.
			sender.sendMessage(MessageHelper.getInvalidArgsMessage(args[1], "<accept, decline, send>"));
		}
	}
}
