package com.weldazo.commonlib;

/**
The objective of this class is to find out the file in which the current error can be found and
also to identify if the error is a UT specific or not
 */
public class ErrorMessageParser
{
	
	/**
	Error code of the error string 
	 */	
	private static String m_strErrorCode;
	
	private static String m_strFileName;
	
	private static String m_strErrorString;
	
	private static String m_strErrorText;	
	
	private static String m_strErrorTextUTSpecific;
	
	private static String m_strTempErrorCode;
	
	private static String m_strCategory;
	
	private static int m_nbeginIndex;
	/**
		Default boolean value false.
		It will turned to true when none of the known error prefixes is found in error string
	 */	
	private static boolean m_bMMIMessagesFlag = false;
	
	/**
		Default boolean value false.
		It will turned to true when "_IHERROR:"/ "_INERROR:"/ "_ITERROR:"/ "_IAERROR:" is found in error string
	 */
	private static boolean m_bIsUTSpecificErrorFlag = false;
	
	
	/**
		This method parses the error string and gets the details of errro
		@param errorString whole Error String like "_INERROR:14, <CCPRDP cause extended info>"
		@return MMIErrorInfo object that has the information of Errorfile name, errorcode and errortext
	*/
	public static MMIErrorInfo getErrorInfo(String errorString)
	{
		// All parsing state is held in static fields shared by every caller, so two threads
		// parsing at once overwrite each other's code, file name and text.
		m_strErrorString = (errorString.trim()); 
		m_strErrorTextUTSpecific = null;
		// The +CME/+CMS test comes first, so a string that holds both a 3GPP prefix and an
		// _I...ERROR: prefix is treated as 3GPP.
		if(m_strErrorString.indexOf("+CME ERROR:")!=-1 || m_strErrorString.indexOf("+CMS ERROR:")!=-1)
		{
			if(m_strErrorString.indexOf("+CME ERROR:")!=-1)
			{
				// The prefix length is cut from the start of the string, not from where the prefix
				// was found, so the code is taken correctly only when the string begins with the
				// prefix. Example: "+CME ERROR: 10" gives "CME_10".
				m_strErrorCode = m_strErrorString.substring("+CME ERROR:".length()).trim();
				m_strErrorCode = new StringBuffer("CME_").append(m_strErrorCode).toString();
							
			}
			else if(m_strErrorString.indexOf("+CMS ERROR:")!=-1)
			{
				m_strErrorCode = m_strErrorString.substring("+CMS ERROR:".length()).trim();
				m_strErrorCode = new StringBuffer("CMS_").append(m_strErrorCode).toString();
			}
			// The +CME and +CMS codes both go to the same file name; the CME_ or CMS_ part of the
			// code tells them apart.
			m_strFileName = "ThreeGPPError";
		}
		else if(m_strErrorString.indexOf("_IHERROR:")!=-1 || m_strErrorString.indexOf("_INERROR:")!=-1 || m_strErrorString.indexOf("_ITERROR:")!=-1 || m_strErrorString.indexOf("_IAERROR:")!=-1)
		{
			if(m_strErrorString.indexOf("_IHERROR:")!=-1)
			{
				m_strFileName = "HNSError";
				m_strTempErrorCode = m_strErrorString.substring("_IHERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				// With no comma after the prefix, the whole remainder is taken as the code.
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("IHERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_INERROR:")!=-1)
			{
				m_strFileName = "NeraError";
				m_strTempErrorCode = m_strErrorString.substring("_INERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				// lastIndexOf works on the whole string, so with one comma the text after it is
				// added to the code. Example: "_INERROR:14, x" gives "INERROR_14x".
				int m_endIndex = m_strErrorString.lastIndexOf(",");
				m_strErrorCode = new StringBuffer("INERROR_").append(m_strErrorCode).toString();
				if(m_endIndex !=-1)
				{
					m_strErrorCode = new StringBuffer(m_strErrorCode).append(m_strErrorString.substring(m_endIndex + 1).trim()).toString();
				}
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_ITERROR:")!=-1)
			{
				m_strFileName = "TTError";
				m_strTempErrorCode = m_strErrorString.substring("_ITERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				if(m_nbeginIndex != -1)
				{
					m_strErrorCode = m_strTempErrorCode.substring(0, m_strTempErrorCode.indexOf(","));
				}
				else
				{
					m_strErrorCode = m_strTempErrorCode;
				}
				m_strErrorCode = new StringBuffer("ITERROR_").append(m_strErrorCode).toString();
				// With no comma, m_nbeginIndex is -1, so this takes substring(0) and the text is
				// the whole remainder, the same as the code.
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_IAERROR:")!=-1)
			{
				m_strFileName = "AddValueError";
				m_strTempErrorCode = m_strErrorString.substring("_IAERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("IAERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			// This flag and m_bMMIMessagesFlag are never reset, so once set they stay true for
			// every later call.
			m_bIsUTSpecificErrorFlag = true;
		}
		else if(m_strErrorString.indexOf("_IERROR:")!=-1)
		{
			m_strFileName = "InmarsatError";
			m_strTempErrorCode = m_strErrorString.substring("_IERROR:".length()).trim();
			m_nbeginIndex = m_strTempErrorCode.indexOf(",");
			if(m_nbeginIndex !=-1)
			{
				m_strErrorCode = m_strTempErrorCode.substring(0, m_strTempErrorCode.indexOf(","));
			}
			else
			{
				m_strErrorCode = m_strTempErrorCode;
			}
			m_strErrorCode = new StringBuffer("IERROR_").append(m_strErrorCode).toString();
			m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
		}
		else
		{
			m_strFileName = "GeneralError";
			m_strErrorCode = m_strErrorString;
			m_bMMIMessagesFlag = true;
		}
		// The text is set only by the _I... branches; for 3GPP and general errors it is null.
		return new MMIErrorInfo(m_strFileName, m_strErrorCode, m_strErrorTextUTSpecific);
	}
	
	/**
	This method return the error code after parsing the error string
	@return String represents the error code
	*/
	public static String getErrorCode()
	{
		return m_strErrorCode;
	}
	
	/**
	This method return the Error text involved with UT specific errors
	@return String represents the Errortext describing UT specific error if any
	*/
	public static String getErrorTextUTSpecific()
	{
		return m_strErrorTextUTSpecific;
	}
	
}
