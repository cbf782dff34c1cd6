package com.weldazo.cif.service;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ProfileNotFoundException;

import java.util.List;
import java.util.Vector;

/**
 * This is is ConnectionInfoFetcher class.
 * @Purpose: To get the information's of interfaces and Ut
 */
public class ConnectionInfoFetcher {

	/**
	 * This Method is used to return all UT's in MMI.
	 * @return UnitName  "List" object which contains unit names
	 */
	public static List getAllUT() {
		InterfaceManager im = null;
		List utList = null;

		// A missing profile is only printed, and the code continues with an empty list.
		im = InterfaceManager.getInstance();
		try {
			utList = im.getAllUT();
		} catch (ProfileNotFoundException pnfe) {
			System.out.println( pnfe.getMessage());
		}
		if (utList == null)
			utList = new Vector();
		// "Default" is hidden from the choices. Only its first occurrence is removed.
		if (utList.contains("Default"))
			utList.remove("Default");
		// The placeholder is always at index 0, so real UT names start at index 1.
		utList.add(0, "---Select UT---");
		return utList;
	}/**
	 * This method is used to return all interfaces of UT.
	 * @param utName Name of the UT.
	 * @return interFaceName Interface of selected UT
	 */

	public static List getAllInterfaces(String utName) {
		InterfaceManager im = null;
		List interfaceNames = new Vector();
		List utInterfaceList = null;
		String interfaceName = "";

		im = InterfaceManager.getInstance();

		try {
			// init must run before getUTInterfaces, because the interface list comes from the UT
			// set here.
			im.init(utName);
			utInterfaceList = im.getUTInterfaces();
			for (int i = 0; i < utInterfaceList.size(); i++) {
				interfaceName = ((UTInterface) utInterfaceList.get(i))
						.getName();
				interfaceNames.add(interfaceName);
			}
			// The placeholder is added only on success. If the profile is not found, the returned
			// list is empty with no placeholder.
			interfaceNames.add(0, "---Select Interface---");

		} catch (ProfileNotFoundException pnfe) {
			System.out.println( pnfe.getMessage());
		}
		return interfaceNames;

	}

}
