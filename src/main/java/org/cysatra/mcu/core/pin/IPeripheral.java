package org.cysatra.mcu.core.pin;

public interface IPeripheral {
	
	/**
	 * Values a peripheral may report from getTag; Peripheral stores whatever tag it is given.
	 */
	public static final String ControlTag = "Control";
	
	public static final String ConnectivityTag = "Connectivity";
	
	public static final String SystemTag = "System";
	
	/**
	 * @return the Peripheral's name
	 */
	public String getName();

	/**
	 * @return the tag of {@link IPeripheral}'s functions
	 */
	public String getTag();
	
	/**
	 * @return the functions information in Peripheral
	 */
	public IFunction[] getFunctions();
}
