package com.weldazo.sms.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.SCAListHelper;
import com.weldazo.sms.service.SettingsServiceHandler;
import com.weldazo.sms.ui.AddNewSCA;
import com.weldazo.sms.ui.NewConfigureSMS;
import com.weldazo.sms.ui.ServiceCenterAddress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.HashMap;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class handles the OK button action in the Dialog Box which 
 * is used to add a new SCA.
 */
public class AddSCAListener implements ActionListener
{
	/**
	 * The owning SCA dialog; its message labels supply the error dialog titles and its list model
	 * receives each accepted SCA.
	 */
	ServiceCenterAddress m_SCAMainJDialog;
	AddNewSCA m_addNewSCAJDialog;
	String iconPath2 = "";
	ImageIcon iconError = null;
	HashMap lbl=null;
	boolean bCheck = false;  
	
	/**
	 * The no-argument form leaves the dialogs and labels null, so actionPerformed would fail if
	 * this instance were registered.
	 */
	public AddSCAListener()
	{
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
	}
	
	public AddSCAListener(ServiceCenterAddress parentJDialog, AddNewSCA addNewSCADialog)
	{
		m_SCAMainJDialog = parentJDialog;
		m_addNewSCAJDialog = addNewSCADialog;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
		iconError = new ImageIcon(iconPath2);
		
		lbl=m_SCAMainJDialog.getMessageLables();
	}
	
	/**
	 * This method implements the actionPerformed method of ActionListener.
	 * In this method, 
	 * 	- checks the SCA and Operator name are not empty 
	 *  - add the SCA number and Operator name to the  SCA list
	 *    and write the added SCA to the SCA list file
	 *  - dispose the AddNewSCA dialog
	 * @param e - Action event for the add handle	 
	 */
	public void actionPerformed(ActionEvent e)
	{
		String SMS_0018 = "SMS_0018";
		String SMS_0039 = "SMS_0039";
		String SMS_0043 = "SMS_0043";
		String strNewSCA = m_addNewSCAJDialog.m_newSCA.getText().trim();
		String strOperator = m_addNewSCAJDialog.m_operator.getText().trim();
		
		/* To Check Sca should not be empty */
		if(strNewSCA.equals("")) 		
		{
			bCheck = false;
			JOptionPane.showMessageDialog(m_addNewSCAJDialog, getMessage(SMS_0018),
					(String)lbl.get("Error"),
					JOptionPane.ERROR_MESSAGE, iconError);
			m_addNewSCAJDialog.m_newSCA.requestFocus();			
		}
		
		/* To Check operator name should not be empty */
		else if(strOperator.equals("")) 
		{ 
			bCheck = false; 
			JOptionPane.showMessageDialog(m_addNewSCAJDialog, getMessage(SMS_0039),
					(String)lbl.get("Error"), 
					JOptionPane.ERROR_MESSAGE, iconError);
     		m_addNewSCAJDialog.m_operator.requestFocus();			 		
		}
		
		else if(!isNumeric(strNewSCA))
		{				
			bCheck = false;
			JOptionPane.showMessageDialog(m_addNewSCAJDialog, getMessage(SMS_0018),
					(String)lbl.get("Error"),					
					JOptionPane.ERROR_MESSAGE, iconError);
			m_addNewSCAJDialog.m_newSCA.requestFocus();
		}
		
		/* SCA should not exceed 15 digits */
		else if(strNewSCA.length()>15)
		{
			bCheck = false;
			JOptionPane.showMessageDialog(m_addNewSCAJDialog, getMessage(SMS_0043),
					(String)lbl.get("Error"),					
					JOptionPane.ERROR_MESSAGE, iconError);
			m_addNewSCAJDialog.m_newSCA.requestFocus();
		}
		
		else
		  bCheck = true;
		
		// Only input that passes every check above reaches this point; any failure leaves the add
		// dialog open for correction.
		if(bCheck)
		{
			// The SCA is first written to the list file; it is added to the settings and both
			// visible lists only when the helper's duplicateCheck flag is set after the write.
			SCA newSCA = new SCA(strNewSCA.trim(), strOperator.trim());
			try
			{  
				SCAListHelper obj=new SCAListHelper();
				obj.writeToFile(newSCA);
				if(obj.duplicateCheck)
				{
					SettingsServiceHandler objSettings = new SettingsServiceHandler();
					objSettings.addSCA(newSCA);
					
					DefaultListModel dlmSCA = m_SCAMainJDialog.getDataModel();
					dlmSCA.addElement(newSCA);
					
					// The first entry is reselected after the append, not the newly added one.
					m_SCAMainJDialog.m_serviceJList.setSelectedIndex(0);
					NewConfigureSMS.getDataModel().addElement(newSCA);
					NewConfigureSMS.refreshCombobox();
				}
			}
			catch(Exception ioe)
			{
				/* No need to display the message */
			}
			m_addNewSCAJDialog.dispose();
		}
		else
			m_addNewSCAJDialog.m_newSCA.requestFocus();
 }
	/**
	 * This method is to check whether a given string is numeric or not.
	 * @param strNumber - The string to be checked
	 * @return true if numeric otherwise false
	 */
	private boolean isNumeric(String strNumber)
    {
      // An optional single leading '+' is allowed, so "+12345" is numeric. A lone "+" counts as
      // numeric because the loop body never runs.
      boolean bRet = true;
      int start = 0;
      strNumber = strNumber.trim();
      if(strNumber.startsWith("+")) { start = 1; }
      for(int i = start; i < strNumber.length(); i++)
      {
       char chEach = strNumber.charAt(i);
       if(!Character.isDigit(chEach))
       {
        bRet = false;
        break;
       }
     }
    return bRet;
    }
	/**
	 * This method fetches the message for the message code.
	 * @param strMsgCode - The message code that will specify the error message
	 * to be fetched.
	 * @return - The message for the error code.
	 */
	private String getMessage(String strMsgCode)
	{
		// On lookup failure the error is logged and an empty message is returned, so the dialog
		// may show no text.
		String strMsg = "";
		try
		{
			strMsg = MessageController.getMessage(strMsgCode);
		}
		catch(Exception ec)
		{
			try
			{
				LogController.getLogController().addLogMsg("event","error",ec.getMessage());
			}
			catch(IOException ioe)
			{
				MessageHandler.displayMessage(ioe.getMessage());
			}
		}
		return strMsg;
	}				
}
