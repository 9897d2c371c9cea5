package org.cysatra.cosmart.schematic;

import java.util.HashMap;
import java.util.Map;

/**
 * The functions of a chip by name.
 */
public class Index {

	private Map<String, Function> functionMap = new HashMap<String, Function>();

	public Map<String, Function> getFunctionMap() {
		return functionMap;
	}
}
