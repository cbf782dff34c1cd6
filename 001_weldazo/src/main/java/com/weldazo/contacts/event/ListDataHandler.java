/*
 * Reacts to mouse clicks on the contacts tab pane by refilling the shared list model from the
 * static SIM, UT or All contact lists held on NewContactsUI, or by showing the call panel or dial
 * pad for those tabs. mouseClicked returns early without a connection, may hide two tab components
 * for one brand while the telephony handler is active, and deals with unsaved work first. An
 * edited contact is written back into the model, while a new or transferred contact makes the user
 * choose between returning to the previous tab and discarding it. completeList does the refill and
 * stores the tab index in LastSelectedIndex, which mouseClicked uses for that return.
 */
package com.weldazo.contacts.event;

import com.weldazo.commonlib.ComponentUIHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.startup.ui.ControlHandlers;
import com.weldazo.telephony.ui.TelephonyUIHandler;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

/**
 * This is the ListDataHandler class, which handles the user clicks on the tabs
 * of the main Contacts dialog and fills the list with the contacts of the
 * selected tab.
 */
public class ListDataHandler extends MouseAdapter {
	NewContactsUI m_parentUI;
	/**
	 * Tab index stored at the end of each completeList call; it starts at 0, so a "yes" answer
	 * before any refill goes back to the first tab.
	 */
	int LastSelectedIndex = 0;
	/**
	 * Set from the event source on every click; completeList reads it, so calling completeList
	 * before the first click would fail on null.
	 */
	JTabbedPane tabbedPane;
	String iconPath = "";
	ImageIcon icon = null;
	HashMap labels = null;

	/**
	 * Constructor
	 * 
	 * @param ui
	 *            The reference to the main NewContactsUI dialog
	 */
	public ListDataHandler(NewContactsUI ui) {
		m_parentUI = ui;
		iconPath = "com/weldazo/startup/resource/images/Alert.gif";
		icon = new ImageIcon(iconPath);
		labels = m_parentUI.getScreenLabels();
	}

	public void mouseClicked(MouseEvent e) {
		// Without a connection the click is ignored and the list keeps its old contents.
		if (!StartupManager.isConnectionAvailable())
			return;

		tabbedPane = (JTabbedPane) e.getSource();

		int index = tabbedPane.getSelectedIndex();
		String strBrandName = com.weldazo.security.service.SecurityManager
				.getSecurityManager().getSessionInfo().getBrandName();

		ComponentUIHandler componentUIHandler = ControlHandlers
				.getControlHandlers().getActiveComponentUIHandler();
		// Applies only when nothing is waiting to be saved and the telephony handler is active;
		// the components at indices 3 and 2 are hidden for the matching brand unless that index is
		// the tab just clicked.
		if (!m_parentUI.m_saveButton.isEnabled() 
				&& ( componentUIHandler) instanceof TelephonyUIHandler)
        {
		    if( index != 3  && 
		            strBrandName.equalsIgnoreCase("Sabre 1") )
            {
		    	if( tabbedPane.getComponentCount() > 3 )
		    		if(tabbedPane.getComponentAt(3) != null)
		    			tabbedPane.getComponentAt(3).setVisible(false);
            }
		    if( index != 2  &&
					com.weldazo.security.service.SecurityManager.getSecurityManager()
					.getSessionInfo().getBrandName().equalsIgnoreCase("Sabre 1") )
	        {
		    	if( tabbedPane.getComponentCount() > 2 )
		    		if( tabbedPane.getComponentAt(2) != null )	
        			tabbedPane.getComponentAt(2).setVisible(false);	        
	        }
        }
			
		// The unsaved edit's name and first phone number from screenData are copied into the model
		// row at editCount so the list keeps them after the tab change.
		if (m_parentUI.m_saveButton.isEnabled()
				&& ConstantClass.m_editClicked) {
			// update unsaved contact name and Number.
			Contact newData = (Contact) m_parentUI.getDataModel().getElementAt(
					NewContactsUI.editCount);
			newData.setName(NewContactsUI.screenData.getName());
			newData.setPhone1(NewContactsUI.screenData.getPhone1());
			m_parentUI.getDataModel().set(NewContactsUI.editCount, newData);
		}

		// A new or transferred contact that is not yet saved asks first: YES goes back to the
		// previous tab, NO refills the list and drops the unsaved entry.
		if (m_parentUI.m_saveButton.isEnabled()
				&& (ConstantClass.m_newClicked || ConstantClass.m_transferClicked)) {
			int result = JOptionPane.showConfirmDialog(m_parentUI,
					(String) labels.get("SaveMessage"), (String) labels
							.get("AlertLable"),
					JOptionPane.YES_NO_OPTION,
					JOptionPane.INFORMATION_MESSAGE, icon);

			if (result == JOptionPane.YES_OPTION) {
				// The selection is cleared before LastSelectedIndex is set again so that the pane
				// sees a change even when both indices are equal.
				tabbedPane.setSelectedIndex(-1);
				tabbedPane.revalidate();
				tabbedPane.repaint();
				tabbedPane.setSelectedIndex(LastSelectedIndex);
				int dlmlen = m_parentUI.getDataModel().getSize();

				if (((tabbedPane)).getTitleAt(LastSelectedIndex).trim()
						.equalsIgnoreCase(NewContactsUI.strAll.trim())) {
					// On the All tab the last two rows are selected, so a model of 5 rows selects
					// indices 3 and 4; other tabs select only the last row.
					int[] arr = new int[] { dlmlen - 2, dlmlen - 1 };
					if (m_parentUI.getList().getModel().getSize() >= 3)
						m_parentUI.getList().setSelectedIndices(arr);
				} else {
					if (m_parentUI.getList().getModel().getSize() >= 2)
						m_parentUI.getList().setSelectedIndex(dlmlen - 1);

				}

				if (m_parentUI.getList().getModel().getSize() > 0) {
					m_parentUI.m_textPane
							.setText(NewContactsUI.m_strName);

					m_parentUI.m_nameField
							.setText(NewContactsUI.m_strNumber);
				}
			} else {
				completeList();
				m_parentUI.SaveButtonCheck();
			}
		} else {
			// With nothing unsaved, the list is refilled only when the phone-book status is true;
			// an exception from completeList is ignored and the save button check still runs.
			if (SimStatusHandler.getPBStatus()) {
				try {
					completeList();

				} catch (Exception e1) {
				}

				m_parentUI.SaveButtonCheck();
			}
		}

		// The title stays empty when no tab is selected, so the dial pad is hidden in that case as
		// well.
		String tabTitle = "";
		int selectedIndex = tabbedPane.getSelectedIndex();
		if (selectedIndex != -1) {
			tabTitle = (tabbedPane.getTitleAt(selectedIndex)).trim();
		}

		// hide the dial pad when any tab other than Dial is selected
		if (!tabTitle.equalsIgnoreCase(m_parentUI.m_strDial.trim())) {
			if (m_parentUI != null && m_parentUI.getDialPad() != null) {
				m_parentUI.getDialPad().setVisible(false);
			}
		}
		tabbedPane.revalidate();
		tabbedPane.repaint();
		e.consume();
	}

	/**
	 * Clears the search field and replaces the model contents with the list for the selected tab
	 * title; the Call and Dial tabs instead hide the tab panel and show their own panel.
	 */
	public void completeList() {
		// The dial pad is hidden first so that only the Dial branch below leaves it visible.
		if (m_parentUI != null && m_parentUI.getDialPad() != null) {
			m_parentUI.getDialPad().setVisible(false);
		}
		int selectedIndex = tabbedPane.getSelectedIndex();
		String tabTitle = "";
		if (selectedIndex != -1) {
			tabTitle = (tabbedPane.getTitleAt(selectedIndex)).trim();
		}

		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) {
			System.out.println("Inside SIM tab loop");
			m_parentUI.m_searchField.setText("");
			if (m_parentUI.getList() != null) {
				DefaultListModel dlm = m_parentUI.getDataModel();
				if (dlm != null)
					dlm.clear();
			}
			if (NewContactsUI.m_simList != null) {
				for (int i = 0; i < NewContactsUI.m_simList.size(); i++) {
					m_parentUI.getDataModel().addElement(
							NewContactsUI.m_simList.get(i));
				}
			}
			System.out.println("at end of sim tab loop");
		} else if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) {

			System.out.println("Inside UT tab loop");

			m_parentUI.m_searchField.setText("");
			if (m_parentUI.getDataModel() != null) {
				m_parentUI.getDataModel().clear();
			}
			if (NewContactsUI.m_utList != null) {
				for (int i = 0; i < NewContactsUI.m_utList.size(); i++) {
					m_parentUI.getDataModel().addElement(
							NewContactsUI.m_utList.get(i));
				}
			}
			// With in-call support the UT tab shows the tab panel and its first component again,
			// which the Call and Dial branches hide.
			if (m_parentUI.m_bInCallSupport) {
				if (!m_parentUI.m_tabPanel.getComponent(0).isVisible())
					m_parentUI.m_tabPanel.getComponent(0).setVisible(true);
				m_parentUI.m_tabPanel.revalidate();
				m_parentUI.m_tabPanel.setVisible(true);
			}
		} else if (tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim())) {

			System.out.println("Inside all......... tab loop");

			m_parentUI.m_searchField.setText("");
			if (m_parentUI.getDataModel() != null) {
				m_parentUI.getDataModel().clear();
			}
			if (NewContactsUI.m_dataList != null) {

				for (int i = 0; i < NewContactsUI.m_dataList.size(); i++) {
					m_parentUI.getDataModel().addElement(
							NewContactsUI.m_dataList.get(i));
				}

			}

		} else if (tabTitle.equalsIgnoreCase(m_parentUI.m_strCall.trim())) {
			m_parentUI.m_tabPanel.setVisible(false);
			m_parentUI.getphoneCallPanel().setVisible(true);

		} else if (tabTitle.equalsIgnoreCase(m_parentUI.m_strDial.trim())) {
			m_parentUI.m_tabPanel.setVisible(false);
			m_parentUI.getDialPad().setVisible(true);
		}

		m_parentUI.setSelectedIndexofList();

		// Stored last so a later declined switch returns to the tab whose list was just loaded.
		LastSelectedIndex = tabbedPane.getSelectedIndex();
	}

}
