package com.weldazo.sms.service;

import com.weldazo.sms.bo.SCA;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * This class has the member variables & methods like get,add,delete.
 * this class is a Singleton so object for this class is created only once.
 * @see  SCAListHelper.java
 */
public class SCAList {

    /**
     * The list is static and is replaced from file on every getInstance call, discarding unsaved
     * additions.
     */
    private static ArrayList m_arlSCA;
    private static SCAList m_stInstance;
    private String m_strDefaultSCA;

    protected SCAList() {
        m_arlSCA = new ArrayList();
        // Resets the static instance to null while the constructor runs; the assignment in
        // getInstance restores it.
        m_stInstance = null;
        m_strDefaultSCA = "";
    }

    /**
     * Method to get handle to single instance of SCAList.
     * @param none
     * @return SCAList
     */
    public static SCAList getInstance() {
        if (m_stInstance == null) {
            m_stInstance = new SCAList();
        }
        try {
            // Reloads the list from file on each call; any read failure is ignored and the
            // previous list is kept.
            m_arlSCA = (ArrayList) (new SCAListHelper().readFromFile());
        } catch (Exception e) {
        }

        return m_stInstance;
    }  //end getInstance()

    public String getDefaultSCA() {
        return m_strDefaultSCA;
    }

    /**
     * Method to add new SCA to arraylist.
     * @param     SCA
     * @return    none
     */
    public void add(SCA newSCA) {
        // The first SCA added becomes the default number; later additions do not change it.
        if (m_arlSCA.size() == 0) {
            m_strDefaultSCA = newSCA.getNumber();
        }

        m_arlSCA.add(newSCA);
        // Add keeps the list sorted but does not write it to file, so the next getInstance reload
        // drops it.
        sort();
    }  //end add()

    /**
     * Method to delete SCA.
     * @param     SCA
     * @return    none
     */
    public void delete(SCA sca) {
        try {
            for (int i = 0; i < m_arlSCA.size(); i++) {
                SCA listsca = (SCA) m_arlSCA.get(i);
                String scaNum = listsca.getNumber().trim();
                String delNum = sca.getNumber().trim();
                if (scaNum.equals(delNum)) {
                    // Only the first entry whose trimmed number matches is removed, and the file
                    // is rewritten straight after; write errors are ignored.
                    m_arlSCA.remove(i);
                    new SCAListHelper().writeToFile(m_arlSCA);
                    break;
                }
            }
        } catch (Exception e) {
        }
    } //end delete()

    /*
     * This method updates SCA in arraylist.
     * @param SCA oldSCA
     * @param SCA newSCA
     * @return None
     */
    public void update(SCA oldSCA, SCA newSCA) {
        try {
            for (int i = 0; i < m_arlSCA.size(); i++) {
                SCA sca = (SCA) m_arlSCA.get(i);
                String scaNum = sca.getNumber().trim();
                String oldscaNum = oldSCA.getNumber().trim();
                if (scaNum.equals(oldscaNum)) {
                    m_arlSCA.remove(i);
                    // The replacement goes to the end and the list is not re-sorted here.
                    m_arlSCA.add(newSCA);
                    new SCAListHelper().writeToFile(m_arlSCA);
                    break;
                }
            }
        } catch (Exception e) {
        }
    }  //end update()

    /*
     * This method return SCA Object of SCA String.
     * @param String.
     * @return SCA
     */
    public SCA getSCA(String strAddress) {
        // When no number matches, null is returned.
        SCA sca = null;
        for (int i = 0; i < m_arlSCA.size(); i++) {
            sca = (SCA) m_arlSCA.get(i);
            if (sca.getNumber().equals(strAddress)) {
                return sca;
            }
        }
        return null;
    }  //end getSCA()

    /**
     * Method to return handle to the list.
     * @param none
     * @return ArrayList
     */
    public ArrayList getList() {
        return m_arlSCA;
    }  //end getList()

    /**
     * Method to sort all records in the list.
     * @param None
     * @return None
     */
    private void sort() {
        Collections.sort(m_arlSCA, new SCAComparator());
    }  //end sort()   

    /*
     * This method sets the default sca.
     * @param String.
     * @return None
     */
    public void setDefaultSCA(String strNewSCA) {
        m_strDefaultSCA = strNewSCA;
    }  //end setDefaultSCA() for SCAList    

    /**
     * Comparator to sort SCA objects in the list.
     * @see comparator
     */
    class SCAComparator implements Comparator {

        /**
         * This method does the sorting.
         * @param    Object, Object.
         * @return    int
         */
        public int compare(Object obj1, Object obj2) {
            SCA sca1 = (SCA) obj1;
            SCA sca2 = (SCA) obj2;
            // Orders by number as plain strings, so "+10" sorts before "+9".
            return sca1.getNumber().compareTo(sca2.getNumber());
        }  //end compare()

    }  //end class SCAComparator

}  //end class SCAList
