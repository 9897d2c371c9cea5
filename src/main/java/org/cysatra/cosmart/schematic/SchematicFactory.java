/*
 * Creates every schematic model object through the one shared instance, eINSTANCE. Each create
 * method returns a new object with no fields set and empty lists.
 */
package org.cysatra.cosmart.schematic;

/**
 * Creates the objects of a schematic model.
 */
public class SchematicFactory {

	public static final SchematicFactory eINSTANCE = new SchematicFactory();

	public Schematic createSchematic() {
		return new Schematic();
	}

	public IC createIC() {
		return new IC();
	}

	public Index createIndex() {
		return new Index();
	}

	public Pin createPin() {
		return new Pin();
	}

	public Function createFunction() {
		return new Function();
	}

	public Peripheral createPeripheral() {
		return new Peripheral();
	}

	public Catalog createCatalog() {
		return new Catalog();
	}
}
