/*
 * Holds one pin function: its pin ID, name, group and description, set once by the constructor and
 * returned unchanged by the getters.
 */
package org.cysatra.mcu.internal.core.pin;

import org.cysatra.mcu.core.pin.IFunction;

public class Function implements IFunction {

	private String pinID;
	
	private String name;
	
	private String group;
	
	private String description;
	
	/**
	 * No argument is checked, so a null passes straight through to its getter.
	 */
	public Function(String pinID, String name, String group, String description) {
		this.pinID = pinID;
		this.name = name;
		this.group = group;
		this.description = description;
	}
	
	public String getPinID() {
		return pinID;
	}

	public String getName() {
		return name;
	}

	public String getGroup() {
		return group;
	}
	
	public String getDescription() {
		return description;
	}

}
