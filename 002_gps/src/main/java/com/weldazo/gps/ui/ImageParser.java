/*
 * Builds classpath paths to GIF images in the brand's resource folder and loads them, taking the
 * image names from a class picked at runtime from the session's UT name. getSequenceImage reads
 * azimuth and elevation strings from the session's GPS info list, keeps the pair with the higher
 * elevation, and asks one of two reflective helpers for an antenna or compass image name.
 * getPointingImage does the same lookup for the pointing image but returns the path as a string.
 * getCompassReading maps a degree string to a 16-point compass label. The helpers write the static
 * m_strExtension and m_strFilePath, which every instance shares.
 */
package com.weldazo.gps.ui;

import com.weldazo.cnm.service.utility.StringUtilities;
import com.weldazo.security.bo.SessionInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

/**
 * Image parser for the antenna, compass and pointing images.
 * The image names are supplied by the UT specific class
 * "com.weldazo.gps.ui.<UTName>ImageParser", which implements ImageParserInterface.
 * The images are loaded from the brand's resource folder.
 * 
 */



public class ImageParser
{
    /**
     * Resolves imagePath as a classpath resource in getSequenceImage.
     */
    private ClassLoader classLoader  = getClass().getClassLoader();  
    private boolean       checkImageSequence = false;
    String                imagePath = "";
    private ImageIcon     sequenceImage;

    String               m_strAntennaAngle = "";
    String               m_strCompassReading = "";
    String               m_strAzimuth = "";
    String               m_strAzimuth1 = "";
    String               m_strElevation = "";
    String               m_strElevation1 = "";
    /**
     * Static, so after a failed class load the name left by the last successful lookup in any
     * instance is reused.
     */
    private static String m_strExtension = "";
    private static String m_strFilePath = "";
    int                  m_nAntennaAngle = 0;
    int                  m_nCompassAngle = 0;
    int					 m_nAzimuth = 0;
    int					 m_nAzimuth1 = 0;
    int					 m_nElevation = 0;
    int					 m_nElevation1 = 0;
    
    /**
     * Session, UT name and brand name are read once, when the instance is built.
     */
    SessionInfo                 session    = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();
    com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
    
    
    String m_strUTName = secManager.getSessionInfo().getUTName();    
    String m_strBrandName = secManager.getSessionInfo().getBrandName();
    List gpsList = new ArrayList();
 
    public ImageIcon getSequenceImage(boolean checkSequence)
    {
        // The cleaned brand name is written back to the field, so it is used as a folder name in
        // the path.
        m_strBrandName = removeAllWhitespaces(m_strBrandName);
        checkImageSequence = checkSequence;
        // The list needs at least seven entries, with indices 3 to 6 holding decimal integer
        // strings; otherwise get or parseInt throws, and nothing here catches it.
        gpsList = session.getGPSInfoList();
        m_strAzimuth = (String)gpsList.get(3);
        m_nAzimuth = Integer.parseInt(m_strAzimuth);
        m_strAzimuth1 = (String)gpsList.get(5);
        m_nAzimuth1 = Integer.parseInt(m_strAzimuth1);
        m_strElevation = (String)gpsList.get(4);
        m_nElevation = Integer.parseInt(m_strElevation);
        m_strElevation1 = (String)gpsList.get(6);
        m_nElevation1 = Integer.parseInt(m_strElevation1);
        
        // Example: elevations 30 and 45 take the else branch, giving antenna angle 45 and the
        // second azimuth. A tie also selects the second pair.
        if(m_nElevation > m_nElevation1)
        {
        	m_nAntennaAngle = m_nElevation;
        	m_nCompassAngle = m_nAzimuth;
        }
        else
        {
        	m_nAntennaAngle = m_nElevation1; 
        	m_nCompassAngle = m_nAzimuth1;
        }
        
        // True looks up the antenna image by elevation; false passes that same elevation, as a
        // string, to the compass lookup.
        if(checkImageSequence)
        {   
        	String fileName = getImageFileAntenna(m_strUTName, m_nAntennaAngle);
        	// Gives "com/weldazo/gps/resource/image/<brand>/<UT name><implementation's name>.gif".
        	imagePath = "com/weldazo/gps/resource/image/" + m_strBrandName + "/" + fileName + ".gif";
        }
        else
        {
        	m_strCompassReading= String.valueOf(m_nAntennaAngle);
        	String fileName = getImageFileCompass(m_strUTName, m_strCompassReading);
        	imagePath = "com/weldazo/gps/resource/image/" + m_strBrandName + "/" + fileName + ".gif";
        }
            
        // The icon is kept in sequenceImage as well as returned.
        sequenceImage = new ImageIcon(classLoader.getResource(imagePath));
        return sequenceImage;
    }

    	
  /**
   * The implementation is chosen by name from the session's UT name. For example, UT name "X"
   * loads com.weldazo.gps.ui.XImageParser. If loading fails, the error is ignored and the static
   * m_strExtension left by an earlier call is reused.
   */
  private String getImageFileAntenna(String utName, int antennaAngle)
  {
  	// The class name comes from the field m_strUTName; the utName parameter only prefixes the
  	// result. getSequenceImage passes the same value for both.
  	String m_strClassName = "com.weldazo.gps.ui." + m_strUTName + "ImageParser";
      try
      {
         // Load the class
      	ImageParserInterface m_imageParser = (ImageParserInterface) Class.forName(m_strClassName).newInstance();
      	 // A new implementation instance is created on every call through its no-argument
      	 // constructor.
      	 m_strExtension = m_imageParser.getAntennaImagePath(antennaAngle);
      	System.out.println("ImageParser.getImageFileCompass() Antenna image path is ="+m_strExtension);
      }
      catch(ClassNotFoundException cnfe)
      {
      }
      catch(InstantiationException cnfe)
      {
      }
      catch(IllegalAccessException cnfe)
      {
      }
   
      // Example: UT name "X" and returned name "_a" give "X_a".
      m_strFilePath = utName + m_strExtension; 
     
      return m_strFilePath;
  }
  	
  	private String getImageFileCompass(String utName, String compassDirection)
        {
  		// compassDirection comes from String.valueOf in getSequenceImage, so it parses back to the
  		// same int.
  		int antennaAngle = Integer.parseInt(compassDirection);
            	String m_strClassName = "com.weldazo.gps.ui." + m_strUTName + "ImageParser";
                try
                {
                   // Load the class
                	ImageParserInterface m_imageParser = (ImageParserInterface) Class.forName(m_strClassName).newInstance();
                	 m_strExtension = m_imageParser.getDirectionImagePath(antennaAngle);
                	System.out.println("ImageParser.getImageFileCompass() Compass image path is ="+m_strExtension);
                }
                catch(ClassNotFoundException cnfe)
                {
                }
                catch(InstantiationException cnfe)
                {
                }
                catch(IllegalAccessException cnfe)
                {
                }
             
                // Same rule as the antenna helper: the UT name is followed by whatever
                // m_strExtension holds.
                m_strFilePath = utName + m_strExtension; 
               
                return m_strFilePath;
        }
        
	public String getPointingImage()
	{
       // Unlike the two helpers, this one does not put the UT name before the returned name. It
       // builds the full resource path itself.
       String m_strClassName = "com.weldazo.gps.ui." + m_strUTName + "ImageParser";
       m_strBrandName = removeAllWhitespaces(m_strBrandName);
       
       try
       {
          // Load the class
       	ImageParserInterface m_imageParser = (ImageParserInterface) Class.forName(m_strClassName).newInstance();
       	 m_strExtension = m_imageParser.getPointingImage();
       	 m_strExtension = "com/weldazo/gps/resource/image/" + m_strBrandName + "/" + m_strExtension + ".gif";
       	 System.out.println("ImageParser.getPointingImage() Pointing image is ="+m_strExtension);
       }
       catch(ClassNotFoundException cnfe)
       {
       }
       catch(InstantiationException cnfe)
       {
       }
       catch(IllegalAccessException cnfe)
       {
       }

       // If loading fails, this returns whatever m_strExtension last held, which may be a bare
       // name from the helpers rather than a path.
       return m_strExtension;
	}
    
   /**
    * Static and independent of the session; returns "" when the input is not an integer.
    */
   public static String getCompassReading(String comReading)
   {
   	
   	String compassReading = comReading;
   	String compassDir = "";
   	int compassValue	= 0;
   	
   	try
	{
	     compassValue = Integer.parseInt(compassReading);
	}
	catch(Exception e)
	{
		System.out.println("CompassValue not initialized : ");
		return "";
	}

	// Each sector is about 22.5 degrees wide, centred on a multiple of 22.5. Negative values fall
	// to N through the < 11 test. Values above 360 match no branch and return "". Example: 100
	// gives E and 101 gives ESE.
	if((compassValue == 0) || (compassValue < 11 ) || (compassValue >= 349 && compassValue <= 360 ))
	{
		compassDir = "N";
	}
	else if((compassValue >= 11 ) && (compassValue <= 34 ))
	{
		compassDir = "NNE";
	}
	else if((compassValue >= 35 ) && (compassValue < 56 ))
	{
		compassDir = "NE";
	}
	else if((compassValue >= 56 ) && (compassValue <= 79 ))
	{
		compassDir = "ENE";
	}
	else if((compassValue >= 80 ) && (compassValue < 101 ))
	{
		compassDir = "E";
	}
	else if((compassValue >= 101 ) && (compassValue <= 124 ))
	{
		compassDir = "ESE";
	}
	else if((compassValue >= 125 ) && (compassValue < 146 ))
	{
		compassDir = "SE";
	}
	else if((compassValue >= 146 ) && (compassValue <= 169 ))
	{
		compassDir = "SSE";
	}
	else if((compassValue >= 170 ) && (compassValue < 191 ))
	{
		compassDir = "S";
	}
	else if((compassValue >= 191 ) && (compassValue < 214 ))
	{
		compassDir = "SSW";
	}
	else if((compassValue >= 214 ) && (compassValue < 236 ))
	{
		compassDir = "SW";
	}
	else if((compassValue >= 236) && (compassValue <= 259 ))
	{
		compassDir = "WSW";
	}
	else if((compassValue >= 260 ) && (compassValue < 281 ))
	{
		compassDir = "W";
	}
	else if((compassValue >= 281) && (compassValue <= 304 ))
	{
		compassDir = "WNW";
	}
	else if((compassValue >= 305 ) && (compassValue < 326 ))
	{
		compassDir = "NW";
	}
	else if((compassValue >= 326 ) && (compassValue < 349 ))
	{
		compassDir = "NNW";
	}
	
	return compassDir;
  }
   /**
    * Passes carriage return, line feed, tab and space, each with an empty replacement, to
    * StringUtilities.oldReplace.
    */
   private String removeAllWhitespaces(String strInput)
	{
		strInput = StringUtilities.oldReplace(strInput, "\r", "");
		strInput = StringUtilities.oldReplace(strInput, "\n", "");
		strInput = StringUtilities.oldReplace(strInput, "\t", "");
		strInput = StringUtilities.oldReplace(strInput, " ", "");

		return strInput;
	}

}
