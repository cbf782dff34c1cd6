/*
 * Gives "com", the file separator and "mmi", e.g. "com/mmi".
 */
package com.weldazo.telephony.resource;

public class TELConstants
{
  public TELConstants()
  {
  }

  static public String getPath()
  {
    String sep = System.getProperty("file.separator");
    return "com" + sep + "mmi";
  }

}
