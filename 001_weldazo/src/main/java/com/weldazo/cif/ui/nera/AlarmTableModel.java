/*
 * Read-only table model behind the alarm table: a Vector of ActiveAlarm rows with column names
 * supplied by the caller. Every mutator fires a full table-data-changed event so the JTable
 * redraws all rows.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.cif.bo.ActiveAlarm;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

class AlarmTableModel extends AbstractTableModel
{
	private Vector	m_vectTableData = new Vector(5);
	private Vector 	m_vectcolumnNames;

	private static final int MESSAGE_CLM   = 0;
	private static final int ERROR_CODE = 1;

	public AlarmTableModel(Vector a_columnNames)
	{
		m_vectcolumnNames  = a_columnNames;
	}

	public void setData(Vector a_vTemp)
	{
		// The caller's vector is kept by reference, so this model and the caller share one list.
		this.m_vectTableData = a_vTemp;
		fireTableDataChanged();
	}

	public Vector getData()
	{
		return this.m_vectTableData;
	}

	public void addNewRow(ActiveAlarm a_row)
	{
		m_vectTableData.addElement(a_row);
		fireTableDataChanged();
	}

	public void addRowAt(int a_nIndex,ActiveAlarm a_rowData)
	{
		// Inserting at a_nIndex shifts the old row to a_nIndex+1, which is then removed, so the
		// net effect replaces that row; index 2 in a 5-row list leaves the size at 5.
		m_vectTableData.add(a_nIndex,a_rowData);
		m_vectTableData.remove(a_nIndex+1);
		fireTableDataChanged();
	}

	public void deleteRow(int a_nIndex)
	{
		m_vectTableData.removeElementAt(a_nIndex);
		fireTableDataChanged();
	}

	public int getRowCount()
	{
		return m_vectTableData.size();
	}

	public int getColumnCount()
	{
		return m_vectcolumnNames.size();
	}

	public String getColumnName(int a_nCol)
	{
		return m_vectcolumnNames.get(a_nCol).toString();
	}

	public boolean  isCellEditable(int a_row, int a_col)
	{
		return false;
	}

	public Object  getValueAt(int a_nRow,int a_nCol)
	{
		ActiveAlarm	rowData = 	(ActiveAlarm)m_vectTableData.elementAt(a_nRow);
		String	cellData = null;

		// Only column 0 reads the message; any other column, or a null message, shows the
		// placeholder.
		if(a_nCol == MESSAGE_CLM)
			cellData = rowData.getAlarmMessage();
			
		if(cellData == null ){ //show a placeholder when there is no message
			return "No Message"; 
		}else{
			return cellData;
		}
	}

	//It takes the row number as a parameter and returns the 
	//corresponding row
	public ActiveAlarm getRow(int a_row){ 
		return (ActiveAlarm)m_vectTableData.get(a_row);
	}

	public String getRowMessage(int a_row){ 
		ActiveAlarm obj = (ActiveAlarm)m_vectTableData.get(a_row);
		return obj.getAlarmMessage();
	}
}
