package com.weldazo.telephony.ui;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.telephony.service.TelephonyServiceProcessor;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * TTOutgoingTelephonyConfigurationListener provides ActionPerformed method to handle
 * the actions generated in the TTOutgoingTelephonyConfiguration screen.
 */

public class TTOutgoingTelephonyConfigurationListener implements ActionListener {

    /**TTOutgoingTelephonyConfiguration instance*/
	TTOutgoingTelephonyConfiguration m_ttInterfaceStatusTab;
    /**
     * Map that holds the Screen Labels
     */
	private Map m_screenLabelsHashMap;
    /**
     * Icon shown in the dialog that asks the user to choose a call quality.
     */
    ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Info.gif");

	/**
	 * Constructor that intitializes the ttInterfaceStatusTab object.
	 *
	 * @param telConfigScrn Instance of type TTOutgoingTelephonyConfiguration.
	 */
	public TTOutgoingTelephonyConfigurationListener(
			TTOutgoingTelephonyConfiguration telConfigScrn) {
		m_ttInterfaceStatusTab = telConfigScrn;
		//Get Screen Labels
		try {
			m_screenLabelsHashMap = ScreenResourceManager
					.getScreenElements("ttInterface");
		}catch (FileNotFoundException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
		catch (MissingResourceException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}//END Intiator

/**
 * This method will get the action and then performs action.
 * @param evt   Action Generated. Examples apply,cancel etc.
 */
	public void actionPerformed(ActionEvent evt) {
        // A local variable, so it is false at the start of every event and Save always sends the
        // selection before it closes.
        boolean m_bApplySaveFlag = false;
		try {
			if (evt.getActionCommand().equals("Apply")) {
        		m_bApplySaveFlag = true;

				String inputStr = m_ttInterfaceStatusTab.getData();

				// With nothing selected Apply only shows an information dialog and sends no
				// request; otherwise the Apply response is shown through updateUI.
				if(inputStr ==  null) {
					JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),(String)m_screenLabelsHashMap.get("select_quality") , (String)m_screenLabelsHashMap.get("info"), JOptionPane.INFORMATION_MESSAGE, icon);
				}else{
					UTResponse response = (new TelephonyServiceProcessor()).processService(
						"ITCSOFunctionHandler", inputStr);
					updateUI(response);
				}

			} else if (evt.getActionCommand().equals("Save")) {
				if(!m_bApplySaveFlag) {
					// Save sends getData even when it is null, since it has no null check of its
					// own; the handler then reads the current value instead of setting one.
					String inputStr = m_ttInterfaceStatusTab.getData();

					UTResponse response = (new TelephonyServiceProcessor()).processService(
						"ITCSOFunctionHandler", inputStr);
				updateUI(response);

			}
			//close window
			m_ttInterfaceStatusTab.getTelephonyWindow().close();
			} else if (evt.getActionCommand().equals("CurrentValues")) {

				m_ttInterfaceStatusTab.setCursor(new Cursor(Cursor.WAIT_CURSOR));

				/**
				 * Calling the ITCSOFunctionHandler service to get the details.
				 */
				UTResponse response = null;
				response = (new TelephonyServiceProcessor()).processService(
					"ITCSOFunctionHandler");
				updateUI(response);
				// Skipped if the service call throws, so the wait cursor stays.
				m_ttInterfaceStatusTab.setCursor(null);
			} else if (evt.getActionCommand().equals("Cancel")) {
			System.out.println("cancelllllllllll");
				m_ttInterfaceStatusTab.getTelephonyWindow().close();
			}
		}catch (UTStateFatalException e) {
            	MessageHandler.displayMessage(e.getMessage());
		}
		catch (TimeOutException e) {
            MessageHandler.displayMessage(e.getMessage());
		}
		catch (ConnectionException e) {
           	MessageHandler.displayMessage(e.getMessage());
		}
		catch (BusinessException e) {
            	MessageHandler.displayMessage(e.getMessage());
		}
	}//End of method actionPerformed

	/**
     * This method will update the Supplementary services based on the response.
     * @param response  UTResponse object.
     */
	private void updateUI(UTResponse response) {
		// Expects a non-null response; a reply that is not a String refreshes the tab with an
		// empty string, which leaves the selection unchanged.
		if (response.hasErrors()) {
            MessageHandler.displayMessage(
				(String) response.getError());
		} else {
			String res = "";
			//Get the response object.
			Object obj = response.getResponse();
			if(obj instanceof String){
				res = (String) response.getResponse();
			}
			m_ttInterfaceStatusTab.refresh(res);
		}
	}//End of method updateUI
}//End of TTOutgoingTelephonyConfigurationListener class
