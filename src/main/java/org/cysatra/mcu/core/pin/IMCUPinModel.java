package org.cysatra.mcu.core.pin;

/**
 * Describes one chip in one package: its pins and the peripherals whose functions use them.
 */
public interface IMCUPinModel {
	
	/**
	 * @return MCU name
	 */
	public String getChipName();
	
	/**
	 * @return MCU package name
	 */
	public String getPackageType();
	
	/**
	 * @return the total number of pins of the package 
	 */
	public int getPinNum();
	
	/**
	 * @return the pins of the {@link IMCUPinModel}
	 */
	public IPin[] getPins();
	
	
	/**
	 * @return get a set of peripherals, like GPIO, USB, etc.
	 */
	public IPeripheral[] getPeripherals();
	
}
