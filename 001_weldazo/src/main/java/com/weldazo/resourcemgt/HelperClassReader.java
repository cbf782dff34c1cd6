/*
 * Parses a profile XML file once, inside the constructor, into a ProfileObject made of a User, a
 * Corporate built from support entries, a UserProfile and a list of ConnectionInfo. It reads the
 * USER elements, the root-level RESTRICTION and ADMIN-PASSWORD, the SUPPORT-INFORMATION blocks and
 * then the CONNECTIONS blocks, holding values in locals until the end. Any exception during
 * parsing is printed and swallowed, so getData then returns null instead of throwing, and callers
 * must check for that.
 */
package com.weldazo.resourcemgt;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

public class HelperClassReader {

    String m_strFileName;
    private List m_ConnList = new ArrayList();
    private List m_VPNList = new ArrayList();
    private List m_allUserList = new ArrayList();
    ProfileObject m_profileObject;

    public HelperClassReader(String m_strFileName) {
        this.m_strFileName = m_strFileName;
        System.out.println("in HelperClassReader file name passed is " + m_strFileName);
        User m_userInfo = null;
        ConnectionInfo m_connectionInfo = null;
        Corporate m_corporateInfo = null;
        UserProfile m_userProfile = null;
        String m_domAdapterClass = null;

        try {
            SAXBuilder m_builder = null;
            // The adapter name was just set to null, so the no-argument SAXBuilder is the one
            // built here.
            if (m_domAdapterClass == null) {
                m_builder = new SAXBuilder();
            } else {
                m_builder = new SAXBuilder(m_domAdapterClass);
            }
            // Do not resolve external entities
            m_builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            m_builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            // Build reads the whole file; a missing or malformed file throws at this point and
            // leaves m_profileObject null.
            Document m_doc = m_builder.build(new File(m_strFileName));
            Element m_root = m_doc.getRootElement();

            //User
            List m_users = m_root.getChildren("USER");
            // Each USER overwrites m_userInfo and m_userProfile, so only the last USER element
            // reaches the profile; with no USER element both stay null.
            Iterator i = m_users.iterator();
            while (i.hasNext()) {
                Element m_user = (Element) i.next();
                // getChild returns null when a child is absent, so a USER without USERNAME or
                // PASSWORD throws NullPointerException, which the generic handler catches.
                String m_userName = m_user.getChild("USERNAME").getText();
                String m_userPassword = m_user.getChild("PASSWORD").getText();
                String m_userAccess = null;
                boolean m_groupAccess = false;
                boolean m_isAdmin = false;
                String m_adminPassword = null;

                //Restriction
                List m_setting = m_root.getChildren("RESTRICTION");
                // RESTRICTION is read from the root rather than from the user element, so every
                // user gets the same values, those of the last RESTRICTION; with none, the access
                // level stays null and group access false.
                Iterator si = m_setting.iterator();
                while (si.hasNext()) {
                    Element m_userSetting = (Element) si.next();
                    String m_userAcc = m_userSetting.getChild("RESTRICTION-LEVEL").getText();
                    // Boolean.valueOf is true only for "true" in any letter case; any other text
                    // gives false.
                    boolean m_groupAcc = Boolean.valueOf(m_userSetting.getChild("GROUP-ACCESS").getText()).booleanValue();
                    m_userAccess = m_userAcc;
                    m_groupAccess = m_groupAcc;
                }
                // getChildText gives null when ADMIN-PASSWORD is missing from the root.
                m_adminPassword = m_root.getChildText("ADMIN-PASSWORD");                
                // The admin flag passed here is the local that was set to false above.
                m_userInfo = new User(m_userName, m_userAccess, m_groupAccess, m_isAdmin);
                m_userProfile = new UserProfile(m_userName, m_userPassword, m_adminPassword);
            }

            //CorporateInfo
            List m_support = m_root.getChildren("SUPPORT-INFORMATION");
            
            String email = null;
            String website = null;
            String telNum = null;
            // Entries from all SUPPORT-INFORMATION blocks feed one set of three values, and a
            // later entry of a type replaces an earlier one; two email entries leave the second
            // address. Entries of any other type are ignored.
            for (int ci = 0; ci < m_support.size(); ci++) {
                //get List of support element
                List m_suprtInfo = ((Element) m_support.get(ci)).getChildren("SUPPORT");
                Iterator si = m_suprtInfo.iterator();
                while (si.hasNext())
                {
                    Element m_suppInfo = (Element) si.next();
                    String suppType = m_suppInfo.getChild("SUPPORT-TYPE").getText();
                    String suppId = m_suppInfo.getChild("SUPPORT-ID").getText();
                    if(suppType.equals("email")) {
                        email = suppId;
                    }
                    if(suppType.equals("website")) {
                        website = suppId;
                    }
                    if(suppType.equals("telephone")) {
                        telNum = suppId;
                    }
                }
            }
            // Corporate marks each value available only when it is non-null and non-empty, so a
            // type with no entry shows as unavailable.
            m_corporateInfo = new Corporate(telNum, email, website); 

            //Connection
            List m_connection = m_root.getChildren("CONNECTIONS");
            System.out.println("In helper class redaer nnnnnnnnnnnnnnnnnnnnnn" + m_connection.size());
            // Every child read below must be present in each CONNECTION, or getChild returns null
            // and the whole parse stops at the generic handler.
            for (int ci = 0; ci < m_connection.size(); ci++) {
                List m_conn = ((Element) m_connection.get(ci)).getChildren("CONNECTION");
                Iterator ic = m_conn.iterator();
                while (ic.hasNext()) {
                    Element m_connInfo = (Element) ic.next();
                    
                    String m_strConnType = m_connInfo.getChild("CONNECTION-TYPE").getText();
                    String m_strConnQoS = m_connInfo.getChild("CONNECTION-QOS").getText();
                    String m_strIconPath = m_connInfo.getChild("ICON-PATH").getText();
                    String m_strIconLabel = m_connInfo.getChild("ICON-LABEL").getText();
                    // CONN-ID and CONNECTION-ORDER must be decimal integers, such as "4"; text
                    // like "4a" makes parseInt throw NumberFormatException.
                    int m_nConnID = Integer.parseInt(m_connInfo.getChild("CONN-ID").getText());
                    String m_nDesiredConnBitRate = m_connInfo.getChild("DES-CONN-BIT-RATE").getText();
                    String m_nMinConnSymRate = m_connInfo.getChild("MIN-CONN-BIT-RATE").getText();
                    boolean m_bErrCorr = Boolean.valueOf(m_connInfo.getChild("ERR-CORRECTION").getText()).booleanValue();
                    String m_strTFTName = m_connInfo.getChild("TFT-NAME").getText();
                    String m_strAPNName = m_connInfo.getChild("APN-NAME").getText();
                    String m_strIPMode = m_connInfo.getChild("IP-MODE").getText();
                    String m_strIPAddress = m_connInfo.getChild("IP-ADDRESS").getText();
                    String m_strDNSState = m_connInfo.getChild("DNS-STATE").getText();
                    String m_strPrimaryDNS = m_connInfo.getChild("PRIMARY-DNS").getText();
                    String m_strSecondaryDNS = m_connInfo.getChild("SECONDARY-DNS").getText();
                    boolean m_bHComp = Boolean.valueOf(m_connInfo.getChild("HEADER-COMPRESSION").getText()).booleanValue();
                    int m_nOrderNum = Integer.parseInt(m_connInfo.getChild("CONNECTION-ORDER").getText());
                    // The IS-VISIBLE value goes in as the iconVisible argument of ConnectionInfo.
                    boolean m_bHideIcon = Boolean.valueOf(m_connInfo.getChild("IS-VISIBLE").getText()).booleanValue();

                    m_connectionInfo = new ConnectionInfo(m_strConnType, m_strConnQoS, m_nConnID,
                            m_nOrderNum, m_strIconPath, m_strIconLabel, m_nDesiredConnBitRate,
                            m_nMinConnSymRate, m_bErrCorr, m_strAPNName, m_strDNSState,
                            m_strIPMode, m_strIPAddress, m_strPrimaryDNS, m_strSecondaryDNS,
                            m_bHComp, m_bHideIcon, m_strTFTName);
                    // Connections keep document order; if a later step fails, the entries already
                    // added stay in m_ConnList but no ProfileObject is built.
                    m_ConnList.add(m_connectionInfo);
                }
            }

            // Reached only when every step above succeeded.
            m_profileObject = new ProfileObject(m_userInfo, m_ConnList, m_corporateInfo, m_userProfile);
        } catch (JDOMException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // Catching unknown exceptions and printing the same
            e.printStackTrace();
        }

    }

    public ProfileObject getData() {

        return m_profileObject;
    }
}
