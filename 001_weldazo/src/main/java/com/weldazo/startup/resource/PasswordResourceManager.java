package com.weldazo.startup.resource;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * This class is as a resource manager for StoredPasswords.properties.
 */
public class PasswordResourceManager {
    /**
     * The file separator as seen by the system.
     */
    private static final String FILE_SEPARATOR = System.getProperty("file.separator");

    /**
     * The StoredPasswords file.
     */
    private static final String STORED_PASSWORDS =
    new StringBuffer("com").append(FILE_SEPARATOR).append("mmi").append(FILE_SEPARATOR).append("startup").append(FILE_SEPARATOR).append("resource").append(FILE_SEPARATOR).append("StoredPasswords.properties").toString();


    /**
     * Returns the UT password corresponding to specified key.
     * @param userName - The key for the ut password whose value is required.
     * @return The ut password string corresponding to specified key.
     * @throws IOException - If the file could not be opened.
     */
    public String getPassword(String userName) throws IOException{
        // The path is relative, so it resolves against the working directory, not the classpath.
        FileInputStream in = new FileInputStream(STORED_PASSWORDS);
        Properties props = new Properties();
        props.load(in);
        // Returns null when the key has no entry.
        return props.getProperty(userName);
    }

    /**
     * Saves a new password for a ut.
     * @param userName - The key of the entry.
     * @param password - The ut password.
     * @throws IOException - If the file could not be opened.
     */
    public void savePassword(String userName, String password) throws IOException{
        FileInputStream in = new FileInputStream(STORED_PASSWORDS);
        Properties props = new Properties();
        props.load(in);

        // A key already present has its old value replaced.
        props.put(userName,password);

        // Opening for output truncates the file at once, so it must come after the load above has
        // read every entry.
        FileOutputStream out = new FileOutputStream(STORED_PASSWORDS);
        // Every entry read earlier is written back with this change, so entries added by another
        // writer in between are lost.
        props.store(out,null);
    }

    /**
     * Removes the entry corresponding to specified key.
     * @param userName - The key for the ut password which is to be removed.
     * @throws IOException - If the file could not be opened.
     */
    public void removePassword(String userName) throws IOException{
        FileInputStream in = new FileInputStream(STORED_PASSWORDS);
        Properties props = new Properties();
        props.load(in);

        // Removing a key that is absent leaves the properties unchanged, but the file is still
        // rewritten.
        props.remove(userName);

        FileOutputStream out = new FileOutputStream(STORED_PASSWORDS);
        props.store(out,null);
    }
}
