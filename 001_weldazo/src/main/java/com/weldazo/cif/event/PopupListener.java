package com.weldazo.cif.event;

import com.weldazo.cif.configuration.BluetoothDevice;
import com.weldazo.cif.configuration.BluetoothDeviceHolder;
import com.weldazo.cif.configuration.PairingDeviceHolder;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * This class is a mouse listener for the pair/unpair pop-up menu
 * of a Bluetooth device table.
 *
 */
public class PopupListener extends MouseAdapter {
	/**
	 * Items 0 and 1 of the menu are expected to be JMenuItems: pair and unpair.
	 */
	public JPopupMenu pop = null;

	public PopupListener(JPopupMenu popupMenu){
		pop = popupMenu;
	}

	/**
	 * The pop-up trigger is checked on both press and release, because which event triggers it
	 * differs by platform.
	 */
	public void mousePressed(MouseEvent e) {
	    maybeShowPopup(e);
	}

	public void mouseReleased(MouseEvent e) {
	    maybeShowPopup(e);
	}

	private void maybeShowPopup(MouseEvent e) {
		String address = "";
		TableModel tableModel = null;
		List inrangeList = null;
		List outrangeList = null;
		boolean deviceFound = false;

	    if(e.isPopupTrigger()){
	    	JTable table = (JTable)e.getComponent();
	    	Point point = new Point(e.getX(),e.getY());
	    	// Selects the row under the mouse pointer so the menu acts on that row.
	    	int row = table.rowAtPoint(point);
	    	if(row < 0){
	    		return;
	    	}
	    	String data;
	    	table.setRowSelectionInterval(row, row);
	    	tableModel = table.getModel();
	    	int columnCount = tableModel.getColumnCount();
	    	// The status is in column 2 of a 3-column table, otherwise in column 3; the address is
	    	// always in column 1.
	    	if(columnCount == 3){
	    		data = (String)table.getValueAt(row, 2);
	    	} else {
		    	data = (String)table.getValueAt(row, 3);
	    	}
	    	address = (String)table.getValueAt(row, 1);
	    	//Holds the device address of the selected entry
	    	PairingDeviceHolder.setBTDeviceAddress(address);
	    	//Holds the device table of the device selected
	    	PairingDeviceHolder.setTable(table);
	    	//Holds the device row of the device selected
	    	PairingDeviceHolder.setRow(row);
	    	//Getting the device details
	    	inrangeList = BluetoothDeviceHolder.getAllBTDevices();
	    	// The in-range list is searched first; the out-of-range list is searched only if no
	    	// match was found there.
	    	outrangeList = BluetoothDeviceHolder.getOutOfRangeDevices();

	    	//Checking the address in the in-range list
	    	if(inrangeList.size() > 0 ){
	    		for(int i=0; i < inrangeList.size(); i++){
	    			BluetoothDevice device = (BluetoothDevice)inrangeList.get(i);
	    			// Addresses are compared ignoring case. If none matches, the service stored
	    			// earlier is kept.
	    			if(address.equalsIgnoreCase(device.getAddress())){
	    				PairingDeviceHolder.setService(device.getService());
	    				deviceFound = true;
	    				break;
	    			}
	    		}
	    	}

	    	//Checking the address in the out of range list
	    	if(!deviceFound && outrangeList.size() > 0 ){
	    		for(int j=0; j < outrangeList.size(); j++){
	    			BluetoothDevice device = (BluetoothDevice)outrangeList.get(j);
	    			if(address.equalsIgnoreCase(device.getAddress())){
	    				PairingDeviceHolder.setService(device.getService());
	    				deviceFound = true;
	    				break;
	    			}
	    		}
	    	}
	    	JMenuItem subMenu1 = (JMenuItem)pop.getComponent(0);
	    	JMenuItem subMenu2 = (JMenuItem)pop.getComponent(1);
	    	//Enables/Disables the pair & unpair options according to the status of the device
	    	if(data.equals("In-Range - Paired") || data.equals("Out of range - Paired")){
	    		subMenu1.setEnabled(false);
	    		subMenu2.setEnabled(true);
	    	}
	    	if(data.equals("In-Range - Not Paired")){
	    		subMenu1.setEnabled(true);
	    		subMenu2.setEnabled(false);
	    	}
	   		pop.show(e.getComponent(), e.getX(), e.getY());
	    }
	}

}
