/*
 * Rereads every stored message from the terminal. A CPMS test query names the storage memories;
 * each non-broadcast memory is selected with CPMS set and listed with CMGL, and the parsed entries
 * are gathered in messageList. processRequest wraps that list as the single element of
 * m_responseList and reports it with or without the error code. messageList, m_responseList and
 * m_strErrorCode are fields that no call resets, so each call adds to what earlier calls left.
 */
package com.weldazo.sms.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.command.Response;
import com.weldazo.command.at3gpp.CMGLCommand;
import com.weldazo.command.at3gpp.CPMSCommand;
import com.weldazo.commonlib.FunctionHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;

import java.util.ArrayList;
import java.util.List;

class TTRereadMessageListFunctionHandler implements FunctionHandler
{
	private CPMSCommand m_cpms;
	private CMGLCommand m_cmgl;
    private String response ;
	private UTResponse utResponse;
    private ArrayList messageList;
	private boolean bmSupport ;
    private String [] mem1;
	private boolean m_bSMSMode;
	private String m_strErrorCode = "";
	private List m_responseList;


	public TTRereadMessageListFunctionHandler()
	{
		m_cpms = new CPMSCommand();
        response = new String();
        bmSupport = false;
        messageList = new ArrayList();
		m_responseList = new ArrayList();
	}

	/**
	 * this execute the actual retrieving part of the SMS query.
	 */
	public UTResponse processRequest(final Object param) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		boolean bListReturned = false; 
		// The mode is read per request so that the CMGL command built in getMessageList matches
		// what SMSManager currently reports.
		m_bSMSMode = SMSManager.getSMSMode();

		bListReturned = getMessageList();
	

		// This is the same as bListReturned or a non-empty messageList: a failed run still returns
		// whatever memories were listed before the error.
		if(bListReturned || (!bListReturned && messageList.size() != 0))
		{
			m_responseList.add(messageList);
		}

		// There are three outcomes. An error with nothing listed gives only the code, an error
		// with partial results gives both, and no error gives the list with a null code.
		if(!m_strErrorCode.equals("") && m_responseList.size() == 0)
		{
			utResponse = new UTResponse(null, m_strErrorCode);
		}

		else if(!m_strErrorCode.equals("") && m_responseList.size() != 0)
		{
			utResponse = new UTResponse(m_responseList, m_strErrorCode);
		}

		else
		{
			utResponse = new UTResponse(m_responseList, null);
		}

		return utResponse;
	}

	// lists the messages of every storage memory except broadcast (BM) storages
	private boolean getMessageList() throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
	{
		boolean ret = true;

		m_cmgl = new CMGLCommand(m_bSMSMode);

		String response = new FunctionHandlerHelper().sendCommand(m_cpms, "test", null, "CPMS");

		Response cmdResponse = m_cpms.processResponse(response);

		if(!cmdResponse.hasErrors())
		{
			List responseList = (List)cmdResponse.getResponse();
			// The first element of the test reply is taken as the array of memory names to walk.
			mem1 = (String[])responseList.get(0);

			for(int i=0; i < mem1.length; i++)
			{
				if (mem1[i].indexOf("BM") == -1)
				{
					response = new FunctionHandlerHelper().sendCommand(m_cpms, "set", new StringBuffer("\"").append(mem1[i]).append("\"").toString() , "CPMS");

					cmdResponse = m_cpms.processResponse(response);

					// A failed memory selection ends the walk at once, while a failed CMGL only
					// records its error and moves on to the next memory.
					if (cmdResponse.hasErrors())
					{
						m_strErrorCode = (String)cmdResponse.getError();
						ret = false;
						return ret;
					}

					response = new FunctionHandlerHelper().sendCommand(m_cmgl, "set", mem1[i], "CMGL");

					cmdResponse = m_cmgl.processResponse(response);

					if (cmdResponse.hasErrors())
					{
						m_strErrorCode = (String)cmdResponse.getError();
						ret = false;
					}

					else
					{
						responseList = (List)cmdResponse.getResponse();
						messageList.addAll(responseList);
					}

					responseList.clear();
				}
			}
		}
		else
		{
			m_strErrorCode = (String)cmdResponse.getError();
			ret = false;
		}
		return ret;
	}
}
