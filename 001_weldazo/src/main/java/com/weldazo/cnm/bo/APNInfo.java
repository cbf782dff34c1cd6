package com.weldazo.cnm.bo;

/**
 * The APNInfo class contains  APN name, User Name, User Password
 */
public class APNInfo {

    private String apnName;
    private String userName;
    private String passWord;
    /**
     * Whether credentials should be prompted for, as passed in; kept apart from the stored user
     * name and password.
     */
    private boolean promptcred;

    /**
     * No constructor or setter assigns this, so it is always false.
     */
    private boolean secCheck;
    /**
     * Left false by the four-argument constructor; only the five-argument constructor or
     * setAPNDefault changes it.
     */
    private boolean isDefault;

    public APNInfo(String apnName, String userName,
            String passWord, boolean promptcred) {

        this.apnName = apnName;
        this.userName = userName;
        this.passWord = passWord;
        this.promptcred = promptcred;
    }


    public APNInfo(String apnName, String userName,
            String passWord, boolean promptcred, boolean isDefault) {
        this.isDefault = isDefault;
        this.apnName = apnName;
        this.userName = userName;
        this.passWord = passWord;
        this.promptcred = promptcred;
    }

    /**
     * This method is to get APN name
     * @return .
     */
    public String getAPNName() {
        return this.apnName;
    }

    /**
     * This method is to get User Name of selected APN
     * @return .
     */
    public String getUserName() {
        return this.userName;
    }

    /**
     * This method is to get Password of selected APN
     * @return .
     */
    public String getPassWord() {
        return this.passWord;
    }

    /**
     * This method is getting APN Prompt status
     * @return .
     */
    public boolean getPromptStatus() {
        return this.promptcred;
    }

    /**
     * This method is checking whether the APN Secure
     * @return .
     */
    public boolean getSecCheckStatus() {
        return this.secCheck;
    }

    /**
     * checking default APN or not
     */
    public boolean isDefaultAPN() {
        return this.isDefault;
    }

    /**
     * sets whether this is the default APN
     */
    public void setAPNDefault(boolean apnDefault) {
        this.isDefault = apnDefault;
    }

    /**
     * Returns only the APN name, so a null name prints as null and two entries with the same name
     * look identical.
     */
    public String toString() {
        return this.apnName;
    }
}
