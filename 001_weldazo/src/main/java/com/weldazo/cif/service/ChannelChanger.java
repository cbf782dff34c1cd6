/*
 * Rebuilds the Wi-Fi channel list on ConfigureWiFiScreen for a region given by its locale name.
 * setChannel maps the locale name to an English name through RegionSelectionHelper and looks that
 * name up in channels.properties. It then splits the comma-separated value with getAllChannels,
 * installs the result as the combo box model and tries to keep the channel that was selected
 * before. Everything is static and works on the screen's static combo box.
 */
package com.weldazo.cif.service;

import com.weldazo.cif.bo.RegionNames;
import com.weldazo.cif.ui.ConfigureWiFiScreen;
import com.weldazo.commonlib.MessageHandler;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;

public class ChannelChanger {

    public ChannelChanger() {
        
    }
    /**
     * If no region matches place, engName stays empty, so the lookup below normally falls through
     * to the fallback list.
     */
    public static void setChannel(String place)
    {
        RegionNames regionNames = null;
        File file = null;
        FileInputStream fileInputStream = null;
        Enumeration enumeration = null;
        Properties properties = null;
        String engName = "";
        String localeName = "";
        String key = "";
        String value = "";
        String oldChannel = "";
        boolean entryFound = false;
        Vector allChannels= null;
        DefaultComboBoxModel defaultComboBoxModel = null;
        
        try
        {
        	// The current selection is saved first because setModel replaces the model it belongs
        	// to.
        	oldChannel = (String)ConfigureWiFiScreen.s_ChannelComboBox.getSelectedItem();
            RegionSelectionHelper regSelHelper = new RegionSelectionHelper();
            Vector regions = regSelHelper.getRegions();
            for(int i=0; i< regions.size(); i++)
            {
                regionNames =(RegionNames)regions.get(i);
                localeName=regionNames.getLocaleName();
                if(localeName.equalsIgnoreCase(place))
                {
                    engName=regionNames.getEnglishName();
                    break;
                }
            }
            
            String fileName = "com/weldazo/cif/resource/channels.properties";
            // The path is opened as a file relative to the working directory, not loaded from the
            // classpath.
            file = new File(fileName);
            fileInputStream = new FileInputStream(file);
            properties = new Properties();
            properties.load(fileInputStream);
            enumeration=properties.propertyNames();
            while(enumeration.hasMoreElements())
            {
                key = (String) enumeration.nextElement();
                // Keys are compared ignoring case, and the first match in enumeration order wins.
                if(key.equalsIgnoreCase(engName))
                {
                    value = properties.getProperty(key);
                    entryFound = true;
                    break;
                }
            }
            if(entryFound)
            {
                allChannels = getAllChannels(value);
            }
            else
            {
                // regions without their own entry use the "Rest" channel list
                value = properties.getProperty("Rest");
                allChannels = getAllChannels(value);
                
            }
            defaultComboBoxModel = new DefaultComboBoxModel(allChannels);
            ConfigureWiFiScreen.s_ChannelComboBox.setModel(defaultComboBoxModel);
            // The old channel is kept only if the new list contains it; otherwise "11" is
            // requested.
            if(allChannels.contains(oldChannel))
                ConfigureWiFiScreen.s_ChannelComboBox.setSelectedItem(oldChannel);
            else
            	ConfigureWiFiScreen.s_ChannelComboBox.setSelectedItem("11");
            
        }
        catch (FileNotFoundException fnfe)
        {
            // This is caught ahead of IOException, its superclass, so a missing file shows
            // MMI_9001 while other read errors show MMI_9005.
            MessageHandler.displayMessage("MMI_9001","channels.properties");
        }
        catch (IOException ioe)
        {
            MessageHandler.displayMessage("MMI_9005","channels.properties");
        }
    }
    /**
     * Splits on commas. StringTokenizer skips empty tokens but keeps spaces, so "1,,6, 11" gives
     * "1", "6" and " 11".
     */
    private static Vector getAllChannels(String value)
    {
        String chnl = "";
        Vector channels = new Vector();
        StringTokenizer stringTokenizer = new StringTokenizer(value,",");
        while(stringTokenizer.hasMoreTokens())
        {
            chnl = stringTokenizer.nextToken();
            channels.add(chnl);
        }
        return channels;
    }
}
