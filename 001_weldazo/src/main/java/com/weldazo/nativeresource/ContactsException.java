package com.weldazo.nativeresource;

import com.weldazo.exception.BusinessException;

/**
 * Thrown when the address book of the system can not be read or written.
 */
public class ContactsException extends BusinessException {

	/**
	 * The message is handed to BusinessException unchanged.
	 */
	public ContactsException(String strMessage) {
		super(strMessage);
	}
}
