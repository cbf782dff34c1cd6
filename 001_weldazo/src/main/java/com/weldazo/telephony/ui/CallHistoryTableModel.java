/*
 * Adapts a CallHistory's missed, dialled and received lists into a four-column Swing table.
 * Construction loads the column headers from the "HeadsetDiallingPanel" screen resources. When a
 * CallHistory is given, construction then flattens its three lists into one list of Contact rows
 * tagged "MC", "DC" or "RC", splitting any "Time:" suffix out of each stored name. The rows and
 * the row count are built once in the constructor, so later changes to the CallHistory do not show
 * up in this model.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.CallHistory;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.table.AbstractTableModel;

public class CallHistoryTableModel extends AbstractTableModel{
List columnNames=new ArrayList();
   private List m_mainList =new ArrayList();;
   private int m_nNoOfCalls;
   private Map m_screenLabelsHashMap;
   CallHistory callHistory=new CallHistory();
	  
  /**
   * Leaves the row list empty and the row count zero, so a table using this model shows headers
   * only.
   */
  public CallHistoryTableModel()
  {
  	  init();
  }
	  
  public CallHistoryTableModel(CallHistory callHistroy){
	      init();	      
	      this.callHistory=callHistroy;
          createMainList();
  }

  private void init() { 	  
	  try {
		m_screenLabelsHashMap=ScreenResourceManager.getScreenElements("HeadsetDiallingPanel");
	} catch (MissingResourceException e) {
		MessageHandler.displayMessage(e.getMessage());
	} catch (FileNotFoundException e) {
		MessageHandler.displayMessage(e.getMessage());
	}
	String number=(String)m_screenLabelsHashMap.get("Number");
    String name =(String)m_screenLabelsHashMap.get("Name");
    String type =(String)m_screenLabelsHashMap.get("Type");
    String time =(String)m_screenLabelsHashMap.get("Time");	  
    // The order added here must match the column indices in getValueAt: 0 type, 1 number, 2 name,
    // 3 time.
    columnNames.add(type);
    columnNames.add(number);
    columnNames.add(name);
    columnNames.add(time);
	  
  }
    
  public int getColumnCount()
  {
        return 4;
  }
  
  public int getRowCount()
  {
         // Set only at the end of createMainList; stays zero when no CallHistory was passed in.
         return m_nNoOfCalls;
  }
  
  public Object getValueAt(int row,int col)
  {
	  // Rows are ordered with all missed calls first, then dialled, then received, as
	  // createMainList appends them.
	  Contact callInfo = (Contact)m_mainList.get(row);
	  String cellValue = null;
	  if(col == 0)
		  cellValue = callInfo.getCallType();
	  else if(col == 1)
		  cellValue = callInfo.getPhone1();
	  else if(col == 2)
		  cellValue = callInfo.getName();
	  else if(col == 3)
		  cellValue = callInfo.getTime();
	  return cellValue;
  }
  
  
  
  public String getColumnName(int col)
  {System.out.println("column name is"+columnNames.get(col));
  return (String)columnNames.get(col);
  }
  
  /**
   * Each of the three lists is handled the same way and differs only in its type tag; a null list
   * is skipped, and an empty one adds no rows.
   */
  private void createMainList(){
	  
	  List missedList =callHistory.getMissedCallsList();
      List dialList =callHistory.getDialledCallsList();
      List receiveList =callHistory.getReceivedCallsList();
      if(missedList != null)
	  {
	  	for(int i = 0; i < missedList.size(); i++)
		{
			Contact data = (Contact)missedList.get(i);
		
			// Example: a stored name "Office Time: 10:30" gives name "Office" and time "Time:
			// 10:30"; a stored name "Time: 10:30" gives an empty name.
			String temp_name = data.getName().trim();
			String name = temp_name;
			String time = "";


			int time_index = temp_name.indexOf("Time:");
			if(time_index >= 0)
			{
				name = temp_name.substring(0, time_index).trim();
				time = temp_name.substring(time_index).trim();
			}
		
			// A name left blank by the split falls back to the phone number, so the Name column is
			// not empty when a number exists.
			if(name.length() == 0)
				 name = data.getPhone1();
		
			// The "MC" tag marks the row as a missed call.
			Contact newData = new Contact(name, data.getPhone1(),"MC", time);
			
			m_mainList.add(newData);
		}
	  }
      if(dialList != null)
	  {
	  	for(int i = 0; i < dialList.size(); i++)
		{
			Contact data = (Contact)dialList.get(i);
		
			String temp_name = data.getName().trim();
			String name = temp_name;
			String time = "";


			int time_index = temp_name.indexOf("Time:");
			if(time_index >= 0)
			{
				name = temp_name.substring(0, time_index).trim();
				time = temp_name.substring(time_index).trim();
			}
		
			if(name.length() == 0)
				 name = data.getPhone1();
		
			// The "DC" tag marks the row as a dialled call.
			Contact newData = new Contact(name, data.getPhone1(),"DC", time);
			
			m_mainList.add(newData);
		}
	  }
      
      if(receiveList != null)
	  {
	  	for(int i = 0; i < receiveList.size(); i++)
		{
			Contact data = (Contact)receiveList.get(i);
		
			String temp_name = data.getName().trim();
			String name = temp_name;
			String time = "";


			int time_index = temp_name.indexOf("Time:");
			if(time_index >= 0)
			{
				name = temp_name.substring(0, time_index).trim();
				time = temp_name.substring(time_index).trim();
			}
		
			if(name.length() == 0)
				 name = data.getPhone1();
		
			// The "RC" tag marks the row as a received call.
			Contact newData = new Contact(name, data.getPhone1(),"RC", time);
			
			m_mainList.add(newData);
		}
	  }
      // The row count is cached here and is what getRowCount reports from then on.
      m_nNoOfCalls=m_mainList.size();
 	  
  }  
	
}
