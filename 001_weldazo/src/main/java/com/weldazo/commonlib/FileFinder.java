package com.weldazo.commonlib;

/**
The objective of this class is to find out the file in which the current error can be found and
also to identify if the error is a UT specific or not
 */
public class FileFinder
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
	This method parses the error string and gets the file name to propagate the error code
	@param errorString whole Error String like "_INERROR:14, <CCPRDP cause extended info>"
	@return String file name that has the error code and its error text
	*/
	public static String getFileName(String errorString)
	{
		// Unlike ErrorMessageParser, the string is not trimmed and file names end in "ErrorFile".
		// Leading spaces make the prefix-length substrings cut at the wrong place.
		m_strErrorString = errorString;
		m_bMMIMessagesFlag = false;
		m_bIsUTSpecificErrorFlag = false;
		if(m_strErrorString.indexOf("+CME ERROR:")!=-1 || m_strErrorString.indexOf("+CMS ERROR:")!=-1)
		{
			if(m_strErrorString.indexOf("+CME ERROR:")!=-1)
			{
				m_strErrorCode = m_strErrorString.substring("+CME ERROR:".length()).trim();
				m_strErrorCode = new StringBuffer("CME_").append(m_strErrorCode).toString();
			}
			else if(m_strErrorString.indexOf("+CMS ERROR:")!=-1)
			{
				m_strErrorCode = m_strErrorString.substring("+CMS ERROR:".length()).trim();
				m_strErrorCode = new StringBuffer("CMS_").append(m_strErrorCode).toString();
			}
			// The 3GPP file name here is "CMECMSErrorFile", which is different from
			// ErrorMessageParser's "ThreeGPPError". The two classes cannot be swapped without
			// changing these names.
			m_strFileName = "CMECMSErrorFile";
		}
		else if(m_strErrorString.indexOf("_IHERROR:")!=-1 || m_strErrorString.indexOf("_INERROR:")!=-1 || m_strErrorString.indexOf("_ITERROR:")!=-1 || m_strErrorString.indexOf("_IAERROR:")!=-1)
		{
			
			if(m_strErrorString.indexOf("_IHERROR:")!=-1)
			{
				m_strFileName = "HNSErrorFile";
				m_strTempErrorCode = m_strErrorString.substring("_IHERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("IHERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_INERROR:")!=-1)
			{
				m_strFileName = "NeraErrorFile";
				m_strTempErrorCode = m_strErrorString.substring("_INERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				// Here the text after the last comma is not added to the _INERROR: code, so
				// "_INERROR:14, x" gives "INERROR_14".
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("INERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_ITERROR:")!=-1)
			{
				m_strFileName = "TTErrorFile";
				m_strTempErrorCode = m_strErrorString.substring("_ITERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				// As in ErrorMessageParser, with no comma the whole remainder is the code, and the text.
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("ITERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			else if(m_strErrorString.indexOf("_IAERROR:")!=-1)
			{
				m_strFileName = "AddValueErrorFile";
				m_strTempErrorCode = m_strErrorString.substring("_IAERROR:".length()).trim();
				m_nbeginIndex = m_strTempErrorCode.indexOf(",");
				m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;
				m_strErrorCode = new StringBuffer("IAERROR_").append(m_strErrorCode).toString();
				m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());
			}
			m_bIsUTSpecificErrorFlag = true;
		}
		else if(m_strErrorString.indexOf("_IERROR:")!=-1)
		{
			m_strFileName = "InmarsatErrorFile";
			m_strTempErrorCode = m_strErrorString.substring("_IERROR:".length()).trim();
			m_nbeginIndex = m_strTempErrorCode.indexOf(",");
			m_strErrorCode = (m_nbeginIndex != -1) ? m_strTempErrorCode.substring(0, m_nbeginIndex) : m_strTempErrorCode;;
			m_strErrorCode = new StringBuffer("IERROR_").append(m_strErrorCode).toString();
			m_strErrorTextUTSpecific = m_strTempErrorCode.substring(m_nbeginIndex + ",".length());;
		}
		else
		{
			// Unknown strings pass through whole as the code, and the text keeps its last value.
			m_strFileName = "MMIMessages";
			m_strErrorCode = m_strErrorString;
			m_bMMIMessagesFlag = true;
		}
		return m_strFileName;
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

	/**
	This method return a boolean flag to represent whether the error is from MMIMessages file
	@return boolean flag.true represents that the error is from MMIMessages file.
	@see	FileFinder fileName,errorCode
	*/
	public static boolean isMMIMessages()
	{
		return m_bMMIMessagesFlag;
	}

	/**
	This method return a boolean flag to represent whether the error is a UT specific error
	@return boolean flag true represents that the error is a UT specific error
	@see	FileFinder fileName,errorCode
	*/
	public static boolean isUTSpecificErrorFlag()
	{
		return m_bIsUTSpecificErrorFlag;
	}

	/**
	This method parses the error string and gets the category of the error message
	@param errorText String representing the error message with format as
	[category]:errortext
	@return String representing the category.
	*/
	public static String getErrorCategory(String errorText)
	{
		// The category is everything before the first colon, trimmed. Example: "ERROR:file" gives
		// "ERROR"; with no colon the category is "INFO".
		if(errorText.indexOf(":")!=-1)
		{
			m_strCategory = errorText.substring(0,errorText.indexOf(":")).trim();
		}
		else
		{
			m_strCategory = "INFO";
		}
		return m_strCategory;
	}

	/**
	This method parses the error string and gets the error text
	@param errorText String representing the whole error string.
	@return String representing the error text.
	*/
	public static String getErrorText(String errorText)
	{
		if(errorText.indexOf(":")!=-1)
		{
			// This writes the shared m_nbeginIndex used by getFileName, so the two calls must not
			// run at the same time.
			m_nbeginIndex = errorText.indexOf(":");
			// Only the first colon splits, so later colons stay in the text, and no trimming is
			// done. Example: "ERROR:file" gives "file".
			m_strErrorText = errorText.substring(m_nbeginIndex + ":".length());
		}
		else
		{
			m_strErrorText = errorText;
		}
		return m_strErrorText;
	}

	public static void main(String []args)
	{
		FileFinder finder = new FileFinder();
		// Example: this gives "AddValueErrorFile", code "IAERROR_5" and text "6".
		String test = finder.getFileName("_IAERROR:5,6");
		test = finder.getErrorCode();
		test = finder.getErrorTextUTSpecific();
		test = finder.getErrorCategory("ERROR:file");
		test = finder.getErrorText("ERROR:file");
	}
}
