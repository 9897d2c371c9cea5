/*
 * Looks up the chip's manufacturer and series and records the manufacturer in the shared
 * DeviceSession before asking MCUPinDataReader for the chip's schematic model. It then prints each
 * pin with the sorted names of the functions bound to it, then each catalog with its peripherals
 * and their function names.
 */
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.cysatra.cosmart.database.platform.DeviceSession;
import org.cysatra.cosmart.schematic.Catalog;
import org.cysatra.cosmart.schematic.Function;
import org.cysatra.cosmart.schematic.IC;
import org.cysatra.cosmart.schematic.Peripheral;
import org.cysatra.cosmart.schematic.Pin;
import org.cysatra.cosmart.schematic.Schematic;
import org.cysatra.mcu.core.pin.DataFileOption;
import org.cysatra.mcu.core.pin.MCUPinDataReader;

/**
 * Prints a chip's pins and peripherals from the pin data under the install folder.
 * <br><br>
 * Usage: java -cp target/classes examples/ChipPins.java CHIP
 */
public class ChipPins {

	public static void main(String[] args) {
		if (args.length != 1) {
			System.out.println("usage: java -cp target/classes examples/ChipPins.java CHIP");
			return;
		}
		String chipName = args[0];
		// A blank or unlisted chip gives two empty strings, not null. For XX9 the manufacturer is
		// set to "" and the reader returns null, so the next check prints "No pin data".
		String[] manufAndSeries = DataFileOption.getManufNameAndSeriesNameByChipName(chipName);
		DeviceSession.ProjectMfrBean.setName(manufAndSeries[0]);
		Schematic schematic = MCUPinDataReader.getInstance().getSchematicModel(chipName);
		if (schematic == null) {
			System.out.println("No pin data for chip " + chipName);
			return;
		}
		// Only the first chip is printed; the TS100 model the tests load holds exactly one.
		IC ic = schematic.getChips().get(0);
		System.out.println(ic.getName() + " (" + ic.getPackage() + "), " + manufAndSeries[0] + " " + manufAndSeries[1]);
		for (Pin pin : ic.getPins()) {
			List<String> functions = new ArrayList<String>();
			// Each pin scans the whole function index and matches by object identity, so the cost
			// is pins times functions. This works because the reader binds each function to the
			// same Pin object that is in the pin list. A function with a null pin is never listed.
			for (Function function : ic.getIndex().getFunctionMap().values()) {
				if (function.getPin() == pin) {
					functions.add(describe(function));
				}
			}
			// The index is a HashMap with no defined order, so sorting keeps the output stable. A
			// pin with no functions prints as "Pin 1: ".
			Collections.sort(functions);
			System.out.println("Pin " + pin.getId() + ": " + String.join(", ", functions));
		}
		for (Catalog catalog : ic.getCatalogs()) {
			System.out.println(catalog.getName() + ":");
			for (Peripheral peripheral : catalog.getPeripherals()) {
				List<String> functions = new ArrayList<String>();
				for (Function function : peripheral.getFunctions()) {
					functions.add(function.getName());
				}
				// The list prints in its own form, such as "SPI1 [SPI1_MOSI#1, SPI1_MOSI#3]".
				System.out.println("  " + peripheral.getName() + " " + functions);
			}
		}
	}

	private static String describe(Function function) {
		return function.getName() + (function.isConnected() ? " (connected)" : "");
	}
}
