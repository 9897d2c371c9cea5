package org.cysatra.cosmart.schematic;

import java.util.ArrayList;
import java.util.List;

/**
 * A peripheral of a chip, with the functions of its group.
 */
public class Peripheral {

	private String name;

	private boolean selected;

	private List<Function> functions = new ArrayList<Function>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public List<Function> getFunctions() {
		return functions;
	}
}
