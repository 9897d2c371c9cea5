/*
 * Describes one chip: the name is fixed at construction, while the package type, pin count, pins
 * and peripherals are filled in later through setters and read back by the getters.
 */
package org.cysatra.mcu.internal.core.pin;

import org.cysatra.mcu.core.pin.IMCUPinModel;
import org.cysatra.mcu.core.pin.IPeripheral;
import org.cysatra.mcu.core.pin.IPin;

public class MCUPinModel implements IMCUPinModel {

	private String chipName;
	
	private int pinNum;
	
	private String packageType;
	
	private IPeripheral[] peripherals;
	
	private IPin[] pins;
	
	/**
	 * Until the setters run, package type, pins and peripherals stay null and the pin count stays
	 * zero.
	 */
	public MCUPinModel(String name) {
		chipName = name;
	}
	
	@Override
	public String getChipName() {
		return chipName;
	}

	@Override
	public String getPackageType() {
		return packageType;
	}
	
	public void setPackageType(String packageType) {
		this.packageType = packageType;
	}
	
	@Override
	public int getPinNum() {
		return this.pinNum;
	}
	
	/**
	 * Not checked against the length of the pins array.
	 */
	public void setPinNum(int pinNum) {
		this.pinNum = pinNum;
	}

	@Override
	public IPin[] getPins() {
		return pins;
	}
	
	public void setPins(IPin[] pins) {
		this.pins = pins;
	}

	@Override
	public IPeripheral[] getPeripherals() {
		return peripherals;
	}
	
	public void setPeripherals(IPeripheral[] peripherals) {
		this.peripherals = peripherals;
	}

}
