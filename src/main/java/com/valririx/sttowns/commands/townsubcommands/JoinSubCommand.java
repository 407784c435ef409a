/*
 * Lets a player who has no town join any existing town named in args[1], with no invite check. It
 * updates the in-memory player and town, clears the player's pending invites, then writes both to
 * the database, looking the town up again by name through TownHelper.getTownFromString at each
 * step.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;
import com.valririx.sttowns.utilities.TownHelper;

import org.bukkit.entity.Player;

public class JoinSubCommand {

	public static void Executor(Player sender, String[] args) {
		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<town name>"));
			return;
		}
		if (PlayerHelper.getTownPlayer(sender).hasTown()) {
			sender.sendMessage(MessageHelper.getAlreadyInTownMessage());
			return;
		}
		if (TownHelper.getTownFromString(args[1]) == null) {
			sender.sendMessage(MessageHelper.getTownDoesntExistMessage(args[1]));
			return;
		}
		Main.getInstance().players.get(sender).setTown(TownHelper.getTownFromString(args[1]));
		TownHelper.getTownFromString(args[1]).addMember(sender.getUniqueId());
		// Clearing and then removing the invite entry matches the accept path of the invite
		// command, so no pending invite survives joining.
		Main.getInstance().townInvites.get(sender).clear();
		Main.getInstance().townInvites.remove(sender);

		MysqlHelper.updatePlayer(Main.getInstance().players.get(sender), "town");
		MysqlHelper.updateTown(TownHelper.getTownFromString(args[1]), "members");

		// The confirmation goes only to the joining player, despite the message key.
		sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.join.townBroadcast").replace("%town%", TownHelper.getTownFromString(args[1]).getName()));

	}
}
