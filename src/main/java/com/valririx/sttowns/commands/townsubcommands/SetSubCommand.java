/*
 * Changes a town setting picked by args[1]: "name" needs the owner, while "motd" accepts the owner
 * or an assistant. The new value comes from args[2] alone, so any words after it are ignored. Each
 * change is set on the Town and then written to the database column of the same name.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.objects.TownPlayer;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.MysqlHelper;
import com.valririx.sttowns.utilities.PlayerHelper;

import org.bukkit.entity.Player;

public class SetSubCommand {

	public static void Executor(Player sender, String[] args) {
		if (args.length > 1) {
			TownPlayer playerTownPlayer = PlayerHelper.getTownPlayer(sender);
			if(playerTownPlayer.hasTown()){
				Town playerTown = playerTownPlayer.getTown();
				if (args[1].equalsIgnoreCase("name")) {

					// The argument count is checked before the role, so a non-owner who gives no
					// name gets the missing-argument message first.
					if (args.length > 2) {
						if (playerTownPlayer.isOwner()) {
							playerTown.setName(args[2]);
							MysqlHelper.updateTown(playerTown, "name");
							sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.set.name.sender").replace("%town%", args[2]));
						} else {
							sender.sendMessage(MessageHelper.getNotTownOwnerMessage(playerTown.getName()));
						}
					} else {
						sender.sendMessage(MessageHelper.getNoArgsMessage("<name>"));
					}

				} else if (args[1].equalsIgnoreCase("motd")) {
									
					if (args.length > 2) {
						if (playerTownPlayer.isOwner() || playerTownPlayer.isAssistant()) {
							playerTown.setMotd(args[2]);
							MysqlHelper.updateTown(playerTown, "motd");
							// Unlike the name branch, the motd confirmation does not echo the new
							// text.
							sender.sendMessage(MessageHelper.getMessagePrefix() + MessageHelper.colorMessagesString("messages.towns.set.motd.sender"));
						} else {
							sender.sendMessage(MessageHelper.getNotTownAssistantMessage(playerTown.getName()));
						}
					} else {
						sender.sendMessage(MessageHelper.getNoArgsMessage("<motd>"));
					}
				} else {
					// An unknown setting name is reported back with the valid choices.
					sender.sendMessage(MessageHelper.getInvalidArgsMessage(args[1], "<name, motd>"));
				}
			} else {
				sender.sendMessage(MessageHelper.getNotInTownMessage());
			}
		} else {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<name, motd>"));
		}
	}
}
