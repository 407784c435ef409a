package com.valririx.sttowns.utilities;

import com.valririx.sttowns.Config;
import com.valririx.sttowns.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class MessageHelper {

	/**
	 * Takes string straight from the config.yml and translates color codes in it
	 * @param input The String to translate
	 * @return The translated String
	 */
	public static String colorConfigString(String input) {
		return ChatColor.translateAlternateColorCodes('&', Main.getInstance().getConfig().getString(input));
	}

	/**
	 * Takes list of strings straight from the config.yml and translates
	 * them.
	 * @param input The path of the list of strings to translate
	 * @return The translated list of strings
	 */
	public static List<String> colorConfigListStrings(String input) {
		List<String> output = new ArrayList<>();

		for (String s : Main.getInstance().getConfig().getStringList(input))
			output.add(ChatColor.translateAlternateColorCodes('&', s));

		return output;
	}

	//MESSAGES.YML

	/**
	 * Takes string straight from the messages.yml and translates color codes in it.
	 * @param input The string to translate
	 * @return The translated String
	 */
	public static String colorMessagesString(String input) {
		return ChatColor.translateAlternateColorCodes('&', Config.getInstance().messages.getString(input));
	}

	/**
	 * Takes list of strings straight from the messages.yml and translates
	 * them.
	 * @param input The list of strings to translate
	 * @return The translated list of strings
	 */
	public static List<String> colorMessagesListStrings(String input) {
		List<String> output = new ArrayList<>();

		for (String s : Config.getInstance().messages.getStringList(input))
			output.add(ChatColor.translateAlternateColorCodes('&', s));

		return output;
	}

	/*
	 * MESSAGES FROM MESSAGES.YML
	 */
	/**
	 * Grabs the message prefix from messages.yml
	 * @return The message prefix
	 */
	public static String getMessagePrefix() {
		return colorMessagesString("prefix");
	}

	/**
	 * Gets the plugin reloaded message.
	 * @return The plugin reloaded message
	 */
	public static String getReloadMessage() {
		return getMessagePrefix() + colorMessagesString("messages.generic.reload");
	}

	/**
	 * Gets the no permissions message.
	 * @return The no permissions message
	 */
	public static String getNoPermsMessage() {
		return getMessagePrefix() + colorMessagesString("messages.generic.noPerms");
	}

	/**
	 * Gets the no console message.
	 * @return The no console message
	 */
	public static String getNoConsoleMessage() {
		return getMessagePrefix() + colorMessagesString("messages.generic.noConsole");
	}

	/**
	 * Method to get correct args message
	 * @param correctArgs The correct arguments for the command
	 * @return The correct args message
	 */
	public static String getNoArgsMessage(String correctArgs) {
		return getMessagePrefix() + colorMessagesString("messages.generic.noArgs.correct").replace("%args%", correctArgs);
	}

	/**
	 * Method to get invalid args message
	 * @param givenArg The argument the player used
	 * @param correctArgs The correct arguments for the command
	 * @return The invalid args message
	 */
	public static String getInvalidArgsMessage(String givenArg, String correctArgs) {
		return getMessagePrefix() + colorMessagesString("messages.generic.invalidArg.correct").replace("%arg%", givenArg).replace("%args%", correctArgs);
	}

	/**
	 * Method to get the player not online message
	 * @param player The player name that is not online
	 * @return The player not online message
	 */
	public static String getPlayerNotOnlineMessage(String player) {
		return getMessagePrefix()  + colorMessagesString("messages.generic.playerNotOnline").replace("%player%", player);
	}

	/**
	 * Method to get the player already in town message
	 * @return The player already in town message
	 */
	public static String getAlreadyInTownMessage() {
		return getMessagePrefix() + colorMessagesString("messages.towns.shared.alreadyInTown");
	}

	/**
	 * Method to get the player not in a town message
	 * @return The player not in a town message
	 */
	public static String getNotInTownMessage() {
		return getMessagePrefix() + colorMessagesString("messages.towns.shared.notInTown");
	}

	/**
	 * Method to get the target player not in town message
	 * @param player The target player
	 * @return The target player not in town message
	 */
	public static String getTargetNotInTownMessage(String player) {
		return getMessagePrefix() + colorMessagesString("messages.towns.shared.targetNotInTown").replace("%player%", player);
	}

	/**
	 * Method to get the player not the town owner message
	 * @param town The name of the town owned
	 * @return The player not the town owner message
	 */
	public static String getNotTownOwnerMessage(String town) {
		return getMessagePrefix()  + colorMessagesString("messages.towns.shared.notTownOwner").replace("%town%", town);
	}

	/**
	 * Method to get the player not the town assistant message
	 * @param town The name of the town the player was not the assistant of
	 * @return The player not the town assistant message
	 */
	public static String getNotTownAssistantMessage(String town) {
		return getMessagePrefix()  + colorMessagesString("messages.towns.shared.notTownAssistant").replace("%town%", town);
	}

	/**
	 * Method to get town doesn't exist message
	 * @param town THe name of the town that was entered that does not exist
	 * @return The town doesn't exist message
	 */
	public static String getTownDoesntExistMessage(String town) {
		return getMessagePrefix() + colorMessagesString("messages.towns.shared.townDoesntExist").replace("%town%", town);
	}

	/**
	 * Method to get not in your town message
	 * @param player The player that is not in town
	 * @param town The town the player is not in
	 * @return The not in your town message
	 */
	public static String getNotInYourTownMessage(String player, String town) {
		return getMessagePrefix() + colorMessagesString("messages.towns.shared.notInYourTown").replace("%player%", player).replace("%town%", town);
	}

	/**
	 * Method to get money taken message
	 * @param amount The amount of money taken
	 * @return The money taken message
	 */
	public static String getMoneyTakenMessage(double amount) {
		return getMessagePrefix() + colorMessagesString("messages.economy.moneyTaken").replace("%amount%", String.valueOf(amount));
	}

	/**
	 * Method to get not enough money message
	 * @param amount The amount of money necessary to have
	 * @return The not enough money message
	 */
	public static String notEnoughMoney(double amount) {
		return getMessagePrefix() + colorMessagesString("messages.economy.notEnoughMoney").replace("%amount%", String.valueOf(amount));
	}

}
