/*
 * Sends the AT_IBLTH Bluetooth pairing commands to the unit terminal and turns the terminal's
 * reply into a Response. execute keeps the UTState it is given and dispatches on the mode: read
 * and test send fixed queries, set builds a pairing command from a Pairing object, and exec sends
 * nothing. processResponse does not use that state. It maps error replies to an error code and
 * splits a "_IBLTH:" reply into one BluetoothDevice per record, looking up the class codes in
 * resource maps loaded by BTDeviceTypeManager.
 */
package com.weldazo.command.inmarsat;

import com.weldazo.cif.bo.Pairing;
import com.weldazo.cif.configuration.BTDeviceTypeManager;
import com.weldazo.cif.configuration.BluetoothDevice;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.StringUtilities;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

import java.io.FileNotFoundException;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

public class IBLTH implements Command {

	/**
	 * Set by each execute call and used by read, test and set to send the command, so those must
	 * run through execute.
	 */
	UTState m_UTState;

	/**
	 * This method is used for executing AT command
	 */
	public void execute(String executionMode, Object info, UTState utState)
			throws ConnectionException {
		m_UTState = utState;
		// The modes are checked case-insensitively by separate if statements; an unknown mode
		// sends nothing.
		if (executionMode.equalsIgnoreCase("read")) {
			read();
		}
		if (executionMode.equalsIgnoreCase("test")) {
			test();
		}
		if (executionMode.equalsIgnoreCase("set")) {
			set(info);
		}
		if (executionMode.equalsIgnoreCase("exec")) {
			exec();
		}
	}

	/**
	 * This method is used for executing AT_IBLTH? 
	 * 
	 */
	private void read() throws ConnectionException{
		String command = "";
		command = "AT_IBLTH?";
		m_UTState.sendData(command);
	}

	/**
	 * This method is used for executing AT_IBLTH=?
	 *
	 */
	private void test() throws ConnectionException{

		String command = "";
		command = "AT_IBLTH=?";
		m_UTState.sendData(command);

	}

	private void exec() {

	}

	/**
	 * This method is used for executing AT_IBLTH=BT address,status[,pass key][,service]
	 *
	 */
	private void set(Object info) throws ConnectionException{
		// info must be a Pairing, or the cast throws ClassCastException.
		Pairing pairing = (Pairing) info;
		String address = pairing.getAddress();
		String status = pairing.getStatus();
		String passkey = pairing.getPasskey();
		String service = pairing.getService();

		// Address and status are always written, unquoted; a null value becomes the text null
		// through string concatenation.
		String command = "AT_IBLTH="
		+ address + "," + status;

		// Optional fields are appended only when non-null and non-empty, and no blank position is
		// kept: address 0011, status 1, an empty passkey and service 2 give AT_IBLTH=0011,1,2.
		if (passkey != null && !passkey.equals("")){
			command += "," + passkey;
		}

		if (service != null && !service.equals("")){
			command += "," + service;
		}

		m_UTState.sendData(command);

	}

	/**
	 * This method is used for processing response recevided.
	 *
	 *
	 */
	public Response processResponse(String data) {
		String response = "";
		String errorCode = "";
		String address = "";
		String connection = "";
		String name = "";
		String minorDeviceClass = "";
		String majorDeviceClass = "";
		String majorDeviceType = "";
		String minorDeviceType = "";
		String temp = "";
		String encrypt = "";

		int openIndex = 0;
		int closeIndex = 0;
		int lastIndex = 0;
		int connectionStatus = 0;
		// 7 is the length of "_IBLTH:", so the search for the next header starts past the header
		// of the current record.
		int beginIndex = 7;
		int nextIndex = 0;

		Response responseObject = null;
		boolean lastData = false;

		List parings = null;
		BTDeviceTypeManager majorTypeManager = null;
		Map majorTypes = null;
		Map minorTypes = null;

		BluetoothDevice bluetoothDevice = null;
		// Removing every CRLF joins the lines of the reply, so records follow each other directly
		// and are told apart only by their "_IBLTH:" headers.
		response = StringUtilities.oldReplace(data, "\r\n", "").trim();

		// The two prefixed errors keep the full reply text as the error code, while plain ERROR
		// becomes MMI_9999; a reply that matches no branch returns null.
		if (response.startsWith("+CME ERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("_IERROR")){
			responseObject = new Response(null,response);
		}
		else if (response.startsWith("ERROR")){
			response = "MMI_9999";
			responseObject = new Response(null,response);
		}
		//Make up sure that string starts with _IBLTH:
		else if (response.startsWith("_IBLTH:")){

			// removing trailing OK if present
			lastIndex = response.lastIndexOf("OK");
			if (lastIndex != -1) {
				response = response.substring(0, lastIndex);
			}

			parings = new Vector();
			do{
				//nextIndex represents the index of _IBLTH: of the next data
				nextIndex = response.indexOf("_IBLTH:", beginIndex);
				// No further header means this is the last record. For _IBLTH: "A",1,"N"_IBLTH:
				// "B",0,"M" the second header is at index 17, so the first record is characters 0
				// to 16 and its data after the colon and space is "A",1,"N".
				if (nextIndex == -1){
					lastData = true;
					temp  = response;
				}
				else{
					temp  = response.substring(0, nextIndex);
				}
				//Get Index of Colon(:)
				openIndex = temp.indexOf(":");
				//"address",status,"name",major device class,minor device class,...
				//Get data after Colon
				temp = temp.substring(openIndex + 2).trim();

				// StringTokenizer drops empty fields, so a blank position moves every later field
				// to a lower index.
				StringTokenizer str = new StringTokenizer(temp,",");

				List list = new Vector();

				while(str.hasMoreTokens()){
					list.add(str.nextToken());
				}

				// Quotes are removed by dropping the first character and everything from the last
				// double quote, so "A" becomes A; a value with no double quote is kept as it is.
				address = (String)list.get(0);
				closeIndex = address.lastIndexOf('\"');
				if (closeIndex != -1) {
					address = address.substring(1,closeIndex);
				}

				connection = "";
				try{
					connectionStatus = Integer.parseInt((String)list.get(1));
					// connection is reset for each record, so only a status 1 record is
					// "Paired"; a non-numeric status is ignored.
					if (connectionStatus == 1)
						connection = "Paired";
				}
				catch(NumberFormatException e){

				}
				// Each record needs at least three fields, or list.get throws
				// IndexOutOfBoundsException.
				name = (String)list.get(2);
				closeIndex = name.lastIndexOf('\"');
				if (closeIndex != -1) {
					name = name.substring(1,closeIndex);
				}

				// A new manager is created for each record, and the major class map is loaded from
				// its resource again each time.
				majorTypeManager = new BTDeviceTypeManager();
				if (list.size() > 3){
					try{
						majorTypes = majorTypeManager.getDeviceTypes("com/weldazo/cif/resource/major_device_class");
						// An unknown major class code gives null here and is reported as
						// "Not determined".
						majorDeviceType = (String)majorTypes.get((String)list.get(3));
						if (majorDeviceType == null){
							majorDeviceType = "Not determined";
						}
						// Only these three major types have minor class maps; for them the minor
						// description found for field 4 replaces the major description.
						if (majorDeviceType.equals("computers")){
							majorDeviceClass = "minor_device_computers";
						}
						else if (majorDeviceType.equals("phone")){
							majorDeviceClass = "minor_device_phone";
						}
						else if (majorDeviceType.equals("audio/video")){
							majorDeviceClass = "minor_device_audio";
						}
						else{
							majorDeviceType = majorDeviceType;
							// no minor class resource for this major type
							majorDeviceClass = null;
						}

						if (majorDeviceClass != null){
							minorTypes = majorTypeManager.getDeviceTypes(
									"com/weldazo/cif/resource/"+majorDeviceClass);
							// This lookup needs a fifth field, and a code missing from the minor
							// map leaves the type null.
							minorDeviceType = (String)minorTypes.get((String)list.get(4));
							majorDeviceType = minorDeviceType;
						}
					}
					catch(FileNotFoundException fe){
						// A missing resource file makes the type "Not determined" instead of
						// failing the whole reply.
						majorDeviceType = "Not determined";
					}
				}
				else{
					// With only three fields the device type is left empty.
					majorDeviceType = "";
				}
				// The encryption value is read only from a record with exactly seven fields.
				if (list.size() == 7){
					encrypt = (String)list.get(6);

				}

				// The fifth argument is always null here.
				bluetoothDevice = new BluetoothDevice(
						address,connection,name,majorDeviceType,null,encrypt);

				parings.add(bluetoothDevice);

				if (lastData){
					break;
				}
				else{
					// Cutting at nextIndex makes the remaining text start with the next header,
					// which beginIndex then skips.
					response = response.substring(nextIndex);
				}
			}while(true);

			// On success the Response carries the list of BluetoothDevice objects as its data and
			// no error code.
			responseObject = new Response(parings,null);
		}
		else if (response.startsWith("OK")){
			// A bare OK, as after a set command, is returned as the response text.
			responseObject = new Response(response,null);
		}
		return responseObject;
	}
}
