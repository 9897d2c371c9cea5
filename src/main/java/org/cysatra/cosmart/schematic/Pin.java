package org.cysatra.cosmart.schematic;

/**
 * One pin of a chip.
 */
public class Pin {

	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
