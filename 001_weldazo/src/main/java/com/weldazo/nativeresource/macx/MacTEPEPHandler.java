/*
 * Builds fixed-layout binary request frames for a TCP PEP, hands each one to a
 * MacTEPEPRequestSender, and decodes reply frames in parseResponse, which passes the decoded
 * values on to PEPInterfaceManager. The one shared instance comes from getMacTEPEPHandler. Each
 * frame starts with a two-byte length, then a header byte whose upper nibble is the operation and
 * lower nibble the category, then a parameter id at index 3 and any payload. The request methods
 * return nothing: a value asked for by a get method arrives only when a matching reply is passed
 * to parseResponse, which pairs it by that same parameter id.
 */
package com.weldazo.nativeresource.macx;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.log.service.LogController;
import com.weldazo.nativeresource.TCPPEP;
import com.weldazo.pep.exception.TCPPEPConnectionException;
import com.weldazo.pep.service.ByteOrdering;
import com.weldazo.pep.service.MacTEPEPRequestSender;
import com.weldazo.pep.service.PEPInterfaceManager;

import java.io.IOException;

/*
 * Class: MacTEPEPHandler
 * 
 * Description: Represents configuration handler, responsible for handling TCP PEP related configuration operations/commands on MAC
 */
public class MacTEPEPHandler implements TCPPEP
{
	/**
	 * Operation and category codes combine as (operation<<4)|category into the header byte. The
	 * methods write the results as literals, e.g. (0x01<<4)|0x01 = 0x11 for a configuration set
	 * and (0x02<<4)|0x02 = 0x22 for a statistics get.
	 */
	private final byte SET=0x01;
	private final byte GET=0x02;
	private final byte CONFIG=0x01; 
	private final byte STATS=0x02;
	private MacTEPEPRequestSender m_requestSender;
	/**
	 * Set by the first getMacTEPEPHandler call, just before the constructor runs, and never reset;
	 * from then on the same instance is returned.
	 */
	private static boolean singletonFlag;
	private static MacTEPEPHandler m_macTEPEPHandler;
	/**
	 * Static but assigned in the constructor, so it stays null until the first instance exists;
	 * configureMemory, configureQoS and parseResponse all read it.
	 */
	private static ByteOrdering m_byteOrdering;
	/**
	 * Fetched again from PEPInterfaceManager.getInstance() at the start of each parseResponse
	 * call, so no other method has to set it first.
	 */
	private static PEPInterfaceManager s_pepInterfaceManager;
	/**
	 * Stays null if LogController.getLogController throws in the constructor; each request method
	 * logs through it before building its frame.
	 */
	private LogController m_LogController;
	
	/**
	 * Returns instance used for handling configuration operations/commands
	 * @return 
	 */
	public static synchronized MacTEPEPHandler getMacTEPEPHandler()
	{
		System.out.println("in MacTEPEPHandler getMacTEPEPHandler() singletonflag is======================================== " + singletonFlag);
		// The method is synchronized, so two first calls cannot both see the flag as false and
		// create two instances.
		if(singletonFlag==false)
		{
			System.out.println("Flag value " + singletonFlag);
			singletonFlag = true;
			m_macTEPEPHandler = new MacTEPEPHandler();
			System.out.println("Flag value " + singletonFlag);
		}
		System.out.println("in MacTEPEPHandler getMacTEPEPHandler() return value is======================================== " + m_macTEPEPHandler);
		return m_macTEPEPHandler;
	}
	
	
	/**
	 * Constructor
	 */
	private MacTEPEPHandler()
	{
		System.out.println("In MacTEPEPHandler constructor ========================================================");
		
		m_requestSender = new MacTEPEPRequestSender();
		try {
			// An IOException here is only shown to the user, and construction continues without a
			// log controller.
			m_LogController=LogController.getLogController();
		} catch (IOException e) 
		{
			com.weldazo.commonlib.MessageHandler.displayMessage(e.getMessage());
		}
		m_byteOrdering = new ByteOrdering();
	}
	
	/**
	 * Method used for turning the TCP PEP ON/OFF
	 * @param pepState <LI/><LI/>0x01 for Turning On 
	 * 				<LI/><LI/>0x00 for Turning Off
	 * @return void
	 */
	public void spoofing(int pepState)
	{
		System.out.println("MacTEPEPHandler.spoofing=================================================================" + "pepState " +pepState);
		
		m_LogController.addLogMsg("event", "info", "Setting TCP PEP state to "+pepState);
		m_LogController.addLogMsg("network", "info", "Setting TCP PEP state to "+pepState);
		
		// The 12-byte frame is laid out as follows: length 0x000c, header 0x11 (configuration
		// set), parameter id 0 at index 3, zero padding at indexes 4–10, and the new state in the
		// last byte. The int is narrowed by the cast, so 1 is sent as 0x01 and 257 would also be
		// sent as 0x01. A set reply carrying id 0 is what parseResponse hands to updateSpoofing.
		byte buffer[]= new byte[12];
		
		buffer[0]=0x00;
		buffer[1]=(byte)0x0c;//length of msg
		buffer[2]=(byte)0x11;//(SET<<4)|CONFIG; //00010001
		buffer[3]=0x00;
		 
		for(int i=4;i<11;i++)
			buffer[i]=(byte)0x00;
		
		buffer[11] = (byte)pepState;
		
		System.out.println("MacTEPEPHandler.spoofing=================================================================" + "buffer[7] " +buffer[7]);
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		} 
		catch (TCPPEPConnectionException e)
		{
			// A connection failure is shown with the exception's own message and then swallowed,
			// so the caller gets no signal that the state was not sent.
			com.weldazo.commonlib.MessageHandler.displayMessage(e.getMessage());
		}
	}
	
	/**
	 * Method for configuring TCP PEP memory
	 * @param memory
	 * @return void
	 */
	public void configureMemory(int memory) 
	{
		System.out.println("MacTEPEPHandler.configureMemory=================================================================");
		
		m_LogController.addLogMsg("event", "info", "Configuring TCP PEP memory to  "+memory);
		m_LogController.addLogMsg("network", "info", "Configuring TCP PEP memory to  "+memory);
		
		short msgLength = 9;
		
		// The start/end pairs given to ByteOrdering are inclusive indexes: 0..1 for the short
		// length and 5..8 for the four-byte memory value. Index 3 carries parameter id 104 and
		// index 4 is zero. Indexes 9–11 keep the array's default zero.
		byte buffer[]= new byte[12];
		byte start = 0;
		byte end = 1;
		
		m_byteOrdering.shortToByteArr(msgLength, buffer, start, end);
		buffer[2]=(byte)0x11;//(SET<<4)|CONFIG; //00010001
		buffer[3]=(byte)104; //01101000
		buffer[4]=0x00;
		start = 5;
		end = 8;
		m_byteOrdering.intToByteArr(memory, buffer, start, end);
		
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		}
		catch (TCPPEPConnectionException e) 
		{
			// Unlike spoofing, a failure here shows the fixed key TCP_PEP_101 instead of the
			// exception's message.
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		}
		
	}
	
	/**
	 * Method for configuring QoS
	 * @param cid,traffic Class, UpLink And DownLink Max Bit Rate  
	 * @return void
	 */
	public void configureQoS(byte cid, byte trafficClass, short upLinkMaxRate, short downLinkMaxRate)
	{
		System.out.println("MacTEPEPHandler.configureQoS=================================================================");
		
		m_LogController.addLogMsg("event", "info", "Configuring QoS for CID "+cid+" traffic class "+trafficClass+" Uplink Max bit rate "+upLinkMaxRate+" Downlink Max bit rate "+downLinkMaxRate);
		m_LogController.addLogMsg("network", "info", "Configuring QoS for CID "+cid+" traffic class "+trafficClass+" Uplink Max bit rate "+upLinkMaxRate+" Downlink Max bit rate "+downLinkMaxRate);
	
		short msgLength = 11;
		
		// After parameter id 107 the payload is index 5 cid, index 6 traffic class, 7..8 uplink
		// rate and 9..10 downlink rate; index 11 is left zero. A set reply carrying id 107 and
		// status 1 is what parseResponse forwards to updateConfigureQoS.
		byte buffer[]= new byte[12];
		byte start = 0;
		byte end = 1;
		
		m_byteOrdering.shortToByteArr(msgLength, buffer, start, end);
		buffer[2]=(byte)0x11;//(SET<<4)|CONFIG; //00010001
		buffer[3]=(byte)107; //01101011
		buffer[4]=0x00;
		buffer[5] = cid;
		buffer[6] = trafficClass;
		start = 7;
		end = 8;
		m_byteOrdering.shortToByteArr(upLinkMaxRate, buffer, start, end);
		start = 9;
		end = 10;
		m_byteOrdering.shortToByteArr(downLinkMaxRate, buffer, start, end);
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		}
		catch (TCPPEPConnectionException e) 
		{
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		}
	}
	
	/**
	 * Method for reading no of active connection
	 * @param void
	 * @return void
	 */
	public void getActiveConnections()
	{
		System.out.println("MacTEPEPHandler.getActiveConnections=================================================================");
		/**
		 * Enterprise Logging
		 */
		m_LogController.addLogMsg("event", "info", "Reading number of active connections from TCP PEP  ");
		m_LogController.addLogMsg("network", "info", "Reading number of active connections from TCP PEP  ");
		
		// Get requests carry no payload: two length bytes, header 0x22 (statistics get) and
		// parameter id 102. The count itself arrives later in a get reply with the same id 102.
		byte buffer[]= new byte[4];
		
		buffer[0]=0x00;
		buffer[1]=(byte)0x08;//length of msg
		
		buffer[2] = (byte)0x22;//(GET<<4)|STATS; //00100010 
		buffer[3] = (byte)102;//for reading number of active connections
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		} 
		catch (TCPPEPConnectionException e)
		{
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		}
	}

	/**
	 * Requests the minor version of TCP PEP
	 */
	public void getMinorVersion() 
	{
		System.out.println("MacTEPEPHandler.getMinorVersion=================================================================");
		
		m_LogController.addLogMsg("event", "info", "Reading Minor version of TCP PEP  ");
		m_LogController.addLogMsg("network", "info", "Reading Minor version of TCP PEP  ");
		
		byte buffer[]= new byte[4];
		
		buffer[0]=0x00;
		buffer[1]=(byte)0x08;//length of msg
		
		buffer[2] = (byte)0x22;//(GET<<4)|STATS; //00100010 
		// Parameter id 109 selects the minor version. parseResponse matches the reply by the same
		// id and passes the value to updateMinorVersion.
		buffer[3] = (byte)109;
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		} 
		catch (TCPPEPConnectionException e)
		{
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		
		}
		
	}

	public void getMajorVersion()
	{
		System.out.println("MacTEPEPHandler.getMajorVersion=================================================================");
		
		m_LogController.addLogMsg("event", "info", "Reading Major version of TCP PEP  ");
		m_LogController.addLogMsg("network", "info", "Reading Major version of TCP PEP  ");
		
		byte buffer[]= new byte[4];
		
		buffer[0]=0x00;
		buffer[1]=(byte)0x08;//length of msg
		
		buffer[2] = (byte)0x22;//(GET<<4)|STATS; //00100010 
		// Parameter id 108 selects the major version. Its reply is routed to updateMajorVersion.
		buffer[3] = (byte)108;
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		try 
		{
			m_requestSender.sendRequest(buffer);
		} 
		catch (TCPPEPConnectionException e)
		{
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		
		}
		
	
	}
	/**
	 * This method is for reading the time since last startup from TCP PEP
	 * @param void
	 * @return void
	 * 
	 */
	public void getTimeActive() 
	{
		System.out.println("MacTEPEPHandler.getTimeActive=================================================================");
		
		m_LogController.addLogMsg("event", "info", "Reading the time since last startup from TCP PEP");
		m_LogController.addLogMsg("network", "info", "Reading the time since last startup from TCP PEP ");
		
		byte buffer[]= new byte[4];
		
		buffer[0]=0x00;
		buffer[1]=(byte)0x08;//length of msg
		
		buffer[2] = (byte)0x22;//(GET<<4)|STATS; //00100010 
		// Parameter id 103 selects the time since the last startup. Its reply is routed to
		// updateTimeActive.
		buffer[3] = (byte)103;
		
		//calling sendRequest of MacTEPEPRequestSender class with buffer as parameter
		
		try {
			m_requestSender.sendRequest(buffer);
		} catch (TCPPEPConnectionException e) {
			com.weldazo.commonlib.MessageHandler.displayMessage("TCP_PEP_101");
		}
		
	}
	
	/**
	 * This method is responsible for parsing response received from TCP PEP
	 * @param array of byte received from TCP PEP
	 * @return void
	 *
	 */
	public void parseResponse(byte[] response)
	{
		// The reply must be at least 4 bytes long for the type and id checks, and 12 bytes long
		// for any successful get reply, since those read indexes 8..11.
		s_pepInterfaceManager = PEPInterfaceManager.getInstance();
		
		int msgType, responseSize = 0, successStatus, connCount;
		System.out.println("test1");
		
		// The header byte is signed, and integer division by 16 takes the upper nibble only for
		// non-negative bytes. For example, 0x22 = 34 gives 2 (get) and 0x31 = 49 gives 3 (alarm),
		// but 0xF0 = -16 gives -1, which matches no branch.
		msgType=response[2];
		
		
		responseSize = response.length;
		
		// upper nibble of the header byte holds the message type
		msgType = msgType/16;
		
		System.out.println("In MACTEPEPHandler, parseResponse==================RESPONSE SIZE"+ responseSize);
		// These defaults are overwritten in every branch that reads a field, so each branch sets
		// its own range.
		byte start = 5;
		byte end = 8;
		
		// Message types other than 3, 2 and 1, and parameter ids not listed within a type, fall
		// through with no effect and no log entry.
		if(msgType == 3) //for alarms
		{
			System.out.println("AAAAAAAAAAAAAAAAAA***ALARM RESPONSE***AAAAAAAAAAAAAAAAAAAAA");
			
			// For each of the five recognised alarm codes (21, 20, 19, 22, 7), the raw code byte
			// itself is passed to updateAlarms.
			if(response[3] == 21)
			{
				System.out.println("********************* " + "TE_TCP_PEP_MEM_FAIL" + "********************* " );
				s_pepInterfaceManager.updateAlarms(response[3]);
			}
			else if(response[3] == 20)
			{
				System.out.println("********************* " + "TE_TCP_PEP_MEM_OVERLOAD" + "********************* " );
				s_pepInterfaceManager.updateAlarms(response[3]);
			}
			else if(response[3] == 19)
			{
				System.out.println("********************* " + "TE_TCP_PEP_TERRESTRIAL_MODE" + "********************* " );
				s_pepInterfaceManager.updateAlarms(response[3]);
			}
			else if(response[3] == 22)
			{
				System.out.println("********************* " + "TE_TCP_PEP_LOW_MEMORY" + "********************* " );
				s_pepInterfaceManager.updateAlarms(response[3]);
			}
			else if(response[3] == 7)
			{
				System.out.println("********************* " + "TE_TCP_PEP_CONN_UP_DOWN" + "********************* " );
				s_pepInterfaceManager.updateAlarms(response[3]);
			}
		}
		
		else if(msgType == 2) //for get type response
		{
			System.out.println("GGGGGGGGGGGGGGGGGGGG***GET RESPONSE***GGGGGGGGGGGGGGGGGGGGGGG " + response[3]);
			
			// Every get reply has the same layout: bytes 4..7 hold a status int, where 1 means
			// success, and bytes 8..11 hold the requested value. For example, a status of 1
			// followed by a value of 5 reports five active connections.
			if(response[3] == 103)
			{
				start = 4;
				end = 7;
				
				successStatus = m_byteOrdering.byteArrToInt(response,start,end);
				
				if(successStatus == 1)
				{
					System.out.println("TIME_SINCE_LAST_STARTUP get response SUCCESS ");
					start = 8;
					end = 11;
					
					int activeTime=0;
					
					activeTime = m_byteOrdering.byteArrToInt(response,start,end);
					
					System.out.println("********************* " + "TIME_SINCE_LAST_STARTUP" + "********************* " + activeTime);
					// The value goes to the manager unconverted, in whatever unit the PEP sends.
					s_pepInterfaceManager.updateTimeActive(activeTime);
				}
				else
				{
					// On a failure status the manager is not called, so no update reaches it; the
					// failure is only logged.
					m_LogController.addLogMsg("event", "info", "TCP PEP failed to respond for TIME_SINCE_LAST_STARTUP Get request");
					m_LogController.addLogMsg("network", "info", "TCP PEP failed to respond for TIME_SINCE_LAST_STARTUP Get request");
					System.out.println("TIME_SINCE_LAST_STARTUP get response FAILED ");
				}
				
			}
			else if(response[3] == 102)
			{
				start = 4;
				end = 7;
				
				successStatus = m_byteOrdering.byteArrToInt(response,start,end);
				
				if(successStatus == 1)
				{
					System.out.println("NUM_ACTIVE_CONN get response SUCCESS ");
					start = 8;
					end = 11;
					
					connCount = m_byteOrdering.byteArrToInt(response,start,end);
					System.out.println("********************* " + "NUMBER OF ACTIVE CONNECTIONS" + "********************* " +connCount);
					s_pepInterfaceManager.updateActiveConnections(connCount);
				}
				else
				{
					m_LogController.addLogMsg("event", "info", "TCP PEP failed to respond for NUM_ACTIVE_CONN Get request");
					m_LogController.addLogMsg("network", "info", "TCP PEP failed to respond for NUM_ACTIVE_CONN Get request");
					System.out.println("NUM_ACTIVE_CONN get response FAILED ");
				}
			}
			else if(response[3] == 108)
			{
				start = 4;
				end = 7;
				
				successStatus = m_byteOrdering.byteArrToInt(response,start,end);
				
				if(successStatus == 1)
				{
					System.out.println("TCPPEP_MAJOR_VERSION get response SUCCESS ");
					start = 8;
					end = 11;
					
					int version;
					version = m_byteOrdering.byteArrToInt(response,start,end);
					System.out.println("********************* " + "MAJOR VERSION NUMBER" + "********************* " +version);
					s_pepInterfaceManager.updateMajorVersion(version);
				}
				else
				{
					m_LogController.addLogMsg("event", "info", "TCP PEP failed to respond for TCPPEP_MAJOR_VERSION Get request");
					m_LogController.addLogMsg("network", "info", "TCP PEP failed to respond for TCPPEP_MAJOR_VERSION Get request");
					System.out.println("TCPPEP_MAJOR_VERSION get response FAILED ");
				}
			}
			else if(response[3] == 109)
			{
				start = 4;
				end = 7;
				
				successStatus = m_byteOrdering.byteArrToInt(response,start,end);
				
				if(successStatus == 1)
				{
					System.out.println("TCPPEP_MINOR_VERSION get response SUCCESS ");
					start = 8;
					end = 11;
					
					int version;
					version = m_byteOrdering.byteArrToInt(response,start,end);
					System.out.println("********************* " + "MINOR VERSION NUMBER" + "********************* " +version);
					s_pepInterfaceManager.updateMinorVersion(version);
				}
				else
				{
					m_LogController.addLogMsg("event", "info", "TCP PEP failed to respond for TCPPEP_MINOR_VERSION Get request");
					m_LogController.addLogMsg("network", "info", "TCP PEP failed to respond for TCPPEP_MINOR_VERSION Get request");
					System.out.println("TCPPEP_MINOR_VERSION get response FAILED ");
				}
			}
			
		}
		else if(msgType == 1)//for set type response
		{
			System.out.println("SSSSSSSSSSSSSSSSSSSSSSS***SET RESPONSE***SSSSSSSSSSSSSSSSSSSSSSSSSSSSSS " + response[3]);
			
			// Id 0 is the reply to spoofing. Its status is forwarded whatever its value, unlike
			// the id 107 case, so a failure status also reaches updateSpoofing.
			if(response[3] == 0)
			{
				start = 4;
				end = 7;
				
				successStatus = m_byteOrdering.byteArrToInt(response,start,end);
				
				System.out.println("****************SPOOFING STATE: 1->SUCCESS MORE THAN 1 FAILURE*********************" + successStatus);
				
				// The manager receives 1 for success and another value for failure.
				s_pepInterfaceManager.updateSpoofing(successStatus);
			}
			else if(response[3] == 107)
			{
				start = 4;
				end = 7;
				
				int negotiatedMemorySettingSuccess = m_byteOrdering.byteArrToInt(response,start,end);
				
				System.out.println("****************NEGOTIATED MEMORY SETTING STATUS: 1->SUCCESS MORE THAN 1 FAILURE*********************" + negotiatedMemorySettingSuccess);
				
				// Only status 1 is forwarded; any other status for id 107 is dropped without a log
				// entry. A set reply with id 104, which configureMemory sends, matches no branch.
				if(negotiatedMemorySettingSuccess==1)
				{
					s_pepInterfaceManager.updateConfigureQoS(negotiatedMemorySettingSuccess);
				}
			}
		}
	}
	
	}
