/*
 * Sends the individual UT commands that set up and activate PDP contexts for the UT named in the
 * session, and reports success as booleans. Each request goes through one shared
 * PDPRequestProcessor. UT errors are shown with MessageHandler rather than thrown. Most methods
 * first check StartupManager.isConnectionAvailable and return false without sending anything when
 * no connection is present. The methods are independent calls; the caller chooses their order.
 */
package com.weldazo.cnm.service;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cnm.bo.CGEQNEGInfo;
import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.TFTDownlinkBO;
import com.weldazo.cnm.bo.TFTUplinkBO;
import com.weldazo.cnm.ui.BitRateDialogUI;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateErrorException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ConnectionInfo;
import com.weldazo.startup.service.StartupManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActivatePDPHelper
{
  /**
   * Read once in the constructor, so every request from this instance targets that UT even if the
   * session changes later.
   */
  private String                m_strUTName;
  private PDPRequestProcessor   m_pdpRequestProcessor = new PDPRequestProcessor();
  /**
   * Overwritten on every pass of isRequiredBitratesAvailable; afterwards it holds the last
   * negotiated entry examined.
   */
  private CGEQNEGInfo           m_cgeqnegInfo;


  public ActivatePDPHelper()
  {
    m_strUTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
  }


/*************************************************************************************
  This method is to request to get Negotiated QoS for a secondary PDP Context.
  **************************************************************************************/
  public List getNegotiatedQoS(PDPContext pdpContext) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException, BusinessException
  {
    // The request parameter is a list holding only the secondary context ID.
    String    pID = pdpContext.getSecondaryPDPContextID();
    List list = new ArrayList();
    List cgeqnegList = new ArrayList();
    list.add(pID);

    UTResponse   utResponse  = m_pdpRequestProcessor.processRequest(m_strUTName, "NegotiatedQoS", list);
    // Both a UT error and a response that is not a List yield an empty list, so callers cannot
    // tell those cases apart from having no entries.
    if (utResponse.hasErrors())
      MessageHandler.displayMessage((String) utResponse.getError());
    else
      if(utResponse.getResponse() instanceof List)
      cgeqnegList =(List) utResponse.getResponse();

    return cgeqnegList;
  }

/*******************************************************************************************
      This method is to compare the desired Bitrates with that of the Bitrates returned by
      MMI UT for a secondary PDP Context.
*******************************************************************************************/

  public int isRequiredBitratesAvailable(PDPContext pdpContext, List cgeqnegList) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException
  {
      // Nothing in the loop changes this value, so the method returns 1 in every case; the
      // comparison only decides whether a dialog is shown.
      int  nbitrateStatus = 1;
      for(Iterator it=cgeqnegList.iterator();it.hasNext();)
      {
        m_cgeqnegInfo =(CGEQNEGInfo) it.next();
        ConnectionInfo connInfo = pdpContext.getConnObject();
        // The desired rate is parsed from a string on every pass, so a non-numeric value throws
        // NumberFormatException. For example, with desired 384, negotiated uplink 64 and downlink
        // 384, 384 > 64 opens the dialog with 384 and 64. The dialog always gets the uplink
        // maximum, even when only the downlink is lower.
        int maxBitRate = Integer.parseInt(connInfo.getDesiredRate());
        if(maxBitRate > m_cgeqnegInfo.getMaxBitRateUpLink() || maxBitRate > m_cgeqnegInfo.getMaxBitRateDownLink())
          new BitRateDialogUI(maxBitRate,m_cgeqnegInfo.getMaxBitRateUpLink());
      }
      return nbitrateStatus;
  }
/*************************************************************************************
    This method defines a Primary PDP Context.
**************************************************************************************/
  public boolean definePrimaryPDP(PDPContext pdpContext) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {
    if(!StartupManager.isConnectionAvailable())
        return false;
    
    // The whole context is sent as a CGDCONT request; any UT error is displayed and reported as
    // false.
    UTResponse   utResponse   = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDCONT", pdpContext);
    if (utResponse.hasErrors())
    {
      MessageHandler.displayMessage((String) utResponse.getError());
      return false;
    }
    return true;
  }
/*************************************************************************************
    This method defines a Secondary PDP Context.
**************************************************************************************/
  public boolean defineSecondaryPDP(PDPContext pdpContext) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {
    if(!StartupManager.isConnectionAvailable())
        return false;
    
    // The same as definePrimaryPDP, but the request type is CGDSCONT.
    UTResponse   utResponse   = m_pdpRequestProcessor.processRequest(m_strUTName, "CGDSCONT", pdpContext);

    if(utResponse.hasErrors())
    {
      MessageHandler.displayMessage((String) utResponse.getError());
      return false;
    }
    return true;
  }

/*******************************************************************************************
    This method requests the QoS for a PDP context, and the minimum QoS for
    Streaming and Dedicated connections
*******************************************************************************************/
  public boolean defineQoS(PDPContext pdpContext) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {    
    if(!StartupManager.isConnectionAvailable())
        return false;    
    
    // The requested QoS (CGEQREQ) is always sent first; if it fails, the minimum QoS request is
    // never attempted.
    UTResponse   utResponse   = m_pdpRequestProcessor.processRequest(m_strUTName, "CGEQREQ", pdpContext);
    ConnectionInfo connInfo= pdpContext.getConnObject();    
    if (utResponse.hasErrors())
    {
          MessageHandler.displayMessage((String) utResponse.getError());
          return false;
    }
    // Only "Streaming" and "Dedicated" connections, in any letter case, also send a minimum QoS
    // (CGEQMIN) request; other QoS classes finish after the first request.
    if(connInfo.getConnectionQOS().equalsIgnoreCase("Streaming") || connInfo.getConnectionQOS().
           equalsIgnoreCase("Dedicated"))
    {
          utResponse   = m_pdpRequestProcessor.processRequest(m_strUTName, "CGEQMIN", pdpContext);
          if(utResponse.hasErrors())
          {
            MessageHandler.displayMessage((String) utResponse.getError());
            return false;
          }
    }
    return true;
  }


/*******************************************************************************************
    This method is to add TFTs for a Secondary PDP context
*******************************************************************************************/

  public boolean defineTFT(String pdpId, List uplinkInfoList, List downLinkInfoList) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {   
    if(!StartupManager.isConnectionAvailable())
        return false;
    
    // Each downlink entry is stamped with pdpId, which changes the caller's objects, and then sent
    // as CGTFT. A failed entry is displayed and the loop continues with the next one.
    int tftSize        =  downLinkInfoList.size();   
    boolean atLeastOneTFTSuccess = false; 
    for(int i =0 ; i < tftSize; i++)
    {    
        TFTDownlinkBO downLinkBO =(TFTDownlinkBO)downLinkInfoList.get(i);
        downLinkBO.setSecondaryPDPId(pdpId);
           
        UTResponse   utResponse  =
              m_pdpRequestProcessor.processRequest(m_strUTName, "CGTFT", downLinkBO);
        if (utResponse.hasErrors())
        {
          MessageHandler.displayMessage((String) utResponse.getError());
        }
        else
        {
          //Atleast one TFT executed successfully then set to true
          //So that activatePDP returns success.
          atLeastOneTFTSuccess = true;
        }          
    }  //end of for loop			

      // The connection is checked again between the downlink and uplink phases. If it has dropped,
      // false is returned even when some downlink TFTs succeeded.
      if(!StartupManager.isConnectionAvailable())
          return false;
      
      // Uplink TFTs (ITFT) are sent only when the UT name is "HNS" or "AddValue", ignoring case.
      // For any other UT the uplink list is never read.
      if(m_strUTName.equalsIgnoreCase("HNS") || m_strUTName.equalsIgnoreCase("AddValue"))
      {    tftSize = uplinkInfoList.size();  
           for(int i =0; i < tftSize;i++)
           {
                  TFTUplinkBO upLinkBO =(TFTUplinkBO) uplinkInfoList.get(i);
                  upLinkBO.setSecondaryPDPId(pdpId);
                  UTResponse   utResponse  =
                    m_pdpRequestProcessor.processRequest(m_strUTName, "ITFT", upLinkBO);
                  if (utResponse.hasErrors())
                    MessageHandler.displayMessage((String) utResponse.getError());
                  else
                  {   
                    //Atleast one TFT executed successfully then set to true
                    //So that activatePDP returns success.
                    atLeastOneTFTSuccess = true;
                  }                  
           } 
      }  
      // True if at least one downlink or uplink request succeeded. Empty lists, or lists in which
      // every request failed, give false.
      return atLeastOneTFTSuccess;
  }
/*******************************************************************************************
    This method is to activate a secondary PDP context
*******************************************************************************************/

  public boolean activatePDPContext(String pdpId) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {
    if(!StartupManager.isConnectionAvailable())
        return false;    
    
    // The status is built from the value "1" and the context ID and sent as CGACT; a UT error is
    // displayed and returns false.
    PDPStatus   pdpStatus = new PDPStatus("1", pdpId);
    UTResponse  utResponse  =
      m_pdpRequestProcessor.processRequest(m_strUTName, "CGACT", pdpStatus);
    if (utResponse.hasErrors())
    {
      MessageHandler.displayMessage((String) utResponse.getError());
      return false;
    }
    return true;
  }
  /**
   * Follows the same steps as activatePDPContext, but sends the request type IAPPPCONNECT instead
   * of CGACT.
   */
  public boolean ipModeActivatePDPContext(String pdpId) throws UTStateErrorException, UTStateFatalException, TimeOutException, ConnectionException,BusinessException
  {
    if(!StartupManager.isConnectionAvailable())
        return false;    
    
    PDPStatus pdpStatus = new PDPStatus("1", pdpId);
    UTResponse utResponse =
      m_pdpRequestProcessor.processRequest(m_strUTName, "IAPPPCONNECT", pdpStatus);
    if (utResponse.hasErrors())
    {
      MessageHandler.displayMessage((String) utResponse.getError());
      return false;
    }
    return true;
  }
}
