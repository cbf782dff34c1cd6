/*
 * Derives a software version string from the second line of the current unit's revision text,
 * keeping what follows the fourth underscore and cutting it at the first "T"; without unit info or
 * a second line the fixed "11200" is returned.
 */
package com.weldazo.cnm.service.utility;

import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class NeraSoftwareVersionUtility {

	public String getSoftwareVersion(){
		List softwareVersionList = null;
		String swVersion = "11200";
		
		UTInfoObject utInfo = InfoHandler.getCurrentUTInfo();
		if (utInfo != null){
			String softwareVersion = utInfo.getRevision();
			softwareVersionList = new ArrayList();
			// Carriage returns and newlines both split lines and empty lines are dropped, so index
			// 1 below is the second non-empty line.
			StringTokenizer stringTokenizer = new StringTokenizer(softwareVersion, "\r\n");
			while (stringTokenizer.hasMoreTokens()) {
				String versionToken = stringTokenizer.nextToken();
				System.out.println("********************************* TOKEN "+versionToken);
				softwareVersionList.add(versionToken);
			}			
			
			if ( softwareVersionList.size() > 1 ) {
				String version = (String)softwareVersionList.get(1);
				// Each underscore search starts after the previous one: for "a_b_c_d_2.1T3" the
				// fourth underscore is at 7, leaving "2.1T3", which is then cut to "2.1".
				int nera_index = version.indexOf("_");
				int cv_index = version.indexOf("_", nera_index+1);
				int idu_index = version.indexOf("_", cv_index+1);
				int odu_index = version.indexOf("_", idu_index+1);
				swVersion = version.substring(odu_index+1);
				System.out.println("SOFTWARE VERSION "+swVersion);
				int testRelease_index = swVersion.indexOf("T");
				if ( testRelease_index != -1 ) {
					swVersion = swVersion.substring(0, testRelease_index);
					System.out.println("SOFTWARE VERSION of test release "+swVersion);
				}
			}			
		}		
		return swVersion;
	}
	
	
	public static void main(String args[]){
		NeraSoftwareVersionUtility sw = new NeraSoftwareVersionUtility();
		sw.getSoftwareVersion();
	}
}
