/*
 * Holds a pin's id, fixed in the constructor, for the IPin interface.
 */
package org.cysatra.mcu.internal.core.pin;

import org.cysatra.mcu.core.pin.IPin;

public class Pin implements IPin {
	
	private String pinID;
	
	public Pin(String pinID) {
		this.pinID = pinID;
	}
	
	public String getPinID() {
		return pinID;
	}

}
