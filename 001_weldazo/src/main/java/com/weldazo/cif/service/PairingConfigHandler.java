package com.weldazo.cif.service;

import com.weldazo.cif.configuration.BluetoothDevice;
import com.weldazo.cif.configuration.BluetoothDeviceHolder;
import com.weldazo.cif.configuration.DynamicModel;
import com.weldazo.cif.configuration.PairingDeviceHolder;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.security.bo.SessionInfo;

import java.io.IOException;
import java.util.List;

import javax.swing.JTable;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class gets the called when Pairing configuration has to be done
 * of the device in the UT
 * 
 */
public class PairingConfigHandler {
	
	public PairingConfigHandler() {
		
	}// End of PairingConfigHandler() 

	/**
	 * This method will be called when Pairing Configuration is done.
	 */
	public void handleConfiguration(String eventName, Object info) {

		// Resultant function to be executed
		String functionName = "";

		// Name of the current UT
		String utName = "";

		// Error code returned by the UT
		String errorCode = "";

		// Keeps the reference to mapping object
		Mapping mapping = null;

		// Reference to config processor object
		ConfigProcessor configProcessor = null;

		UTResponse utResponse = null;

		JTable table = null;
		
		int row = 0;
		
		BluetoothDevice bluetoothDevice = null;
		
		List bluetoothDeviceList = null;
		
		DynamicModel dynamicModel = null;

		LogController m_LogController = null;

		try {
			// A failure to get the logger is ignored; the logger is never used afterwards in this
			// method.
			m_LogController = LogController.getLogController();
		} catch (IOException e) {
			// Do nothing
		}

		utName = this.getCurrentUTName();
		mapping = Mapping.getInstance();
		// An event name with no mapping gives a null function name, which is passed on to
		// ConfigProcessor as it is.
		functionName = (String) mapping.get(eventName);

		configProcessor = new ConfigProcessor(utName, functionName);
		try {

			utResponse = configProcessor.processConfiguration(info);
			// Errors reported by the UT are shown through ErrorMessageDisplayer, and the device
			// list is left untouched.
			if (utResponse.hasErrors()) {

				errorCode = (String) utResponse.getError();
				ErrorMessageDisplayer.displayMessage(errorCode);
			} else {
				
				System.out.println("Pairing successful");
				table = PairingDeviceHolder.getTable();
				row = PairingDeviceHolder.getRow();
				bluetoothDeviceList = BluetoothDeviceHolder.getAllBTDevices();
				// The row index read from PairingDeviceHolder must be a valid index into the
				// shared device list, or get and remove fail outside the caught exceptions.
				bluetoothDevice = (BluetoothDevice)bluetoothDeviceList.get(row);
				// The device is removed and re-added at the same row so that list order stays
				// aligned with the table rows that displayData rebuilds.
				bluetoothDeviceList.remove(row);
				bluetoothDevice.setStatus("In-Range - Paired");
				bluetoothDeviceList.add(row,bluetoothDevice);
				// The table's model must be a DynamicModel; any other model fails this cast.
				dynamicModel = (DynamicModel)table.getModel();
				dynamicModel.displayData();
				
				// The current look and feel is saved before the repaint and put back afterwards,
				// so the rest of the application keeps its own look.
				LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
				setNativeLookAndFeel();
				table.repaint();
				setLookAndFeel(oldLookAndFeel);
				
			

			}

		} catch (UTStateFatalException ufe) {
			MessageHandler.displayMessage(ufe.getMessage());
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());

		} catch (java.lang.ClassNotFoundException cnfe) {
			MessageHandler.displayMessage(cnfe.getMessage());
		} catch (BusinessException be) {
			// Do nothing
		}

	}// End of handleConfiguration()

	/**
	 * Get the Current UtName during configuration
	 */
	private String getCurrentUTName() {
		
		// The UT name comes from the current security session, so a session must exist before any
		// configuration is handled.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager
				.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}// End of getCurrentUTName()

	/**
	 * Set the original Look and Feel
	 * 
	 * @param laf
	 */
	private void setLookAndFeel(LookAndFeel laf) {
		
		// A failure to restore the look and feel is ignored, and the native one stays in effect.
		try {
			UIManager.setLookAndFeel(laf);
		} catch (Exception e) {
			//Do Nothing
		}
	}// End of setLookAndFeel()

	/**
	 * Set the Native Look and Feel
	 */
	private void setNativeLookAndFeel() {

		// If the system look and feel cannot be loaded, the current one is kept.
		try {
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

		} catch (Exception e) {
			//Do Nothing
		}

	}// End of setNativeLookAndFeel()


}// End of PairingConfigHandler()
