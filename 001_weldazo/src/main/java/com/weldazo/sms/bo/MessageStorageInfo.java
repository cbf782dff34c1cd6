/*
 * Holds three memory slots, each a name with a used and a total count, set by the constructor and
 * read through getters. The no-argument constructor leaves names "" and counts 0.
 */
package com.weldazo.sms.bo;

public class MessageStorageInfo {

    String m_strMem3 = "";
    String m_strMem2 = "";
    String m_strMem1 = "";
    int m_nTotal3 = 0;
    int m_nUsed3 = 0;
    int m_nTotal2 = 0;
    int m_nUsed2 = 0;
    int m_nTotal1 = 0;
    int m_nUsed1 = 0;

    public MessageStorageInfo() {
    }

    /**
     * Arguments come as name, used, total for slot 1, then slot 2, then slot 3. For example, ("A",
     * 5, 20, …) gives getUsed1() 5 and getTotal1() 20. Counts are not checked against each other
     * or for sign.
     */
    public MessageStorageInfo(String mem1, int used1, int total1, String mem2, int used2,
                              int total2, String mem3, int used3, int total3) {
        m_strMem1 = mem1;
        m_nUsed1 = used1;
        m_nTotal1 = total1;
        m_strMem2 = mem2;
        m_nUsed2 = used2;
        m_nTotal2 = total2;
        m_strMem3 = mem3;
        m_nUsed3 = used3;
        m_nTotal3 = total3;
    }

    public String getMem1() {
        return m_strMem1;
    }

    public int getUsed1() {
        return m_nUsed1;
    }

    public int getTotal1() {
        return m_nTotal1;
    }

    public String getMem2() {
        return m_strMem2;
    }

    public int getUsed2() {
        return m_nUsed2;
    }

    public int getTotal2() {
        return m_nTotal2;
    }

    public String getMem3() {
        return m_strMem3;
    }

    public int getUsed3() {
        return m_nUsed3;
    }

    public int getTotal3() {
        return m_nTotal3;
    }

}
