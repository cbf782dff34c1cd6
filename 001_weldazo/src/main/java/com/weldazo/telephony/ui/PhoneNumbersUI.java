/*
 * Shows three call logs as tabs: missed, dialled and received. The tables are static and shared by
 * every instance, so refreshTable can swap their models without a reference to the panel, and
 * getTable picks one by the selected tab index.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;

/**
 * The call logs of the telephony tab: one table each for missed, dialled and received calls, in
 * a tabbed pane. The tables are shared, so refreshTable updates whichever tab shows them.
 */
public class PhoneNumbersUI extends JPanel
{
	/**
	 * Built once when the class loads; received calls use the missed-calls model and so its
	 * columns.
	 */
	private static JTable s_missedCallsTable = createTable(new MissedCallsTableModel());
	private static JTable s_dialledCallsTable = createTable(new DialledCallsTableModel());
	private static JTable s_receivedCallsTable = createTable(new MissedCallsTableModel());

	private JTabbedPane m_tabbedPane;
	private Map m_screenLabelsHashMap;

	public PhoneNumbersUI()
	{
		try
		{
			m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("phoneNumUI");
		}
		catch (FileNotFoundException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e)
		{
			MessageHandler.displayMessage(e.getMessage());
		}
		setLayout(new BorderLayout());
		setBackground(Color.white);
		m_tabbedPane = new JTabbedPane();
		m_tabbedPane.setFont(ConstantClass.T2FONT);
		// The order tabs are added gives the indexes getTable relies on: 0 missed, 1 dialled, 2
		// received.
		m_tabbedPane.add((String) m_screenLabelsHashMap.get("missed"), createScrollPane(s_missedCallsTable));
		m_tabbedPane.add((String) m_screenLabelsHashMap.get("dialled"), createScrollPane(s_dialledCallsTable));
		m_tabbedPane.add((String) m_screenLabelsHashMap.get("received"), createScrollPane(s_receivedCallsTable));
		add(m_tabbedPane, BorderLayout.CENTER);
	}

	/**
	 * Every log table gets one cell renderer, single-row selection, no grid lines and fixed column
	 * order.
	 */
	private static JTable createTable(javax.swing.table.TableModel model)
	{
		JTable table = new TelephonyTable();
		table.setModel(model);
		table.setDefaultRenderer(Object.class, new TelephonyTableCellRenderer());
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.setShowHorizontalLines(false);
		table.setShowVerticalLines(false);
		table.getTableHeader().setReorderingAllowed(false);
		table.getTableHeader().setFont(ConstantClass.T2FONT);
		return table;
	}

	private JScrollPane createScrollPane(JTable table)
	{
		JScrollPane scrollPane = new JScrollPane(table);
		scrollPane.getViewport().setBackground(Color.white);
		return scrollPane;
	}

	/**
	 * @return the table of the call log shown
	 */
	public JTable getTable()
	{
		// Any index other than 1 or 2, including -1 when no tab is selected, gives the missed
		// table.
		int index = m_tabbedPane.getSelectedIndex();
		if (index == 1)
			return s_dialledCallsTable;
		else if (index == 2)
			return s_receivedCallsTable;
		return s_missedCallsTable;
	}

	/**
	 * Shows list (of Contact) in the log named by type: "missed", "dialled" or "received".
	 */
	public static void refreshTable(List list, String type)
	{
		// A new model replaces the old one; a type other than the three names changes nothing.
		if (type.equals("missed"))
			s_missedCallsTable.setModel(new MissedCallsTableModel(list));
		else if (type.equals("dialled"))
			s_dialledCallsTable.setModel(new DialledCallsTableModel(list));
		else if (type.equals("received"))
			s_receivedCallsTable.setModel(new MissedCallsTableModel(list));
	}
}
