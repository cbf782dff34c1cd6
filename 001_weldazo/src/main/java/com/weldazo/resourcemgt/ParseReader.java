/*
 * Reads single values from a profile XML file on demand: the CONN-ID of every connection, the
 * first user's password and the root-level admin password. Each method parses the named file anew
 * with external entities turned off, and parse, I/O and number errors pass straight to the caller.
 */
package com.weldazo.resourcemgt;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class ParseReader{
    
    
    ConnectionInfo m_connectionInfo = null;
    private List m_connList = new ArrayList();
    
    /**
     * The returned list is the instance field, so ids from earlier calls on the same ParseReader
     * stay in it, followed by the new ones.
     */
    public List getConnectionId(String fileName) throws JDOMException, IOException
    {
        SAXBuilder builder = new SAXBuilder();
        // Do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = builder.build(new File(fileName));
        Element root = doc.getRootElement();
        
        //Connection
        List m_connection = root.getChildren("CONNECTIONS");
        for (int ci = 0; ci < m_connection.size(); ci++) 
        {
            List m_conn = ((Element) m_connection.get(ci)).getChildren("CONNECTION");
            Iterator ic = m_conn.iterator();
            int connectionID = 0;
            while (ic.hasNext()) 
            {            
                Element m_connInfo = (Element) ic.next();
                // CONN-ID text "3" adds Integer 3; a CONNECTION without CONN-ID throws
                // NullPointerException, and text like "3a" throws NumberFormatException.
                connectionID = Integer.parseInt(m_connInfo.getChild("CONN-ID").getText());
                Integer connID = new Integer(connectionID);
                m_connList.add(connID);                
            }
        }
        
        return m_connList;
    }
    
    public String getUserPassword(String fileName) throws JDOMException, IOException
    {
        SAXBuilder builder = new SAXBuilder();
        // Do not resolve external entities
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        Document doc = builder.build(new File(fileName));
        Element root = doc.getRootElement();
        // Only the first USER child is read; if there is none, user is null and the next line
        // throws NullPointerException.
        Element user = root.getChild("USER");
        return user.getChildText("PASSWORD");
    }
    
     public String getUserAdminPassword(String fileName) throws JDOMException, IOException
     {
         SAXBuilder builder = new SAXBuilder();
         // Do not resolve external entities
         builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
         builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
         Document doc = builder.build(new File(fileName));
         Element root = doc.getRootElement();        
         // ADMIN-PASSWORD is looked up as a child of the root, not of USER, and null is returned
         // when it is missing.
         return root.getChildText("ADMIN-PASSWORD");
     }
}
