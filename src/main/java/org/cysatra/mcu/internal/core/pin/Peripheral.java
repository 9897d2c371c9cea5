/*
 * Names one peripheral, tags it and holds its functions, all fixed in the constructor.
 */
package org.cysatra.mcu.internal.core.pin;

import org.cysatra.mcu.core.pin.IFunction;
import org.cysatra.mcu.core.pin.IPeripheral;

public class Peripheral implements IPeripheral {
	
	private String name;
	
	private String tag;
	
	private IFunction[] functions;
	
	public Peripheral(String name, String tag, IFunction[] functions) {
		this.name = name;
		this.tag = tag;
		// The array is kept by reference, so later changes to it show through getFunctions.
		this.functions = functions;
	}
	
	public String getName() {
		return this.name;
	}

	public String getTag() {
		return this.tag;
	}
	
	public IFunction[] getFunctions() {
		return functions;
	}

}
