package com.weldazo.nativeresource;

import com.weldazo.exception.NomailerFoundException;

import java.util.Set;

/**
 * Description : Provides contract for the system's mailer: a new mail in the default
 * mail program, with the subject, message and attachments given.
 */
public interface MMIMailer {

	/**
	 * Opens a new mail with the subject, message body and the files of the set attached.
	 * @throws NomailerFoundException if the system has no default mailer
	 */
	public void sendMail(String subject, String msg, Set attachments) throws NomailerFoundException;

	/**
	 * Opens a new mail to the address given, with the log reports attached.
	 * @throws NomailerFoundException if the system has no default mailer
	 */
	public void sendMail(String toAddress) throws NomailerFoundException;
}
