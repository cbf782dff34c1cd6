/*
 * On each item-state change of a ReleaseNotesRadioButton, shows the release description of that
 * button's next version in UpdateSoftwareUI's shared notes area. It uses the patch's description
 * when a patch exists, and moves the caret and selection to the top.
 */
package com.weldazo.update.ui;

import com.weldazo.update.bo.MMIVersionInfo;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

public class RadioBtnListener implements ItemListener {

	UpdateSoftwareUI m_objUpdateSoftwareUI;
	MMIVersionInfo m_objMMIVersionInfo;
	ReleaseNotesRadioButton m_objChkBox;
	String strNew = "";
	/**
	 * Static, so every listener shares it: the first event from any instance seeds strOld and
	 * clears bFirstTime for all later events.
	 */
	public static String strOld = "";
	public static boolean bFirstTime = true;

	public RadioBtnListener(UpdateSoftwareUI objUpdateSoftwareUI) {
		m_objUpdateSoftwareUI = objUpdateSoftwareUI;
	}

	public void itemStateChanged(ItemEvent objEvent) {
	// Show the release notes of the selected version
	ReleaseNotesRadioButton m_objChkBox = (ReleaseNotesRadioButton) objEvent.getItemSelectable();
	// Reads the button's field directly; getNextInfo() must be non-null for each button wired to
	// this listener.
	m_objMMIVersionInfo = m_objChkBox.m_objUpdInfo;
	if(bFirstTime){
		if (m_objMMIVersionInfo.getNextInfo().getobjPatchInfo() == null) {
			strNew = m_objMMIVersionInfo.getNextInfo().getReleaseDesc();
			strOld = strNew;
		} else {
			strNew = m_objMMIVersionInfo.getNextInfo().getobjPatchInfo()
			.getReleaseDesc();
			strOld = strNew;
		}
		bFirstTime = false;
	}
	if (m_objMMIVersionInfo.getNextInfo().getobjPatchInfo() == null) {
		strNew = m_objMMIVersionInfo.getNextInfo().getReleaseDesc();
	} else {
		strNew = m_objMMIVersionInfo.getNextInfo().getobjPatchInfo()
		.getReleaseDesc();
	}
	UpdateSoftwareUI.m_txtDisplayNotes.setText(strNew);
	UpdateSoftwareUI.m_txtDisplayNotes.setSelectionStart(0);
	UpdateSoftwareUI.m_txtDisplayNotes.setCaretPosition(0);
	strOld = strNew;
	}
	

}
