/*
 * Parses a menu XML file once, in the constructor, using JDOM. Each menu-item under each menu-zone
 * child of the root becomes a MenuItem, and the items are kept in document order. getMenuList then
 * returns that list. Any parse or read failure shows a message and leaves the list null,
 * discarding items already read.
 */
package com.weldazo.resourcemgt;

import com.weldazo.commonlib.MessageHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/* This class will read the menu xml file and create list of menus  */
public class SAXHandler {
    String m_strFileName;
    /**
     * Null after a failed parse, so callers of getMenuList must check for null.
     */
    private ArrayList parentlist = new ArrayList();
    MenuItem menuItem;

    public SAXHandler(String p_strFileName) {
        m_strFileName = p_strFileName;
        String m_domAdapterClass = null;
        try {
            SAXBuilder m_builder = null;
            if (m_domAdapterClass == null) {
                m_builder = new SAXBuilder();
            } else {
                m_builder = new SAXBuilder(m_domAdapterClass);
            }
            // Do not resolve external entities while parsing the menu file
            m_builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            m_builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document m_doc = m_builder.build(new File(m_strFileName));
            Element m_root = m_doc.getRootElement();
            // Only direct children of the root named menu-zone are read; a zone with no menu-item
            // adds nothing.
            List m_menuItems = m_root.getChildren("menu-zone");
            for (int ci = 0; ci < m_menuItems.size(); ci++) {
                List m_menu = ((Element)m_menuItems.get(ci)).getChildren("menu-item");
                Iterator ic = m_menu.iterator();
                while (ic.hasNext()) {
                    Element m_menuInfo = ((Element)ic.next());
                    // getChild returns null when an element is missing, so an item lacking any of
                    // these eleven children throws at getText and, through the general catch,
                    // empties the whole result.
                    String m_strName = m_menuInfo.getChild("name").getText();
                    String m_strDisplayName = m_menuInfo.getChild("DisplayName").getText();
                    String m_strClassName = m_menuInfo.getChild("class").getText();
                    String m_strParent = m_menuInfo.getChild("parent").getText();
                    // Only "true", in any case, yields true; "yes" or "1" gives false.
                    boolean m_bisLeaf = Boolean.valueOf(m_menuInfo.getChild("isleaf").getText()).booleanValue();
                    String m_strHotKeyVal = m_menuInfo.getChild("HotKeyType").getText();
                    String m_strHotKeyType = m_menuInfo.getChild("HotKeyVal").getText();
                    boolean m_bUTSpecific = Boolean.valueOf(m_menuInfo.getChild("UTSpecific").getText()).booleanValue();
                    boolean m_bConnRequired = Boolean.valueOf(m_menuInfo.getChild("ConnRequired").getText()).booleanValue();
                    String m_strRestriction = m_menuInfo.getChild("RestrictionLevel").getText();
                    boolean m_bCheckboxEnabled = Boolean.valueOf(m_menuInfo.getChild("CheckBoxEnabled").getText()).booleanValue();
                    // The values are passed to the constructor in reverse of the order they are
                    // read.
                    menuItem = new MenuItem(m_bCheckboxEnabled, m_strRestriction, m_bConnRequired, m_bUTSpecific, m_strHotKeyType, m_strHotKeyVal, m_bisLeaf, m_strParent, m_strClassName, m_strDisplayName, m_strName);
                    parentlist.add(menuItem);
                }
            }
        } catch (JDOMException e) {

			// Malformed XML lands here; other failures, such as an unreadable file, go to the next
			// catch.
			MessageHandler.displayMessage("MMI_9014", "The MenuProfile file might be corrupted or missing");
			parentlist = null;
		} catch (Exception e) {
			MessageHandler.displayMessage("MMI_9005", "The MenuProfile file missing or corrupted");
            parentlist = null;
        }
    }

    /**
     * Returns the internal list itself, or null after a failure.
     */
    public ArrayList getMenuList() {
        return parentlist;
    }
}
