/*
 * Tests MCUPinDataReader on the TS100 test data. The tests cover the chip model it builds, the
 * connected flags, the expansion of function locations into separate index keys, and the grouping
 * of peripherals into catalogs. They also check null for chips without data, initPeripheral's
 * reuse of peripherals and catalogs, and open's handling of null and of external entities. All
 * tests share the reader singleton, and the session manufacturer is set to TestMfr before each
 * one.
 */
package org.cysatra.mcu.core.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cysatra.cosmart.database.platform.DeviceSession;
import org.cysatra.cosmart.schematic.Catalog;
import org.cysatra.cosmart.schematic.Function;
import org.cysatra.cosmart.schematic.IC;
import org.cysatra.cosmart.schematic.Peripheral;
import org.cysatra.cosmart.schematic.Schematic;
import org.cysatra.cosmart.schematic.SchematicFactory;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.w3c.dom.Document;

public class MCUPinDataReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private MCUPinDataReader reader = MCUPinDataReader.getInstance();

	@Before
	public void setManufacturer() {
		DeviceSession.ProjectMfrBean.setName("TestMfr");
	}

	/**
	 * Fails unless the model holds exactly one chip, then returns it.
	 */
	private IC load() {
		Schematic schematic = reader.getSchematicModel("TS100");
		assertEquals(1, schematic.getChips().size());
		return schematic.getChips().get(0);
	}

	/** the peripherals' names in each catalog, by catalog name */
	private Map<String, List<String>> catalogs(IC ic) {
		Map<String, List<String>> names = new HashMap<String, List<String>>();
		for (Catalog catalog : ic.getCatalogs()) {
			List<String> peripherals = new ArrayList<String>();
			for (Peripheral peripheral : catalog.getPeripherals()) {
				peripherals.add(peripheral.getName());
			}
			// put returns the previous value, so two catalogs with the same name fail the test.
			assertNull(names.put(catalog.getName(), peripherals));
		}
		return names;
	}

	@Test
	public void loadsChipModel() {
		IC ic = load();
		assertEquals("TS100", ic.getName());
		assertEquals("LQFP48", ic.getPackage());
		assertEquals(2, ic.getPins().size());
		assertEquals("2", ic.getPins().get(1).getId());
		Function tim = ic.getIndex().getFunctionMap().get("TIM1_CH1");
		// The function's pin is the very object in the chip's pin list, not an equal copy.
		assertSame(ic.getPins().get(1), tim.getPin());
		// For this data the catalogs come in the order Connectivity, Control, System.
		Catalog control = ic.getCatalogs().get(1);
		assertEquals("Control", control.getName());
		assertEquals("TIM1", control.getPeripherals().get(0).getName());
		// TIM1 holds only TIM1_CH1, and it is the same object as the one in the index.
		assertEquals(List.of(tim), control.getPeripherals().get(0).getFunctions());
	}

	@Test
	public void connectedFollowsInitState() {
		Map<String, Function> index = load().getIndex().getFunctionMap();
		// The connected flag comes from the data's initial state: PA0 starts connected, and both
		// SPI1_MOSI locations do not.
		assertTrue(index.get("PA0").isConnected());
		assertFalse(index.get("SPI1_MOSI#1").isConnected());
		assertFalse(index.get("SPI1_MOSI#10").isConnected());
	}

	@Test
	public void expandsFunctionLocations() {
		Map<String, Function> index = load().getIndex().getFunctionMap();
		// A location list yields one key per location, such as SPI1_MOSI#1, #3 and #10. The
		// combined form SPI1_MOSI#1/3 is not kept as a key.
		assertTrue(index.containsKey("SPI1_MOSI#1"));
		assertTrue(index.containsKey("SPI1_MOSI#3"));
		assertTrue(index.containsKey("SPI1_MOSI#10"));
		assertFalse(index.containsKey("SPI1_MOSI#1/3"));
	}

	@Test
	public void groupsPeripheralsIntoCatalogs() {
		IC ic = load();
		Map<String, List<String>> catalogs = catalogs(ic);
		assertEquals(3, catalogs.size());
		assertEquals(List.of("SPI1"), catalogs.get("Connectivity"));
		// The first peripheral of the first catalog is SPI1, and it has three functions.
		assertEquals(3, ic.getCatalogs().get(0).getPeripherals().get(0).getFunctions().size());
		// USB and CSIF give none; each NoPinGroup gives one with no functions
		assertEquals(List.of("DMA", "RTC"), catalogs.get("System"));
		// The third catalog is System; none of its peripherals holds a function.
		for (Peripheral peripheral : ic.getCatalogs().get(2).getPeripherals()) {
			assertTrue(peripheral.getFunctions().isEmpty());
		}
		// A function is indexed even when its group adds no peripheral.
		assertTrue(ic.getIndex().getFunctionMap().containsKey("USB_DM"));
	}

	@Test
	public void chipWithoutDataGivesNull() {
		// Callers must check for null, as ChipPins does.
		assertNull(reader.getSchematicModel("TS101"));
		assertNull(reader.getSchematicModel("XX9"));
	}

	@Test
	public void initPeripheralMakesPeripheralAndCatalogOnce() {
		SchematicFactory factory = SchematicFactory.eINSTANCE;
		HashMap<String, Catalog> catalogMap = new HashMap<String, Catalog>();
		HashMap<String, Peripheral> peripheralMap = new HashMap<String, Peripheral>();
		IC ic = factory.createIC();
		Function first = factory.createFunction();
		Function second = factory.createFunction();
		Function third = factory.createFunction();
		// A null last argument makes a new peripheral, registers it in peripheralMap, and files it
		// in its category's catalog, which is created and added to the IC on first use. Passing
		// spi instead appends third to that existing peripheral. The result is two peripherals,
		// SPI1 holding [first, third], and one Connectivity catalog shared by SPI1 and UART2.
		reader.initPeripheral(catalogMap, peripheralMap, ic, "SPI1", first, null);
		reader.initPeripheral(catalogMap, peripheralMap, ic, "UART2", second, null);
		Peripheral spi = peripheralMap.get("SPI1");
		reader.initPeripheral(catalogMap, peripheralMap, ic, "SPI1", third, spi);

		assertEquals(2, peripheralMap.size());
		assertEquals(List.of(first, third), spi.getFunctions());
		assertEquals(1, ic.getCatalogs().size());
		assertSame(catalogMap.get("Connectivity"), ic.getCatalogs().get(0));
		assertEquals(List.of("SPI1", "UART2"), catalogs(ic).get("Connectivity"));
	}

	@Test
	public void openNullGivesEmptyDocument() throws Exception {
		// A null path gives a Document with no root element instead of throwing.
		Document doc = MCUPinDataReader.open(null);
		assertNull(doc.getDocumentElement());
	}

	@Test
	public void openDoesNotResolveExternalEntities() throws Exception {
		File secret = folder.newFile("secret.txt");
		Files.writeString(secret.toPath(), "SECRET");
		File xml = folder.newFile("chip.xml");
		// The DOCTYPE declares entity x pointing to the secret file's URI. The next check shows
		// that open does not read the file into the text.
		Files.writeString(xml.toPath(), "<?xml version=\"1.0\"?>\n<!DOCTYPE Chip [<!ENTITY x SYSTEM \""
				+ secret.toURI() + "\">]>\n<Chip>&x;</Chip>");
		Document doc = MCUPinDataReader.open(xml.getPath());
		assertFalse(doc.getDocumentElement().getTextContent().contains("SECRET"));
	}
}
