/*
 * Pairs a Cancel button and a download/install button, whose label the caller supplies, with the
 * version info, component name and version number they act on, and whether that is the main
 * version. It registers no listeners; callers get the buttons and data back through the getters.
 */
package com.weldazo.update.ui;

import com.weldazo.update.bo.MMIVersionInfo;

import javax.swing.JButton;

public class DownloadButton {
	JButton m_DwnInsBtn;
	JButton m_CancelBtn;

	MMIVersionInfo m_objUpdInfo;
	String m_componentName;
	String m_componentVersionNo;
	boolean m_bMain;

	public DownloadButton(MMIVersionInfo objInfo, String strLabel,
			String strComponentName, String strComponentVersion,
			boolean bMainVersion) {
		m_objUpdInfo = objInfo;
		m_componentName = strComponentName;
		m_componentVersionNo = strComponentVersion;
		m_bMain = bMainVersion;
		
		m_DwnInsBtn = new JButton(strLabel);
		m_CancelBtn = new JButton("Cancel");
	}

	public JButton getDwnInsBtn() {
		return m_DwnInsBtn;

	}
	
	public JButton getCancelBtn() {
		return m_CancelBtn;

	}

	public MMIVersionInfo getUpdateInfo() {
		return m_objUpdInfo;
	}

	public String getComponentName() {
		return m_componentName;
	}

	public String getComponentVerionNo() {
		return m_componentVersionNo;
	}
	public boolean isMainVersion() {
		return m_bMain;
	}

}
