package org.cysatra.mcu.core.pin;

/**
 * One pin of a chip.
 */
public interface IPin {
	
	/**
	 * @return the pin's id, the one that {@link IFunction#getPinID()} names
	 */
	public String getPinID();
	
}
