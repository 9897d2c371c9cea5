/*
 * Tests DataFileOption's lookup of a chip's manufacturer, series and data file, and its mapping of
 * peripheral names to categories. The test data sits under cosmartrepo/PinData. The session
 * manufacturer is set before each test. One test points both static data file paths at a truncated
 * XML file and restores them afterwards.
 */
package org.cysatra.mcu.core.pin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.cysatra.cosmart.database.platform.DeviceSession;
import org.junit.Before;
import org.junit.Test;

public class DataFileOptionTest {

	@Before
	public void setManufacturer() {
		DeviceSession.ProjectMfrBean.setName("testmfr");
	}

	@Test
	public void locatesChipData() {
		// TS100 maps to manufacturer TestMfr and series TS1, and its file path is
		// PinData/TestMfr/TS1/TS100.xml.
		assertArrayEquals(new String[] { "TestMfr", "TS1" }, DataFileOption.getManufNameAndSeriesNameByChipName("TS100"));
		String path = DataFileOption.getChipFilePath("TS100");
		assertTrue(path.endsWith("cosmartrepo/PinData/TestMfr/TS1/TS100.xml"));
		assertTrue(new File(path).exists());
	}

	@Test
	public void blankOrUnlistedChipHasNoManufacturer() {
		String[] none = { "", "" };
		// A blank name and a series name that is not itself a chip both give the pair of empty
		// strings, not null.
		assertArrayEquals(none, DataFileOption.getManufNameAndSeriesNameByChipName(" "));
		assertArrayEquals(none, DataFileOption.getManufNameAndSeriesNameByChipName("TS1"));
	}

	@Test
	public void categorisesByPrefixIgnoringCase() {
		// "Uart2" still maps to Connectivity, so name matching ignores case.
		assertEquals("Connectivity", DataFileOption.getPeripheralCategroy("Uart2"));
		assertEquals("Control", DataFileOption.getPeripheralCategroy("TIM1"));
	}

	@Test
	public void otherManufacturerNullOrNoMatchIsSystem() {
		// ADC1, a null name and GPIO all fall back to System.
		assertEquals("System", DataFileOption.getPeripheralCategroy("ADC1"));
		assertEquals("System", DataFileOption.getPeripheralCategroy(null));
		assertEquals("System", DataFileOption.getPeripheralCategroy("GPIO"));
	}

	@Test
	public void unreadableDataFilesGiveDefaults() throws Exception {
		File bad = File.createTempFile("broken", ".xml");
		bad.deleteOnExit();
		// The document is cut off mid-tag, so it cannot be parsed.
		Files.writeString(bad.toPath(), "<ChipsData><Manufacturer");
		// These paths are static and shared by every test in the run, so they are saved here and
		// restored in finally.
		String chips = DataFileOption.chipsDataFilePath;
		String categories = DataFileOption.peripheralsCategroyDataFilePath;
		DataFileOption.chipsDataFilePath = bad.getPath();
		DataFileOption.peripheralsCategroyDataFilePath = bad.getPath();
		try {
			// A parse failure gives the same defaults as a missing entry rather than an exception.
			assertArrayEquals(new String[] { "", "" }, DataFileOption.getManufNameAndSeriesNameByChipName("TS100"));
			assertEquals("System", DataFileOption.getPeripheralCategroy("UART2"));
		} finally {
			DataFileOption.chipsDataFilePath = chips;
			DataFileOption.peripheralsCategroyDataFilePath = categories;
		}
	}
}
