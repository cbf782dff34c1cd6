package com.weldazo.startup.service;

public class AudioCardPresent {
    /**
     * The flag starts as true, so the card counts as present until a call sets it to false. It is
     * static and shared by all callers.
     */
    private static boolean m_bAudioCardFlag = true;
    
    /**
     * This method is used to set the status flag
     * of Audio Card Presence
     * @param audioFlag true if the audio card is present
     */
    public static void setAudioCardFlag(boolean audioFlag){
        m_bAudioCardFlag = audioFlag;
        // This message prints on every call, whatever value the flag is set to.
        System.out.println("the audio card is not available"+m_bAudioCardFlag);
    }
    
    /**
     * This method is used to get the status flag
     * of Audio Card Presence
     * @return true if the audio card is present
     */
    public static boolean getAudioCardFlag(){
        return m_bAudioCardFlag;
    }
}
