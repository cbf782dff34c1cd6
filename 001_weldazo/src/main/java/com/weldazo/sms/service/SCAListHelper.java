package com.weldazo.sms.service;

import com.weldazo.sms.bo.SCA;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.MissingResourceException;
import java.util.Properties;

/**
 * This class is a helper class for reading from file method.
 * @see SCAList
 */
public class SCAListHelper {

    private String m_strFileName;
    private String m_strPropFileName;
    private static String m_locale;
    /**
     * Static flag shared by all instances; it is set by writeToFile(SCA) to report whether the
     * number was new.
     */
    public static boolean duplicateCheck = true;
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "NewConfigureSMS";

    public SCAListHelper() throws IOException {

        com.weldazo.security.service.SecurityManager m_security =
                com.weldazo.security.service.SecurityManager.getSecurityManager();
        // The locale is stored statically, so the last constructed helper sets it for all.
        m_locale = m_security.getLocale();
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile);
        try {
            String pathSeperator = System.getProperty("file.separator");
            // The relative path resolves against the working directory, not the classpath.
            String path = "com" + pathSeperator + "mmi" + pathSeperator + "sms" + pathSeperator +
                    "resource" + pathSeperator;

            m_strFileName =
                    path + "SCAList" + "_" + m_locale + ".properties";
            m_strPropFileName =
                    path + "ConfigProperty" + "_" + m_locale + ".properties";
        } catch (MissingResourceException me) {
            throw new FileNotFoundException("MMI_9001");
        }
    }  //end constructor()

    /**
     * Method to read SCA list from file.
     * @param None.
     * @return List
     */
    public List readFromFile() throws IOException {

        BufferedReader br = new BufferedReader(new FileReader(m_strFileName));
        List lstSCAList = new ArrayList();
        SCA data = null;
        String[] fields = null;
        int i = 0;

        String number = "";
        String name = "";

        try {
            String line;
            while ((line = br.readLine()) != null) {

                // Split line and remove extra leading and trailing spaces of each field.
                String strFields1[] = StringUtilities.split(line, ",");
                fields = new String[strFields1.length];
                int k = 0;
                for (int j = 0; j < strFields1.length; j++) {
                    strFields1[j] = strFields1[j].trim();
                    fields[k] = new String(strFields1[j]);
                    k++;
                }

                // Each field is "number:name".
                for (int l = 0; l < fields.length; l++) {
                    String str1 = fields[l];

                    // Fields without ":" are skipped; only the last field of a
                    // line is kept, so a line gives at most one SCA.
                    if (str1.indexOf(":") < 0) {
                        continue;
                    }
                    number = str1.substring(0, str1.indexOf(":"));
                    name = str1.substring(str1.indexOf(":") + 1);
                    if (name.equals("") || name == null) {
                        name = "";
                    }

                }

                if (lstSCAList == null) {
                    break;
                } else {
                    // Construct new SCA data.
                    i = 0;
                    // A line with no fields reuses the number and name from the previous line.
                    data = new SCA(number, name);
                    lstSCAList.add(data);
                }
            }
            // Close input stream.
            br.close();
            return lstSCAList;
        } catch (IOException e) {
            IOException ioe = new IOException("SMS_0040");
            // Read errors are reported, the reader is left open, and the entries read so far are
            // returned.
            new SMSErrorHandler().handleSystemException(ioe.getMessage(), "");
        }
        return lstSCAList;
    }  //end readFromFile()

    /**
     * Method to write SCA list to file.
     * File is overwritten with the given list.
     * @param List.
     * @return None
     */
    public void writeToFile(List lstDataList) throws IOException {
        // Open output stream with overwrite option
        // true - append to end of file
        // false - create new file;
        FileWriter fw = new FileWriter(m_strFileName, false);
        StringBuffer sb = new StringBuffer();
        SCA data = null;
        try {
            for (int i = 0; i < lstDataList.size(); i++) {
                data = (SCA) lstDataList.get(i);
                // Each entry is written as "number:name," and ends with a carriage return only,
                // which readLine treats as a line end.
                sb.append(data.getNumber()).append(":").append(data.getName()).append(",").append('\r');
                fw.write(sb.toString());
                sb.delete(0, sb.length());
            }
        } catch (Exception e) {
        }
        // Close stream.
        fw.close();
    }  //end writeToFile()

    // Method added for writing SCANumber to file..
    public void writeToFile(SCA SCANumber) throws IOException {

        SCA defaultSCA = new SCA("+870772001799");

        SCA data = null;
        String scaNumberFromFile = "";
        String newSCANumber = "";
        List lstDataList = new ArrayList();
        // The new number is trimmed here, but the SCA object stored keeps its original text.
        newSCANumber = SCANumber.getNumber().trim();

        try {
            lstDataList = readFromFile(); // for checking duplicate entries
        } catch (FileNotFoundException e) {
        }

        List newList = new ArrayList();

        for (int i = 0; i < lstDataList.size(); i++) {
            data = (SCA) lstDataList.get(i);
            if (!newSCANumber.equals(data.getNumber().trim())) {
                newList.add(lstDataList.get(i));
            }
        }

        // Equal sizes mean no entry had the same trimmed number, so the new one is appended; an
        // empty file also takes this branch.
        if (lstDataList.size() == newList.size()) {
            // The "!=" compares string references, not contents, so that test is nearly always
            // true.
            if (SCANumber.getName().equals("") && SCANumber.getNumber().trim() != "" &&
                    SCANumber.equals(defaultSCA)) {
                SCANumber.setName((String) m_hmScreenLabels.get("DefaultOperator"));
            } else if (SCANumber.getName().equals("") && SCANumber.getNumber().trim() != "") {
                SCANumber.setName("");
            }
            lstDataList.add(SCANumber);
            duplicateCheck = true;
        } //First entry check;
        else if (lstDataList.isEmpty()) {
            // This branch is only reached when the sizes differ, so the list is never empty here.
            if (((SCANumber.getName() == null) && (SCANumber.getName().equals(""))) &&
                    !(SCANumber.getNumber().trim().equals("")) && SCANumber.equals(defaultSCA)) {
                SCANumber.setName((String) m_hmScreenLabels.get("DefaultOperator"));
            } else {
                SCANumber.setName("");
            }
            System.out.println("VERY FIRST ENTRY IN SCALIST");
            lstDataList.add(SCANumber);
            duplicateCheck = true;
        } else {
            duplicateCheck = false;
        }
        // The file is rewritten in every case, including when a duplicate was found and nothing
        // changed.
        writeToFile(lstDataList);

    }

    /**
     * Read configuration properties from properties file
     * @param none
     * @return properties
     */
    public Properties readPropFile() throws IOException {
        // The stream is not closed after loading.
        FileInputStream fileInputStream = new FileInputStream(m_strPropFileName);
        Properties properties = new Properties();
        properties.load(fileInputStream);
        return properties;
    }  //end readPropFile()

    public Properties readPropFile(String fileName) throws IOException {
        // Open input stream.
        FileInputStream fileInputStream = new FileInputStream(fileName);

        Properties properties = new Properties();
        // Load properties from input stream
        properties.load(fileInputStream);
        return properties;
    }

    /**
     * write properties to the properties file
     * @param properties
     */
    public void writePropFile(Properties properties) throws IOException {
        // Initialize stream.
        FileOutputStream fileOutputStream = new FileOutputStream(m_strPropFileName);
        // Store properties to output stream
        properties.store(fileOutputStream, null);
    }  //end writePropFile()

}  //end class SCAListHelper
