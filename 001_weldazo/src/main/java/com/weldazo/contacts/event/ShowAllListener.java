package com.weldazo.contacts.event;

import com.weldazo.contacts.ui.screen.NewContactsUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

/**
 * Event Listener on pressing show all button.
 */
public class ShowAllListener implements ActionListener 
{
	NewContactsUI m_parentUI;
	
	public ShowAllListener(NewContactsUI ui)
	{
		m_parentUI = ui;
	}
	
	/**
	 * Show the contents of the current selected list (All List when "ALL OF THEM") is
	 * selected
	 * Area which clears the search field,
	 *   checks the save button state, 
	 *   clears the current data model and 
	 *   adds the elements of the list being shown
	 *   
	 *   Sets the selected index of the list
	 *   
	 *   @param e ActionEvent From UI 
	 */
	public void actionPerformed(ActionEvent e) 
	{
		// The tab title picks which static list is loaded; titles are compared trimmed and
		// case-insensitively.
		int selectedIndex = m_parentUI.getTabbedPane().getSelectedIndex();
		
		final String tabTitle = m_parentUI.getTabbedPane().getTitleAt(selectedIndex).trim();
		
		if (tabTitle.equalsIgnoreCase(NewContactsUI.strSim.trim())) 
		{
			m_parentUI.m_searchField.setText("");
			m_parentUI.SaveButtonCheck(); 
			// Only the SIM branch checks getList before clearing; all branches call getDataModel
			// again when adding, so a null model fails there.
			if(m_parentUI.getList() != null)
			{
				DefaultListModel dlm = m_parentUI.getDataModel();
				if (dlm != null) 
				{
					dlm.clear();	
				}
					
			}
			if(NewContactsUI.m_simList != null)
			{
				 for (int i = 0; i < NewContactsUI.m_simList.size(); i++)
				 {
				 	m_parentUI.getDataModel().addElement(NewContactsUI.m_simList.get(i));
				 }
			}
		 }			    
				
		if (tabTitle.equalsIgnoreCase(NewContactsUI.strUT.trim())) 
		{
			m_parentUI.m_searchField.setText("");
			m_parentUI.SaveButtonCheck(); 
			if(m_parentUI.getDataModel() != null)
				m_parentUI.getDataModel().clear();
			if(NewContactsUI.m_utList!=null)
			{							
				 for (int i = 0; i < NewContactsUI.m_utList.size(); i++)
				 {			 	    
				 	m_parentUI.getDataModel().addElement(NewContactsUI.m_utList.get(i));					 
				 }			    
			}
		}										

		// The three checks are separate ifs, so tabs with equal titles would load several lists
		// one after another into the same model.
		if(tabTitle.equalsIgnoreCase(NewContactsUI.strAll.trim()))
		{
			m_parentUI.m_searchField.setText("");
			m_parentUI.SaveButtonCheck(); 
			if(m_parentUI.getDataModel() != null)
				m_parentUI.getDataModel().clear();
			if(NewContactsUI.m_dataList!=null)
			{							
				 for (int i = 0; i < NewContactsUI.m_dataList.size(); i++)
				 {			 	    
				 	m_parentUI.getDataModel().addElement(NewContactsUI.m_dataList.get(i));									    
				 }			    
			}
		}
		// Runs even when no tab title matched, leaving the current model unchanged.
		m_parentUI.setSelectedIndexofList();
	}
}
