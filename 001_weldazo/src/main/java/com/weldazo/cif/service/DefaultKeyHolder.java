package com.weldazo.cif.service;

/**
 * This is a holder class for holding default ID Key of UT
 */
public class DefaultKeyHolder {
	
	/**
	 * This is static and shared process-wide. It is null until setDefaultKey is called.
	 */
	private static String s_strDefaultKey;

	/**
	 * Setter method for Default key value
	 * @param key Default key value
	 */
	public static void setDefaultKey(String key) {
		s_strDefaultKey = key;
	}
    /**
     * Getter method for Default key ID
     * @return Default Search key
     */
	public static String getDefaultKey() {
		return s_strDefaultKey;
	}
}
