/*
 * Models one town in memory: name, nation, owner UUID, assistant and member UUID lists, bank,
 * tier, id and message of the day. The setters and list methods change the object in place, and
 * TownPlayer's promote and demote move UUIDs between the two lists. The online helpers turn stored
 * UUIDs into currently connected Player objects through Bukkit, and TownHelper uses those lists to
 * broadcast messages.
 */
package com.valririx.sttowns.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Town {

	public String townName = null;
	public Nation townNation = null;
	public UUID townOwner = null;
	public List<UUID> townAssistants = new ArrayList<>();
	public List<UUID> townMembers = new ArrayList<>();
	public double townBank = 0;
	public int townTier = 0;
	public int townId;
	public String townMotd = null;

	public Town(String name, Nation nation, UUID owner, List<UUID> assistants, List<UUID> members, double bank, int tier, int id, String motd) {
		this.townName = name;
		this.townNation = nation;
		this.townOwner = owner;
		// Both lists are stored by reference, so later changes through this object are also
		// visible to whoever passed them in.
		this.townAssistants = assistants;
		this.townMembers = members;
		this.townBank = bank;
		this.townTier = tier;
		this.townId = id;
		this.townMotd = motd;
	}

	public void setName(String name) {
		this.townName = name;
	}

	public void setNation(Nation nation) {
		this.townNation = nation;
	}

	public void setOwner(UUID player) {
		this.townOwner = player;
	}

	/**
	 * Duplicates are not checked, so adding the same UUID twice stores it twice, and
	 * removeAssistant then removes only one copy.
	 */
	public void addAssistant(UUID player) {
		this.townAssistants.add(player);
	}

	public void removeAssistant(UUID player) {
		this.townAssistants.remove(player);
	}

	public void addMember(UUID player) {
		this.townMembers.add(player);
	}

	public void removeMember(UUID player) {
		this.townMembers.remove(player);
	}

	public void setBank(int bank) {
		this.townBank = bank;
	}

	public void setTier(int tier) {
		this.townTier = tier;
	}

	public void setMotd(String motd) {
		this.townMotd = motd;
	}

	public String getName() {
		return this.townName;
	}

	public Nation getNation() {
		return this.townNation;
	}

	public UUID getOwner() {
		return this.townOwner;
	}

	public List<UUID> getAssistants() {
		return this.townAssistants;
	}

	public List<UUID> getMembers() {
		return this.townMembers;
	}

	public double getBank() {
		return this.townBank;
	}

	public int getTier() {
		return this.townTier;
	}

	public int getId() {
		return this.townId;
	}

	public String getMotd() {
		return this.townMotd;
	}

	public List<Player> getOnlineAssistants() {
		List<Player> onlineAssistants = new ArrayList<>();
		for (UUID uuid : this.townAssistants) {
			Player player = Bukkit.getPlayer(uuid);
			// Bukkit.getPlayer returns null for a player who is not connected, so offline UUIDs
			// are skipped.
			if (player != null && player.isOnline())
				onlineAssistants.add(player);
		}
		return onlineAssistants;
	}

	public List<Player> getOnlineMembers() {
		List<Player> onlineMembers = new ArrayList<>();
		for (UUID uuid : this.townMembers) {
			Player player = Bukkit.getPlayer(uuid);
			if (player != null && player.isOnline())
				onlineMembers.add(player);
		}
		return onlineMembers;
	}

	/**
	 * Members come first, then assistants, then the owner, who is looked up separately from the
	 * lists; a UUID held in more than one place is listed more than once.
	 */
	public List<Player> getAllOnline() {
		List<Player> online = new ArrayList<>();
		online.addAll(getOnlineMembers());
		online.addAll(getOnlineAssistants());
		Player owner = Bukkit.getPlayer(this.townOwner);
		if (owner != null && owner.isOnline())
			online.add(owner);
		return online;
	}

}
