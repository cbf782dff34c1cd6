package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;

/**
 * Sends the given data to the device as is; no response is produced
 */
public class RawDataCommand implements Command{
	/**
	 * The mode is ignored. The parameter must be a String, or the cast throws ClassCastException.
	 */
	public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException {
 		utState.sendData((String)objParam);
	}

	/**
	 * Always returns null, so callers must handle a missing Response.
	 */
	public Response processResponse(String strResponse) {
	 	return null;
	}

}
