/*
 * When the discovered-device window closes, it turns the List button back on and clears both
 * device lists in BluetoothDeviceHolder. An UnsupportedOperationException thrown by an
 * unmodifiable list is ignored.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.configuration.BluetoothDeviceHolder;
import com.weldazo.cif.ui.ConfigureBluetoothScreen;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

public class DiscoveredDeviceListener extends WindowAdapter
{
	
	public void windowClosing(WindowEvent e)
	{
		List inRangeList = null;
		List outOfRangeList = null;
		
		// To enable the List button on Bluetooth configuration screen.
		ConfigureBluetoothScreen.s_ListJButton.setEnabled(true);
		
		inRangeList = BluetoothDeviceHolder.getAllBTDevices();
		outOfRangeList = BluetoothDeviceHolder.getOutOfRangeDevices();
		
		try
		{
	   		// If this call throws, the out-of-range list is not cleared.
	   		inRangeList.clear();
	   		outOfRangeList.clear();
		}
		catch (UnsupportedOperationException ex){}
	}
}
