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

/**
 * Table model for displaying missed calls
 */
public class MissedCallsTableModel extends AbstractTableModel {

    /** list of columns */
    List columnNames = new ArrayList();

    private List m_missedCallsList;

    private int m_nNoOfCalls;

    private Map m_screenLabelsHashMap;

    public MissedCallsTableModel() {
        init();
    }

    public MissedCallsTableModel(List missedCallsList) {
        init();
        // The list is kept by reference and the row count is cached here, so later changes to the
        // list are not reflected in getRowCount.
        m_missedCallsList = missedCallsList;
        m_nNoOfCalls = missedCallsList.size();
    }

    /**
     *Initializes variables 
     */
    private void init() {

        try {
            m_screenLabelsHashMap = ScreenResourceManager
                    .getScreenElements("telCall");
        } catch (MissingResourceException e) {
            // Display error message
            MessageHandler.displayMessage(e.getMessage());
        } catch (FileNotFoundException e) {
            // Display proper message
            MessageHandler.displayMessage(e.getMessage());
        }

        // If the "telCall" labels failed to load, the map is null and these lookups throw a
        // NullPointerException.
        String numberLabel = (String) m_screenLabelsHashMap.get("number");
        String fromLabel = (String) m_screenLabelsHashMap.get("from");
        System.out
                .println("The table columns numberLabel " + numberLabel
                        + " fromLabel "
                        + fromLabel);
        // Add column headers
        columnNames.add(numberLabel);
        columnNames.add(fromLabel);
    }

    /**
     * Gets the column count for the table model. 
     * @return number of columns in the missed call table
     */
    public int getColumnCount() {
        // Fixed at two columns, matching the two headers added in init and the two cases in
        // getValueAt.
        return 2;
    }

    /**
     * Gets the row count for the table model. 
     * @return number of rows in the missed call table
     */
    public int getRowCount() {
        // With the no-argument constructor, the count stays 0, so the table never reads the null
        // list.
        return m_nNoOfCalls;
    }

    /**
     * Returns value at the specified row and column. 
     * @param row row number
     * @param col column number
     * 
     * @return value at the specified row and column. 
     */
    public Object getValueAt(int row, int col) {

        // Column 0 is the contact's first phone number, column 1 is the name; any other column
        // yields null.
        Contact callInfo = (Contact) m_missedCallsList.get(row);
        String cellValue = null;
        if (col == 0) {
            cellValue = callInfo.getPhone1();
        } else if (col == 1) {
            cellValue = callInfo.getName();
        }
        return cellValue;
    }

    /**
     * Returns the header label of the specified column.
     * @param col
     *            The index of the column
     * @return Returns the string value for the specified column
     */
    public String getColumnName(int col) {
        System.out.println("In MissedCallsTableModel, the col is "
                + col
                + " No columns "
                + columnNames.size());
        // Valid only for columns 0 and 1; any other index throws from the list.
        return (String) columnNames.get(col);
    }
}
