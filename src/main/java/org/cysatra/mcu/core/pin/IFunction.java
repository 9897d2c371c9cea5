package org.cysatra.mcu.core.pin;

/**
 * One function a pin can take; functions of one peripheral may share a group.
 */
public interface IFunction {
	
	/**
	 * @return the related pin's id
	 */
	public String getPinID();
	
	/**
	 * for example, CCM_CLKO1
	 * @return the name of Function
	 */
	public String getName();
	
	/**
	 * for multiple functions, we need group them
	 * <br><br>
	 * for example: the I2C1_SCL's group is I2C1
	 * 
	 * @return the group name of this function
	 */
	public String getGroup();
	
	/**
	 * @return the description of a function
	 */
	public String getDescription();
	
}
