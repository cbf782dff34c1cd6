package com.weldazo.sms.event;

import com.weldazo.sms.bo.SCA;
import com.weldazo.sms.service.SettingsServiceHandler;
import com.weldazo.sms.ui.DeleteSCA;
import com.weldazo.sms.ui.NewConfigureSMS;
import com.weldazo.sms.ui.ServiceCenterAddress;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;

/**
 * This class implements ActionListener,
 * and used to delete the SCA number.
 */
public class DeleteSCAListener implements ActionListener
{
	ServiceCenterAddress m_SCAMainJDialog = null;
	DeleteSCA m_deleteSCAJDialog = null;
	SCA m_deletedSCA = null;
	
	/**
	 * Constructor
	 */
	public DeleteSCAListener()
	{
	}
	
	/**
	 * This is a parameterized Constructor.If the SCA number is selected
	 * in the SCA Dialog under the Service Center Address Main Dialog and
	 * when the delete button is pressed this constructor will be invoked
	 * when the Delete SCA Dialog comes up.
	 * @param parentJDialog - The SCA Dialog Screen
	 * @param deleteSCADialog - The Delete SCA Dialog Screen 
	 * @param deleteSCA - The SCA to be deleted.
	 */
	public DeleteSCAListener(ServiceCenterAddress parentJDialog, DeleteSCA deleteSCADialog,
																	   SCA deleteSCA)	
	{
		m_SCAMainJDialog = parentJDialog;
		m_deleteSCAJDialog = deleteSCADialog;		
		m_deletedSCA = deleteSCA;		
	}
	/**
	 * This method implements the actionPerformed method of ActionListener.
	 * In this method, the selected SCA number is deleted from the settings
	 * and removed from the SCA lists.
	 * @param e - Action event for the delete handle 
	 */
	public void actionPerformed(ActionEvent e)
	{
		// The SCA is removed from the settings first, then from the dialog list and the
		// configuration list.
		SettingsServiceHandler objSettings = new SettingsServiceHandler();
		objSettings.deleteSCA(m_deletedSCA);
		
		DefaultListModel dlmSCA = m_SCAMainJDialog.getDataModel();
		dlmSCA.removeElement(m_deletedSCA);		
		//ConfigureSMS
		NewConfigureSMS.getDataModel().removeElement(m_deletedSCA.getNumber());
		NewConfigureSMS.refreshCombobox();
		// Disposes the confirm dialog; the no-argument constructor leaves all fields null, so this
		// method needs the three-argument form.
		m_deleteSCAJDialog.dispose();		
	}
}
