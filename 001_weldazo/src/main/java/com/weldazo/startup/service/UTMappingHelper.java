/*
 * Supplies a comparator that orders UTMapping entries by manufacturer, then model, then version,
 * each compared with compareTo, so a tie on one field falls through to the next.
 */
package com.weldazo.startup.service;

import com.weldazo.startup.bo.UTMapping;

import java.util.Comparator;

public class UTMappingHelper {
	class UTMappingComparator implements Comparator {
		public int compare(Object o1, Object o2) {
			UTMapping u1 = (UTMapping)o1;
			UTMapping u2 = (UTMapping)o2;
			
			int nCompareValue = 0;
			
			nCompareValue = u1.getManufacturer().compareTo(u2.getManufacturer());
			
			if (nCompareValue == 0) {
				nCompareValue = u1.getModel().compareTo(u2.getModel());
				
				if (nCompareValue == 0) {
					nCompareValue = u1.getVersion().compareTo(u2.getVersion());
				}
			}
			
			return nCompareValue;
		}
	}
	
	public UTMappingHelper() {}
	
	public Comparator getComparator() {
		// Each call returns a new inner-class instance, which holds a reference to this helper.
		return new UTMappingComparator();
	}
}
