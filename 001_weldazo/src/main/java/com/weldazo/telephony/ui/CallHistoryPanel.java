/*
 * Shows a call history in a single-selection table inside a scroll pane that fills the panel's
 * given width and height. refresh puts in a new CallHistoryTableModel built from a CallHistory and
 * then reapplies the column widths, because setModel rebuilds the table's columns by default and
 * would lose them.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.telephony.bo.CallHistory;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

public class CallHistoryPanel extends JPanel  {

	private JTable 	 			m_callHistoryTable;
	private CallHistoryTableModel m_callHistoryTableModel;
	
	/**
	 * 
	 * Constructor initializes the GUI components.
	 *
	 */
	public CallHistoryPanel(int width, int height) {
	    setSize(width, height);
		setLayout (null);
      	m_callHistoryTable = new JTable();
		m_callHistoryTable.setPreferredScrollableViewportSize(new Dimension(1000, 270));

		// With auto-resize off, the preferred column widths hold, and the horizontal scrollbar
		// appears once their total exceeds the viewport.
		m_callHistoryTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		m_callHistoryTable.setBackground(java.awt.Color.white);
		// This is the same header object as th below, whose setReorderingAllowed(false) runs
		// later, so columns end up not reorderable.
		m_callHistoryTable.getTableHeader ().setReorderingAllowed (true);
		m_callHistoryTable.setRowSelectionAllowed (true);
		m_callHistoryTable.setSelectionMode (javax.swing.ListSelectionModel.SINGLE_SELECTION);
		m_callHistoryTable.setShowHorizontalLines (false);
		m_callHistoryTable.setShowVerticalLines (false);
		m_callHistoryTable.setBackground(java.awt.Color.white);

		m_callHistoryTableModel = new CallHistoryTableModel ();
		m_callHistoryTable.setModel (m_callHistoryTableModel);
		
		JTableHeader th = m_callHistoryTable.getTableHeader ();
		th.setReorderingAllowed (false);
		th.setFont (ConstantClass.T2FONT);
		
		initColumnSizes(m_callHistoryTable);
		

		JScrollPane m_CallsScrollPane = new JScrollPane (m_callHistoryTable, 
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, 
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		m_CallsScrollPane.getVerticalScrollBar ().setBackground (Color.white);
		m_CallsScrollPane.getViewport ().setBackground (Color.white);
		m_CallsScrollPane.setBounds (0, 0, width, height); 
        System.out.println ("created table scroll pane");
		m_callHistoryTable.setBackground (Color.white);
		add (m_CallsScrollPane);
	  }
	  
	/**
	 * Method sets the width of the columns to initial vlues
	 */  
	 private void initColumnSizes(javax.swing.JTable table) { 
     	TableColumn column = null;
        // The model must have at least three columns, or getColumn throws; widths are set to 40,
        // 120 and 220 pixels, with minimums of 40, 100 and 200.
        column = table.getColumnModel().getColumn(0);
        column.setMinWidth(40);
    	column.setPreferredWidth(40);
        column = table.getColumnModel().getColumn(1);
        column.setMinWidth(100);
	    column.setPreferredWidth(120);
		column = table.getColumnModel().getColumn(2);
        column.setMinWidth(200);
		column.setPreferredWidth(220);
    } 
    	
    	 
	/**
	 * Method used to update the GUI with new data
	 */    	 
	public void refresh (CallHistory callHistroy) { 
	     
	    // A new model replaces the old one instead of being updated in place, so any row selection
	    // is lost on each refresh.
	    m_callHistoryTableModel =  new CallHistoryTableModel (callHistroy);
	    m_callHistoryTable.setModel (m_callHistoryTableModel);
	    initColumnSizes(m_callHistoryTable);
	} 


	/**
	 * Method used to get the instance of call history table
	 */    	 
	public JTable getTable(){
		// Returns the live table, so callers can read the selected row or add listeners; after
		// refresh, its model is the newest one.
		return m_callHistoryTable;
	}
}
