/*
 * Keeps the UT's default IP address in a properties file under the single key "IP", at a relative
 * path resolved against the working directory. getIPAddress reads the file through readPropFile,
 * and setIPAddress writes it through writePropFile.
 */
package com.weldazo.cif.service;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class gives facility of Creating  IPConfig.conf file and setting default IP Address of UT
 */
public class IPAddressUpdator
{
    /**
     * The platform separator joins the config path below, which on Unix comes out as
     * com/mmi/configfiles/IPConfig.conf.
     */
    private String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * Relative path, resolved against the working directory, e.g.
     * com/weldazo/configfiles/IPConfig.conf on Unix.
     */
    private String IP_CONFIG_FILE_PATH = new StringBuffer("com")
            .append(FILE_SEPARATOR)
            .append("mmi")
            .append(FILE_SEPARATOR)
            .append("configfiles")
            .append(FILE_SEPARATOR)
            .append("IPConfig.conf")
            .toString();

    public Properties readPropFile(String file) throws IOException
    {
        FileInputStream is = new FileInputStream(file);
        Properties props = new Properties();
        props.load(is);
        is.close();
        return props;
    }

    public void writePropFile(String file, Properties props) throws IOException
    {
        FileOutputStream os = new FileOutputStream(file);
        props.store(os, null);
        os.close();
    }

    public String getIPAddress()
    {
        String oldaddr =   "";
        try
        {
            Properties props = readPropFile(IP_CONFIG_FILE_PATH);
            // A file without an "IP" key yields null here, not "", and the line below then prints
            // "IP address is null".
            oldaddr = props.getProperty("IP");
            System.out.println(new StringBuffer("IP address is ").append(oldaddr).toString());
        }
        catch(Exception ex)
        {
            // Any failure, such as a missing or unreadable file, is turned into "" instead of
            // being thrown.
            oldaddr = "";
        }
        return oldaddr;
    }

    public void setIPAddress(String newaddr) throws IOException
    {
        // A fresh Properties holds only "IP", so storing it replaces the whole file and drops any
        // other keys; a null address makes put throw NullPointerException.
        Properties props = new Properties();
        props.put("IP", newaddr);
        writePropFile(IP_CONFIG_FILE_PATH, props);
    }

    public static void main(String[] args) throws IOException
    {
    }
}
//End of file IPAddressUpdator.java
