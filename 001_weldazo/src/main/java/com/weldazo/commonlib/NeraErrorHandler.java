/*
 * Turns an error record into user-facing output. displayMessage looks up the error text, suggested
 * action and diagnosis for the record's code in three sibling message files. A numeric display
 * type then picks the log store and whether an icon-headed dialog or the launch pad's status zone
 * also shows the message. Lookup results are kept in instance fields, and the dialog builders read
 * the suggested action and diagnosis from those fields, so displayMessage must fill them first.
 * Each dialog is built under the system look and feel, which is swapped in and then put back.
 */
package com.weldazo.commonlib;

import com.weldazo.log.service.LogController;
import com.weldazo.messaging.exception.InvalidKeyException;
import com.weldazo.messaging.exception.NullCodeException;
import com.weldazo.messaging.exception.ResourceFileNotFoundException;
import com.weldazo.messaging.service.MessageController;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Window;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public class NeraErrorHandler implements BGANErrorHandler {

	/**
	 * These lookup fields persist between calls on the same instance. A lookup that throws
	 * NullCodeException or ResourceFileNotFoundException leaves the previous call's text in place;
	 * only InvalidKeyException resets or replaces it.
	 */
	String m_strErrorMessage = "";
	String m_strErrorCode = "";
	LogController m_logController;

	private String m_strSuggAction = "";
	private String m_strDiagnosis = "";

	/**
	 * Obtains the shared log controller; an IOException from it is swallowed and leaves the field
	 * unset.
	 */
	public NeraErrorHandler() {
		try {
			m_logController = LogController.getLogController();
		} catch (IOException e) {
		}
	}

	public void displayMessage(MMIErrorInfo mmiErrInfo, int displayType) {
		// Uses an empty fallback, so a code missing from the error file yields an empty message.
		displayMessage(mmiErrInfo, displayType, "");
	}

	/**
	 * strErrMsg is used only when the code is missing from the error file, and in that case
	 * displayType may also be replaced before the switch runs.
	 */
	public void displayMessage(MMIErrorInfo mmiErrInfo, int displayType,
			String strErrMsg) {
		String strErrFileName = mmiErrInfo.getFileName();
		// The record's file name must contain "Error", because indexOf returns -1 otherwise and
		// substring(0, -1) throws. The text before the first "Error" is the stem of the other two
		// file names, e.g. "NetErrorMsgs" gives "NetSuggAction" and "NetDiagnosis".
		int nErrIndex = strErrFileName.indexOf("Error");
		String strSuggActionFileName = strErrFileName.substring(0, nErrIndex)
				+ "SuggAction";
		String strDiagnosisFileName = strErrFileName.substring(0, nErrIndex)
				+ "Diagnosis";
		m_strErrorCode = mmiErrInfo.getErrorCode();

		try {
			m_strErrorMessage = MessageController.getMessage(strErrFileName,
					m_strErrorCode);
		} catch (NullCodeException ncExp) {
		} catch (InvalidKeyException ikExp) {
			// A code missing from the error file falls back to the caller's text and can change
			// the output. A code ending in "2" becomes type 3 (event log only), and one ending in
			// "3" becomes type 17 (event log plus alert dialog). The exact-match check runs last,
			// so it wins: "INERROR_15073713" ends in "3", is first set to 17, then reset to 3.
			m_strErrorMessage = strErrMsg;
			if (m_strErrorCode.endsWith("2")) {
				displayType = 3;
			}
			if (m_strErrorCode.endsWith("3")) {
				displayType = 17;
			}
			System.out.println("before Added by devuser " + m_strErrorCode);
			if (m_strErrorCode.equals("INERROR_15073713")) {
				System.out.println("after Added by devuser" + m_strErrorCode);
				displayType = 3;
			}
		} catch (ResourceFileNotFoundException rfnfExp) {
		}

		try {
			m_strSuggAction = MessageController.getMessage(
					strSuggActionFileName, m_strErrorCode);
		} catch (NullCodeException ncExp) {
		} catch (InvalidKeyException ikExp) {
			// Suggested action and diagnosis are optional: a missing key clears them to empty, so
			// the log entry and dialog just lack that part.
			m_strSuggAction = "";
		} catch (ResourceFileNotFoundException rfnfExp) {
		}

		try {
			m_strDiagnosis = MessageController.getMessage(
					strDiagnosisFileName, m_strErrorCode);
		} catch (NullCodeException ncExp) {
		} catch (InvalidKeyException ikExp) {
			m_strDiagnosis = "";
		} catch (ResourceFileNotFoundException rfnfExp) {
		}

		ImageIcon alertIcon;

		// The pattern decides the log store and whether a dialog and/or the status zone show the message
		switch (displayType) {

		// Each log entry is the message followed directly by the diagnosis, with no separator.
		// Types 2, 5, 8, 12, 14, 16, 18, 20 and 22 write to the network store, and types 3, 6, 9,
		// 10, 11, 13, 15, 17, 19, 21 and 23 write to the event store. Type 7 logs nothing, and any
		// value without a case, such as 0, 4 or 24, produces no output at all.
		case 2:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);
			break;

		case 3:
			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			break;

		case 5:
			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);
			break;

		case 6:
			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);
			break;

		case 7:
			// Types 7 to 9 show a dialog with the Info icon; 7 is the only type that shows
			// something without logging it.
			displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
			break;

		case 8:
			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);
			displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);
			break;

		case 9:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);
			displayUI("com/weldazo/startup/resource/images/Info.gif", m_strErrorCode, m_strErrorMessage);

			break;

		case 10:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			break;

		case 11:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			break;

		case 12:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);

			// Types 12 to 17 use the Alert icon: 12 and 13 update only the status zone, 14 and 15
			// show a dialog and update the status zone, and 16 and 17 show only a dialog.
			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			// The status zone is updated only when the launch pad has one; otherwise this step is
			// skipped without notice.
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);
			break;

		case 13:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);
			break;

		case 14:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);

			displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);
			break;

		case 15:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);
			break;

		case 16:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);

			displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);
			break;

		case 17:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			displayUI("com/weldazo/startup/resource/images/Alert.gif", m_strErrorCode, m_strErrorMessage);

			break;

		case 18:
			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);
			// Types 18 to 23 use the Error icon: 18 and 19 show a dialog only, 20, 21 and 23
			// update the status zone and then show a dialog, and 22 updates the status zone only.
			displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
			break;

		case 19:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);
			displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);

			break;

		case 20:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);

			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);

			displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);
			break;

		case 21:

			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);

			displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);

			break;

		case 22:

			m_logController.addLogMsg("network",
					"info", m_strErrorMessage + m_strDiagnosis);

			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);

			break;

		case 23:
			m_logController.addLogMsg("event", "info",
					m_strErrorMessage + m_strDiagnosis);

			alertIcon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			if (LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(alertIcon,
						m_strErrorMessage);
			displayUI("com/weldazo/startup/resource/images/Error.gif", m_strErrorCode, m_strErrorMessage);

			break;

		}

	}

	/**
	 * 
	 * @param strErrorCode
	 *            Error Code
	 * @param strErrMsg
	 *            Error Message
	 * 
	 */
	private void displayUI(String strErrorIcon, String strErrorCode,
			String strErrMsg) {
		// Any exception while building or starting the dialog is printed here rather than passed
		// back to displayMessage.
		try {
			LookAndFeel lnfold = UIManager.getLookAndFeel();
			// Set System Look And Feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());

			MessageHandlerUI messageHandlerUI = null;
			// The dialog is owned by the frame or dialog that LaunchPad reports; any other window,
			// including null, gets the ownerless constructor.
			Window window = LaunchPad.getErrorDialogParent();

			if (window instanceof JFrame) {
				messageHandlerUI = new MessageHandlerUI((JFrame) window,
						strErrorIcon, strErrorCode);
			} else if (window instanceof JDialog) {
				messageHandlerUI = new MessageHandlerUI((JDialog) window,
						strErrorIcon, strErrorCode);
			} else {
				messageHandlerUI = new MessageHandlerUI(strErrorIcon,
						strErrorCode);
			}

			// Passes the suggested action and diagnosis from the fields filled by displayMessage,
			// so this must run after those lookups.
			messageHandlerUI.refresh(strErrorIcon, strErrorCode, strErrMsg,
					m_strSuggAction, m_strDiagnosis);

			messageHandlerUI.start();
			UIManager.setLookAndFeel(lnfold);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

	/**
	 * Variant without an icon: null goes to the constructor and the four-argument refresh is used;
	 * otherwise it follows the same steps as the icon form.
	 */
	private void displayUI(String strErrorCode, String strErrMsg) {
		try {
			LookAndFeel lnfold = UIManager.getLookAndFeel();
			// Set System Look And Feel
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			MessageHandlerUI messageHandlerUI = null;
			Window window = LaunchPad.getErrorDialogParent();

			if (window instanceof JFrame) {
				messageHandlerUI = new MessageHandlerUI((JFrame) window, null,
						strErrorCode);
			} else if (window instanceof JDialog) {
				messageHandlerUI = new MessageHandlerUI((JDialog) window, null,
						strErrorCode);
			} else {
				messageHandlerUI = new MessageHandlerUI(null, strErrorCode);
			}
			messageHandlerUI.refresh(strErrorCode, strErrMsg, m_strSuggAction,
					m_strDiagnosis);

			messageHandlerUI.start();
			UIManager.setLookAndFeel(lnfold);
		} catch (Exception exp) {
			exp.printStackTrace();
		}
	}

}
