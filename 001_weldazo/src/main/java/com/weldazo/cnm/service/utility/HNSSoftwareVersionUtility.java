package com.weldazo.cnm.service.utility;

import com.weldazo.startup.bo.UTInfoObject;
import com.weldazo.startup.service.InfoHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class HNSSoftwareVersionUtility {

	/**
	 * Reads the first line of the unit revision text and reduces the part between "Software:" and
	 * the first comma to its digits, printing each stage, and returns them; "version" is returned
	 * when there is no unit info or revision line.
	 */
	public String getSoftwareVersion(){
		List softwareVersionList = null;
		String swVersion = "version";
		
		UTInfoObject utInfo = InfoHandler.getCurrentUTInfo();
		if (utInfo != null){
			String softwareVersion = utInfo.getRevision();
			softwareVersionList = new ArrayList();
			StringTokenizer stringTokenizer = new StringTokenizer(softwareVersion, "\r\n");
			while (stringTokenizer.hasMoreTokens()) {
				String versionToken = stringTokenizer.nextToken();
				System.out.println("********************************* TOKEN "+versionToken);
				softwareVersionList.add(versionToken);
			}
			
			if ( softwareVersionList.size() > 0 ) {
				String version = (String)softwareVersionList.get(0);
				System.out.println("********************************* version "+version);
				int software_index = version.indexOf("Software:");
				int comma_index = version.indexOf(",");
				System.out.println("**** software_index "+software_index+"  comma_index "+comma_index);
				// "Software:" is 9 characters, so +9 starts just after it; e.g. "Software: 1.2.3,
				// x" gives " 1.2.3" before trimming.
				swVersion = version.substring(software_index+9, comma_index);
				swVersion = swVersion.trim();
				System.out.println("SOFTWARE VERSION before replace "+swVersion);
				// Dropping the dots joins the parts, so "1.2.3" becomes "123".
				StringTokenizer versionTokenizer = new StringTokenizer(swVersion, ".");
				String versionNum = "";
				while ( versionTokenizer.hasMoreTokens() ) {
					versionNum = versionNum + versionTokenizer.nextToken();
				}
				System.out.println("SOFTWARE VERSION after replace "+versionNum.trim());
				swVersion = versionNum.trim();
			}			
		}		
		return swVersion;
	}
	
	
	public static void main(String args[]){
		HNSSoftwareVersionUtility sw = new HNSSoftwareVersionUtility();
		sw.getSoftwareVersion();
	}
}
