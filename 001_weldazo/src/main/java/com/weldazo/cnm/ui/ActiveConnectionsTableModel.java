/*
 * Supplies a read-only, five-column table of open PDP contexts taken from a map: name, owner,
 * service, APN and a disconnect button. The constructor loads localized header labels and fixes
 * the row count at the map's size. getValueAt rebuilds a list from the map's values on every call,
 * picks the row by position and maps the column to a context field. getColumnClass probes row 0 to
 * choose each column's renderer.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JButton;
import javax.swing.table.AbstractTableModel;

/**
 * ------------------------------------------------------------------------------<br>
 * Source Package Path    : com.weldazo.cnm.ui    <br>
 * Type                   : ActiveConnectionsTableModel<br>
 * Extends                : AbstractTableModel<br>
 * Description            : The table model which will be used in the ActiveConnectionsStatusPanel
 ------------------------------------------------------------------------------<br>
 */

public class ActiveConnectionsTableModel extends AbstractTableModel
{
	/**
	 * Header labels for columns 0 to 4, in order, filled once by init.
	 */
	List columnNames = new ArrayList();
	private Map openContextsInfoMap;
	private int m_nNoOfActiveConnections;
	private Map m_screenLabelsHashMap;
	/**
	 * constructor for the ActiveConnectionsTableModel
	 * @param openContextsInfoMap the map of open PDP contexts shown in the table
	 */
	
	public ActiveConnectionsTableModel(Map openContextsInfoMap)
	{
		
		init();
		this.openContextsInfoMap = openContextsInfoMap;
		// The row count is taken once here, so getRowCount does not reflect later changes to the
		// map.
		m_nNoOfActiveConnections = openContextsInfoMap.size();
		
	}
	private void init()
	{
			try{
				m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");
			}
			catch(MissingResourceException e)
			{
				MessageHandler.displayMessage(e.getMessage());
			}
			catch(FileNotFoundException fnf)
			{
				MessageHandler.displayMessage(fnf.getMessage());
			}
			
			columnNames.add(m_screenLabelsHashMap.get("name"));
			columnNames.add(m_screenLabelsHashMap.get("owner"));
			columnNames.add(m_screenLabelsHashMap.get("service"));
			columnNames.add(m_screenLabelsHashMap.get("apn"));
			columnNames.add(m_screenLabelsHashMap.get("disconnect"));
	
	}
	
	public int getColumnCount()
	{
		return 5;		
	}
	public int getRowCount()
	{
		return m_nNoOfActiveConnections;
	}
	public Object getValueAt(int row,int col)
	{
		String cellValue = null;
		OpenPDPContextInfo pdpContextInfo = null;
		try{
		m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");
		}
		catch(Exception e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		
		
		// Get the nth element
		ArrayList list = new ArrayList(openContextsInfoMap.values());

		if (list.size() == 0) {
			cellValue = null;
			return cellValue;
		}

		pdpContextInfo = (OpenPDPContextInfo) list.get(row);

		// Get the value corresponding to the particular column...

		if (col == 0) {
			cellValue = pdpContextInfo.getContextName();
		}

		else if (col == 1) {
			cellValue = pdpContextInfo.getOwner();
		}

		else if (col == 2) {
			String QOS;
			QOS = pdpContextInfo.getService();
			System.out.println("In ActiveConnectionsTableModel, THe QOS ISSSSSSSSSSSSSSSSSSS "+QOS);
			if (QOS == null) {
				cellValue = null;
			} 
			else {
					// The service is lowercased and used as a label key, so "Background" looks up
					// "background". A key with no label gives null.
					cellValue = (String)m_screenLabelsHashMap.get(QOS.toLowerCase());
				
			}

		}

		else if (col == 3) 
		{
			cellValue = pdpContextInfo.getAPNName();
		} 
		else if (col == 4) 
		{
				
				//	Return a Button
				return new DisconnectPDPContextButton(openContextsInfoMap,pdpContextInfo);
		}

		return cellValue;
	}
	// the column class decides which renderer is used (the buttons)
   public Class getColumnClass(int column ) {
	   	System.out.println("In getColumnClass the column number is "+column);
		// Row 0 decides the class. With an empty map getValueAt returns null, so every column
		// reports String. Otherwise column 4 reports the button's class, which lets the table pick
		// the button renderer.
		Object o = getValueAt( 0, column );
		System.out.println("getValueAT output "+o);
		if( o != null )
			return o.getClass() ;
		else 
			return new String().getClass() ;
	}
	public boolean isCellEditable(int row,int col)
	{
		// No cell is edited in place, and the button column is only drawn by a renderer.
		return false;
	}
	
	public String getColumnName(int col)
	{
		String colName = "";
		System.out.println("In ActiveConnectionsTableModel, the col is "+col+" Name " +(String)columnNames.get(col));
		
		return (String)columnNames.get(col);
	}	

}
