package com.weldazo.contacts.event;

import com.weldazo.contacts.service.SearchContactHelper;
import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This is the GoListener class, which handles the user clicks on the Go button
 * for the Search
 */
public class GoListener implements ActionListener {
	NewContactsUI parentUI;
	SearchContactHelper sch;

	/**
	 * Constructor
	 * 
	 * @param ui
	 *            The parent UI
	 */
	public GoListener(NewContactsUI ui) {
		parentUI = ui;
		// One helper is built per listener and reused for every search.
		sch = new SearchContactHelper(parentUI);
	}

	/**
	 * GoListener:actionPerformed This function is invoked once the Go button is
	 * pressed. Go button calls the search function to refresh the list of
	 * contacts to fit the search criteria
	 */
	public void actionPerformed(ActionEvent e) {

		try {
			// Blocks the calling thread for two seconds before reading the search text.
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}

		String strTypedString = "";
		strTypedString = parentUI.m_searchField.getText();

		// get the selected tab
		int nSelectedIndex = parentUI.getTabbedPane().getSelectedIndex();

		// get the title to verify the tab need to be filtered
		String tabTitle = (parentUI.getTabbedPane().getTitleAt(nSelectedIndex))
				.trim();

		// depending on the select tab implement the search functionality
		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
			// Titles are trimmed and compared ignoring case, so padding in tab titles does not
			// break the match.
			sch.search(NewContactsUI.m_simList, strTypedString);
		} else if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {
			sch.search(NewContactsUI.m_utList, strTypedString);
		} else {
			// Every tab that is not SIM or UT, including Call and Dial, searches the full data
			// list.
			sch.search(NewContactsUI.m_dataList, strTypedString);
		}
	}
}
