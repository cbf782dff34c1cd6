package com.weldazo.cif.bo;

/**
 * Holds rate and support limits as passed in; the rates stay Strings, so callers parse them and
 * handle null or non-numeric text themselves.
 */
public class UTCapacity {	
	private String maxDRUL;	
	private String maxDRDL;
	private String minDRUL;
	private String minDRDL;
	/**
	 * Kept as text like the rates, not as a count, so no range is checked here.
	 */
	private String  maxPDPContext;
	private String maxSymmetricRate;
	private String minSymmetricRate;
	/**
	 * The three support flags default to false only if a caller passes false; there is no other
	 * constructor.
	 */
	private boolean clockSupport;
	private boolean clckUpdSupport;
	private boolean autoPointing;
	
	/**
	 * UTCapacity Constructor.
	 */
	public UTCapacity(String maxDRUL, String maxDRDL, String minDRUL, String minDRDL, 
			String maxPDPContext, boolean clockSupport, boolean clckUpdSupport, 
			boolean autoPointing, String maxSymmetricRate, String minSymmetricRate) {
		this.maxDRUL = maxDRUL;
		this.maxDRDL = maxDRDL;
		this.minDRUL = minDRUL;
		this.minDRDL = minDRDL;
		this.maxPDPContext = maxPDPContext;
		this.clockSupport = clockSupport;
		this.clckUpdSupport = clckUpdSupport;
		this.autoPointing = autoPointing;
		this.maxSymmetricRate = maxSymmetricRate;
		this.minSymmetricRate = minSymmetricRate;
		
	}
	/**
	 * 
	 * public String getMaxDRUL() <br>
	 *   <In this method we are getting Max DRUL Value>
	 * @param 
	 * @return maxDRUL.
	 */
	public String getMaxDRUL() {
		return maxDRUL;
	}
	/**
	 * 
	 * public String getMaxDRDL() <br>
	 *   <In this method we are getting Max DRDL Value>
	 * @param 
	 * @return maxDRDL.
	 */
	public String getMaxDRDL() {
		return maxDRDL;
	}
	/**
	 * 
	 * public String getMinDRUL() <br> 
	 *   <In this method we are getting Min DRUL Value >
	 * @param 
	 * @return minDRUL.
	 */
	public String getMinDRUL() {
		return minDRUL;
	}
	/**
	 * 
	 * public String getMinDRDL() <br> 
	 *   <In this method we are getting Min DRDL Value >
	 * @param 
	 * @return minDRDL.
	 */
	public String getMinDRDL() {
		return minDRDL;
	}
	/**
	 * 
	 * public String getMaxSymmetricRate() <br>
	 *   <In this method we are getting Max Symmetric Rate Value>
	 * @param 
	 * @return maxSymmetricRate.
	 */
	public String getMaxSymmetricRate() {
		return maxSymmetricRate;
	}
	/**
	 * 
	 * public String getMinSymmetricRate() <br>
	 *   <In this method we are getting Min Symmetric Rate Value>
	 * @param 
	 * @return minSymmetricRate.
	 */
	public String getMinSymmetricRate() {
		return minSymmetricRate;
	}
	/**
	 * 
	 * public String getMaxPDPContext() <br>
	 *   <In this method we are getting MaxPDP ContextValue>
	 * @param 
	 * @return maxPDPContext.
	 */
	public String getMaxPDPContext() {
		return maxPDPContext;
	}
	/**
	 * 
	 * public boolean isClockSupported() <br>
	 *   <In this method we are getting Clock Supported Value>
	 * @param 
	 * @return clockSupport.
	 */
	public boolean isClockSupported() {
		return clockSupport;
	}
	/**
	 * 
	 * public boolean isClockUpdateSupported() <br>
	 *   <In this method we are getting Clock Update Supported Value>
	 * @param 
	 * @return clckUpdSupport.
	 */
	public boolean isClockUpdateSupported() {
		return clckUpdSupport;
	}
	/**
	 * 
	 * public boolean isAutoPointingSupported() <br>
	 *   <In this method we are getting AutoPointing Supported Value>
	 * @param 
	 * @return autoPointing.
	 */
	public boolean isAutoPointingSupported() {
		return autoPointing;
	}
	
	
}
