package com.weldazo.gps.ui;

/**
 * This class parses the images taking input the type of the image from user.
 * 
 */
public class HNSImageParser implements ImageParserInterface {
	
	/** private string that holds the last resolved image name suffix. */
	private static String extension = ""; 
	
	/**
	 * This function parses the image based on the value passed by the user.
	 * 
	 * @param param the type of the image to be parsed.
	 */
	public String getAntennaImagePath(int param) {
		
		//image needs to be parsed depending on the value of param
		if(param >= -5 && param <= 5) {
			// Each band is ten degrees wide except the outer ones, -5..5 and 86..90.
			extension = "2_-5_5";
		}
		else if(param >= 6 && param <= 15) {
			extension = "2_6_15";
		}
		else if(param >= 16 && param <= 25) {
			extension = "2_16_25";
		}
		else if(param >= 26 && param <= 35) {
			extension = "2_26_35";
		}
		else if(param >= 36 && param <= 45) {
			extension = "2_36_45";
		}
		else if(param >= 46 && param <= 55) {
			extension = "2_46_55";
		}
		else if(param >= 56 && param <= 65) {
			extension = "2_56_65";
		}
		else if(param >= 66 && param <= 75) {
			extension = "2_66_75";
		}
		else if(param >= 76 && param <= 85) {
			extension = "2_76_85";
		}
		else if(param >= 86 && param <= 90) {
			extension = "2_86_90";
		}
		
		// Outside -5..90 the result is whatever either method stored last, since both share one
		// static field; it is "" if none has run.
		return extension;
	}
	
	/**
	 * This function parses the image based on the value passed by the user.
	 * 
	 * @param iParam the type of the image to be parsed.
	 */
	public String getDirectionImagePath(int iParam) {
		
		// Same bands as the antenna method, with prefix 3 instead of 2.
		int param = iParam;
		//image needs to be parsed depending on the value of param
		if(param >= -5 && param <= 5) {
			extension = "3_-5_5";
		}
		else if(param >= 6 && param <= 15) {
			extension = "3_6_15";
		}
		else if(param >= 16 && param <= 25) {
			extension = "3_16_25";
		}
		else if(param >= 26 && param <= 35) {
			extension = "3_26_35";
		}
		else if(param >= 36 && param <= 45) {
			extension = "3_36_45";
		}
		else if(param >= 46 && param <= 55) {
			extension = "3_46_55";
		}
		else if(param >= 56 && param <= 65) {
			extension = "3_56_65";
		}
		else if(param >= 66 && param <= 75) {
			extension = "3_66_75";
		}
		else if(param >= 76 && param <= 85) {
			extension = "3_76_85";
		}
		else if(param >= 86 && param <= 90) {
			extension = "3_86_90";
		}
		return extension;
	}
	
	
	public String getPointingImage(){
		return "HNS_1";
	}
}
