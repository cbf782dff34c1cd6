/*
 * Holds one shared, fixed table that turns short event names into the function names used for
 * configuration processing. The table is filled once in the private constructor and is only read
 * afterwards, through get.
 */
package com.weldazo.cif.service;

import java.util.HashMap;
import java.util.Map;

public class Mapping {
	private Map m_map = new HashMap();

	
	private static Mapping s_Mapping;

	/**
	 * Several keys share a target: AUDIO and POWER both give AntennaAudioConfiguration, and eth,
	 * eth0 and eth1 all give Ethernet.
	 */
	private Mapping() {

		m_map.put("ISDN", "ISDNConfiguration");
		m_map.put("NAT", "NATConfiguration");
		m_map.put("AutoStart", "AutoStartConfiguration");
		m_map.put("OutOfRange", "OutOfRangeDevice");
		m_map.put("Discovery", "DeviceDiscovery");
		m_map.put("USB", "USBConfiguration");
		m_map.put("PIN", "AccessPINConfiguration");
		m_map.put("SLEEP", "SleepModeConfiguration");
		m_map.put("Pair", "PairConfiguration");
		m_map.put("APN", "APNConfiguration");
		m_map.put("BLUETOOTH", "BluetoothConfiguration");
		m_map.put("WiFi", "WiFiConfiguration");
		m_map.put("IP", "IPConfiguration");
		m_map.put("ResetUT", "ResetUTConfiguration");
		m_map.put("AUDIO", "AntennaAudioConfiguration");
		m_map.put("POWER", "AntennaAudioConfiguration");
		m_map.put("LIGHTS", "IndicatorLightsConfiguration");
		m_map.put("IHSET", "MSNNumberConfiguration");
		m_map.put("Indicator", "PUTIndicator");
		m_map.put("eth", "Ethernet");
		m_map.put("eth0", "Ethernet");
		m_map.put("eth1", "Ethernet");
		
	}

	/**
	 * Synchronized so that concurrent first callers still build a single instance.
	 */
	public static synchronized Mapping getInstance() {
		if (s_Mapping == null)
			s_Mapping = new Mapping();

		return s_Mapping;
	}

	/**
	 * Keys match case-sensitively, and an unknown key returns null.
	 */
	public Object get(String key){
		return m_map.get(key);
	}


}
