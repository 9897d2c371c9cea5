/*
 * Looks up chip and peripheral metadata in two XML files kept in the pin-data folder under the
 * install directory. The chips file turns a chip name into its manufacturer and series, and those
 * two names become the folders that hold the chip's own XML file. The categories file turns a
 * peripheral name into a category, using only entries for the manufacturer of the current device
 * session. Each lookup parses its file again through MCUPinDataReader.open and keeps no cached
 * state.
 */
package org.cysatra.mcu.core.pin;

import java.io.File;

import org.cysatra.cosmart.database.platform.DeviceSession;
import org.cysatra.utils.EclipseUtil;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DataFileOption {
	/**
	 * Read by getPeripheralCategroy. It is public and not final, so the path can be changed before
	 * a lookup.
	 */
	public static String peripheralsCategroyDataFilePath = EclipseUtil.getInstallPath() + "cosmartrepo/PinData/PeripheralsCategroyData.xml";
	
	/**
	 * Read by getManufNameAndSeriesNameByChipName. Each Manufacturer holds Series elements, and
	 * the ChipNames Value of each Series lists chip names.
	 */
	public static String chipsDataFilePath = EclipseUtil.getInstallPath() + "cosmartrepo/PinData/ChipsData.xml";
	
	/**
	 * get manufacturer & series by chip name.
	 * @param chipName to find.
	 * @return manufNameAndSeries[] ( manufNameAndSeries[0] = "manufName"  , manufNameAndSeries[1] = "seriesName")
	 */
	public static String[] getManufNameAndSeriesNameByChipName(String chipName) {
		// Stays {"",""} when the file is missing or unreadable, the name is blank or nothing matches.
		String[] manufAndSeries = { "", ""};
		if (!(new File(DataFileOption.chipsDataFilePath).exists())) {
			return manufAndSeries;
		}
		if (chipName == null || chipName.trim().equals("")) {
			return manufAndSeries;
		}
		String chipNamesValue = "[]";
		Document doc = null;
		try {
			doc = MCUPinDataReader.open(DataFileOption.chipsDataFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			return manufAndSeries;
		}
		//find manufacturer.
		NodeList manufList = doc.getElementsByTagName("Manufacturer");
		// Every series of every manufacturer is scanned even after a hit, so when a name appears
		// in several series the last one in document order wins.
		for (int i = 0; i < manufList.getLength(); i++) { 
			Element manufE = (Element) manufList.item(i);
			String manufName = manufE.getAttribute("Name");
			//find series.
			NodeList seriesList = manufE.getElementsByTagName("Series");
			for (int j = 0; j < seriesList.getLength(); j++) {
				Element seriesE = (Element) seriesList.item(j);
				String seriesNameStr = seriesE.getAttribute("SeriesName");
				Element cnsE = (Element) seriesE.getElementsByTagName("ChipNames").item(0);
				chipNamesValue = cnsE.getAttribute("Value");
				// Brackets are stripped and the list is split on semicolons, so "[A1;B2]" gives
				// "A1" and "B2". Entries are compared untrimmed and case-sensitively.
				chipNamesValue = chipNamesValue.replace("[", "").replace("]", "").trim();
				String[] chipNamesArr = chipNamesValue.split("[;]");
				for (int k = 0; k < chipNamesArr.length; k++  ) {
					String cnStr = chipNamesArr[k];
					if (chipName.equals(cnStr)) {
						manufAndSeries[0] = manufName;
						manufAndSeries[1] = seriesNameStr;
						break;
					} else {
						continue;
					}
				}
			}
		}
		if (manufAndSeries[0] == null) {
			manufAndSeries[0] = "";
		}
		if (manufAndSeries[1] == null) {
			manufAndSeries[1] = "";
		}
		return manufAndSeries;
	}
	
	
	/**
	 * get chip file(full path) in filesystem by given chip name.
	 * @param chipName
	 * @return
	 */
	public static String getChipFilePath(String chipName) {
		String chipFilePath = EclipseUtil.getInstallPath() + "cosmartrepo/PinData/";
		String[] manufAndSeriesNames = getManufNameAndSeriesNameByChipName(chipName);
		String manufName = manufAndSeriesNames[0];
		String seriesName = manufAndSeriesNames[1];
		// With no match both names are empty, which gives ".../PinData///<chipName>.xml". The
		// file's existence is not checked here.
		chipFilePath += manufName + "/" + seriesName + "/" + chipName + ".xml";
		return chipFilePath;
	}
	
	/**
	 * get Peripheral category by peripheral name.
	 * @param peripheralName
	 * @return
	 */
	public static String getPeripheralCategroy(String peripheralName) {
		// "System" is returned when the file is missing or unreadable, the name is null or no entry matches.
		String resultcy = "System";
		// Only ContainStrs entries whose Manufacturer attribute equals this name, ignoring case,
		// are used.
		String manufName = DeviceSession.ProjectMfrBean.getName();
		if (!(new File(DataFileOption.peripheralsCategroyDataFilePath).exists())
				|| peripheralName == null) {
			return resultcy;
		}
		peripheralName = peripheralName.toUpperCase();
		Document doc = null;
		try {
			doc = MCUPinDataReader.open(DataFileOption.peripheralsCategroyDataFilePath);
		} catch (Exception e) {
			e.printStackTrace();
			return resultcy;
		}
		Element root = doc.getDocumentElement();
		NodeList cyList = root.getElementsByTagName("Categroy");
		for(int i = 0; i < cyList.getLength(); i++) {
			Element cy = (Element)cyList.item(i);
			String cyName = cy.getAttribute("Name");
			NodeList cycsList = cy.getElementsByTagName("ContainStrs");
			if (cycsList == null) {
				continue;
			}
			int csSize = cycsList.getLength();
			for (int j = 0; j < csSize; j++) {
				Element cycs = (Element) cycsList.item(j);
				String manufNStr = cycs.getAttribute("Manufacturer");
				if (manufNStr != null 
						&& manufNStr.equalsIgnoreCase(manufName)) {
					// 匹配的情况下
					String cycsValue = cycs.getAttribute("Value");
					if (cycsValue == null) {
						continue;
					}
					cycsValue = cycsValue.replace("[", "").replace("]", "").trim();
					String[] cyStrsArr = cycsValue.split("[;]");
					for (int k = 0; k < cyStrsArr.length; k++) {
						String cyStr = cyStrsArr[k].trim();
						if ("".equals(cyStr)) {
							continue;
						}
						cyStr = cyStr.toUpperCase();
						// Both names were upper-cased, so this prefix test ignores case, and the
						// first category in document order with a matching entry wins. For entries
						// "[UART;USART]" and the name "usart1", "USART1" does not start with
						// "UART" but does start with "USART". Blank entries from ";;" are skipped.
						if (peripheralName.startsWith(cyStr)) {
							return cyName;
						}
					}
				} else {
					// 不匹配的情况下
					continue;
				}
			}
		}
		return resultcy;
	}
}
