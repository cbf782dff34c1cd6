/*
 * Applies the language chosen on SupportingLanguageScreen. The selected display name is mapped
 * back to its code through the screen's m_LangCodeMap. That code is passed to LanguageHandler only
 * when the name differs, ignoring case, from the current language. The dialog closes after any
 * valid selection; with no selection an info message from the screen mapping is shown and the
 * dialog stays open, and an empty or null list does nothing.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.resource.CountryCodeFetcher;
import com.weldazo.cif.service.LanguageHandler;
import com.weldazo.cif.ui.addvalue.SupportingLanguageScreen;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;

public class LanguageOKListener implements ActionListener
{
	public SupportingLanguageScreen m_parent;
	/**
	 * Kept as a field, so it still holds the last selected name after the handler returns.
	 */
	public String newLang ="";
	
	public LanguageOKListener(SupportingLanguageScreen parent)
	{
		m_parent = parent;
	}
	
	public void actionPerformed( ActionEvent e )
	{
		String oldLang = m_parent.getLanguageString();
		JList langLst = m_parent.getLanguageList();
		String langCode = "";
		
		if(langLst != null && langLst.getModel().getSize() > 0)
		{
			if(langLst.getSelectedIndex() != -1)
			{
				newLang = (String)langLst.getModel().getElementAt(langLst.getSelectedIndex());
				// Reverse lookup from the display name to its key in the screen's code map.
				langCode = CountryCodeFetcher.getKeyFromValue(m_parent.m_LangCodeMap, newLang);
				
				// Display names are compared, so "english" against "English" counts as unchanged
				// and nothing is sent.
				if(!oldLang.equalsIgnoreCase(newLang))
				{
					LanguageHandler handler = new LanguageHandler();
					
					List strLst = new ArrayList();
					// setLanguage takes a list, which here always holds the single selected code.
					strLst.add(langCode);

					handler.setLanguage(strLst);
				}

				m_parent.m_JDialog.dispose();
			}
			else
			{
				JOptionPane.showMessageDialog(m_parent, (String)m_parent.m_mapping.get("Message"), 
				(String)m_parent.m_mapping.get("Info"), JOptionPane.INFORMATION_MESSAGE, new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			}
		}
	}
}
