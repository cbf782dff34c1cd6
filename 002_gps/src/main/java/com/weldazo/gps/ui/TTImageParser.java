/*
 * Maps an integer antenna angle or compass direction to an image name by choosing one of seven
 * bands, with names prefixed "2_" and "3_" respectively; getPointingImage returns a fixed name.
 */
package com.weldazo.gps.ui;

public class TTImageParser implements ImageParserInterface {

     /**
      * Because the argument is an int, the fractional bounds act as whole-number bands: -5 to 7, 8
      * to 22, 23 to 37 and so on up to 83 to 90; for example 30 returns "2_22.6_37.5".
      */
     public String getAntennaImagePath(int antennaAngle) {
          if( antennaAngle >= -5 && antennaAngle  <= 7.5)
        	  return "2_-5_7.5";
          if(antennaAngle >= 7.6 && antennaAngle  <= 22.5)
        	  return "2_7.6_22.5";
          if(antennaAngle >= 22.6 && antennaAngle  <= 37.5)
        	  return "2_22.6_37.5";
          if(antennaAngle >= 37.6 && antennaAngle  <= 52.5)
        	  return "2_37.6_52.5";
          if(antennaAngle >= 52.6 && antennaAngle  <= 67.5)
        	  return "2_52.6_67.5";
          if(antennaAngle >= 67.6 && antennaAngle  <= 82.5)
        	  return "2_67.6_82.5";
          if(antennaAngle >= 82.6 && antennaAngle  <= 90)
        	  return "2_82.6_90";
          // Any angle below -5 or above 90 gets the same name as the lowest band.
          return "2_-5_7.5";
     }

     public String getDirectionImagePath(int compassDirection) {
          if(compassDirection >= -5 && compassDirection <= 7.5)
        	  return "3_-5_7.5";
          if(compassDirection >= 7.6 && compassDirection <= 22.5)
        	  return "3_7.6_22.5";
          if(compassDirection >= 22.6 && compassDirection <= 37.5)
        	  return "3_22.6_37.5";
          if(compassDirection >= 37.6 && compassDirection <= 52.5)
        	  return "3_37.6_52.5";
          if(compassDirection >= 52.6 && compassDirection <=67.5)
        	  return "3_52.6_67.5";
          if(compassDirection >= 67.6 && compassDirection <= 82.5)
        	  return "3_67.6_82.5";
          if(compassDirection >= 82.6 && compassDirection <= 90)
        	  return "3_82.6_90";
          return "3_-5_7.5";
     }
     public String getPointingImage(){
     return "TT_1";
     }

}
