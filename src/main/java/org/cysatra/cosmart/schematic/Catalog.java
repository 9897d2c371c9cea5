package org.cysatra.cosmart.schematic;

import java.util.ArrayList;
import java.util.List;

/**
 * A named category of peripherals, such as Control, Connectivity or System.
 */
public class Catalog {

	private String name;

	private List<Peripheral> peripherals = new ArrayList<Peripheral>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Peripheral> getPeripherals() {
		return peripherals;
	}
}
