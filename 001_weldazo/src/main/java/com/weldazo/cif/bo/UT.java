package com.weldazo.cif.bo;

/**
 * Holds the identity strings of one UT as passed in; the constructor stores them without checks,
 * so any field may be null or empty.
 */
public class UT {
   private String utManufacturer;
   private String utVersion;
   private String utDescription;
   private String utModelNum;
   private String utSerialNum;
   private String imsiNum;
   private String utSoftwareVersion;
   /**
    * Never set by the constructor and read by no getter, so it stays null for every instance.
    */
   private String utIcon;
   
   /**
    * Arguments are stored in the order given, and every one is a String, so a swapped serial and
    * IMSI compiles without error.
    */
   public UT(String utManufacturer, String utVersion,
		   	 String utDescription, String utModelNum, 
		   	 String utSerialNum, String imsiNum, String utSoftwareVersion) {
      this.utManufacturer = utManufacturer;
      this.utVersion = utVersion;
      this.utDescription = utDescription;
      this.utModelNum = utModelNum;
      this.utSerialNum = utSerialNum;
      this.imsiNum = imsiNum;
      this.utSoftwareVersion = utSoftwareVersion; 
   }
   
   /**
    * Getter method to return the UT Manufacturer name
    * @return 
    */
   public String getUTManufacturer()
   {
	   return this.utManufacturer;
   }

   /**
    * Getter method to return the UT version
    * @return
    */
   public String getUTVersion()
   {
	   return this.utVersion;
   }
   
   /**
    * Getter method to return UT Description
    * @return
    */
   public String getUTDescription()
   {
	   return this.utDescription;
   }
   
   /**
    * Getter method to return UT Model Number
    * @return
    */
   public String getUTModelNumber()
   {
	   return this.utModelNum;
   }
   
   /**
    * Getter method to return UT Serial Number
    * @return
    */
   public String getUTSerialNumber()
   {
	   return this.utSerialNum;
   }
   
   /**
    * Getter method to return IMSI Number
    * @return
    */
   public String getIMSINumber()
   {
	   return this.imsiNum;
   }
   
   /**
    * Getter method to return UT software version
    * @return String
    */
   public String getUTSoftwareVersion()
   {
	   return this.utSoftwareVersion; 
   }

}
