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

/**
 * This class processes the requests for unpairing a Bluetooth device
 */
public class UnPairingConfigHandler {

    /**
	 * To perform the configuration
	 *
	 * @param eventName
	 * @param info
	 */
	public void handleConfiguration(String eventName, Object info) {

		/** To store the UTResponse object */
		UTResponse utResponse = null;

		/** To map the event name to the function name */
		Mapping mapping = null;

		/** To store the particular device instance */
		BluetoothDevice bluetoothDevice = null;

		/** To store a list of the available devices */
		List bluetoothDeviceList = null;

		/** To store a list of the available devices for the table */
		DynamicModel dynamicModel = null;

		/** To store the table of paired devices  */
		JTable table = null;

		/** To obtain the index number of the selected row */
		int row = 0;

		/** To set the paired status of the available devices */
		String displayValue = "";

		//The variable to store the instance of the LogController
		LogController m_LogController = null;

		// An IOException leaves the logger null. It is not used afterwards.
		try {
			m_LogController = LogController.getLogController();
		}
		catch (IOException ioe) {
		}

		// A null anywhere in the session chain causes a NullPointerException before the try block.
		String utName = getCurrentUTName();

		//Mapping object is instantiated
		mapping = Mapping.getInstance();

		//Obtain the function name for the specified type of event
		String functionName = (String) mapping.get(eventName);

		// An unmapped event name gives a null function name.
		ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);

		try {
			//The configuration is performed
			utResponse = configProcessor.processConfiguration(info);

			//Checking for errors
			if (utResponse.hasErrors()) {
				
				// The error is cast to String, and the error code is shown through the error
				// displayer.
				String errorCode = (String) utResponse.getError();

				//The error message is displayed
				ErrorMessageDisplayer.displayMessage(errorCode);
			}
			//If no errors, set the display accordingly
			else {
				// After a successful unpair, the local device list is updated to match the UT.
				System.out.println("UnPairing successful");
				//The table containing the paired devices if obtained
				table = PairingDeviceHolder.getTable();

				//The row corresponding to the particular paired device instance is obtained
				row = PairingDeviceHolder.getRow();

				//All the available devices (paired and unpaired devices) are got
				bluetoothDeviceList = BluetoothDeviceHolder.getAllBTDevices();

				//The device at the selected row is obtained
				bluetoothDevice = (BluetoothDevice) bluetoothDeviceList.get(row);

				//The instance is removed from the list
				bluetoothDeviceList.remove(row);

				//The device is marked as not paired
				displayValue = "In-Range - Not Paired";

				// The selected table row is used as the index into the full device list. The two
				// must line up, or the wrong device is changed. An out-of-range row throws
				// IndexOutOfBoundsException.
				bluetoothDevice.setStatus(displayValue);

				//The details of the device are replaced
				bluetoothDeviceList.add(row, bluetoothDevice);

				//The available devices for the table is obtained
				dynamicModel = (DynamicModel) table.getModel();

				//The Table is populated with the data
				dynamicModel.displayData();
			}
		}
		catch (UTStateFatalException ufe) {
			MessageHandler.displayMessage(ufe.getMessage());
		}
		catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());
		}
		catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		}
		catch (ClassNotFoundException cnfe) {
		    MessageHandler.displayMessage(cnfe.getMessage());
		}
		catch (BusinessException be) {
		}
	}

	//Gets the name of the current UT
	private String getCurrentUTName() {
		// Fully qualified to avoid java.lang.SecurityManager.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}
}
