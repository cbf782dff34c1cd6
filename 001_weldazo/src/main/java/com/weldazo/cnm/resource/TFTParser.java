/*
 * Parses an XML file with JDOM during construction and keeps the result in two lists. One list has
 * a TFTDownlinkBO for each PROTOCOL element under DOWN-LINK, and the other a TFTUplinkBO for each
 * PROTOCOL element under UP-LINK; every entry is stamped with the root's TFTNAME text. The getters
 * return these list fields themselves, so callers share the parser's state. A missing TFTNAME,
 * DOWN-LINK, UP-LINK or per-protocol child element makes getChild return null and the constructor
 * throw NullPointerException.
 */
package com.weldazo.cnm.resource;

import com.weldazo.cnm.bo.TFTDownlinkBO;
import com.weldazo.cnm.bo.TFTUplinkBO;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class TFTParser 
{
      public List m_downlinkTFTList;
      public List m_uplinkTFTList;
	public TFTParser(String fileName) throws JDOMException, IOException
	{
		m_downlinkTFTList = new ArrayList();
		m_uplinkTFTList = new ArrayList();

		SAXBuilder builder = new SAXBuilder();
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// The name is resolved against the working directory; malformed XML surfaces as
		// JDOMException and read failures as IOException.
		Document doc = builder.build(new File(fileName));
		Element root = doc.getRootElement();				
		Element tftNameEle = root.getChild("TFTNAME");
		// getText returns the element text as written, without trimming surrounding whitespace.
		String tftName = tftNameEle.getText();

			 		       		       	
		Element downLink = root.getChild("DOWN-LINK");		
		List downLinkList = downLink.getChildren("PROTOCOL");		
		int downLinkSize = downLinkList.size();
		
		// Each PROTOCOL must contain all nine child elements; list order follows document order.
		for(int i=0 ; i<downLinkSize ; i++)
		{
			Element protocol = (Element)downLinkList.get(i);
			String packetFilter = protocol.getChild("PACKET-FILTER").getText();	
			String evaluationPrecIndex = protocol.getChild("EVALUATION-PRECEDENCE-INDEX").getText();	
			String sourceAddrSubnetMask = protocol.getChild("SOURCE-ADDRESS-AND-SUBNET-MASK").getText();	
			String protocoNum = protocol.getChild("PROTOCOL-NUMBER").getText();	
			String destPortRange = protocol.getChild("DESTINATION-PORT-RANGE").getText();	
			String sourcePortRange = protocol.getChild("SOURCE-PORT-RANGE").getText();	
			String ipSecParameterIndex = protocol.getChild("IPSEC-SECURITY-PARAMETER-INDEX").getText();	
			String typeOfService = protocol.getChild("TYPEOFSERVICE-AND-MASK").getText();	
			String flowLevel = protocol.getChild("FLOW-LEVEL").getText();	
			
			TFTDownlinkBO downlinkInfo = new TFTDownlinkBO(tftName,packetFilter,evaluationPrecIndex,
			sourceAddrSubnetMask,protocoNum,destPortRange,sourcePortRange,
			ipSecParameterIndex,typeOfService,flowLevel);
			this.m_downlinkTFTList.add(downlinkInfo);
		}
		
		
				
		Element upLink = root.getChild("UP-LINK");		
		List upLinkList = upLink.getChildren("PROTOCOL");
		int upLinkSize = upLinkList.size();
		System.out.println("downLInk size "+upLinkSize);		
		for(int i=0 ; i<upLinkSize ; i++)
		{
			Element protocol = (Element)upLinkList.get(i);
			String packetFilter = protocol.getChild("PACKET-FILTER").getText();	
			String evaluationPrecIndex = protocol.getChild("EVALUATION-PRECEDENCE-INDEX").getText();	
			// Uplink entries take DESTINATION-ADDRESS-AND-SUBNET-MASK for the constructor slot
			// that the downlink loop fills from SOURCE-ADDRESS-AND-SUBNET-MASK.
			String sourceAddrSubnetMask = protocol.getChild("DESTINATION-ADDRESS-AND-SUBNET-MASK").getText();	
			String protocoNum = protocol.getChild("PROTOCOL-NUMBER").getText();	
			String destPortRange = protocol.getChild("DESTINATION-PORT-RANGE").getText();	
			String sourcePortRange = protocol.getChild("SOURCE-PORT-RANGE").getText();	
			String ipSecParameterIndex = protocol.getChild("IPSEC-SECURITY-PARAMETER-INDEX").getText();	
			String typeOfService = protocol.getChild("TYPEOFSERVICE-AND-MASK").getText();	
			String flowLevel = protocol.getChild("FLOW-LEVEL").getText();	
			
			TFTUplinkBO uplinkInfo = new TFTUplinkBO(tftName,packetFilter,evaluationPrecIndex,
			sourceAddrSubnetMask,protocoNum,destPortRange,sourcePortRange,
			ipSecParameterIndex,typeOfService,flowLevel);
			
			this.m_uplinkTFTList.add(uplinkInfo);
		}
		

	}

	public List getUplinkTFT()
	{
		return this.m_uplinkTFTList;
	}	

	public List getDownlinkTFT()
	{
		return this.m_downlinkTFTList;
	}	

	/**
	 * Parses a fixed sample path relative to the working directory, prints any failure and
	 * discards the parsed lists.
	 */
	public static void main(String args[])
	{
		try
		{
			 new TFTParser("com/weldazo/cnm/resource/xml/RealMedia.xml");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
