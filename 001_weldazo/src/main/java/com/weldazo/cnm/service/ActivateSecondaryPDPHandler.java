package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.NoPDPContextAvailableException;
import com.weldazo.cnm.service.utility.IPAddressUtility;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.log.service.LogController;
import com.weldazo.pep.service.PEPInterfaceManager;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.security.service.SecurityManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Cursor;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import org.jdom.JDOMException;

/**
 * 
 * This class is used to activate the Secondary PDP context
 */
public class ActivateSecondaryPDPHandler
{
	/**
	 * QoS and connection settings of the current request; they are stored in fields because
	 * getSecondaryPDPContextObj reads them instead of taking them as parameters.
	 */
	private QOS m_qos;
	private ConnectionInfo m_connectionInfo;
	/**
	 * These start empty and are only replaced when the connection names a TFT, so a connection
	 * without a TFT defines the TFT with empty uplink and downlink lists.
	 */
	private List m_tftUplinkInfoList = new ArrayList();
	private List m_tftDownlinkInfoList = new ArrayList();
	private String m_strUTName;
	private ConnectionManager m_connHandler = ConnectionManager.newInstance();
	private PDPRequestProcessor m_pdpRequestProcessor;
	private Map m_screenLabelsMap;
	private LogController m_LogController;
	private CGEQNEGInfo m_cgeqnegInfo;
	/**
	 * Holds an object of CloseConnectionHandler.
	 */
	private CloseConnectionHandler m_closeConnectionHandler;
	
	private ActivatePDPHelper m_activatePDPHelper;

	/**
	 * This constructor creates an object of ActivateSecondaryPDPHandler and
	 * initializes the instance variable PDPRequestProcessor,
	 * ActivatePDPHelper, resource bundle for screen messages and gets the
	 * instance of the controller, if any error occurs while getting the
	 * resource bundle then displays the message MMI_9005
	 * 
	 */
	
	public ActivateSecondaryPDPHandler() {
		m_closeConnectionHandler = new CloseConnectionHandler();
		m_pdpRequestProcessor = new PDPRequestProcessor();
		try
		{
            // If the resource lookup below throws, the screen label map and log controller stay
            // null, and later message dialogs and log calls in this handler would fail with a
            // NullPointerException.
            m_activatePDPHelper = new ActivatePDPHelper();
			m_screenLabelsMap = ScreenResourceManager.getScreenElements("CNMMessages");
			m_LogController = LogController.getLogController();
		}
		catch (IOException e)
		{
			MessageHandler.displayMessage("MMI_9005");
		}
	}
	/**
	 * activateSecondaryPDP method is used to activate seconday PDP context.
	 * 1. It gets TFTUP and TFTDN values from configuration file that is required to activate 
	 * 	secondary PDP context. 
	 * 2. Read supported secondary PDP context from UT.
	 * 3. Read Defined primary PDP context. 
	 * 4. Read defined secondary PDP context.
	 * 5. creates new instance of PDPContext class.
	 * 6. Request UT To define secondary PDP context with secondary PDP ID returned 
	 * 	from the PDPContext object. 
	 * 7. Request UT To define TFT. 
	 * 8. Request UT To define QOS. 
	 * 9. Request UT To Activate PDP context. 
	 * 10. Nofity the connection manager that connection opened.
	 *  
	 * @param QOS -
	 *            QOS values.
	 * @param ConnectionInfo -
	 *            ConnectionInfo
	 * @return boolean -
	 *             true if all the steps to activate of PDP are performed successfully 
	 *             else false is returned by this method.
	 *          
	 * @throws
	 *            UTStateErrorException -
	 *             if the UT state cannot remain same while performing the steps
	 *          to activate PDP context.
	 * @throws
	 *             UTStateFatalException - if the UT state cannot be changed
	 *          while performing the steps to activate PDP context.
	 * @throws ConnectionException -
	 * 				if there are issues which are dependent on communication
	 *             layer.
	 * @throws TimeOutException -
	 *             if time exceeded while waiting to get the response for the
	 *          request sent in the steps to activate PDP context 
	 * @throws BusinessException - 
	 * 				if any business error occurs with the communication layer
	 * 
	 */
	public boolean activateSecondaryPDP(QOS qos, ConnectionInfo connInfo) throws UTStateErrorException, UTStateFatalException,
			ConnectionException, TimeOutException, BusinessException
	{
		PDPContext pdpContext = null;
		
		// The wait cursor is set here, but no path in this method sets it back, including the
		// early false returns and the thrown exceptions.
		LaunchPad.getLaunchPadFrame().setCursor(new Cursor(Cursor.WAIT_CURSOR));
		m_connectionInfo = connInfo;
		m_qos = qos;
		
		/* Get TFTUp and TFRDown value from configuration */
		String tftName = connInfo.getTFTName();
		
		// An empty or missing TFT name skips the configuration read completely and keeps whatever
		// lists the fields already hold.
		if (tftName != null && !tftName.equals(""))
		{
			TFTManager tftManager = new TFTManager();
			try
			{
				m_tftUplinkInfoList = tftManager.getTFTUp(tftName);
				m_tftDownlinkInfoList = tftManager.getTFTDn(tftName);
			}
			catch (JDOMException e)
			{
				// Both read failures write the same log text, but they show different message
				// codes, so the user can tell a parse error from an I/O error.
				m_LogController.addLogMsg("event", "info", (new StringBuffer("The ").append(tftName).append(" TFT configuration file is missing or currupted.").toString()));
				MessageHandler.displayMessage("CNM_0555");
				return false;
			}
			catch (IOException e)
			{
				m_LogController.addLogMsg("event", "info", (new StringBuffer("The ").append(tftName).append(" TFT configuration file is missing or currupted.").toString()));
				MessageHandler.displayMessage("CNM_0557");
				return false;
			}
		}
		
		// The UT name is stored in a field because getSecondaryPDPContextObj compares it with "TT"
		// to decide which ids are supported.
		m_strUTName = SecurityManager.getSecurityManager().getSessionInfo().getUTName();
		
		/* Get the Secondary PDP context info.*/
		UTResponse utResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "GetSecondaryPDPContext");
		
		if (utResponse.hasErrors())
		{
			MessageHandler.displayMessage((String)utResponse.getError());
			return false;
		}
		
		/* Read the Primary PDP context info.*/
		UTResponse cgdcontReadResponse = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDCONT");
		
		if (cgdcontReadResponse.hasErrors())
		{
			ImageIcon icon=new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (String)m_screenLabelsMap.get("Failed_to_retrieve"), (String)m_screenLabelsMap.get("info"),1,icon);
			MessageHandler.displayMessage((String)cgdcontReadResponse.getError());
			return false;
		}
		
		/* Get the Secondary PDP context object.*/
		try
		{
			// Both UT reads must succeed before this point, because the context is built from the
			// supported and defined id lists in the two responses.
			pdpContext = getSecondaryPDPContextObj(utResponse, cgdcontReadResponse);
		}
		catch (NoPDPContextAvailableException e)
		{
			MessageHandler.displayMessage(e.getMessage());
			return false;
		}
		/* Configure the second PDP context.*/
		if (!m_activatePDPHelper.defineSecondaryPDP(pdpContext))
		{
			// Every failure after the secondary context is defined undefines that context id, so a
			// half-configured context is not left on the UT.
			m_closeConnectionHandler.undefineSecondaryPDPContext(pdpContext.getSecondaryPDPContextID());
			return false;
		}
		
		/*Define the TFT for the secondary PDP context.*/
		if (!m_activatePDPHelper.defineTFT(pdpContext.getSecondaryPDPContextID(), m_tftUplinkInfoList, m_tftDownlinkInfoList))
		{
			m_closeConnectionHandler.undefineSecondaryPDPContext(pdpContext.getSecondaryPDPContextID());
			return false;
		}
		/*Define / Requast the UT to define QOS.*/
		try
		{
			if (!m_activatePDPHelper.defineQoS(pdpContext))
			{
				m_closeConnectionHandler.undefineSecondaryPDPContext(pdpContext.getSecondaryPDPContextID());
				return false;
			}
			/*Request UT to activate the secondary PDP context.*/
			if (!m_activatePDPHelper.activatePDPContext(pdpContext.getSecondaryPDPContextID()))
			{
				m_closeConnectionHandler.undefineSecondaryPDPContext(pdpContext.getSecondaryPDPContextID());
				return false;
			}
		}
		catch (TimeOutException e)
		{
			m_closeConnectionHandler.undefineSecondaryPDPContext(pdpContext.getSecondaryPDPContextID());
			// The original timeout message is discarded and replaced with the fixed code MMI_9012,
			// but only after the context has been undefined.
			throw new TimeOutException("MMI_9012");
		}
		System.out.println("In Actuvate secondary pdp handler@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
		List negotiatedBitratesList = m_activatePDPHelper.getNegotiatedQoS(pdpContext);
		
		// The first negotiated entry drives the PEP QoS setup. The bit-rate check below only warns
		// the user and does not stop the connection from opening.
		if (negotiatedBitratesList.size() != 0)
		{
			m_cgeqnegInfo = (CGEQNEGInfo)negotiatedBitratesList.get(0);
			/* verify whether required bit rates are available or not */
			int status = m_activatePDPHelper.isRequiredBitratesAvailable(pdpContext, negotiatedBitratesList);
			if (status == 0)
			{
				ImageIcon icon=new ImageIcon("com/weldazo/startup/resource/images/Info.gif");
				JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(), (String)m_screenLabelsMap.get("Required_not_available"), (String)m_screenLabelsMap.get("info"),1,icon);
			}
			PEPInterfaceManager pepIntf = PEPInterfaceManager.getInstance();
			if (!pepIntf.hasError() && m_cgeqnegInfo != null) {
				// The CID is parsed as a decimal string and then narrowed to a byte, and the bit
				// rates are narrowed to short, so values above 127 or 32767 wrap around. For
				// example, a rate of 40000 becomes -25536.
				int pdpId = Integer.parseInt(m_cgeqnegInfo.getCID());
				PEPInterfaceManager.getInstance().configureQoS((byte) pdpId, (byte) m_cgeqnegInfo.getQoS(), (short) m_cgeqnegInfo.getMaxBitRateUpLink(), (short) m_cgeqnegInfo.getMaxBitRateDownLink());
			}
		}
		
		/* APN of the open primary connection, if any */
		String primaryPDPAPN ="";
		String primaryPid = m_connHandler.getPrimaryPDPId();				
		int id	 = m_connHandler.getConnectionId(primaryPid);		
		// An id of 0 means no open primary connection was found, and the APN then stays as the
		// empty string.
		if(id!=0)
		{			
			PDPContext pdpCtx = m_connHandler.getPDPContext(id);	
			ConnectionInfo conInfo = pdpCtx.getConnObject();
			primaryPDPAPN = conInfo.getActualAPNName();			
		}	
		
		// The entry is keyed by the secondary id, and the APN recorded is the primary connection's
		// APN, not the APN of this request.
		OpenPDPContextInfo openPDPInfo = new OpenPDPContextInfo(pdpContext.getPrimaryPDPContextID(), pdpContext.getSecondaryPDPContextID(), m_connectionInfo.getIconLabel(),
				(String) m_screenLabelsMap.get("This_PC_only"), m_connectionInfo.getConnectionQOS(), primaryPDPAPN, new IPAddressUtility().getIPAddress(), "");
		m_connHandler.addOpenPDPContextInfo(pdpContext.getSecondaryPDPContextID(), openPDPInfo);
		
		m_connHandler.notifyConnectionOpened(pdpContext.getConnObject().getConnectionId(), pdpContext);
		return true;
	}
	
	/**
	 * getSecondaryPDPContextObj will take UTResponse object as parameter and transformation of primary pdp and defined secondary pdp list
     * happens in it and creates New PDPContext object with all the parameters defined in it which is passed to @param utResponse and 
	 * @param utResponses and PDPContext class under(HOST/cnm/PDPContext.java) is instanciated form it and return it.
     *
	 * @param utResponse contain Supported Secondary PDP Id List/Defined Secondary PDP contexts Or OK
	 * @param utResponses contain Defined Primary PDP Id List
	 * @return pdpContext -
	 *             New Instance of class PDPContext 
	 * @throws NoPDPContextAvailableException -
	 *             if no PDP context is available
	 */
	private PDPContext getSecondaryPDPContextObj(UTResponse utResponse, UTResponse utResponses) throws NoPDPContextAvailableException
	{
		
		List	definedSecondaryPDPContextsList = new ArrayList();
		List supportedSecondaryPDPIdsList = new ArrayList();
 		List pdpList = new ArrayList();
		if (utResponse.getResponse() instanceof List)
		{
			pdpList = (List)utResponse.getResponse();
			// The response is only used when it holds exactly two entries: the supported ids
			// first, then either "OK" or the list of defined contexts. Any other shape leaves both
			// lists empty.
			if (pdpList.size() == 2)
			{
				Object obj = pdpList.get(0);
				if (obj instanceof List) //for Supported Secondary PDP Id List
				supportedSecondaryPDPIdsList = (List)pdpList.get(0);
				// "OK" in the second slot means no secondary contexts are defined yet.
				if (!pdpList.get(1).equals("OK")) //for defined Secondary PDP contexts
				definedSecondaryPDPContextsList = (List)pdpList.get(1);
			}
		}
		
		/* For the TT UT, secondary PDP ids 1 to 10 are taken as supported */
		if (m_strUTName.equalsIgnoreCase("TT"))
		{
			// For a UT named "TT" (case-insensitive), whatever the UT reported is replaced with
			// the string ids "1" to "10".
			supportedSecondaryPDPIdsList = new ArrayList();
			for (int i = 1; i<=10; i++)
			{
				supportedSecondaryPDPIdsList.add(new String(new StringBuffer().append(i).toString()).trim());
			}
		}
		ParsingList cmdRes = new ParsingList();
		/* Defined secondary PDP id list */
		List definedSecondaryPDPIdsList = ((List)(cmdRes.definedSecContexts(definedSecondaryPDPContextsList)).get(0));
		/* Supported primary PDP list */
		List supportedPrimaryPDPIdsList = new Vector();
		// The supported primary list is always passed empty here; only the defined primary ids
		// come from the CGDCONT response.
		List definedPrimaryPDPContextList = null;		
		/* Defined Primary PDP Context List */
		if (utResponses.getResponse() instanceof List)
		{
			definedPrimaryPDPContextList = (List)utResponses.getResponse();
		}
		else
		{
			definedPrimaryPDPContextList = new ArrayList();
		}		
		// A CGDCONT response that is not a List is treated as if no primary contexts were defined.
		List definedPrimaryPDPIdsList = (List)(cmdRes.definedPrimaryContexts(definedPrimaryPDPContextList)).get(0);
         /*Create New Instance of PDPContext class */
		return new PDPContextManager().getPDPContext(m_tftUplinkInfoList, m_tftDownlinkInfoList, m_qos, m_connectionInfo, "IP",
				definedPrimaryPDPIdsList, supportedPrimaryPDPIdsList, definedSecondaryPDPIdsList, supportedSecondaryPDPIdsList);
	}

}
