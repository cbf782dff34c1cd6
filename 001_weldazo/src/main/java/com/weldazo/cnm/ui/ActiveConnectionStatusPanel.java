package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
<p> The ActiveConnectionStatus displays the details of the active context.</p> 
 */
public class ActiveConnectionStatusPanel extends JPanel
{

	Map    m_activePDPContextsMap;
	JTable m_openContextsTable;
	TableCellRenderer tableCellRenderer;
	Font m_t2Font = ConstantClass.T2FONT;
	Map m_screenLabelsHashMap;
	/**
	*The constructor for ActiveConnectionStatusPanel.	
	*@param activeContextsMap The Map of active PDP contexts
	*@param width the default width of the panel
	*@param height the default height of the panel
	*/
	public ActiveConnectionStatusPanel(Map activeContextsMap,int width,int height)
	{

		try{
		m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("LaunchPadAutoConnectScreen");
		}
		catch(Exception e)
		{
		}
		// The menu text must match the label registered in the menu zone exactly; if it does not
		// match, the null return fails on setEnabled.
		JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
		
		// "Close all" is enabled only while at least one context is open.
		if(!activeContextsMap.isEmpty())
			jMenuItem.setEnabled(true);
		else
			jMenuItem.setEnabled(false);
		
		
		
		//constructing the map
		m_activePDPContextsMap = activeContextsMap;
		
		//constructing the table model
		final ActiveConnectionsTableModel tableModel  = new ActiveConnectionsTableModel(m_activePDPContextsMap);
		
		
		
		
		m_openContextsTable = new JTable(tableModel)
		{
			// Column 4 holds button objects rather than strings, so it shows the fixed
			// "disconnect" label as its tooltip.
			public String getToolTipText(MouseEvent e) {
				    Point p = e.getPoint();
				    int rowIndex = rowAtPoint(p);
				    int colIndex = columnAtPoint(p);
				if(colIndex != 4){
					System.out.println("In ActiveConnectionsStatusPanel rowIndex "+rowIndex+" colIndex " +colIndex+" tableModel.getValueAt(rowIndex,colIndex) " +tableModel.getValueAt(rowIndex,colIndex));
					// A point below the last row gives -1, which reaches the model's list lookup.
					return (String)tableModel.getValueAt(rowIndex,colIndex);
				}
				else{					
				    return (String)m_screenLabelsHashMap.get("disconnect");
				}
			  }
		};
		
		m_openContextsTable.setBackground(Color.white);
		
				
		m_openContextsTable.getTableHeader().setReorderingAllowed(false);
		m_openContextsTable.getTableHeader().setFont(m_t2Font);
		setRowSize();
		// Commits any active cell edit when the table loses focus.
		m_openContextsTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);

		//set the gridlines for the table
		m_openContextsTable.setGridColor(Color.black);

		// set the renderer for the button column	
		tableCellRenderer = new ActiveConnectionsTableCellRenderer(m_activePDPContextsMap);
        // Column 4 reports JButton as its class, so this renderer draws only that column.
        m_openContextsTable.setDefaultRenderer(JButton.class,tableCellRenderer);
		
		// To handle Mouse events on a button inside a cell
		m_openContextsTable.addMouseListener(new ButtonListener(m_openContextsTable,4));
		
		// put the table in a scrollpane
    	JScrollPane scrollPane = new JScrollPane(m_openContextsTable);
    	
		// Five pixels less than the panel, so the scroll pane fits inside the minimum size.
		scrollPane.setPreferredSize(new Dimension(width, height - 5));	

		setMinimumSize(new Dimension(width, height));
		scrollPane.getViewport().setBackground(Color.white);
		setBackground(Color.white);
		add(scrollPane);
	}	    
	
	/**
	* This method refreshes the table with the most uptodate list of Openpdpcontatxts.
	*@param activeContextsMap  the most uptodate list of active open pdp contexts
	*/
	public void refreshTable(Map activeContextsMap)
	{	
		System.out.println("In ActiveConnectionsStatusPanel, refreshing the table");
		JMenuItem jMenuItem = LaunchPad.getMenuZone().getMenuItem("Close all satellite connections");
		if(!activeContextsMap.isEmpty())
			jMenuItem.setEnabled(true);
		else
			jMenuItem.setEnabled(false);
		
		//constructing the map
		m_activePDPContextsMap = activeContextsMap;
		
		//constructing the table model
		final ActiveConnectionsTableModel tableModel  = new ActiveConnectionsTableModel(m_activePDPContextsMap);
		// A new model replaces the old one, so the column widths must be set again.
		m_openContextsTable.setModel(tableModel);
		setRowSize();
		
			
	}
	/**
	 * sets the row height and the column width
	 */
	private void setRowSize()
    {			
		m_openContextsTable.setRowHeight(20);
						TableColumn column = null;			
			int colCount = m_openContextsTable.getColumnModel().getColumnCount();
			
			// The checks use >=, so colCount 4 still tries to read column 4.
			if (colCount >= 0) {
				column = m_openContextsTable.getColumnModel().getColumn(0);
				column.setPreferredWidth(60);
			} 
			if (colCount >= 1) {
				column = m_openContextsTable.getColumnModel().getColumn(1);
				column.setPreferredWidth(80);
			} 
			if (colCount >= 2) {
				column = m_openContextsTable.getColumnModel().getColumn(2);
				column.setPreferredWidth(70);
			} 
			if (colCount >= 3) {
				column = m_openContextsTable.getColumnModel().getColumn(3);
				column.setPreferredWidth(100);
			} 
			if (colCount >= 4) {
				column = m_openContextsTable.getColumnModel().getColumn(4);
				column.setPreferredWidth(100);
			} 
    }

}
