/*
 * Holds the application's shared values as static fields: resource paths for images, sounds, help
 * and configuration files, user-facing messages, command and mode values kept as text, window
 * sizes, fonts and numeric call states. The class has no methods, and other code reads the fields
 * directly. Several fields are not final and act as process-wide settings and flags that any class
 * can read or overwrite at run time. Each static final String set from literals or from other such
 * constants is a compile-time constant, so Java copies its value into every class that uses it,
 * and changing one means recompiling those classes as well.
 */
package com.weldazo.commonlib;

import java.awt.Font;

 /**
 * This class hold class level constant.
 */

public class ConstantClass {
	/**
	 * hcomp_AddValue, hcomp_TT and hcomp_HNS all hold "1" while hcomp_Nera holds "0", so a value
	 * checked against these cannot tell the three "1" entries apart; they are strings, so compare
	 * them with equals.
	 */
	public static final String hcomp_Nera = "0";
	public static final String hcomp_AddValue = "1";
	public static final String hcomp_TT = "1";
	public static final String hcomp_HNS = "1";
	public static final String DCP = "0";
	/**
	 * Ends with a slash so a file name can be appended directly, e.g. QOS_CONFIGURATION_FILE_PATH
	 * + "name.gif" gives "com/weldazo/cnm/resource/name.gif"; imagePath, ICON_PATH, UTILICON_PATH,
	 * SERVICES_LOGO_PATH and peppath end the same way.
	 */
	public static final String QOS_CONFIGURATION_FILE_PATH = "com/weldazo/cnm/resource/";
	public static final String PDPTYPE = "IP";
	/**
	 * Not final: these lengths are held as text and any class may replace them at run time, so a
	 * reader gets the last value written and must parse it, e.g. Integer.parseInt("15") gives 15,
	 * before using it as a number.
	 */
	public static String strNumberLength = "15";
	public static String strNameLength = "16";
	/**
	 * Written in decimal digits, so code that needs them as numbers must parse them in base 10.
	 */
	public static final String READ_BINARY="176";
	public static final String GET_RESPONSE="192";
	public static final String DATA_COUNTER = "PS";
	public static final String CALL_COUNTER = "CS";
	public static final String USAGE_MODE = "0";
	public static final String EnableUnsolic = "2";
	public static final String RESET_MODE = "3";
	public static final String CGREG_MODE = "3";
	public static final String ISLEEP_MODE = "1";
	public static final String CMUX_MODE = "0";
	public static final String IBNOTIFY_CODE = "ALL";
	public static final String IBNOTIFY_STATUS = "1";
	public static final String CBC = "1";
	public static final String CMERMODE = "1";
	public static final String ITSGLUSER_MODE_ENABLE = "1";
	public static final String ITSGLUSER_MODE_DISABLE = "0";
	/**
	 * Unlike the mode constants around it, this value is not final and can be overwritten by any
	 * class at run time.
	 */
	public static String strIasynchEvent="2";
	public static final String AUTO_CS_MODE_ENABLE = "CSA";
	public static final String AUTO_PS_MODE_ENABLE = "PSA";
	public static final String ISDN1 = "Isdn1";
	public static final String ISDN2 = "Isdn2";
	public static final String WLAN = "wlan";
	
	/**
	 * Must stay declared above transferImage, image5 and every other field that concatenates it,
	 * because Java rejects a simple-name reference to a static field in an initializer placed
	 * before that field's declaration.
	 */
	public static final String imagePath = "com/weldazo/gps/resource/image/";
	
	/**
	 * image0 to image4, changeLocation, clickHere and exitPointing are bare file names, while
	 * transferImage and image5 already include imagePath; code using the bare names must add the
	 * directory itself and must not add it again to the prefixed ones. image0 names 5hns.gif, not
	 * a file numbered 0.
	 */
	public static final String image0 = "5hns.gif";
	public static final String image1 = "1hns.gif";
	public static final String image2 = "2hns.gif";
	public static final String image3 = "3hns.gif";
	public static final String image4 = "4hns.gif";
	public static final String transferImage = imagePath + "Transfer_right.gif";
	public static final String image5 = imagePath + "Exit pointing available.gif";
	public static final String exitPointingUnavailable = imagePath + "Exit pointing unavailable.gif";
	public static final String changeLocation = "changelocation.gif";
	public static final String clickHere = "clickhere.gif";
	public static final String exitPointing = "exitpointing.gif";
	
	public static final String EXPORT_SUCCESS = "Successfully exported contacts !";
	public static final String IMPORT_SUCCESS = "Succesfully imported contacts from file !";
	public static final String IMPORT_FAILURE = "Could not import contacts : Incorrect file format";
	public static final String EXPORT_OUTLOOK_FAILURE = "Cannot export outlook contacts to file";
	public static final String EXPORT_FILE_SUCCESS = "Succesfully exported contacts to file !";
	public static final String DISPLAY_FAILURE = "Sorry ! Cannot display screen";
	
	public static final String SIM = "SM";
	public static final String UT = "ME";
	public static final String OUTLOOK = "win";
	
	public static final String INTERNATIONAL_TYPE = "145";
	public static final String STANDARD_TYPE = "129";
	
	public static final String SAVE_IN_FILE = "file";	
	public static final String SAVE_IN_SIM = "sim";
	public static final String STO_UNSENT = "STO UNSENT";
	
	/**
	 * The values are not counts of hours (one hour is 12, one day 167, one week 173), so they must
	 * be passed on as they stand rather than computed from durations; 255 is the largest value a
	 * single byte can hold.
	 */
	public static final int    VP_1_HOUR = 12;
	public static final int    VP_6_HOURS = 71;
	public static final int    VP_1_DAY = 167;
	public static final int    VP_1_WEEK = 173;
	public static final int    VP_MAX = 255;
	
	//for SRR.
	public static final String CNMI_SETTINGS = "2,1,1,";
	public static final String CNMI_SRR_ON = "1,0";
	public static final String CNMI_SRR_OFF = "0,0";
	
	
	
	/**
	 * These paths are written out in full rather than built from ICON_PATH, so changing ICON_PATH
	 * does not move them; the same holds for the other icon groups down to
	 * SUPPORT_ACTIVE_ROLL_ICON.
	 */
	public static final String REG_ICON_UNAVAIL = "com/weldazo/startup/resource/images/Reg_unavail.gif";
	public static final String REG_ICON = "com/weldazo/startup/resource/images/Reg_unsel.gif";
	public static final String REG_ROLL_ICON = "com/weldazo/startup/resource/images/Reg_roll.gif";
	public static final String REG_ACTIVE_ICON = "com/weldazo/startup/resource/images/Reg_active.gif";
	public static final String REG_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Reg_active_roll.gif";
	
	/**
	 * Unlike REG, DATA, SMS, TEL, USAGE and SERVICES, this group and the SUPPORT group have no
	 * unavailable path, only the four other variants.
	 */
	public static final String UNREG_ICON = "com/weldazo/startup/resource/images/Unreg_unsel.gif";
	public static final String UNREG_ROLL_ICON = "com/weldazo/startup/resource/images/Unreg_roll.gif";
	public static final String UNREG_ACTIVE_ICON = "com/weldazo/startup/resource/images/Unreg_active.gif";
	public static final String UNREG_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Unreg_active_roll.gif";
	
	public static final String DATA_ICON_UNAVAIL = "com/weldazo/startup/resource/images/Data_unavail.gif";
	public static final String DATA_ICON = "com/weldazo/startup/resource/images/Data_unsel.gif";
	public static final String DATA_ROLL_ICON = "com/weldazo/startup/resource/images/Data_roll.gif";
	public static final String DATA_ACTIVE_ICON = "com/weldazo/startup/resource/images/Data_active.gif";
	public static final String DATA_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Data_active_roll.gif";
	
	public static final String SMS_ICON_UNAVAIL = "com/weldazo/startup/resource/images/SMS_unavail.gif";
	public static final String SMS_ICON = "com/weldazo/startup/resource/images/SMS_unsel.gif";
	public static final String SMS_ROLL_ICON = "com/weldazo/startup/resource/images/SMS_roll.gif";
	public static final String SMS_ACTIVE_ICON = "com/weldazo/startup/resource/images/SMS_active.gif";
	public static final String SMS_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/SMS_active_roll.gif";
	
	public static final String TEL_ICON_UNAVAIL = "com/weldazo/startup/resource/images/Tel_unavail.gif";
	public static final String TEL_ICON = "com/weldazo/startup/resource/images/Tel_unsel.gif";
	public static final String TEL_ROLL_ICON = "com/weldazo/startup/resource/images/Tel_roll.gif";
	public static final String TEL_ACTIVE_ICON = "com/weldazo/startup/resource/images/Tel_active.gif";
	public static final String TEL_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Tel_active_roll.gif";
	
	public static final String USAGE_ICON_UNAVAIL = "com/weldazo/startup/resource/images/Usage_unavail.gif";
	public static final String USAGE_ICON = "com/weldazo/startup/resource/images/Usage_unsel.gif";
	public static final String USAGE_ROLL_ICON = "com/weldazo/startup/resource/images/Usage_roll.gif";
	public static final String USAGE_ACTIVE_ICON = "com/weldazo/startup/resource/images/Usage_active.gif";
	public static final String USAGE_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Usage_active_roll.gif";
	
	/**
	 * The SERVICES icons below repeat this prefix literally instead of concatenating it.
	 */
	public static final String SERVICES_LOGO_PATH = "com/weldazo/startup/resource/images/services_logos/";
	public static final String SERVICES_ICON_UNAVAILABLE = "com/weldazo/startup/resource/images/services_logos/Gen_unavail.gif";
	public static final String SERVICES_ICON = "com/weldazo/startup/resource/images/services_logos/Gen_unsel.gif";
	public static final String SERVICES_ROLL_ICON = "com/weldazo/startup/resource/images/services_logos/Gen_roll.gif";
	public static final String SERVICES_ACTIVE_ICON = "com/weldazo/startup/resource/images/services_logos/Gen_active.gif";
	public static final String SERVICES_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/services_logos/Gen_active_roll.gif";

	public static final String SUPPORT_ICON = "com/weldazo/startup/resource/images/Sup_unsel.gif";
	public static final String SUPPORT_ROLL_ICON = "com/weldazo/startup/resource/images/Sup_roll.gif";
	public static final String SUPPORT_ACTIVE_ICON = "com/weldazo/startup/resource/images/Sup_active.gif";
	public static final String SUPPORT_ACTIVE_ROLL_ICON = "com/weldazo/startup/resource/images/Sup_active_roll.gif";
	/**
	 * Must stay declared above INMARSAT_ICON and the icons from AUDIO_ON onward that concatenate
	 * it, since a forward reference by simple name in a static initializer does not compile.
	 */
	public static final String ICON_PATH = "com/weldazo/startup/resource/images/";
	public static final String UTILICON_PATH = "com/weldazo/util/resource/";
	
	public static final String INMARSAT_ICON = ICON_PATH + "Inmarsat.gif";
	public static final String CFUN_MODE = "1";
	public static final String CFUN_PARAMETER = "1";
	
	/**
	 * These five state names parallel the five path variants of each icon group: unavailable,
	 * unselected, rollover, active and active rollover.
	 */
	public static final String ICON_UNAVAILABLE = "unavailable";
	public static final String ICON_AVAILABLE = "available";
	public static final String ICON_AVAILABLE_ROLL = "availableRole";
	public static final String ICON_ACTIVE = "active";
	public static final String ICON_ACTIVE_ROLL = "activeRole";
	

	/**
	 * The minimum frame size is smaller than the default on both axes (490 against 638, 280
	 * against 525); the component panel is 10 smaller than the control panel each way (610 by 260
	 * against 620 by 270).
	 */
	public static final int FRAME_WIDTH = 638;
	public static final int FRAME_HEIGHT = 525;
	public static final int CONTROL_PANEL_WIDTH = 620;
	public static final int CONTROL_PANEL_HEIGHT = 270;
	public static final int STATUS_PANEL_WIDTH = 620;
	public static final int STATUS_PANEL_HEIGHT = 90;
	public static final int MIN_FRAME_WIDTH = 490;
	public static final int MIN_FRAME_HEIGHT = 280;
	public static final int COMPONENT_PANEL_WIDTH = 610;
	public static final int COMPONENT_PANEL_HEIGHT = 260;
	
	/**
	 * These section names correspond to the REG, DATA, TEL, USAGE, SERVICES and SUPPORT icon
	 * groups; the SMS icon group has no section name here.
	 */
	public static final String REGISTER = "register";
	public static final String DATA = "data";
	public static final String TELEPHONY = "telephony";
	public static final String USAGE = "usage";
	public static final String SERVICES = "services";
	public static final String SUPPORT = "support";
	
	/**
	 * Font objects are not compile-time constants, so they are created once when this class is
	 * first initialised and shared by reference; if the Tahoma family is not installed, the
	 * platform substitutes a default font. Sizes are in points: 14, 12, 11 and 8.
	 */
	public static final Font T1FONT = new Font("Tahoma", Font.PLAIN, 14);
	public static final Font T2FONT = new Font("Tahoma", Font.PLAIN, 12);
	public static final Font T2FONT_BOLD = new Font("Tahoma",Font.BOLD,12);
	
	public static final Font T3FONT = new Font("Tahoma", Font.PLAIN, 11);
	public static final Font T3FONT_BOLD = new Font("Tahoma",Font.BOLD, 11);
	public static final Font T4FONT	= new Font("Tahoma", Font.PLAIN, 8);
	
	public static final String AUDIO_ON = ICON_PATH+"Audio_on.gif";
	public static final String AUDIO_OFF = ICON_PATH+"Audio_off.gif";
	public static final String MORE_ICON = ICON_PATH+"More_info.gif";
	public static final String BAT_CHARGING = ICON_PATH+"Bat_charging.gif";
	public static final String BAT_NOT_CHARGING = ICON_PATH+"Bat_not_charging.gif";
	public static final String audioSignal = "com/weldazo/startup/resource/SIGNAL.WAV";
	public static final String startupAudio = "com/weldazo/startup/resource/Start.WAV";
	/**
	 * ErrorAudio.play passes this path to new File, so it resolves against the working directory,
	 * not the classpath.
	 */
	public static final String errorAudio = "com/weldazo/startup/resource/recycle.wav";
	public static final String errorIcon = ICON_PATH +"Error.gif";
	public static final String infoIcon = ICON_PATH +"Alert.gif";
	public static final String infoIcon2 = ICON_PATH +"Info.gif";
	public static final String UTSEARCH_ICON = ICON_PATH+"Searching_term.gif";
	public static final String READY_ICON = ICON_PATH+"Ready.gif";
	public static final String POINT_ICON = ICON_PATH+"Point.gif";
	public static final String STANDARD_ICON = ICON_PATH+"Standard.gif";
	public static final String STREAMING_ICON = ICON_PATH+"Streaming.gif";
	public static final String NOUT_ICON = ICON_PATH+"No_term_con.gif";
	public static final String REGISTRING_ICON = ICON_PATH+"Registering.gif";
	public static final String RETRIEVINGSTATUS_ICON = ICON_PATH+"Retrieving_Status.gif";
	public static final String GPS_ACQUIRING = ICON_PATH+"GPS_acquiring.gif";
	public static final String GPS_VALID = ICON_PATH+"GPS_valid.gif";
	public static final String GPS_INVALID = ICON_PATH+"GPS_invalid.gif";
	public static final String GPS_ERROR = ICON_PATH+"GPS_error.gif";
	public static final String GPS_FREE = ICON_PATH+"GPS_free.gif";
	public static final String TEMP_ICON = ICON_PATH+"hot.gif";
	public static final String SMALL_ALERT_ICON = ICON_PATH+"Alert_small.gif";
	/**
	 * Holds the same path as infoIcon2.
	 */
	public static final String INFO_ICON = ICON_PATH+"Info.gif";
	/**
	 * Built from imagePath, the gps image directory, not from ICON_PATH like the icons above.
	 */
	public static final String REGISTER_POPUP = imagePath+"Registering-popup.gif";
	public static final String ADDVALUE_ICON = ICON_PATH +"Addvalue.gif";
	public static final String HUGHES_ICON = ICON_PATH +"Hughes.gif";
	/**
	 * NERA_ICON and THRANE_ICON both name Thrane.gif, so they always show the same image.
	 */
	public static final String NERA_ICON = ICON_PATH+"Thrane.gif";
	public static final String THRANE_ICON = ICON_PATH+"Thrane.gif";
	
	public static final String diconnectButtnEnb = imagePath+"Disconnect_available.gif";
	public static final String diconnectButtnDis = imagePath+"Disconnect_unavailable.gif";
	public static final String acquiringGPS = imagePath+"Acquiring GPS fix.gif";
	public static final String inSession = imagePath+"In session.gif";
	
	/**
	 * These three spell out the cnm image directory literally; they are not built from
	 * QOS_CONFIGURATION_FILE_PATH.
	 */
	public static final String tele = "com/weldazo/cnm/resource/image/telephone.gif";
	public static final String sms = "com/weldazo/cnm/resource/image/Ready SMS.gif";
	public static final String data = "com/weldazo/cnm/resource/image/Ready data.gif";
	public static final String systemready = imagePath+"System OK_Ready.gif";
	public static final String indicator = imagePath+"Black_ball.gif";
	public static final String indicatorRegistration = imagePath+"Black_ball_animated.gif";

	public static final String mapImage = imagePath+"BaseMap.png";
	public static final String satImage = imagePath+"sat.gif";
	public static final String pointingMode = imagePath+"pointing mode.gif";
	public static final String loadingImage = imagePath+"loading.gif";

	public static final String shutdownAudio = "com/weldazo/sht/resource/sound/ringout.wav";


	/**
	 * Not final: these three flags start false and any class may set or clear them, and nothing in
	 * this class resets them.
	 */
	public static boolean m_transferClicked = false;
	public static boolean m_newClicked = false;
	public static boolean m_editClicked = false;
	public static String physicalInterface = "";

	
	// Constants for Sample Rate 
	public static final float sampleRateLevel_0 = 0.06F;
	/**
	 * Levels 1 to 5 rise from 8000 to 45000; level 0 above is 0.06, so the six levels are in
	 * ascending order from 0 to 5.
	 */
	public static final float sampleRateLevel_1 = 8000;
	public static final float sampleRateLevel_2 = 15000;
	public static final float sampleRateLevel_3 = 25000;
	public static final float sampleRateLevel_4 = 35000;
	public static final float sampleRateLevel_5 = 45000;
	
	public static final int threadSleep = 1000;
	
	// Constants for Log file
	public static final String errorStatus = "ERROR";
	/**
	 * Upper-case status tags; code that matches them must use the same case.
	 */
	public static final String fatalStatus = "FATAL";
	public static final String infoStatus = "INFO";
	
	//file paths for Help
	public static final String helpPath = "com/weldazo/help/Start up.html";
	/**
	 * helpPath contains a space in its file name, while helpIDPath names an .ini file in this
	 * package.
	 */
	public static final String helpIDPath = "com/weldazo/commonlib/HelpID.ini";
	
	//File path for Action Event mapping
	public static final String ActionPath = "com/weldazo/commonlib/Action";
	

	//url for Inmarsat website
	public static final String urlProfile = "www.inmarsat.com";
	
	//Constant for addValue and Type
	public static final String AV = "AddValue";
	/**
	 * These are the text names, whereas the hcomp_ fields above hold "0" or "1" codes.
	 */
	public static final String TT = "TT";
	public static final String HNS = "HNS";
	public static final String TCP_Accelerator = "TCP Accelerator";
	
	public static final String peppath = "com/weldazo/pep/resource/";
	/**
	 * Both default to false and are not final, so they hold whatever any class last wrote.
	 */
	public static boolean supportUT = false;
	public static boolean supportSIM = false;


	//Call control states
	public static final int CALLWAITINGINPUT = 0;
	/**
	 * With CALLWAITINGINPUT (0) above, these run from 0 to 8, OUTCALLWAITINGINPUT takes 9 and
	 * DIALLEDDIGITS takes 10, so each value from 0 to 10 is used exactly once; a new state needs a
	 * value outside that range or it will match an existing one.
	 */
	public static final int CALLHOLD = 1;
	public static final int CALLMUTE = 2;
	public static final int CALLHANGUP = 3;
	public static final int CALLINCONFERENCE = 4;
	public static final int CALLACCEPT = 5;
	public static final int CALLREJECT = 6;
	public static final int CALLREPLACE = 7;
	public static final int CALLACTIVE = 8;
	public static final int DIALLEDDIGITS = 10;
	
	public static boolean IPChangeFlag = false;
	/**
	 * Kept as a string so its leading zeros survive; as a number they would be dropped.
	 */
	public static final String m_strVMnum = "00870772001899";
	
	/**
	 * Fills the gap at 9 between CALLACTIVE (8) and DIALLEDDIGITS (10).
	 */
	public static final int OUTCALLWAITINGINPUT = 9;
	
	
	/**
	 * Mutable run-time state: the int starts at 0, PUBLIC_IP_ASSIGNED starts true and the
	 * closed-connection flag starts false, and any class may change them.
	 */
	public static int CONNECTION_CLOSED_FOR_MODE_CHANGE = 0;
	public static boolean PUBLIC_IP_ASSIGNED = true;
	public static boolean DATA_CONNECTION_CLOSED_WHILE_CHANGING_MODE = false;
	
}
