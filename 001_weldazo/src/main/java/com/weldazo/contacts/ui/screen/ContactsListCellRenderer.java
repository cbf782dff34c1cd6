package com.weldazo.contacts.ui.screen;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.contacts.bo.Contact;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * This class is inherited by JLabel And ListCellRenderer 
 * Description : This class renders a Contact as a list cell, with its index
 * and an icon showing whether it is stored in the SIM or the UT
 * 
 */
public class ContactsListCellRenderer extends JLabel implements ListCellRenderer{

	/**
	 * When false, every cell shows " Not Available" instead of contact data.
	 */
	boolean utStatus = false;
	String strLeftData = "";
	/**
	 * Read once, when the class is loaded, from the current session; a later change of session
	 * does not update it.
	 */
	private static String UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
	
	/**
	 * This is the Parameterized Constructor of this class
	 * 
	 * Precondition  : Pass utstatus
	 * 
	 */
	public ContactsListCellRenderer(boolean utConStatus){
		utStatus = utConStatus;
		setOpaque(true);
	}
	/**
	 * This Method is used for Returns the List Cell Renderer Component
	 * 
	 * Precondition  :  Pass JLIST object,Object,int,boolean,boolean
	 */
	public Component getListCellRendererComponent(JList list,Object value,int index,boolean isSelected,boolean cellHasFocus){
		if(utStatus){
			// Assumes every list value is a Contact with a non-null index.
			Contact c = (Contact)value;
			String conIndex = c.getIndex();
			// Single-digit indexes get a leading zero, so "7" becomes "07"; longer indexes are
			// shown unchanged.
			if(conIndex.equals("0")||conIndex.equals("1")||conIndex.equals("2")||conIndex.equals("3")||conIndex.equals("4")||conIndex.equals("5")||conIndex.equals("6")||conIndex.equals("7")||conIndex.equals("8")||conIndex.equals("9")){
				conIndex = new StringBuffer("0").append(conIndex).toString();
			}
			// Only for the "TT" UT name is the index prefixed, giving " 07-" followed by the
			// contact text.
			if(ContactsListCellRenderer.UTName.equals("TT")){
				strLeftData = new StringBuffer(" ").append(conIndex).append("-").append(value.toString()).toString();									
			}else{
				strLeftData = new StringBuffer(" ").append(value.toString()).toString();
			}
			// The icon is not reset when the contact is in neither store, and this one label is
			// reused for every cell, so such a cell keeps the previous cell's icon.
			if(c.inSim()){
				setIcon(new ImageIcon("com/weldazo/contacts/resource/SIM.gif"));
			}else if(c.inUT()){
				setIcon(new ImageIcon("com/weldazo/contacts/resource/UT.gif"));					
			}
			setText(strLeftData);					
			setEnabled(list.isEnabled());			
		}else{
			setText(" Not Available");
		}
		if(isSelected){
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}else{
			setForeground(list.getForeground());
			setBackground(list.getBackground());
		}
		setFont(ConstantClass.T2FONT);
		return this;
	}
}
