/*
 * Turns one ProfileObject into an XML user profile and writes it to a file, replacing any earlier
 * content. write pulls the user, password, connection and support parts out of the profile and
 * asks one private builder per part for a JDOM subtree. It hangs these under a USERPROFILE root
 * and serializes the document with XMLOutputter. The builders share no state, and the order of the
 * root's children comes only from the addContent calls in write, not from the order the subtrees
 * are built. Boolean fields go through convertBooleanToString, so every flag in the file reads
 * True or False.
 */
package com.weldazo.resourcemgt;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.XMLOutputter;

/**
* class to parse the User Profile and write into xml
*/
public class ParseWriter {

	ConnectionInfo m_connectionInfo = null;
	private List m_connList = new ArrayList();

    /**
	 * Constructor
	 */
	public ParseWriter() 
	{
	}
	/*
	 * To write the User Profile into xml
	 */
	public void write(String fileName,ProfileObject profileObj)
	  throws JDOMException,IOException
	{
		final String file = fileName;
		final UserProfile userProfile = profileObj.getUserProfile();
		final User user = profileObj.getUserInfo();
		// USER carries USERNAME followed by PASSWORD; the admin password is not nested here but
		// written as a separate top-level element.
		Element userEle = new Element("USER");
		userEle.addContent(getUserElement(user));
		userEle.addContent(getPasswordElement(userProfile));
		// The restriction and admin password subtrees are built early but attached last, after the
		// connections and support information.
		Element settingElement = getSettingElement(user);
		getPasswordElement(userProfile);
		Element adminElement = getAdminPasswordElement(userProfile);

		final Corporate support = profileObj.getCorporateInfo();
		Element  supportElement = getSupportElement(support);
		final List connInfoList = profileObj.getConnectionInfo();
		Element connElement = getConnectionElement(connInfoList);
		// Root children end up in the order USER, CONNECTIONS, SUPPORT-INFORMATION, RESTRICTION,
		// ADMIN-PASSWORD; code that reads the file by position depends on this sequence.
		final Element root = new Element("USERPROFILE");
		root.addContent(userEle);
		root.addContent(connElement);
		root.addContent(supportElement);
		root.addContent(settingElement);
		root.addContent(adminElement);
		final Document doc = new Document(root);
		// FileWriter creates the file or truncates an existing one and encodes with the platform
		// default charset, so the whole profile is rewritten on every call.
		Writer out = new FileWriter(new File(file));
		XMLOutputter serializer = new XMLOutputter();
		serializer.output(doc, out);
		out.close();
	}

    /**
	 * To get the user name element
	 * @param userInfo object which has the user information
	 * @return user name element
	 */
	private Element getUserElement(User userInfo)
	{
		final Element USERNAME = new Element("USERNAME"); 
		USERNAME.setText(userInfo.getUserName());
		return USERNAME;
	}

	
	/**
	 * To get the password element
	 * @param userProfile object which has the userProfile information
	 * @return password element
	 */
	private Element getPasswordElement(UserProfile userProfile)
	{
		final Element PASSWORD = new Element("PASSWORD");
		// The password text is whatever UserProfile holds; ProfileConfigHandler passes message
		// digests down this path, not the typed password.
		PASSWORD.setText(userProfile.getUserPassword());	
		return PASSWORD;
	}

	
	/**
	 * To get the admin password element
	 * @param userProfile object which has the userProfile information
	 * @return admin password element
	 */
	private Element getAdminPasswordElement(UserProfile userProfile)
	{
		final Element ADMINPASS = new Element("ADMIN-PASSWORD");
		ADMINPASS.setText(userProfile.getAdminPassword());	
		return ADMINPASS;
	}

	/**
	 * To get the user setting element
	 * @param userInfo object which has the user information
	 * @return user setting element
	 */
	private Element getSettingElement(User userInfo)
	{
		String boolText="";
		// Children are added as GROUP-ACCESS then RESTRICTION-LEVEL, the reverse of the order they
		// are created in; GROUP-ACCESS holds the canCloseConn flag.
		final Element res = new Element("RESTRICTION");
		Element setting = new Element("RESTRICTION-LEVEL");
		setting.setText(userInfo.getSetting());
		Element can = new Element("GROUP-ACCESS");
		boolText = convertBooleanToString(userInfo.canCloseConn());
		can.setText(boolText);
		res.addContent(can);
		res.addContent(setting);
		return  res; 
	}

	/**
	 * To get the connection information
	 * @param connInfoList which has the information of connections
	 * @return connection information element
	 */
	private Element getConnectionElement(List connInfoList)
	{
		Iterator it;
		String boolText="";
		final Element connectionsEle = new Element("CONNECTIONS");
		// One CONNECTION element per list entry, in list order; an empty list yields an empty
		// CONNECTIONS element, and any entry that is not a ConnectionInfo throws
		// ClassCastException at the cast.
		for(it =connInfoList.iterator(); it.hasNext();)
		{
			final Element connEle = new Element("CONNECTION"); 
			ConnectionInfo connInfo = (ConnectionInfo)it.next();
			
			Element connType = new Element("CONNECTION-TYPE");
			connType.setText(connInfo.getConnectionType());
			
			Element connQoS = new Element("CONNECTION-QOS");
			connQoS.setText(connInfo.getConnectionQOS());
			
			Element icon = new Element("ICON-PATH");
			icon.setText(connInfo.getIconPath());
			
			Element iconLabel = new Element("ICON-LABEL");
			iconLabel.setText(connInfo.getIconLabel());
			
			Element id = new Element("CONN-ID");
			// The numeric id is written as decimal text, so id 7 becomes "7"; CONNECTION-ORDER
			// below is converted the same way.
			final int num = connInfo.getConnectionId();
			id.setText(String.valueOf(num));
			
			Element desConnBitrate = new Element("DES-CONN-BIT-RATE");
			desConnBitrate.setText(connInfo.getDesiredRate()); 
			
			Element minConnBitrate = new Element("MIN-CONN-BIT-RATE");
			minConnBitrate.setText(connInfo.getMinimumRate());

			Element errCorr =new Element("ERR-CORRECTION");
			boolText = convertBooleanToString(connInfo.getErrorCorrection());
			errCorr.setText(boolText);

			Element tftName = new Element("TFT-NAME");
			tftName.setText(connInfo.getTFTName()); 
		
			Element apnName = new Element("APN-NAME");
			apnName.setText(connInfo.getAPN());
	
			Element ipMode = new Element("IP-MODE");
			ipMode.setText(connInfo.getIPMode());

			Element ipAddress = new Element("IP-ADDRESS");
			ipAddress.setText(connInfo.getStaticIPAddress());
		
			Element dnsState = new Element("DNS-STATE");
			dnsState.setText(connInfo.getDNSState());

			Element primaryDns = new Element("PRIMARY-DNS");
			primaryDns.setText(connInfo.getPrimaryDNSIPAddress());
		
			Element secondaryDns = new Element("SECONDARY-DNS");
			secondaryDns.setText(connInfo.getSecondaryDNSIPAddress());
			
			Element comp = new Element("HEADER-COMPRESSION");
			boolText =convertBooleanToString(connInfo.getHeaderCompression());
			comp.setText(boolText);
		
			Element connOrder = new Element("CONNECTION-ORDER");
			connOrder.setText(String.valueOf(connInfo.getConnectionOrder()));
		
			Element hide = new Element("IS-VISIBLE");
			boolText =convertBooleanToString(connInfo.isIconVisible());
			hide.setText(boolText);

			// Append order fixes the child sequence, which differs from build order:
			// ERR-CORRECTION is placed before MIN-CONN-BIT-RATE, while IS-VISIBLE, built from
			// isIconVisible, comes last.
			connEle.addContent(connType);
			connEle.addContent(connQoS);
			connEle.addContent(icon);
			connEle.addContent(iconLabel);
			connEle.addContent(id);
			connEle.addContent(desConnBitrate);
			connEle.addContent(errCorr);
			connEle.addContent(minConnBitrate);
			connEle.addContent(tftName);
			connEle.addContent(apnName);
			connEle.addContent(ipMode);
			connEle.addContent(ipAddress);
			connEle.addContent(dnsState);
			connEle.addContent(primaryDns);
			connEle.addContent(secondaryDns);
			connEle.addContent(comp);
			connEle.addContent(connOrder);
			connEle.addContent(hide);
			connectionsEle.addContent(connEle);
		}
		return connectionsEle;
	}
	/**
	 * To get the support information
	 * @param supportInfo which has the support information
	 * @return support information element
	 */
	private Element getSupportElement(Corporate supportInfo)
	{
		final Element suppElement = new Element("SUPPORT-INFORMATION");
		// Each SUPPORT entry pairs a fixed SUPPORT-TYPE label with the matching Corporate value as
		// SUPPORT-ID: email with getEmailID, website with getWebURL, telephone with getTelnum.
		final Element support1 = new Element("SUPPORT");  //E-Mail id
		final Element supptype1 = new Element("SUPPORT-TYPE");
		supptype1.setText("email");
		final Element suppID1 = new Element("SUPPORT-ID");
		suppID1.setText(supportInfo.getEmailID());
		support1.addContent(supptype1);
		support1.addContent(suppID1);
		final Element support2 = new Element("SUPPORT"); // web id
		final Element supptype2 = new Element("SUPPORT-TYPE");
		supptype2.setText("website");
		final Element suppID2 = new Element("SUPPORT-ID");
		suppID2.setText(supportInfo.getWebURL());
        support2.addContent(supptype2);
		support2.addContent(suppID2);
		final Element support3 = new Element("SUPPORT"); // telephone no.
		final Element supptype3 = new Element("SUPPORT-TYPE");
		supptype3.setText("telephone");
		final Element suppID3 = new Element("SUPPORT-ID");
		suppID3.setText(supportInfo.getTelnum());
        support3.addContent(supptype3);
		support3.addContent(suppID3);
		// There are always three SUPPORT children, in the order email, website, telephone,
		// whatever the Corporate values hold.
		suppElement.addContent(support1);
		suppElement.addContent(support2);
		suppElement.addContent(support3);
		return suppElement;
	}

	 /**
	   * converting boolean value to string
	   */
	private String convertBooleanToString(boolean b)
	{
		// Uses capitalised "True" and "False" rather than the lowercase of Boolean.toString, so
		// true is written as "True".
		String boolValue = null;
		if(b){
			boolValue ="True";
		}
		else{
			boolValue ="False";
		}
		return boolValue;
	}

}
