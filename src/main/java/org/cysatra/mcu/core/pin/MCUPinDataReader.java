/*
 * Builds a Schematic model for one chip from that chip's XML pin file, and supplies the XML parser
 * that DataFileOption also uses. getSchematicModel gets the file path from DataFileOption, parses
 * it, and creates one IC that holds the chip name, the package and a function index. Each Pin
 * element becomes a Pin, and each Func under it becomes one or more Functions keyed by name in the
 * index. Functions that have a Group are gathered into Peripherals, and each Peripheral goes into
 * a Catalog named by the category lookup. NoPinGroup entries then add peripherals that have no
 * pins.
 */
package org.cysatra.mcu.core.pin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.cysatra.cosmart.schematic.Catalog;
import org.cysatra.cosmart.schematic.Function;
import org.cysatra.cosmart.schematic.IC;
import org.cysatra.cosmart.schematic.Index;
import org.cysatra.cosmart.schematic.Peripheral;
import org.cysatra.cosmart.schematic.Pin;
import org.cysatra.cosmart.schematic.Schematic;
import org.cysatra.cosmart.schematic.SchematicFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class MCUPinDataReader {
	/**
	 * Created on the first getInstance call and reused after that. The constructor is public, so
	 * other instances can also be made.
	 */
	private static MCUPinDataReader fInstance;

	public MCUPinDataReader() {
	}

	public static MCUPinDataReader getInstance() {
		if (fInstance == null)
			fInstance = new MCUPinDataReader();
		
		return fInstance;
	}

	/**
	 * construct schematic model by chip data file.
	 * @param chipName
	 * @return
	 */
	public Schematic getSchematicModel(String chipName) {
		// Returns null when the chip file does not exist or when parsing fails with a parser, SAX
		// or I/O error. Other runtime exceptions are not caught here.
		try {
			String filePath = DataFileOption.getChipFilePath(chipName);
			if (filePath == null) {
				return null;
			}
			if (!(new File(filePath).exists())) {
				return null;
			}
			Document document = open(filePath);

			Element root = document.getDocumentElement();
			String packageType = root.getAttribute("Package");
			
			// The first map is keyed by category name and the second by the raw Group attribute.
			// Later pins use them to reuse a catalog or peripheral already made for the same value
			// in this call.
			HashMap<String, Catalog> catalogMap = new HashMap<String, Catalog>();
			HashMap<String, Peripheral> peripheralMap = new HashMap<String, Peripheral>();
			
	        Schematic schematic = SchematicFactory.eINSTANCE.createSchematic();
	        IC ic = SchematicFactory.eINSTANCE.createIC(); 
	        ic.setName(chipName);
	        ic.setPackage(packageType);
	        Index index = SchematicFactory.eINSTANCE.createIndex();
	        ic.setIndex(index);
	        
	        schematic.getChips().add(ic);
	        NodeList pinNodeList = root.getElementsByTagName("Pin");
	        for(int i = 0; i < pinNodeList.getLength(); i++) {         
	            Element pinNode = (Element)pinNodeList.item(i);
	            String pinId = pinNode.getAttribute("PinID");
	             
	            Pin pin = SchematicFactory.eINSTANCE.createPin();
	            pin.setId(pinId);
	            ic.getPins().add(pin);

	            NodeList functionNodeList = pinNode.getElementsByTagName("Func");
	            for (int j = 0; j < functionNodeList.getLength(); j++) {
	            	Element functionNode = (Element)functionNodeList.item(j);
	            	String functionNameFromChipFile = functionNode.getAttribute("Name");
	            	
	            	List<String> functionNames = new ArrayList<String>();
	            	
	            	// A name such as "TX#1/2/3" matches and expands to "TX#1", "TX#2" and "TX#3".
	            	// Each location must be a single digit, so "TX#12" does not match and is kept
	            	// whole.
	            	if (isMatch("\\b\\w+\\b#(\\d/)*\\d", functionNameFromChipFile)) {
	            		String[] functionNameSegments = functionNameFromChipFile.split("#");
	            		String functionName = functionNameSegments[0].trim();
	            		String[] functionLocationSegments = functionNameSegments[1].split("/");
	            		for (String functionLocationSegment : functionLocationSegments) {
	            			functionNames.add(functionName+"#"+functionLocationSegment);
	            		}
	            	} else {
	            		functionNames.add(functionNameFromChipFile);
	            	}
	            	
	            	for (String functionName : functionNames) {
	            		String initState = functionNode.getAttribute("InitState");
	            		
	            		String functionGroup = functionNode.getAttribute("Group");
	            		String functionDescription = functionNode.getAttribute("Description");
	            		
	            		// Each expanded name gets its own Function, and all of them share the same
	            		// pin, description, state and group.
	            		Function function = SchematicFactory.eINSTANCE.createFunction();
	            		function.setName(functionName);
	            		function.setDescription(functionDescription);  
	            		
	            		// An empty or "disable" InitState gives false and "enable" gives true. Any
	            		// other value leaves setConnected uncalled.
	            		if (initState == null || "".equals(initState) || initState.equals("disable"))
	            			function.setConnected(false);
	            		else if (initState.equals("enable"))
	            			function.setConnected(true);
	            		
	            		function.setPin(pin);
	            		
	            		index.getFunctionMap().put(functionName, function);            		
	            		
	            		if (!functionGroup.isEmpty()) {
	            			Peripheral peripheral = peripheralMap.get(functionGroup);
	            			
	            			// Groups named USB or CSIF, in any case, get no Peripheral, but their
	            			// functions stay in the index.
	            			if(!functionGroup.equalsIgnoreCase("USB") && !functionGroup.equalsIgnoreCase("CSIF")) {
	            				if (peripheral == null) {
	            					peripheral = SchematicFactory.eINSTANCE.createPeripheral();
	            					// The map key is the untrimmed Group value while the name is
	            					// trimmed, so "ADC " and "ADC" become two peripherals with the
	            					// same name.
	            					peripheral.setName(functionGroup.trim());
	            					peripheral.setSelected(false);           
	            					peripheralMap.put(functionGroup, peripheral);            				

	            					//add to corresponding catalog
	            					String catalogName = getTag(peripheral.getName());
	            					Catalog catalog = catalogMap.get(catalogName);
	            					if(catalog == null) {
	            						catalog = SchematicFactory.eINSTANCE.createCatalog();
	            						catalog.setName(catalogName);
	            						catalogMap.put(catalogName, catalog);
	            						ic.getCatalogs().add(catalog);
	            					}
	            					catalog.getPeripherals().add(peripheral);
	            				}
	            				
	            				peripheral.getFunctions().add(function);
	            			}
	            		}                             
	            	}         
	            }
	        }
	        
	        /* No Pin Groups */
	        NodeList noPinGroupsNodeList =  root.getElementsByTagName("NoPinGroups");
	        // Runs after all pins are read, so addToSchematicModel can find the catalogs the pin
	        // pass created.
	        for(int i = 0; i < noPinGroupsNodeList.getLength(); i++) {         
	            Element noPinGroupsNode = (Element)noPinGroupsNodeList.item(i);
	             
	            NodeList nopinGroupNodeList = noPinGroupsNode.getElementsByTagName("NoPinGroup");
	            for (int j = 0; j < nopinGroupNodeList.getLength(); j++) {
	            	Element nopinGroupNode = (Element)nopinGroupNodeList.item(j);
	            	String nopinGroupName = nopinGroupNode.getAttribute("Name");
	            	
	            	addToSchematicModel(ic, nopinGroupName);
	            	
	            }
	        }

	        return schematic ;
	
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return null;
	}

	/**
	 * Finds the catalog by name in the IC's catalog list rather than in a map, and creates and
	 * appends one when none matches. Each call makes a new Peripheral with no functions and does
	 * not check for an existing one of the same name.
	 */
	private void addToSchematicModel(IC ic, String peripheralName) {
		Peripheral peripheral = SchematicFactory.eINSTANCE.createPeripheral();
		peripheral.setName(peripheralName);
		peripheral.setSelected(false);           
	
		//add to corresponding catalog
		String catalogName = getTag(peripheralName);
		Catalog peripheralCatalog = null;
		for( Catalog catalog : ic.getCatalogs()){
			if(catalog.getName().equals(catalogName)) {
				peripheralCatalog = catalog;
				break;
			}
		}
		
		if(peripheralCatalog == null){
			peripheralCatalog = SchematicFactory.eINSTANCE.createCatalog();
			peripheralCatalog.setName(catalogName);
			ic.getCatalogs().add(peripheralCatalog);
		}
		peripheralCatalog.getPeripherals().add(peripheral);
	}

	/**
	 * Does the same create-or-reuse step as the inline pin loop, but does not trim the name. The
	 * caller's argument is not updated, so a peripheral made here can be reached only through
	 * peripheralMap and its catalog.
	 */
	public void initPeripheral(HashMap<String, Catalog> catalogMap, 
			HashMap<String, Peripheral> peripheralMap ,IC ic ,
			String functionGroup,Function function,Peripheral peripheral){
		if (peripheral == null) {
			peripheral = SchematicFactory.eINSTANCE.createPeripheral();
			peripheral.setName(functionGroup);
			peripheral.setSelected(false);           
			peripheralMap.put(functionGroup, peripheral);            				

			//add to corresponding catalog
			String catalogName = getTag(peripheral.getName());
			Catalog catalog = catalogMap.get(catalogName);
			if(catalog == null) {
				catalog = SchematicFactory.eINSTANCE.createCatalog();
				catalog.setName(catalogName);
				catalogMap.put(catalogName, catalog);
				ic.getCatalogs().add(catalog);
			}
			catalog.getPeripherals().add(peripheral);
		}
		peripheral.getFunctions().add(function);  
	}

	
    private String getTag(String name) {
    	return DataFileOption.getPeripheralCategroy(name);
    }
    

	/**
	 * Each call builds a new factory with external entity expansion and external DTD loading
	 * turned off. A null fileName gives an empty Document instead of a parse.
	 */
	public static Document open(String fileName) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep external entities and DTDs from being resolved
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		factory.setExpandEntityReferences(false);
		DocumentBuilder builder = factory.newDocumentBuilder();

		// The path is passed to the parser as a file URI string.
		return (fileName == null) ? builder.newDocument() : builder.parse(new File(fileName).toURI().toString());

	}
	/**
	 * Compiles the pattern on each call and uses matches(), so the whole string must fit the
	 * pattern, not just part of it.
	 */
	private boolean isMatch(String regex, String str) {   
		Pattern p = Pattern.compile(regex);
	    Matcher m = p.matcher(str);   
	    return m.matches();   	
	} 
}
