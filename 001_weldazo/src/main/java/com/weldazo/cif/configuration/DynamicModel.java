/*
 * Supplies a Swing table of Bluetooth devices built from the shared lists in
 * BluetoothDeviceHolder. The constructor loads the column titles, merges out-of-range devices into
 * the in-range list with setData, then builds the row array with displayData. The table shows four
 * columns, or three without device class once any device has an empty type.
 */
package com.weldazo.cif.configuration;

import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;

import javax.swing.table.AbstractTableModel;

public class DynamicModel extends AbstractTableModel
{
    public String[] m_Header;
    public String[] m_Header1;
    public Object[][] data;//the two-dimensional object arrary which stores the table
    
    /**
     * Starts true and is only ever set false, by displayData; once false, getColumnCount and
     * getColumnName switch to the three-column headers.
     */
    public boolean canDisplayDeviceClass = true;
    
    public DynamicModel()
    {
    	String friendlyName = "", deviceAddress = "", deviceClass = "", status ="" ;
    	try{
        	Map mapping = null;
        	ScreenResourceManager m_launchScreen = new ScreenResourceManager();        	
        	mapping = m_launchScreen.getScreenElements("BluetoothDevicesScreen");
        
        	if(mapping.isEmpty()){
            	System.out.println("No map entries found");
            
        	}
        	friendlyName = (String)mapping.get("column1"); 
        	deviceAddress = (String)mapping.get("column2");
        	deviceClass = (String)mapping.get("column3");
        	status = (String)mapping.get("column4");
    	}
    	catch(java.io.FileNotFoundException fnfe){
    		friendlyName = "Friendly Name"; 
        	deviceAddress = "Device Address";
        	deviceClass = "Device Class";
        	status = "Status";
    	}
    	// 4 column headers
    	m_Header = new String[4]; 
    	// 3 column headers
    	m_Header1 = new String[3];
    	
    	m_Header[0] = friendlyName;
    	m_Header[1] = deviceAddress;
    	m_Header[2] = deviceClass;
    	m_Header[3] = status;
    	
    	m_Header1[0] = friendlyName;
    	m_Header1[1] = deviceAddress;
    	m_Header1[2] = status;
    	
    	setData();
    	displayData();
    }

    public String getColumnName(int column)
    {
        if(!canDisplayDeviceClass){
        	return m_Header1[column];
        }
        return  m_Header[column];
    }

    public int getColumnCount()
    {
    	if(!canDisplayDeviceClass){
        	return m_Header1.length;
        }
        return m_Header.length;
    }

    public int getRowCount()
    {
            return  data.length;

    }

    public Object getValueAt(int row, int col)
    {
            return data[row][col];
    }

    public void setData(){
    	String inRangeDeviceAddress = "", outOfRangeDeviceAddress = "";
    	boolean isCompared = false;
    	BluetoothDevice outOfRangeBT;
    	BluetoothDevice inRangeBT;
    	List inRangeDeviceList = BluetoothDeviceHolder.getAllBTDevices();
    	List outOfRangeDeviceList = BluetoothDeviceHolder.getOutOfRangeDevices();
    	// Each out-of-range device is compared by address with every in-range device; only devices
    	// with no match are appended, relabelled as paired, and the status change lands on the
    	// shared object, so the out-of-range list sees it too.
    	for(int j = 0; j < outOfRangeDeviceList.size(); j++){
    		System.out.println("outOfRangeDeviceList size is: " + outOfRangeDeviceList.size());
    		isCompared = false;
    		outOfRangeBT = (BluetoothDevice)outOfRangeDeviceList.get(j);
    		outOfRangeDeviceAddress = outOfRangeBT.getAddress();
    		for(int k = 0; k < inRangeDeviceList.size(); k++){
    			inRangeBT = (BluetoothDevice)inRangeDeviceList.get(k);
    			inRangeDeviceAddress = inRangeBT.getAddress(); 
            	if(outOfRangeDeviceAddress.equals(inRangeDeviceAddress)){
                    isCompared = true;
                    break;
            	}
    		}
    		if(!isCompared){
    			outOfRangeBT.setStatus("In-Range - Paired");
    			// Appends to the list the holder returned, so the shared in-range list grows in
    			// place; a second call adds nothing because merged devices now match by address.
    			inRangeDeviceList.add(outOfRangeBT);
    		}
    	}
    	BluetoothDeviceHolder.setAllBTDevices(inRangeDeviceList);
    }
    
    public void displayData(){
    	List deviceList = BluetoothDeviceHolder.getAllBTDevices();
    	
    	
    	// Rows are always four wide. In three-column mode, index 3 is never shown.
    	data = new Object[deviceList.size()][4];
    	
     	// Example: device A has type phone and status S1, device B has an empty type and status
     	// S2; this pass gives A [name, address, phone, S1] and B [name, address, S2, null], and
     	// clears the flag.
     	for(int i = 0; i < deviceList.size(); i++){
    		BluetoothDevice bt = (BluetoothDevice)deviceList.get(i);
    		data[i][0] = bt.getName();
    		data[i][1] = bt.getAddress();
    		String deviceType = bt.getType();
    		if(!deviceType.equals("")){
                data[i][2] = bt.getType(); 
    		    data[i][3] = bt.getStatus();
    		}
            else{
                data[i][2] = bt.getStatus();
                canDisplayDeviceClass = false;
            }
    	} 
     	// Rows filled before the switch still hold the type at index 2, so every row is rewritten
     	// with its status; in the example, A becomes [name, address, S1, S1].
     	if(!canDisplayDeviceClass){
     		for(int i = 0; i < deviceList.size(); i++){
     			data[i][2] = ((BluetoothDevice)deviceList.get(i)).getStatus();
     		}
     	}
    
          fireTableDataChanged();
    }
}
