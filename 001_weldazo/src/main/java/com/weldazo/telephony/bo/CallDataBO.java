/*
 * Carries one call's number, type, start time, status and mute flag on top of CallEventBO. Start
 * time stays 0 until setStartTime stamps the current epoch milliseconds, and status stays 0 until
 * updateStatus sets it.
 */
package com.weldazo.telephony.bo;

public class CallDataBO extends CallEventBO
{
    String number		= "";
    String call_type	= "";
    long start_time		= 0;
    int call_status		= 0;
    boolean muteStatus			= false;
    
    /**
     * Copies only the number and the number type, so every other field keeps its default.
     */
    public CallDataBO(CallEventBO callInfo)
    {
        this.number		= callInfo.getNumber();
        this.call_type	= callInfo.getNumberType();
    }
    
    public CallDataBO(String number, String type)
    {
        this.number		= number;
        this.call_type	= type;
    }
    
	public String getNumber()
	{
		return number;
	}
	
	public String getCallType()
	{
		return call_type;
	}
    
	public long getStartTime()
	{
		return start_time;
	}
    
	public int getCallStatus()
	{
		return call_status;
	}
    
	public String toString()
	{
		return number;
	}
    
	public void updateStatus(int status)
	{
		call_status = status;
	}
    
	public void setStartTime()
	{
		start_time = System.currentTimeMillis();
	}
    
	/**
	 * Flips the flag, so two calls restore the original value.
	 */
	public void toggleMuteStatus()
	{
		if(muteStatus)
			muteStatus = false;
		else
			muteStatus = true;
	}
    
	public boolean getMuteStatus()
	{
		return muteStatus;
	}
}
