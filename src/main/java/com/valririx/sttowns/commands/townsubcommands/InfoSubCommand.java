/*
 * Shows any player the details of the town named in args[1]. The town is found through
 * TownHelper's string lookup, and a name that matches nothing gets the invalid-argument reply.
 * Each field is then sent as a configured template with its placeholder replaced. An absent nation
 * and an empty assistant or member list show as "None".
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.utilities.MessageHelper;
import com.valririx.sttowns.utilities.TownHelper;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class InfoSubCommand {

	@SuppressWarnings("deprecation")
	public static void Executor(Player sender, String[] args) {

		if (args.length < 2) {
			sender.sendMessage(MessageHelper.getNoArgsMessage("<town>"));
			return;
		}
		// The lookup runs once here to validate the name and again below to fetch the town.
		if (TownHelper.getTownFromString(args[1]) == null) {
			sender.sendMessage(MessageHelper.getInvalidArgsMessage(args[1], "<town>"));
			return;
		}

		Town town = TownHelper.getTownFromString(args[1]);
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.header").replace("%town%", town.getName()));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.name").replace("%name%", town.getName()));
		if (town.getNation() != null) {
			sender.sendMessage(
					MessageHelper.colorMessagesString("messages.towns.info.nation").replace("%nation%", town.getNation().getName()));
		} else {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.nation").replace("%nation%", "None"));
		}
		// The owner is stored as a UUID, so the name shown comes from Bukkit's offline-player
		// record for that UUID.
		sender.sendMessage(
				MessageHelper.colorMessagesString("messages.towns.info.owner").replace("%owner%", Bukkit.getOfflinePlayer(town.getOwner()).getName()));
		// Empty lists are shown as "None" instead of whatever displayList would return for an
		// empty list.
		if (town.getAssistants().isEmpty()) {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.assistants").replace("%assistants%", "None"));
		} else {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.assistants").replace("%assistants%",
					TownHelper.displayList(town.getAssistants())));
		}
		if (town.getMembers().isEmpty()) {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.members").replace("%members%", "None"));
		} else {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.members").replace("%members%",
					TownHelper.displayList(town.getMembers())));
		}
		// The bank is shown through String.valueOf with no number formatting, so 0.0 shows as
		// "0.0" and 1500.5 as "1500.5".
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.bank").replace("%bank%", String.valueOf(town.getBank())));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.tier").replace("%tier%", String.valueOf(town.getTier())));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.id").replace("%id%", String.valueOf(town.getId())));
		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.info.motd").replace("%motd%", town.getMotd()));

	}
}
