/*
 * Handles the add, delete and OK buttons of a MAC address white list screen, with one listener
 * instance for each command string given to the constructor. Each action builds a list whose first
 * element is the status ("1", "0" or "") followed by address strings read from the screen's row
 * panels. The list is wrapped in a WhiteListSetting, which either redraws the screen or, for OK,
 * goes to WhiteListHandler, and the dialog closes on success. A row panel holds a strut, the
 * address label, a strut and a delete checkbox, so the label is component 1 and the checkbox is
 * component 3.
 */
package com.weldazo.cif.event;

import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.service.WhiteListHandler;
import com.weldazo.cif.ui.tt.WhiteListScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class WhitelistListener implements ActionListener {
	public WhiteListScreen m_parent;
	String iconPath2 = "";
	ImageIcon iconError = null;
	boolean bRet = false;
	String strCmd = "";
	List newAddList = new ArrayList();
	
	
	/**
	 * The error icon is loaded once, from a relative path, and is shared by every error dialog.
	 */
	public WhitelistListener(WhiteListScreen parentFrame, String command){
		m_parent = parentFrame;
		strCmd = command;		
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);	
		
	}
	
	/**
	 * Commands are matched case-insensitively; any other command does nothing.
	 */
	public void actionPerformed(ActionEvent e){
		if(strCmd.equalsIgnoreCase("add"))
			this.addAddress();
		else
		if(strCmd.equalsIgnoreCase("delete"))
			this.deleteAddress();
		else
		if (strCmd.equalsIgnoreCase("ok"))
			this.saveSetting();
	}

	/**
	 * Adds the MAC address entered in the text boxes to the white list
	 */
	private void addAddress() 
	{
		List panelList = m_parent.getPanelList();
		List newAddList = new ArrayList();
		
		newAddList.add(this.getRadioStatus());		
		
		// At most 10 addresses are kept; at 10, the error is shown and the entry boxes are cleared
		// without adding.
		if(panelList.size()==10){
			//display error message
			JOptionPane.showMessageDialog(m_parent, m_parent.m_message, m_parent.m_error, JOptionPane.ERROR_MESSAGE, iconError);
			setAddBoxToEmpty();
		}
		else
		{
			
			//new entry			
			String strMac = m_parent.m_txt1.getText()+m_parent.m_txt2.getText()+m_parent.m_txt3.getText()
							+m_parent.m_txt4.getText()+m_parent.m_txt5.getText()+m_parent.m_txt6.getText();
			
			if(m_parent.m_txt1.getText().equals("")||
					m_parent.m_txt2.getText().equals("")||
					m_parent.m_txt3.getText().equals("")||
					m_parent.m_txt4.getText().equals("")||
					m_parent.m_txt5.getText().equals("")||
					m_parent.m_txt6.getText().equals("")){
				
				//show error
				JOptionPane.showMessageDialog(m_parent, m_parent.m_message1, m_parent.m_error, JOptionPane.ERROR_MESSAGE, iconError);
				setAddBoxToEmpty();
				
			}
			else
				//validate new mac address
				if(m_parent.m_txt1.getText().length()==2
				&& m_parent.m_txt2.getText().length()==2
				&& m_parent.m_txt3.getText().length()==2
				&& m_parent.m_txt4.getText().length()==2
				&& m_parent.m_txt5.getText().length()==2
				&& m_parent.m_txt6.getText().length()==2)
				{
					// validateAddress accepts only hex digits, so "ZZ" fails
					// this check.
					if(this.validateAddress(strMac)){
					
					// The row label joins the boxes with colons, e.g. "00:1A:2b:3C:4d:5E", and
					// this text is what later actions read back as the address.
					String newAddr = m_parent.m_txt1.getText()+":"+m_parent.m_txt2.getText()+":"+m_parent.m_txt3.getText()
										+":"+m_parent.m_txt4.getText()+":"+m_parent.m_txt5.getText()+":"+m_parent.m_txt6.getText();
					JLabel m_macLbl = new JLabel(newAddr);	
					m_macLbl.setMaximumSize(new Dimension(120, 25));
					
					JCheckBox m_macCheck = new JCheckBox();
					m_macCheck.setMaximumSize(new Dimension(25, 25));
					
					JPanel m_macPanel = new JPanel();
					m_macPanel.setLayout(new BoxLayout(m_macPanel, BoxLayout.X_AXIS));
					m_macPanel.setMaximumSize(new Dimension(300, 30));
					m_macPanel.add(Box.createHorizontalStrut(5));
					m_macPanel.add(m_macLbl);
					m_macPanel.add(Box.createHorizontalStrut(10));
					m_macPanel.add(m_macCheck);
					// The new row is appended to the list from getPanelList before the address
					// list is rebuilt from all rows, so the new address comes last.
					panelList.add(m_macPanel);
					
					for(int i=0;i<panelList.size();i++){
						JPanel newPanel = (JPanel)panelList.get(i);
						JLabel newLbl = (JLabel)newPanel.getComponent(1);
						newAddList.add(newLbl.getText());
					}
					
					//create new object
					WhiteListSetting newSetting = new WhiteListSetting(newAddList);
					
					m_parent.updateUI(newSetting);
					
					setAddBoxToEmpty();
					}
					//show error
					else
					{
						// An address of the right length with a non-hex character gets the same
						// message as one of the wrong length.
						JOptionPane.showMessageDialog(m_parent, m_parent.m_message2, m_parent.m_error, JOptionPane.ERROR_MESSAGE, iconError);
						setAddBoxToEmpty();
					}
				}
				else
				{
					//invalid address
					//show error
					JOptionPane.showMessageDialog(m_parent, m_parent.m_message2, m_parent.m_error, JOptionPane.ERROR_MESSAGE, iconError);
					setAddBoxToEmpty();
				}
			
		}
	}
	
	
	/**
	 * Clears the MAC address text boxes
	 */
	private void setAddBoxToEmpty(){
		m_parent.m_txt1.setText("");
		m_parent.m_txt2.setText("");
		m_parent.m_txt3.setText("");
		m_parent.m_txt4.setText("");
		m_parent.m_txt5.setText("");
		m_parent.m_txt6.setText("");
	}

	/**
	 * Removes the checked addresses from the white list
	 */
	private void deleteAddress() {
		List panelList = m_parent.getPanelList();
		// Unlike addAddress, this makes no entry-box check; the setting keeps the status plus
		// every row whose checkbox is unchecked.
		List newAddList = new ArrayList();
		JPanel newPanel;
		
		// new addresses
		newAddList.add(getRadioStatus());
		
		// rebuild the addresses
		for (int i = 0; i < panelList.size(); i++) {
			newPanel = (JPanel) panelList.get(i);

			JCheckBox deleteCheck = (JCheckBox) newPanel.getComponent(3);

			if(!deleteCheck.isSelected())
			{
				JLabel newLbl = (JLabel) newPanel.getComponent(1);

				newAddList.add(newLbl.getText());
			}
		}
		
		WhiteListSetting newSetting = new WhiteListSetting(newAddList);
		
		m_parent.updateUI(newSetting);
	}

	
	/**
	 * Saves the white list setting and closes the dialog on success
	 */
	private void saveSetting(){
		List panelList = m_parent.getPanelList();
		List newAddList = new ArrayList();
		
		newAddList.add(getRadioStatus());
		
		// When the white list is disabled or no radio is selected, only the status is saved and
		// the listed addresses are left out.
		if(getRadioStatus().equalsIgnoreCase("1")){
			for(int i=0;i<panelList.size();i++){
				JPanel newPanel = (JPanel)panelList.get(i);
				JLabel newLbl = (JLabel)newPanel.getComponent(1);
				newAddList.add(newLbl.getText());
			}	
		}
		
		WhiteListSetting newSetting = new WhiteListSetting(newAddList);
		
		WhiteListHandler handler = new WhiteListHandler();
		
		bRet = handler.setNewSetting(newSetting);
		
		// The dialog closes only when setNewSetting returns true; bRet holds the last result.
		if(bRet)
			m_parent.getDialog().dispose();
	}
	
	
	/**
	 * Returns "1" when enabled, "0" when disabled, otherwise an empty string
	 */
	private String getRadioStatus(){
		String status = "";
		
		if(m_parent.m_enableRadio.isSelected())
			status = "1";
		else
		if(m_parent.m_disableRadio.isSelected())
			status = "0";
		
		return status;
	}
	
	
	
	
	/**
	 * validates the MAC address key characters in a text field
	 * 
	 * @param strKey
	 * @return
	 */
	private boolean validateAddress(String strKey) 
	{
		// Starts false, so an empty string is rejected; otherwise the loop stops at the first
		// non-hex character.
		boolean isCharValid = false;
		
		for (int k = 0; k < strKey.length(); k++) 
		{
			char key = strKey.charAt(k);
			isCharValid = compare(key);

			if (!isCharValid) 
			{
				break;
			}
		}
		return isCharValid;
	}
	
	
	/**
	  * compares and returns the boolean value 
	  * 
	  * @param keyChar
	  * @return
	  */
	private boolean compare(char keyChar) 
	{
		boolean isValid = false;

		// Accepts only ASCII 0-9, a-f and A-F.
		if((keyChar >= '0' && keyChar <= '9') || (keyChar >= 'a' && keyChar <= 'f') || (keyChar >= 'A' && keyChar <= 'F')){
			isValid = true;
		}
	
		return isValid;
	}
	
	
	/**
	 * Method to get the Message String for Corresponding Message Code
	 * @param strMsgCode
	 * @return message
	 */
	private String getMessageString(String strMsgCode)
	{
		// Looks up the text for a message code. On any exception it logs the error and returns the
		// empty string, and if logging itself throws IOException, that error's message is
		// displayed instead.
		String strMsgString = "";
		
		 try

		   {
			 strMsgString = MessageController.getMessage(strMsgCode);		  
		   }		  
		   catch(Exception ec)
		   {
			   try{
				   LogController logController = LogController.getLogController();
				   logController.addLogMsg("event", "error", ec.getMessage());
			   }catch (IOException ioe){
				   MessageHandler.displayMessage(ioe.getMessage());			   
			   }
		   }
		   
		   return strMsgString;
	}
}
