/*
 * Decides from the two best satellite elevations whether coverage is adequate and, when both lie
 * at or below the configured minimum, builds and starts a NoSatelliteMsgScreen. Each
 * isElevationNegativeCheck call re-reads the thresholds from PointingMainUI.satelliteConfiguration
 * into static fields. getMinimumCoverage reads those fields, so its result depends on that call
 * having run first. The outcome is stored in a static flag and returned, and the look-and-feel
 * helpers switch Swing to the system look while the screen is built, then restore the previous
 * one.
 */
package com.weldazo.gps.service;

import com.weldazo.gps.ui.NoSatelliteMsgScreen;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.log.service.LogController;

import java.io.FileNotFoundException;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 *  Checks the elevation values
 *  if elevation1 < Minimum and elevation2 > Minimum available
 *  if elevation1 > Minimum and elevation 2 < Minimum available	 
 */
public class ElevationCheck{
	
	private static boolean m_bElevationCheckFlag         = false;
	
	private static boolean m_showScreen                  = false;
	
	private static LogController m_logController = getLogger();
	private static float minimumCoverage;
	private static float outofCoverage;
	
	/**
	  * Returns the logger for the module.
	  * @return LogController the logger.
	  */
	private static LogController getLogger() {
		LogController logCont = null;
		try { logCont = LogController.getLogController(); } catch (java.io.IOException ioe) { System.out.println(ioe.getMessage()); }
		return logCont;
	} 
	
	public static boolean isElevationNegativeCheck(String elevation1, String elevation2)
	{
		// Thresholds are parsed as floats, so integer elevations are compared against possibly
		// fractional limits.
		minimumCoverage = new Float((PointingMainUI.satelliteConfiguration.get("MinimumCoverage").toString())).floatValue();
        outofCoverage = new Float((PointingMainUI.satelliteConfiguration.get("OutofCoverage").toString())).floatValue();
		
		int  elevation_1 = 0;
		int  elevation_2 = 0;
		
		try
		{
			// A non-numeric elevation1 leaves elevation_1 at 0 for the comparisons below; a
			// non-numeric elevation2 is only logged and likewise stays 0.
			elevation_1 = Integer.parseInt(elevation1);
		}
		catch(NumberFormatException nfe)
		{
			m_bElevationCheckFlag = true;
		}
		
		try
		{
			elevation_2 = Integer.parseInt(elevation2);
		}
		catch(NumberFormatException nfe)
		{
			m_logController.addLogMsg("event","error", nfe.getMessage());
		}
		
		//if elevation1 is at or below the minimum coverage, check elevation2
		if (elevation_1 <= minimumCoverage)
		{
			if ((elevation_1 <= minimumCoverage) && (elevation_2 <= minimumCoverage))
			{
				try
				{

					// A NoSatelliteMsgScreen is built and started in both branches and given the
					// getMinimumCoverage result, which also becomes the returned flag.
					m_showScreen = getMinimumCoverage(elevation_1,elevation_2);
					if(m_showScreen)
					{
						// Saves the current look-and-feel so it can be restored once the screen
						// has been created.
						LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
						setNativeLookAndFeel();
						NoSatelliteMsgScreen noSatellite = new NoSatelliteMsgScreen(m_showScreen);
						noSatellite.start();
						setLookAndFeel(oldLookAndFeel);
						m_bElevationCheckFlag   = true;
					}
					else
					{
						LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
						setNativeLookAndFeel();
						NoSatelliteMsgScreen noSatellite = new NoSatelliteMsgScreen(m_showScreen);
						noSatellite.start();
						setLookAndFeel(oldLookAndFeel);
						m_bElevationCheckFlag   = false;
					}
				}catch (FileNotFoundException fnfe)
				{
					m_logController.addLogMsg("event","error", fnfe.getMessage());
				}
			}
			else
			{  
				m_bElevationCheckFlag = true;
			}
			
		}
			//if elevation1 is above the minimum coverage, check elevation2
		else if (elevation_2 <= minimumCoverage)
		{
			//if elevation2 is at or below the minimum coverage
			if ((elevation_1 <= minimumCoverage) && (elevation_2 <= minimumCoverage))
			{
				try
				{
					m_showScreen = getMinimumCoverage(elevation_1,elevation_2);
					if(m_showScreen)
					{
						LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
						setNativeLookAndFeel();
						NoSatelliteMsgScreen noSatellite = new NoSatelliteMsgScreen(m_showScreen);
						noSatellite.start();
						setLookAndFeel(oldLookAndFeel);
						m_bElevationCheckFlag   = true;
					}
					else
					{
						LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();
						setNativeLookAndFeel();
						NoSatelliteMsgScreen noSatellite = new NoSatelliteMsgScreen(m_showScreen);
						noSatellite.start();
						setLookAndFeel(oldLookAndFeel);
						m_bElevationCheckFlag   = false;
					}
				}catch (FileNotFoundException fnfe)
				{
					m_logController.addLogMsg("event","error", fnfe.getMessage());
				}
				
			}
			else
			{
				m_bElevationCheckFlag = true;
			}
		}
		//if both elevations are above the minimum coverage
		else
		{
			// Both elevations above the minimum count as adequate coverage, and no screen is
			// built.
			m_bElevationCheckFlag = true;
		}
		// The flag is static and is assigned on every call.
		return m_bElevationCheckFlag;
	}
	
	/**
	 * Returns false when either elevation lies within outofCoverage to minimumCoverage inclusive,
	 * true otherwise; e.g. with thresholds -5 and 10, elevations 3 and -20 give false, while -20
	 * and -20 give true.
	 */
	public static boolean getMinimumCoverage(int elevation1, int elevation2)
	{
		boolean showScreen = true;
		
		if(((elevation1>= outofCoverage) && (elevation1 <= minimumCoverage))||((elevation2>= outofCoverage) && (elevation2 <= minimumCoverage)))
		{
			showScreen = false;
		}
		return showScreen;
	}	
	
	/**
	 * A failure to change the look-and-feel is printed and otherwise ignored.
	 */
	public static void setLookAndFeel(LookAndFeel lookAndFeel) {
        try {
            UIManager.setLookAndFeel(lookAndFeel);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }//end setLookAndFeel()
	
	public static void setNativeLookAndFeel() {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
