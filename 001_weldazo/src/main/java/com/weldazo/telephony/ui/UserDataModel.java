package com.weldazo.telephony.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.telephony.bo.CNUMInfo;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.table.AbstractTableModel;

class UserDataModel extends AbstractTableModel
{
    //Table data: name and number per entry
	Object[][] m_telNumData = null;

    //Number of rows in the table

	int m_nUserCount;
//Screen labels loaded from the resources
	private Map m_screenLabelsHashMap;

    //Column names
	private String[ ] columnNames =new String [2];

	 /**
		 * <p>Description of UserDataModel(): Initializes the table data
		 *			from the given list of number entries
		 * </p>
		 */

	public UserDataModel(List telNumInfoObjList)
	{
		try
		{
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telNum");
		}
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}

		//Storing column names
		columnNames[0] = (String)m_screenLabelsHashMap.get("name");
		// If the labels failed to load, the map is null and these lines throw.
		columnNames[1] = (String)m_screenLabelsHashMap.get("number");

		// The row count comes from the list size. With an empty list it is 0, so the 5x2 array
		// made below is never shown.
		m_nUserCount = telNumInfoObjList.size();
		if(m_nUserCount!=0) {

			m_telNumData = new Object[m_nUserCount][2];//one row per entry, name and number columns

			for(int i=0; i<m_nUserCount; i++)
			{

				// Every element must be a CNUMInfo; any other type makes this cast throw.
				CNUMInfo telNumInfo = (CNUMInfo)telNumInfoObjList.get(i);

				for(int j=0; j<columnNames.length; j++)
				{

					if(j==0)
						m_telNumData[i][j] = telNumInfo.getName();

					if(j==1)
						m_telNumData[i][j] = telNumInfo.getTelNum();
				}

			}
		}
		else {
			m_telNumData = new Object[5][2];
		}
	}

    /**
		 * <p>Description of getColumnCount(): Returns the number of columns
		 *					in the table model
		 * </p>
		 * @return The number of columns in the table
		 */

	public int getColumnCount( )
	{
		return columnNames.length;
	}

	/**
	 * <p>Description of getRowCount(): Returns the number of rows
	 *						in the table model
	 * </p>
	 * @return The number of rows in the table
	 */

	public int getRowCount( )
		  {
		return m_nUserCount;
		  }

	/**
	 * <p>Description of getColumnName(): Returns the name of the column
	 * </p>
	 * @param col The column location
	 * @return The column name
	 */

	public String getColumnName(int col)
			{

	    // col must be 0 or 1; any other value is out of the array's range.
	    return columnNames[col];

		}

	/**
	 * <p>Description of getValueAt(): Returns an Object which is used to display
	 *						the value for a given row and column
	 * </p>
	 * @param row The row
	 * @param col The column
	 * @return A table source which is Object
	 */

	public Object getValueAt(int row, int col)
			{

		return m_telNumData[row][col];

		}

	/**
	 * <p>Description of isCellEditable(): Returns a boolean which states
	 *					whether the particular cell is editable or not
	 * </p>
	 * @param row The row
	 * @param col The column
	 * @return A boolean whether the cell is editable or not
	 */

	public boolean isCellEditable(int row, int col)
			 {

			return false;

			}

} //UserData
