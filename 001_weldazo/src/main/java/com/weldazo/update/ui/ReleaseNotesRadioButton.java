/*
 * A radio button that carries the MMIVersionInfo whose release notes RadioBtnListener displays.
 */
package com.weldazo.update.ui;

import com.weldazo.update.bo.MMIVersionInfo;

import javax.swing.JRadioButton;

public class ReleaseNotesRadioButton extends JRadioButton{

	
		MMIVersionInfo m_objUpdInfo;

	//	 Constructor.
		public ReleaseNotesRadioButton(MMIVersionInfo objInfo) {
			m_objUpdInfo = objInfo;

		}

		public MMIVersionInfo getUpdateInfo() {
			return m_objUpdInfo;
		}

}
