package com.weldazo.startup.bo;

/**
 * Holds nine indicator values as strings, kept exactly as passed in.
 */
public class CINDInfo
{
   private String m_strBattChrg;
   private String m_strSngQuality;
   private String m_strService;
   private String m_strSounder;
   private String m_strMsg;
   private String m_strCall;
   private String m_strVox;
   private String m_strRoam;
   private String m_strSmsFull;
   
   
 /**
  * Leaves every field null, so each getter returns null until the other constructor is used.
  */
 public CINDInfo()
 {
   System.out.println("Empty constructor");
 }
/**
 * 
 * @param strBattChrg
 * @param strSngQuality
 * @param strService
 * @param strSounder
 * @param strMsg
 * @param strCall
 * @param strVox
 * @param strRoam
 * @param strSmsFull
 */
public CINDInfo(	String strBattChrg,
						String strSngQuality,
						String strService,
						String strSounder,
						String strMsg,
						String strCall,
						String strVox,
						String strRoam,
						String strSmsFull)	{

   this.m_strBattChrg = strBattChrg;
   this.m_strSngQuality = strSngQuality;
   this.m_strService = strService;
   this.m_strSounder = strSounder;
   this.m_strMsg = strMsg;
   this.m_strCall = strCall;
   this.m_strVox = strVox;
   this.m_strRoam = strRoam;
   this.m_strSmsFull = strSmsFull;
   
}

/**
 * @return Returns the m_strBattChrg.
 */
public String getBattChrg() {
    return m_strBattChrg;
}
/**
* @return Returns the strCall.
*/
public String getCall() {
   return m_strCall;
}
/**
 * @return Returns the strMsg.
 */
public String getMessage() {
    return m_strMsg;
}
/**
 * @return Returns the m_strRoam.
 */
public String getRoam() {
    return m_strRoam;
}
/**
 * @return Returns the m_strService.
 */
public String getService() {
    return m_strService;
}
/**
 * @return Returns the m_strSmsFull.
 */
public String getSmsFull() {
    return m_strSmsFull;
}
/**
 * @return Returns the m_strSngQuality.
 */
public String getSngQuality() {
    return m_strSngQuality;
}
/**
 * @return Returns the m_strVox.
 */
public String getVox() {
    return m_strVox;
}
/**
 * @return Returns the m_strSounder.
 */
public String getSounder() {
    return m_strSounder;
}
}
