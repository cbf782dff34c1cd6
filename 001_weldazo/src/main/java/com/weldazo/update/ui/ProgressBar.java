/*
 * A JProgressBar that carries the MMIVersionInfo it reports on, set once by the package-private
 * constructor.
 */
package com.weldazo.update.ui;

import com.weldazo.update.bo.MMIVersionInfo;

import javax.swing.JProgressBar;

public class ProgressBar extends JProgressBar {
	MMIVersionInfo m_objUpdInfo;

	
	ProgressBar(MMIVersionInfo objInfo) {
		m_objUpdInfo = objInfo;
	}

	public MMIVersionInfo getUpdateInfo() {
		return m_objUpdInfo;
	}

	public static void main(String[] args) {

	}

}
