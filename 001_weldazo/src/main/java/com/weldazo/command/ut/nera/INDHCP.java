package com.weldazo.command.ut.nera;

import com.weldazo.cif.bo.INDHCPBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.util.service.StringUtilities;

/**
 * This class implements the functionality for "INDHCP" command. 
 */
public class INDHCP implements Command
	{
	
		 /* Variable to store the Success status */
		
		private boolean m_bSuccess = true;
		/* Variable to store the error code from the response */
		private String m_strErrorCode = "";
		/* Variable to store the response prefix */
		private static final String RESPONSE_PREFIX="_INDHCP:";
		
		 /* Constants used for error handling */
		private static final String ERROR_PREFIX = "+CME ERROR:";
		/**
		 * Error markers are found by substring anywhere in the reply, not just as a prefix.
		 */
		private static final String CMS_ERROR = "+CMS ERROR";
		private static final String GENERIC_ERROR = "ERROR";
		private static final String ADDVALUE_ERROR = "IAERROR";
		private static final String TT_ERROR = "ITERROR";
		/**
		 * This is checked before INMARSAT_ERROR, and "ERROR" is checked last, because "IERROR" and
		 * "ERROR" also occur inside the longer markers.
		 */
		private static final String NERA_ERROR = "INERROR";
		private static final String HNS_ERROR = "IHERROR";
		private static final String INMARSAT_ERROR = "IERROR";
		/* Variable to store the mode form user input */
		private String m_strMode;
		
		
		Response cmdResponse;
		
		/**
		 * Method to execute the command.
		 * 
		 * @param strMode
		 *            String containing mode
		 * @param objParam
		 *            INDHCPBO containing the DHCP mode
		 * @param utState
		 *            UTState used to send the command
		 * @throws ConnectionException
		 *             Exceptions to be handled
		 */
		
		public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException
		{
			/* variable to store the generated command */
			String strCommand = "";
			
			// The mode is matched case-sensitively, so "Read" sends an empty command.
			m_strMode = strMode;
			// The parameter must be an INDHCPBO (or null); only set mode reads it, so a null is
			// allowed in test and read modes.
			INDHCPBO indhcpObj = (INDHCPBO)objParam;
			System.out.println("mode is ***"+m_strMode);
			if (m_strMode.equals("test"))
			{
				strCommand = "AT_INDHCP=?";
			}
			else if (m_strMode.equals("read"))
			{
				strCommand = "AT_INDHCP?";
			}
			else if (m_strMode.equals("set"))
			{
				// This local hides the m_strMode field, so the stored mode stays "set".
				String m_strMode = indhcpObj.getMode();
				
				
				strCommand = 
					new StringBuffer()	
					.append("AT_INDHCP=")
					.append(m_strMode)
					.toString();
			}
			System.out.println("before sending data**********"+strCommand);
			utState.sendData(strCommand);
		}
		
		/**
		 * Method to process the response
		 * 
		 * @param response
		 *            String containing response
		 * @return Response
		 */
		public Response processResponse(String response)
		{
			response = StringUtilities.removeBeginNewLine(response);
			response = StringUtilities.removeEndNewLine(response);
			// findErrorPattern returns the success flag, so true means no error was found.
			if (!findErrorPattern(response))
			{
				// m_bSuccess is set back to true on each call of findErrorPattern, so a failed
				// reply does not affect later replies on this instance.
				cmdResponse = new Response(null,m_strErrorCode);
			}
			else
			{
				response = StringUtilities.removeEndOK(response);
				response = StringUtilities.removeDoubleQuotes(response);
				response = parseResponse(response); 
				cmdResponse = new Response(response,null);
			}
			System.out.println("Response"+response);
			return cmdResponse;
		}
		
		/**
		 * Method to parse the response
		 * 
		 * @param response
		 *            String containing the response
		 * @return String containing response
		 */
		private String parseResponse(String response)
		{
			String parseRes = "";
			int beginIndex = response.indexOf(RESPONSE_PREFIX);
			if (beginIndex != -1)
			{
				// Keeps the text after the prefix, so "_INDHCP: 1" gives " 1" before trimming.
				parseRes = response.substring(beginIndex+RESPONSE_PREFIX.length());
				
			}
			// A comma search over the whole reply overrides the prefix result, so for "_INDHCP:
			// 0,1" only "1" is returned.
			beginIndex = response.indexOf(",");
			if (beginIndex != -1)
			{
				parseRes = response.substring(beginIndex+",".length());
				
			}
			// With neither a prefix nor a comma the result is empty, not the raw reply.
			parseRes=parseRes.trim();
			
			System.out.println("Response"+parseRes);
			return parseRes;
		}
		
		/**
		 * Method for finding the error patterns in the response
		 * This method will get the important Error pattern from the entire response 
		 * Also it will find only the simple Error patterns like 
		 * +CMS ERROR ,+CME ERROR, ERROR
		 * 
		 * @param strResponse
		 *            String contains response
		 */
		public boolean findErrorPattern(String strResponse)
		{
			m_bSuccess = true;
			if(strResponse!=null)
			{
				if (strResponse.indexOf(ERROR_PREFIX) != -1)
				{
					
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(CMS_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(ADDVALUE_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(NERA_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(TT_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(HNS_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(INMARSAT_ERROR) != -1)
				{
					m_bSuccess = false;
					m_strErrorCode = strResponse;
				}
				else if (strResponse.indexOf(GENERIC_ERROR) != -1)
				{
					m_bSuccess = false;
					/*
					 * Here setting the error code to "MMI_9999" because for the
					 * non specific ERROR we have put the error message as MMI.
					 * (There is no Error portion from the response)
					 */
					m_strErrorCode = "MMI_9999";
				}
			}
			else
			{
				// A null reply is treated as a generic error.
				m_bSuccess = false;
				m_strErrorCode = "MMI_9999";
			}
		return m_bSuccess;
		}
		public static void main(String[] args) {
			INDHCP ind=new INDHCP();
			ind.processResponse("_INDHCP: 1");
		}
	}
