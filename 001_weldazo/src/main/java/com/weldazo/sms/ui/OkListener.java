/*
 * Handles the OK and Apply buttons of the SMS configuration dialog. Both first check that an
 * enabled signature is not blank, then save the widget values into the parent's settings only when
 * the parent's dirty flag is set. Saving also sets the maximum SMS length (70 for Unicode, 160
 * otherwise) and refreshes the word-count label. OK then closes the dialog unless the signature
 * check failed.
 */
package com.weldazo.sms.ui;

import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.SettingsServiceHandler;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;

/**
* Listener for the OK and Apply buttons of the SMS configuration dialog
*/
class OkListener  implements ActionListener
{	
	NewConfigureSMS m_parent;
	/**
	 * True after signatureCheck() finds add-signature checked with a blank signature; OK then
	 * keeps the dialog open.
	 */
	boolean bsigValue=false;

	public OkListener(NewConfigureSMS parent)
	{
		m_parent = parent;
	}

	/**
	 * The action command chosen in NewConfigureSMS picks the branch; any other command does
	 * nothing.
	 */
	public void actionPerformed(ActionEvent e) 
	{

		if(e.getActionCommand().equalsIgnoreCase("Apply"))
		{
			signatureCheck();
			// Focus moves to the tab pane while the dialog stays open after Apply.
			m_parent.m_mainTabbedPane.grabFocus();
			if(m_parent.getDataSend())
			{
				m_parent.setDataSend(false) ;
				performAction();
			}			
			
		}
		else if(e.getActionCommand().equalsIgnoreCase("Ok"))
		{
			signatureCheck();
			if (m_parent.getDataSend())
			{
				m_parent.setDataSend(false) ;
				
				performAction();
			}

			// A failed signature check has already cleared the dirty flag, so nothing was saved
			// and the dialog stays open for correction.
			if (!bsigValue)
			{
                m_parent.getInstance().dispose();
			}

		}
	}

	/**
	 * Resets the result on every call, so an earlier failure does not block a later valid press.
	 */
	private void signatureCheck()
	{
		bsigValue = false ;

		if((m_parent.m_asnJCheckBox.isSelected()))
		{
			String str = m_parent.m_signJTextArea.getText().trim() ;

			// Trimming first means a signature of only spaces also counts as missing.
			if(str.equalsIgnoreCase(""))
			{
				JOptionPane.showMessageDialog ( m_parent , m_parent.strMessage1 , m_parent.strMessage , JOptionPane.INFORMATION_MESSAGE );
				m_parent.setDataSend(false);
				bsigValue = true ;
			}
			else
			{
				bsigValue = false ;
			}
		}
		
	}

	private void performAction()
	{
		SCA comboSelection=null;
		String selectedSCA="";

		// An empty combo leaves selectedSCA null, so the stored SCA is left unchanged.
		if(m_parent.m_serviceJCombo.getItemCount()!=0 )
		{
       		comboSelection = (SCA) m_parent.m_serviceJCombo.getSelectedItem();
			selectedSCA = comboSelection.getNumber();
		}
        else{

			selectedSCA = null;

        }


									
		if(m_parent.m_currentSettings!=null)
		{
			if (selectedSCA!=null){

				m_parent.m_currentSettings.setSCA(selectedSCA);
	   		}
			// Validity and class are stored as combo indices in string form, which start() parses
			// back into indices.
			m_parent.m_currentSettings.setVP(String.valueOf(m_parent.m_validityCombo.getSelectedIndex()));
			m_parent.m_currentSettings.setClass(String.valueOf(m_parent.m_classCombo.getSelectedIndex()));
			m_parent.m_currentSettings.setUseSameCentreForReply(m_parent.m_sscJCheckBox.isSelected());
			m_parent.m_currentSettings.setRequestStatusReport(m_parent.m_rsrJCheckBox.isSelected());
			m_parent.m_currentSettings.setSendUnicodeMessage(m_parent.m_sumJCheckBox.isSelected());
			// An unchecked signature box keeps the previously stored signature text and only
			// clears the add-signature flag.
			if(m_parent.m_asnJCheckBox.isSelected())
			{
				m_parent.m_currentSettings.setSignature(m_parent.m_signJTextArea.getText().trim());
			}

			m_parent.m_currentSettings.setAddSignature(m_parent.m_asnJCheckBox.isSelected());
			new SettingsServiceHandler().saveSettings(m_parent.m_currentSettings);

			// Sets the global maximum length before countCheck() and the label update, which use
			// it.
			if(m_parent.m_currentSettings.isSendUnicodeMessage()){
                    InmarsatSMS.nMaxCount=70;
			}else{
   				   InmarsatSMS.nMaxCount=160;
		   	}

            InmarsatSMS.countCheck();
		

			JLabel label= new UIObjectHolder().getUI().getWordCountLabel();
			String existingText=label.getText();
			// The label must contain "/"; for "12/160" with Unicode on, sepIndex is 2 and the text
			// becomes "12/70".
			int sepIndex= existingText.lastIndexOf("/");
			String maxCountLabel=existingText.substring(sepIndex,existingText.length());
			String wordCountLabel=existingText.substring(0,sepIndex);

			if(!maxCountLabel.equals(String.valueOf(InmarsatSMS.nMaxCount))){

			label.setText(wordCountLabel+"/"+InmarsatSMS.nMaxCount);

			}

			new UIObjectHolder().getUI().setLabel();

		}
		
	}
}
