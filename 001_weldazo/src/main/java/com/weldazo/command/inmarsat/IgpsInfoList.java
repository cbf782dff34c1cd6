/*
 * Holds three Vectors of GPS mode, acquisition period and tracking period values as passed to the
 * constructor; each getter returns that same Vector object rather than a copy.
 */
package com.weldazo.command.inmarsat;

import java.util.Vector;

public class IgpsInfoList {

    private Vector m_nAcqPeriod = null;
    private Vector m_nMode = null;
    private Vector m_TrackPeriod = null;

    public IgpsInfoList(Vector mode, Vector acqPd, Vector trackPd) {

        m_nMode = mode;
        m_nAcqPeriod = acqPd;
        m_TrackPeriod = trackPd;

    }

    public Vector getMode()
   {
        return m_nMode;
    }

    public Vector getAcqPeriod()
   {
        return m_nAcqPeriod;
    }


    public Vector getTrackPeriod()
   {
        return m_TrackPeriod;
    }


}
