/*
 * Turns clicks on the pointing map into a location and a satellite alignment. Each click maps the
 * pixel to GPS data through LatLongCalculation, shows the city and moves the pointer image. For
 * one terminal name with a live connection it also sends the position through MapHandler. refresh
 * recomputes the alignment from the stored GPS data, else from the session's saved location, else
 * from the last click. The last click is kept in static fields shared by every instance, and
 * IPOINTEventHandler reads them to redraw the pointer.
 */
package com.weldazo.gps.event;

import com.weldazo.gps.bo.GPSInfo;
import com.weldazo.gps.bo.LatLonInfo;
import com.weldazo.gps.service.AzimElevCalculation;
import com.weldazo.gps.service.GPSSaveList;
import com.weldazo.gps.service.LatLongCalculation;
import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.PointingMainUI;
import com.weldazo.security.bo.SessionInfo;
import com.weldazo.startup.service.StartupManager;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

public class MapListener extends MouseAdapter {
  /**
   * Last clicked pixel. It is static, so every listener instance and other classes see the same
   * point, and it starts at (0,0).
   */
  private static int m_nXCord = 0;

  private static int m_nYCord = 0;

  /**
   * Public switch checked first in mouseClicked; while it is false, clicks do nothing.
   */
  public static boolean m_bEnabled = true;

  /**
   * Session captured when the listener is built. Its terminal name decides whether positions are
   * sent.
   */
  SessionInfo session = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo();

  MapHandler maphandler = new MapHandler();

  GPSInfo gpsInfo;

  public void mouseClicked(MouseEvent e) {

    if (!m_bEnabled) {
      return;
    }

    String Latitude;
    String longitude;

    // A click on the same pixel as the last one is ignored, and this includes a first click at
    // (0,0).
    if (m_nXCord == e.getX() && m_nYCord == e.getY()) {
      return;
    }

    m_nXCord = e.getX();
    m_nYCord = e.getY();

    // Pixels are passed one-based: a click at (100, 50) is looked up as (101, 51).
    LatLongCalculation lat = new LatLongCalculation(m_nXCord + 1, m_nYCord + 1);
    gpsInfo = lat.getGPSInfo();

    String elevation1 = "";

    String elevation2 = "";

    String azim1 = gpsInfo.getAzimuth1();

    String azim2 = gpsInfo.getAzimuth2();

    elevation1 = gpsInfo.getElevation1();

    elevation2 = gpsInfo.getElevation2();

    Latitude = gpsInfo.getLatitude();

    longitude = gpsInfo.getLongitude();

    System.out.println("Latitude : " + Latitude + "\n" + "Longitude : " + longitude);
	
    PointingMainUI.showCityinComboBox(gpsInfo.getCityName());
    LatLonInfo latlonInfo = new LatLonInfo(Latitude, longitude, azim1, azim2, elevation1, elevation2, gpsInfo
        .getCityName());
    String utName = session.getUTName();
    GPSSaveList gpsSaveList = new GPSSaveList(gpsInfo);

    // Positions are sent only for this terminal name, compared case-insensitively, and only while
    // a connection is available.
    if (utName.equalsIgnoreCase("Nera") && StartupManager.isConnectionAvailable()) {

      maphandler.sendGPS(gpsInfo);
    }
    PointingMainUI.setPointerImage(m_nXCord, m_nYCord);
    setXCoord(m_nXCord);
    setYCoord(m_nYCord);

    PointingMainUI.m_RegisterNetworkButton.repaint();
  }

  public void refresh() {
    // Sources are tried in this order: stored GPS data, then a session location list of at least
    // three entries (latitude, longitude, city), then the last clicked pixel.
    GPSInfo gpsInfo = LatLongCalculation.getGPSInfo();
    List gpsList = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getGPSInfoList();
    String m_strLatitude = null;
    String m_strLongitude = null;
    String m_strCity = null;
    if (gpsInfo != null) {

      System.err.println("MapListener.refresh()          1");
      AzimElevCalculation azim_elv = new AzimElevCalculation();
      // Azimuth, elevation and satellites are recomputed from the position and stored back through
      // LatLongCalculation.setGPSInfo, so the next refresh takes the first branch.
      gpsInfo = azim_elv.getAzimElevCalculation(gpsInfo.getLatitude(), gpsInfo.getLongitude(), gpsInfo.getCityName());
      String azimuth = gpsInfo.getAzimuth1();
      String azimuth1 = gpsInfo.getAzimuth2();
      String elevation = gpsInfo.getElevation1();
      String elevation1 = gpsInfo.getElevation2();
      String sat1 = gpsInfo.getSat1();
      String sat2 = gpsInfo.getSat2();		
      PointingMainUI.setAlignmentDetails(azimuth,elevation,azimuth1,elevation1,gpsInfo.getCityName(),sat1,sat2);
      PointingMainUI.showCityinComboBox(gpsInfo.getCityName());
      LatLongCalculation.setGPSInfo(gpsInfo);

    }
    else {
      // A size above 2 ensures that indices 0 to 2 exist.
      if (gpsList.size() > 2) {
        System.err.println("MapListener.refresh()          2");
        m_strLatitude = (String) gpsList.get(0);
        m_strLongitude = (String) gpsList.get(1);
        m_strCity = (String) gpsList.get(2);
        AzimElevCalculation azim_elv = new AzimElevCalculation();
        gpsInfo = azim_elv.getAzimElevCalculation(m_strLatitude, m_strLongitude, m_strCity);
        String azimuth = gpsInfo.getAzimuth1();
        String azimuth1 = gpsInfo.getAzimuth2();
        String elevation = gpsInfo.getElevation1();
        String elevation1 = gpsInfo.getElevation2();
        String sat1 = gpsInfo.getSat1();
        String sat2 = gpsInfo.getSat2();
        PointingMainUI.setAlignmentDetails(azimuth,elevation,azimuth1,elevation1,gpsInfo.getCityName(),sat1,sat2);
        PointingMainUI.showCityinComboBox(gpsInfo.getCityName());
        LatLongCalculation.setGPSInfo(gpsInfo);
      }
      else {

        System.err.println("MapListener.refresh()          3");
        // Same lookup as mouseClicked, but the pointer and the stored coordinates stay unchanged
        // and no alignment details are pushed.
        LatLongCalculation lat = new LatLongCalculation(m_nXCord + 1, m_nYCord + 1);
        gpsInfo = lat.getGPSInfo();
        String elevation1 = "";
        String elevation2 = "";
        String azim1 = gpsInfo.getAzimuth1();
        String azim2 = gpsInfo.getAzimuth2();
        elevation1 = gpsInfo.getElevation1();
        elevation2 = gpsInfo.getElevation2();
        String Latitude = gpsInfo.getLatitude();
        String longitude = gpsInfo.getLongitude();
        String cityName = gpsInfo.getCityName();
        PointingMainUI.showCityinComboBox(cityName);
        LatLonInfo latlonInfo = new LatLonInfo(Latitude, longitude, azim1, azim2, elevation1, elevation2, cityName);
        String utName = session.getUTName();
        GPSSaveList gpsSaveList = new GPSSaveList(gpsInfo);
        if (utName.equalsIgnoreCase("Nera") && StartupManager.isConnectionAvailable()) {
          maphandler.sendGPS(gpsInfo);
        }
        PointingMainUI.m_RegisterNetworkButton.repaint();
        PointingMainUI.showCityinComboBox(gpsInfo.getCityName());
      }
    }
  }

  public static void setXCoord(int xCoord) {
    m_nXCord = xCoord;
  }

  public static void setYCoord(int yCoord) {
    m_nYCord = yCoord;
  }

  public static int getXCoord() {
    return m_nXCord;
  }

  public static int getYCoord() {
    return m_nYCord;
  }
}
