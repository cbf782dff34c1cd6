/*
 * Keeps one process-wide reference to the current diagnostic report screen; each set replaces the
 * previous one, and get returns null until set.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.ui.DiagnosticReportInterface;

public class DiagnosticReportHolder 
{
	private static DiagnosticReportInterface reportIntf = null;
	
	public static void setCurrentReportScreen(DiagnosticReportInterface report)
	{
		reportIntf = report;
	}

	public static DiagnosticReportInterface getCurrentReportScreen()
	{
		return reportIntf;
	}
	
}
