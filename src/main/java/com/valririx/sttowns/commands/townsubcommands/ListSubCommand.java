/*
 * Sends the sender a header line, then one formatted line per town in the shared Main towns map in
 * that map's iteration order, putting each town's name in place of %town%; args is unused.
 */
package com.valririx.sttowns.commands.townsubcommands;

import com.valririx.sttowns.Main;
import com.valririx.sttowns.objects.Town;
import com.valririx.sttowns.utilities.MessageHelper;

import java.util.Map;

import org.bukkit.entity.Player;

public class ListSubCommand {

	public static void Executor(Player sender, String[] args) {

		sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.list.header"));

		for (Map.Entry<Integer, Town> town : Main.getInstance().towns.entrySet()) {
			sender.sendMessage(MessageHelper.colorMessagesString("messages.towns.list.format").replace("%town%", town.getValue().getName()));
		}
	}

}
