package org.cysatra.cosmart.schematic;

/**
 * One function that a pin can take, and whether it is connected to that pin.
 */
public class Function {

	private String name;

	private String description;

	private boolean connected;

	private Pin pin;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isConnected() {
		return connected;
	}

	public void setConnected(boolean connected) {
		this.connected = connected;
	}

	public Pin getPin() {
		return pin;
	}

	public void setPin(Pin pin) {
		this.pin = pin;
	}
}
