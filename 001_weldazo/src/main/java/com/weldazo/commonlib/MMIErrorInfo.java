package com.weldazo.commonlib;

/**
 * This class will be used as the MMIErrorInfo object, which needs to be passed
 * to the BGANErrorHandler interface concrete class to handle the error.
 *
 */
public  class MMIErrorInfo
{
	
    /**
     * Fields start as empty strings, but the constructor overwrites them, including with null when
     * null is passed.
     */
    private String m_strFileName = "";
    private String m_strErrorCode  = "";
    private String m_strErrorText = "";
    
	 /**
     * Constructs a MMIErrorInfo with the passsed filename,errorcode, and errormessage (optional).
     *
     * @param fileName is the name of the resource file.
     * @param errorCode is the errorcode as present in the resource file     
     * @param errorText is the message of the error Occured, The error message may 
                            not be passed in case if the error message is to be fetched from 
                            the resource file.
     */
    public MMIErrorInfo(String fileName,String errorCode,String errorText)
    {
    
    	/**
         * This stores the name of the resource file
         */
    	m_strFileName = fileName;
    	
    	/**
         * This stores the code of the error.
         */
    	m_strErrorCode = errorCode;
    	
    	/**
         * This stores the Text of the Error. 
         * The errortext may be blank if there is no specific error
         * to be displayed, in these case the error text will be fetched
         * from the resource file. 
         */
    	m_strErrorText = errorText;
       
    }
    
    
    
    /**
     * @return fileName.
     */
     
    public String getFileName()
    {
    	return m_strFileName;
    }
    
    /**
     * @return errorCode.
     */
     
    public String getErrorCode()
    {
    	return m_strErrorCode;
    }
    
    /**
     * @return errorText.
     */
     
    public String getErrorText()
    {
    	// The error handlers shown never read this. They append their own errMsg argument instead.
    	return m_strErrorText; 
    }
}
