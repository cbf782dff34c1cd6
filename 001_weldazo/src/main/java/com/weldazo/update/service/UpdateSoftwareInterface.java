package com.weldazo.update.service;

/**
 * <p>This interface contains the methods which are to be used for
 * carrying out update sets of operation..</p>
 *
 * @see com.weldazo.update.service.UpdateLaunchpadSoftware
 */
public interface UpdateSoftwareInterface {

    /**
     * <p>This method updates the software that needs an update.</p>
     *
     * @param Component Name and Version Number
     */
    public void updateSoftware(String strCompName, String strDisplayComponentName, String strVersioNumber);

    /**
     *
     * <p>This method rolls back the software to previous version.</p>
     *
     *
     */
    public void rollbackSoftware(String strCompName);
}
