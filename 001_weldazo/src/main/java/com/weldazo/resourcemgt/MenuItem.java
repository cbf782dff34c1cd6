package com.weldazo.resourcemgt;

/**
 * The class reprsents <code>MENU-ITEM</code> and stores the MENU-ITEM property elements.
 *
 */
public class MenuItem
{
    /**
     * Fields are package-private, so other classes in this package can read or change them without
     * going through the getters.
     */
    String m_strName;
    String m_strDisplayName;
    String m_strClassName;
    String m_strParent;
    boolean m_bisLeaf;
    String m_strHotKeyVal;
    String m_strHotKeyType;
    boolean m_bUTSpecific;
    boolean m_bConnRequired;
    String m_strRestriction;    
    boolean m_bCheckboxEnabled;

    /*public constructor*/
    public MenuItem(boolean checkboxEnabled, String restriction, boolean connectionrequired, boolean UTSpecific, String hotkeyvalue, String hotkeytype,
                    boolean isleaf, String parent, String classname, String displayName,
                    String name)
    {

        // Arguments arrive roughly in reverse field order: name last, checkboxEnabled first, and
        // hotkey value before hotkey type. Adjacent String or boolean parameters can be swapped
        // without a compile error.
        this.m_strName = name;
        this.m_strDisplayName = displayName;
        this.m_strClassName = classname;
        this.m_strParent = parent;
        this.m_bisLeaf = isleaf;
        this.m_strHotKeyType = hotkeytype;
        this.m_strHotKeyVal = hotkeyvalue;
        this.m_bUTSpecific =UTSpecific;
        this.m_bConnRequired = connectionrequired;
        this.m_strRestriction = restriction;
        this.m_bCheckboxEnabled = checkboxEnabled; 
    }

    /* Returns the parent menu name */
    public String getParent()
    {
        return m_strParent;
    }

    /*returns the display name*/
    public String getDisplayName()
    {
        return m_strDisplayName;
    }

    /**
     * returns the menu item name
     * @return 
     */
    public String getMenuName()
    {
        return m_strName;
    }

    /**
     *  returns the qualified class name for the particular menu item
     */
    public String getMenuClass()
    {
        return m_strClassName;
    }

    /*returns whether menu is leaf or not*/
    public boolean isLeaf()
    {
        return m_bisLeaf;
    }

    /*returns hotkey type*/
    public String getHotkeyType()
    {
        return m_strHotKeyType;
    }

    /*returns hotkey value*/
    public String getHotkeyValue()
    {
        return m_strHotKeyVal;
    }

    /*returns restriction level*/
    public String getRestrictionLevel()
    {
        return m_strRestriction;
    }

    /*returns the status of connection required*/
    public boolean isConnRequired()
    {
        return m_bConnRequired;
    }

    /*return status of UTspecific*/
    
    public boolean isUTSpecific()
    {
        return m_bUTSpecific;
    }

    /*return status of checkbox*/
    public boolean isCheckbosEnabled(){
        return m_bCheckboxEnabled;
    }
}
