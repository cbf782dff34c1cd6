package com.weldazo.cif.service;

import com.weldazo.cif.bo.ActiveAlarm;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * @description     This class holds the ActiveScreenHandler. 
 */
public class ActiveScreenHandler
{

    /**
     * Declare Static instance of ActiveScreenHandler      
     */
    private static ActiveScreenHandler m_objActiveScreenHandler = null;  

    /**
     *Declare Map to hold ActiveAlarm bo
     */ 
    private Map m_hmpActiveAlarms=new HashMap();

    /**
     * Decalre Vector
     */
    private Vector m_vectData=new Vector(4);
    
    /**
     * Construtor of ActiveScreenHandler
     */
    private ActiveScreenHandler()
    {
        
    }
    
    /**
     * This method will return the instance of ActiveScreenHandler
     * @return m_objActiveScreenHandler
     */
    public static ActiveScreenHandler getInstance()
    {
        // Lazy creation without locking; two threads calling at the same time can each create an
        // instance.
        if(m_objActiveScreenHandler==null)
        {
            m_objActiveScreenHandler=new ActiveScreenHandler();
        }
        return m_objActiveScreenHandler;
    }
    
    /**
     * This method update the map according to alarm type(Active,cleared)
     * @param a_objActiveAlarm
     */
    public synchronized void handleAlarm(ActiveAlarm a_objActiveAlarm) 
    {      
        // Alarm type "1" adds an alarm and "2" clears it; any other type, or a repeated "1",
        // leaves the map unchanged.
        System.out.println("*******Inside handle Alarm********");
        a_objActiveAlarm.displayInfo();
        String strErrorCode =a_objActiveAlarm.getErrorCode();
        ActiveAlarm objActiveAlarm=null;
        String strAlarmStatus=a_objActiveAlarm.getAlarmType();
                
        //check wether error ocurred before.               
        if(m_hmpActiveAlarms.containsKey(strErrorCode))
        {
            System.out.println("Entry is present");
            //Get the stored ActiveAlarm.
            objActiveAlarm=(ActiveAlarm)m_hmpActiveAlarms.get(strErrorCode);
            
            //Check wether cleared alarm
            if(strAlarmStatus.equals("2"))
            {
                System.out.println("Remove entry from map : " + strErrorCode);
                m_hmpActiveAlarms.remove(strErrorCode);
            }
        }
        else
        {
            //Check wether active alarm
            if(strAlarmStatus.equals("1"))
            {
                System.out.println("Add Entry into map : " + strErrorCode);
                // The first active report for an error code is kept; later reports with the same
                // code do not replace it.
                m_hmpActiveAlarms.put(strErrorCode, a_objActiveAlarm);
            }
        }
    }
    
    /**
     * This method will return the vector representation for ActiveScreen.
     * @return m_vectData
     */
    public synchronized Vector getDataVector()
    {
        // The same Vector is cleared and refilled on every call, so callers that hold an earlier
        // result see it change.
        m_vectData.clear();
        Set set = m_hmpActiveAlarms.keySet();
        Iterator it = set.iterator();
        while(it.hasNext())
        {
            m_vectData.add(m_hmpActiveAlarms.get(it.next()));
        }
        System.out.println("Data Vector Size : " + m_vectData.size());
        return m_vectData;
    }

}
