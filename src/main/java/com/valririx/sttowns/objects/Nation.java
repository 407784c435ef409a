/*
 * Holds one nation's in-memory state: name, owner UUID, capital, member towns, bank balance, tier,
 * numeric id and message of the day. The constructor stores the given values, and the setters and
 * getters read and write the public fields directly, with no checks.
 */
package com.valririx.sttowns.objects;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Nation {

	public String nationName = null;
	public UUID nationOwner = null;
	public Town nationCapital = null;
	public List<Town> nationTowns = new ArrayList<>();
	public double nationBank = 0;
	public int nationTier = 0;
	public int nationId;
	public String nationMotd = null;

	public Nation(String name, Nation nation, UUID owner, Town capital, List<Town> towns, double bank, int tier, int id, String motd) {
		this.nationName = name;
		this.nationOwner = owner;
		this.nationCapital = capital;
		// The list is kept by reference, not copied, so addTown and removeTown also change the
		// caller's list.
		this.nationTowns = towns;
		this.nationBank = bank;
		this.nationTier = tier;
		this.nationId = id;
		this.nationMotd = motd;
	}

	public void setName(String name) {
		this.nationName = name;
	}

	public void setOwner(UUID player) {
		this.nationOwner = player;
	}

	public void setCapital(Town town) {
		this.nationCapital = town;
	}

	public void addTown(Town town) {
		this.nationTowns.add(town);
	}

	public void removeTown(Town town) {
		// List.remove matches by equals, which Town does not override, so only the same instance
		// is removed, and only its first occurrence.
		this.nationTowns.remove(town);
	}

	/**
	 * The parameter is an int while the field is a double, so passing 12 stores 12.0, and a
	 * fractional balance cannot be set through this method.
	 */
	public void setBank(int bank) {
		this.nationBank = bank;
	}

	public void setTier(int tier) {
		this.nationTier = tier;
	}

	public void setMotd(String motd) {
		this.nationMotd = motd;
	}

	public String getName() {
		return this.nationName;
	}

	public UUID getOwner() {
		return this.nationOwner;
	}

	public Town getCapital() {
		return this.nationCapital;
	}

	public List<Town> getTowns() {
		return this.nationTowns;
	}

	public double getBank() {
		return this.nationBank;
	}

	public int getTier() {
		return this.nationTier;
	}

	public int getId() {
		return this.nationId;
	}

	public String getMotd() {
		return this.nationMotd;
	}

}
