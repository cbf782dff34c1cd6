/*
 * Table model for dialled calls. Column 0 shows each Contact's phone1 number and column 1 its
 * name, with headers taken from the telCall labels.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.table.AbstractTableModel;

public class DialledCallsTableModel extends AbstractTableModel {
  private List m_dialledCallsList;
  /**
   * Cached from the list's size at construction, so rows added to the list later are not counted.
   * It stays 0 with the no-argument constructor, which leaves the list unset.
   */
  private int m_nNoOfCalls;
  private Map m_screenLabelsHashMap;
  List columnNames = new ArrayList();
  
  public DialledCallsTableModel(List m_dialledCallsList) {
  	init();
    this.m_dialledCallsList = m_dialledCallsList;    
    m_nNoOfCalls = m_dialledCallsList.size();    
  }      
  
  public DialledCallsTableModel()
  {
  	init();	  	
  }
  
  /**
   * Runs before the list is assigned. The header order, number then to, must match the column
   * order in getValueAt.
   */
  private void init()
  {
  	try {
  		m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telCall");		
  	}
  	catch (MissingResourceException e) {
  		MessageHandler.displayMessage(e.getMessage());
  	}
    catch (FileNotFoundException e) {
      MessageHandler.displayMessage(e.getMessage());
    }		  	
  	String numberLabel = (String)m_screenLabelsHashMap.get("number");  	
  	String fromLabel = (String)m_screenLabelsHashMap.get("to");
  	System.out.println(new StringBuffer().append("The table columns numberLabel ").append(numberLabel).append(" fromLabel ").append(fromLabel).toString());
  	columnNames.add(numberLabel);
  	columnNames.add(fromLabel);
  }
   
  
  public int getColumnCount() {
    return 2;
  }
  
  public int getRowCount() {
    return m_nNoOfCalls;
  }
  
  public Object getValueAt(int row, int col) {
    Contact callInfo = (Contact)(m_dialledCallsList.get(row));
  	String cellValue = null;
    // Any column other than 0 or 1 yields null.
    if(col==0){
    	cellValue = callInfo.getPhone1();
    }
    else if(col==1)
    	cellValue = callInfo.getName();
    
    return cellValue;
  }
  
  /* (non-Javadoc)
   * @see javax.swing.table.AbstractTableModel#getColumnName(int)
   */
  public String getColumnName(int col) {
  	return (String)columnNames.get(col);
  }
}
