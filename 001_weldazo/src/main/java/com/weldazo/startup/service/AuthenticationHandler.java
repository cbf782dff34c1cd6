package com.weldazo.startup.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.connection.ConnectionHandler;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.startup.ui.PINAuthenticationScreen;
import com.weldazo.startup.ui.PINCancelScreen;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 *
 * Handles PIN authentication
 *
 */
public class AuthenticationHandler
{
	
    /**
     * One PIN screen is shared by every caller; authenticate() disposes it and nulls it once the
     * unit reports READY, so the next prompt builds a new one.
     */
    private static PINAuthenticationScreen s_stpinAuthScreen;
    /**
     * Holds the reference to disconnection trigerred during PIN cancellation
     */
    private boolean s_stbDisconnectToUT = false;

    /**
     * Cleared only by cancelPIN; authenticate, showPinAuthScreen and authenticatePIN all set it
     * back to true.
     */
    public static boolean authenticated = true;

    
    /**
     * Checks the SIM PIN status from UT. If a PIN is required it shows
	 *the Authentication Screen.
	 * @return PIN Status.
     */
    public static String authenticate() {
    	// An empty status means the query failed or a dialog already handled it, and it is
    	// returned as "" without showing a screen.
    	authenticated = true;
    	String strPinStatus = "";
    	strPinStatus = getSimPinStatus().trim();
    	System.out.println("In authentication handler in authenticate method the simpinstatus is"+strPinStatus);
    	if(strPinStatus.equals("") ||
    			strPinStatus.length() == 0)
    	{
    		return "";
    	}

    	// "true" comes only from getSimPinStatus when the user chose OK on the wrong-SIM dialog,
    	// after the connection was closed; it is passed back so the caller can tell that case
    	// apart.
    	if(strPinStatus.equals("true")) {
    		return strPinStatus;
    	}
    	// Any status other than READY is taken as the name of the PIN or PUK being asked for and
    	// is shown on the screen.
    	if(!strPinStatus.equalsIgnoreCase("READY"))
    		showPinAuthScreen(strPinStatus);
    	if(strPinStatus.equalsIgnoreCase("READY"))
    	{
    		if(s_stpinAuthScreen != null)
    		{
    			s_stpinAuthScreen.dispose();
    			s_stpinAuthScreen = null;
    		}
    	}
    	// For READY and for a shown prompt alike the result is "", so callers cannot tell them
    	// apart from the return value.
    	return "";
    }
    /**
     * The default flag is set to true. It is set to false 
	 *when user cancels the PIN screen.
     *This method is called when the authentication is
         *required to show or update the PIN authentication screen
     */
    public static void showPinAuthScreen(String strResponse) {
    	// strResponse is shown to the user as the PIN type, for example "SIM PIN" gives "A SIM PIN
    	// is required to connect to BGAN Unit".
    	String strState = "A "+strResponse+" is required to connect to BGAN Unit";
    	ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");
    	authenticated = true;
    	if(LaunchPad.getStatusZone() != null)
    		LaunchPad.getStatusZone().setStatusInfo(icon, strState);
        // The PIN dialog is built under the system look and feel, and the launch pad look is put
        // back afterwards; the screen must be created between these two calls.
        setNativeLookAndFeel();
        System.out.println("In showPinAuthScreen "+strResponse);
        if( s_stpinAuthScreen == null)
        {
            s_stpinAuthScreen = new PINAuthenticationScreen(strResponse);
            s_stpinAuthScreen.setVisible(true);
        }
        else {
        	// If a screen is already open it is updated with the new PIN type rather than a second
        	// window being opened.
        	s_stpinAuthScreen.showPinAuthenticationScreen(strResponse);
        }
        setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
    }

    /**
     * To get the PIN status from UT.
     * @return PIN Status.
     */
    private static String getSimPinStatus()
    {
		UTResponse utResponse = null;
    	String strResponse = "";
    	int errorIndex = 0;
    	
    	JOptionPane pane = null;
    	int selection = 0;
		String message = "Wrong SIM, please replace your SIM card and \n reconnect to LaunchPad.";
		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		try
		{
			utResponse = startupServiceProcessor.process("CPinLogin",null);
			if(utResponse.hasErrors())
			{
				String strError = (String)utResponse.getError();
				
				// check for a wrong SIM inserted
				  errorIndex = strError.indexOf("15");
				  if(errorIndex != -1)
				  {
					  Object[] options = { "OK", "IGNORE" };
					  pane = new JOptionPane();
						selection = JOptionPane.showOptionDialog(LaunchPad.getLaunchPadFrame(),
								message,
								"Warning",
								JOptionPane.DEFAULT_OPTION,
								JOptionPane.WARNING_MESSAGE,
						  		null,
						  		options,
						  		options[0]);
						// Index 0 is "OK". "IGNORE" or closing the dialog leaves the response as
						// "", so authenticate shows no screen.
						if(selection == 0)
						{
						  	ConnectionHandler.closeConnection();
						    strResponse = "true";
						  	StartupManager.refresh(false);
						}				  
				  }
				  else
				  {
					  MessageHandler.displayMessage(strError);
				  }
			}
			else
			{
				strResponse = (String)utResponse.getResponse();
			}
		}
		catch(UTStateFatalException utsfEx)
		{
			MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch(TimeOutException toEx)
		{
			MessageHandler.displayMessage(toEx.getMessage());
		}
		catch(ConnectionException cEx)
		{
			MessageHandler.displayMessage(cEx.getMessage());
		}
		catch(BusinessException bEx)
		{
			//DO NOTHING
		}
		// This is "" on any error or exception, "true" after a wrong-SIM OK, and otherwise the UT
		// response.
		return strResponse;
	}

    /**
     * To authenticate the PIN after the PIN is entered from the PIN component.
     * If the authentication failed the PIN screen will not disappear or else the PIN screen will disappear.
     */
    public void authenticatePIN()
    {
	    // The list holds the PIN first, then the replacement PIN if the screen has one (for a
	    // PUK); the order is what the CPinLogin handler receives.
	    List argList = new ArrayList();
	    
	    // This needs a screen to be open already; it is called with s_stpinAuthScreen null after
	    // READY, and then throws NullPointerException.
	    String strPin = s_stpinAuthScreen.getPin();
	    String strReplPin = s_stpinAuthScreen.getReplacementPin();
	    argList.add(strPin);
	    if(strReplPin != null)
	    	argList.add(strReplPin);
	    
	    String strResponse = sendPINToTerminal(argList);
	    authenticated = true;
	    
		// Any response that contains "OK" is taken as success; the status is asked again so the
		// screen can close or show the next PIN type.
		if(strResponse.indexOf("OK") != -1)
		{
			if(LaunchPad.getStatusZone() != null)
				LaunchPad.getStatusZone().setStatusInfo(new ImageIcon("com/weldazo/startup/resource/images/Retrieving_Status.gif"), 
					(String)LaunchPad.s_stScreenMap.get("retrievingstatus"));
			authenticate();
		}
    }

    /**
     * To communicate with UT.
     * @param pinList The PIN is sent as argument
     * @return The UT response
     */
    private String sendPINToTerminal(List pinList)
    {
		UTResponse utResponse = null;
		String strResponse = "";
		StartupServiceProcessor startupServiceProcessor = new StartupServiceProcessor();
		try
		{
			utResponse = startupServiceProcessor.process("CPinLogin",pinList);
			if(!utResponse.hasErrors())
			{
				strResponse = (String)utResponse.getResponse();
			}
			else
			{
				String strError = (String)utResponse.getError();
				MessageHandler.displayMessage(strError);
			}
		}
		catch(UTStateErrorException utseEx)
		{
			MessageHandler.displayMessage(utseEx.getMessage());
		}
		catch(UTStateFatalException utsfEx)
		{
			MessageHandler.displayMessage(utsfEx.getMessage());
		}
		catch(TimeOutException toEx)
		{
			MessageHandler.displayMessage(toEx.getMessage());
		}
		catch(ConnectionException cEx)
		{
			MessageHandler.displayMessage(cEx.getMessage());
		}
		catch(BusinessException bEx)
		{
			//DO NOTHING
		}
		// The result is "" on errors, which authenticatePIN treats as a failure and leaves the
		// screen open.
		return strResponse;
    }



    /**
     * Handles the user cancelling the PIN screen.
     * This method shows the cancel PIN Screen and disconnects
     * from the UT if the user chooses so.
     */
    public boolean cancelPIN(String strPINType)
    {
    	//As soon as Cancel is clicked, this flag is set.
    	authenticated = false;
    	System.out.println(" Handle Cancel Pin Scenario");
    	if(LaunchPad.getStatusZone() != null)
    		LaunchPad.getStatusZone().setStatusInfo(null,"");
		setNativeLookAndFeel();
    	PINCancelScreen pinCancelScreen = new PINCancelScreen(s_stpinAuthScreen, strPINType);
    	s_stbDisconnectToUT = pinCancelScreen.isDisconnectionState();
		setLookAndFeel(StartupManager.LAUNCHPAD_LOOKANDFEEL);
        //Call disconnect if user has selected OK for Disconnect
    	if(s_stbDisconnectToUT)
    		ConnectionHandler.closeConnection();
    	return s_stbDisconnectToUT;
    }

	/**
	* retrives the disconnection state.
	* @return  s_stbDisconnectToUT
	*/
    public boolean isDisconnectToUT()
    {
        // This holds the result of the latest cancelPIN call only; it is false until then.
        return s_stbDisconnectToUT;
    }

	/**
	 * sets the look and fill.
	 * @param lookAndFeel LookAndFeel
	 */
	private static void setLookAndFeel(LookAndFeel lookAndFeel) {
		try {
		    UIManager.setLookAndFeel(lookAndFeel);
		} catch(Exception e) {
			//MMI_TODO do error handling
		}
	}

	/**
	 * sets that native look and feel.
	 */
	private static void setNativeLookAndFeel() {
		try {
		    UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		} catch(Exception e) {
			//MMI_TODO do error handling
		}
	}
    /* Methods to handle different error codes */
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError5 () {
		String strPINType = "PH-SIM PIN";
		showPinAuthScreen(strPINType);
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError6 () {
		String strPINType = "PH-FSIM PIN";
		showPinAuthScreen(strPINType);
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError7 () {
		String strPINType = "PH-FSIM PUK";
		showPinAuthScreen(strPINType);
	}
	
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError11 () {
		String strPINType = null;
		strPINType = "SIM PIN";		
		// AddValue units ask for the UT PIN instead
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue")){
			strPINType = "UT PIN";
		}
		showPinAuthScreen(strPINType);
	}
	
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError12 () {
		String strPINType = "SIM PUK";
		showPinAuthScreen(strPINType);
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError17 () {
		String strPINType = "SIM PIN2";
		showPinAuthScreen(strPINType);
	}


	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError18 () {
		String strPINType = "SIM PUK2";
		showPinAuthScreen(strPINType);
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError40 () {
		String strPINType = "PH-NET PIN";
		showPinAuthScreen(strPINType);
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError41 () {
		String strPINType = "PH-NET PUK";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError42 () {
		String strPINType = "PH-NETSUB PIN";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError43 () {
		String strPINType = "PH-NETSUB PUK";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError44 () {
		String strPINType = "PH-SP PIN";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError45 () {
		String strPINType = "PH-SP PUK";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError46 () {
		String strPINType = "PH-CORP PIN";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError47 () {
		String strPINType = "PH-CORP PUK";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMEError16 () {
		// For this code the PIN status is asked again instead of a fixed PIN type being shown.
		authenticate();
	}

	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMSError311 () {
		String strPINType = "SIM PIN";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMSError312 () {
		String strPINType = "PH-SIM PIN";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMSError316 () {
		String strPINType = "SIM PUK";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMSError317 () {
		String strPINType = "SIM PIN2";
		showPinAuthScreen(strPINType);
	}
	/**
	 * Handles the corresponding error code 
	 */
	public static void handleCMSError318 () {
		String strPINType = "SIM PUK2";
		showPinAuthScreen(strPINType);
	}

}
