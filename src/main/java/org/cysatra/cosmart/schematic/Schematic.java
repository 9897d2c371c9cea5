package org.cysatra.cosmart.schematic;

import java.util.ArrayList;
import java.util.List;

/**
 * The root of a schematic model: the chips it holds.
 */
public class Schematic {

	private List<IC> chips = new ArrayList<IC>();

	public List<IC> getChips() {
		return chips;
	}
}
