/*
 * Reacts to a selection in the terminal combo box of a NeutralProfileScreen. It looks up the
 * UTInterface objects for the chosen brand through the ConnectionHelper singleton, collects their
 * names in lookup order, and passes that name list back to the screen through sendInterfaceList.
 */
package com.weldazo.startup.event;

import com.weldazo.cif.bo.UTInterface;
import com.weldazo.startup.service.ConnectionHelper;
import com.weldazo.startup.ui.NeutralProfileScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

public class BrandNameComboBoxListener implements ActionListener{
	
	NeutralProfileScreen m_neutralprofilescreen;
	ConnectionHelper connectionhelper = ConnectionHelper.getInstance();
	
	/**
	 * Replaced by each lookup, so between events it holds the interface objects of the last brand
	 * handled.
	 */
	List interfaceObjectList = new ArrayList();
	List interfaceList       = new ArrayList();
	
	String selectedBrandName;
	
	public BrandNameComboBoxListener(NeutralProfileScreen p_neutralprofilescreen){
		m_neutralprofilescreen = p_neutralprofilescreen;
	}	
	
	
	public void actionPerformed(ActionEvent e) {
		
		UTInterface utinterface;
		String interfacename;	
		
        // A fresh local list for each event, so names from an earlier selection are never carried
        // into the new list.
        List interfaceList = new ArrayList();
		
		String BrandName =(String)m_neutralprofilescreen.terminalCombo.getSelectedItem();
		
		// The placeholder entry is matched ignoring case and ends the handler before any lookup,
		// so nothing is sent to the screen.
		if (BrandName.equalsIgnoreCase("Select Terminal")) {
			return;
		}
		
		
		System.out.println("In the CoonectionHelper class @#$@#$@#$@#$@#$@#$@#$@#$@#"+BrandName);
				
		interfaceObjectList    =  connectionhelper.getInterfaceofBrandName(BrandName);           
		
		for (int i=0 ; i<interfaceObjectList.size() ; i++){
			
			// Each element is cast to UTInterface, and only its name reaches the screen.
			utinterface = (UTInterface)interfaceObjectList.get(i);
			interfacename = utinterface.getName();
			
			System.out.println("interface name ............."+interfacename);			
			interfaceList.add(interfacename);
		}
		
        System.out.println("interface list formed **************************"+interfaceList);

		m_neutralprofilescreen.sendInterfaceList(interfaceList);

	}
	
}
