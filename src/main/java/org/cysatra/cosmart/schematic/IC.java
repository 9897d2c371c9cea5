package org.cysatra.cosmart.schematic;

import java.util.ArrayList;
import java.util.List;

/**
 * One chip in one package, with its pins, an index of its functions and its catalogs of
 * peripherals.
 */
public class IC {

	private String name;

	private String packageType;

	private Index index;

	private List<Pin> pins = new ArrayList<Pin>();

	private List<Catalog> catalogs = new ArrayList<Catalog>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPackage() {
		return packageType;
	}

	public void setPackage(String packageType) {
		this.packageType = packageType;
	}

	public Index getIndex() {
		return index;
	}

	public void setIndex(Index index) {
		this.index = index;
	}

	public List<Pin> getPins() {
		return pins;
	}

	public List<Catalog> getCatalogs() {
		return catalogs;
	}
}
