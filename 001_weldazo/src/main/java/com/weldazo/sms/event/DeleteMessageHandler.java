/*
 * Deletes the messages selected in a JList once the user confirms, keeping the list model in step
 * with what the service layer reports as deleted. actionPerformed shows a wait cursor, rejects an
 * empty selection with an error dialog, and asks for confirmation with labels from the InmarsatSMS
 * screen file. It then hands the selected elements to MessageServiceHandler, removes those it
 * returns from the model, calls updateMMI(0) and selects the first row.
 */
package com.weldazo.sms.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.sms.service.MessageServiceHandler;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.ui.FrameBean;
import com.weldazo.sms.ui.InmarsatSMS;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.JOptionPane;

public class DeleteMessageHandler implements ActionListener
{
	private JList m_msgList = null;
	private HashMap m_hmScreenLabels = null;
	private String m_strScreenFile = "InmarsatSMS";
	
	String iconPath1 = "", iconPath2 =""; 	
  	ImageIcon iconInfo = null;
  	ImageIcon iconError = null;
  	
	public DeleteMessageHandler(JList msgList)
	{
		m_msgList = msgList;
		iconPath2 = "com/weldazo/startup/resource/images/Error.gif";
      	iconError = new ImageIcon(iconPath2);  
      	
      iconPath1 = "com/weldazo/startup/resource/images/Info.gif";
      
      iconInfo = new ImageIcon(iconPath1);
      	// Labels are loaded here for the error dialog and loaded again for each confirmation
      	// below.
      	m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
	}

	public void actionPerformed(ActionEvent e)
	{
		String SMS_0019 = "SMS_0019";	
		String strDeleteMessage = "";
		String strDeleteTitle = "";
		
		InmarsatSMS.getContainer().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		int[] nSelectedIndices = m_msgList.getSelectedIndices();
		
		if(nSelectedIndices.length == 0)
		{	
			new FrameBean();
			JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0019), 
			(String)m_hmScreenLabels.get("Error"),
			JOptionPane.ERROR_MESSAGE,iconError);
		}
		else		
		{
			// This reloads the labels into the field; when none are found, fixed English text is
			// used for the confirmation.
			if((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) == null)
			{	
				strDeleteMessage = "Do you really want to delete ?";
				strDeleteTitle = "Confirm Deletion";
			}
			else
			{
				strDeleteMessage = (String)m_hmScreenLabels.get("ConfirmDelete");
				strDeleteTitle = (String)m_hmScreenLabels.get("ConfirmDeleteTitle");
			}
			new FrameBean();
			int iResult = JOptionPane.showConfirmDialog(FrameBean.getFrame(),strDeleteMessage,
			strDeleteTitle,JOptionPane.YES_NO_OPTION,JOptionPane.INFORMATION_MESSAGE,iconInfo);
			
			if(iResult == JOptionPane.YES_OPTION)
			{
				DefaultListModel dlm = (DefaultListModel)m_msgList.getModel();
        		// Selected elements are gathered before anything is removed, because removal by
        		// index would shift later rows: with indices 1 and 3 selected, removing row 1
        		// first would move the old row 3 to index 2.
        		List arlDeleteList = new ArrayList();
        		for(int i = 0; i < nSelectedIndices.length; i++)
        		{
				arlDeleteList.add(dlm.getElementAt(nSelectedIndices[i]));
        		}
        		
   				if(nSelectedIndices.length != 0)
        		{
					MessageServiceHandler msgServiceHandler = new MessageServiceHandler();
					// Only elements in the returned list are removed from the model; a null result
					// leaves the view unchanged.
					arlDeleteList = msgServiceHandler.deleteMessages(arlDeleteList);
							
					if(arlDeleteList != null)
					{
						for(int i = 0; i < arlDeleteList.size(); i++)				
							dlm.removeElement(arlDeleteList.get(i));				
					}	
					SMSManager m_obj = new SMSManager();
					m_obj.updateMMI(0);			
		 			// Selection moves to the first row only when rows remain.
		 			if(m_msgList.getModel().getSize() != 0)
					m_msgList.setSelectedIndex(0); 		
        		}
        		else
        		{
        			new FrameBean();
        			JOptionPane.showMessageDialog(FrameBean.getFrame(), getMessage(SMS_0019), 
        								(String)m_hmScreenLabels.get("Error"),
        								JOptionPane.ERROR_MESSAGE,iconError);
        		}
			}
		}
		// The cursor is reset on the empty-selection, declined and confirmed paths alike.
		InmarsatSMS.getContainer().setCursor(Cursor.getDefaultCursor());
	}
	private String getMessage(String strMsgCode)
	{
		String strMsg = "";
		// A failure to resolve the code is logged and yields an empty message; if logging itself
		// fails with IOException, that error is shown through MessageHandler.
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
