package com.weldazo.startup.service;

import com.weldazo.cif.bo.UTGeneral;
import com.weldazo.cif.bo.UTInterface;
import com.weldazo.cif.exception.ProfileNotFoundException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * In the ConnectionHelper Class the implemented methods are  
 * loadData(),getBrandNames(),getBrandtoInterfaceMap(). 
 */
public class ConnectionHelper {
/**
 * This is a lazy singleton with no locking, so two threads calling it at the same time could each
 * create an instance.
 */
private static ConnectionHelper connectionhelper = null;
	
	private static String m_strBrandName = "";
	private static String m_strInterName = "";
	/**
	 * brandList holds the brands of the UTs in utList whose profile was initialised, in the
	 * same order; brandList.add(...) depends on brandList having been cleared first.
	 */
	List brandList = new ArrayList(); 
	List utList = new ArrayList();
	List interfaceList = new ArrayList();	
	List brandinterfacelist = new ArrayList();
	private static List interfaceofBrandNamelist = new ArrayList();
	String m_strCurrentUT;
	String   brandName;
	private static Map brandtoInterfaceMap = new HashMap();
	public Map brandInterfaceMap = new HashMap(); 	
	public Map brandtoProfileMap = new HashMap();
	public Map brandProfileMap = new HashMap();
	InterfaceManager s_InterfaceManager = InterfaceManager.getInstance();
	UTGeneral utgeneral = null;
	ConnectionInfo connectioninfo;
	Object connectionobject;
	
	private ConnectionHelper() {
	
	}
	 /**
	  * Method to inititialize the Connection Helper class. 
	  * @return ConnectionHelper      
      */
	public static ConnectionHelper getInstance()
	{
		if(connectionhelper == null)
			connectionhelper = new ConnectionHelper();
		
		return connectionhelper;
	}
	/**
	 * Method to loadData() in the Connection Helper class. 
	*/
	public void loadData(){
		
	 	brandList.clear();
	 	interfaceList.clear();
	 	// brandtoInterfaceMap is static and is shared with brandInterfaceMap by reference through
	 	// setBrandtoInterfaceMap, so clearing it also clears what getBrandtoInterfaceMap returns.
	 	brandtoInterfaceMap.clear();
	 	brandProfileMap.clear();
	 	
		try
		{
			// If the profile lookup fails, utList keeps its old contents and the loop runs over
			// the UTs found earlier.
			utList = s_InterfaceManager.getAllUT();							
		}
		catch(ProfileNotFoundException pnfe)
		{
			pnfe.printStackTrace();
		}
		for(int utCtr=0; utCtr<utList.size(); utCtr++)
		{
			m_strCurrentUT = (String)utList.get(utCtr);
			try
			{
				// "Neutral" is skipped by init, so the UT general data and interfaces read next
				// are those left from the previous init.
				if(!m_strCurrentUT.equalsIgnoreCase("Neutral"))	
					s_InterfaceManager.init(m_strCurrentUT);
			
			}
			catch(ProfileNotFoundException pf)
			{
				pf.printStackTrace();
				continue;
			}
			
			utgeneral = s_InterfaceManager.getUTGeneral();
			brandName = utgeneral.getBrandName();		
			brandList.add(brandName);
			interfaceList = s_InterfaceManager.getUTInterfaces();
			// Brand names are the keys, so a later UT with the same brand overwrites the
			// interfaces and profile of an earlier one.
			brandtoInterfaceMap.put(brandName,
									interfaceList);					
			setBrandtoInterfaceMap(brandtoInterfaceMap);	
			brandProfileMap.put(brandName,m_strCurrentUT);
			setBrandtoProfileMap(brandProfileMap);

		}
	
	}
	/*getBrand() methods*/	
	/**
	 * Method to getBrandNames() in the Connection Helper class Returns the BrandNames. 
 	 * @return List      
     */
	public List getBrandNames(){		
		return brandList;
	}
	/**
	 * Method to getBrandtoInterfaceMap() in the Connection Helper class.
	 * @return Map      
     */
	public Map getBrandtoInterfaceMap(){
		return brandInterfaceMap;
		
	}
	/**
	 * Method to getBrandtoProfileMap() in the Connection Helper class. 
 	 * @return Map      
     */
	public Map getBrandtoProfileMap(){		
		return brandtoProfileMap;
	}
	/**
	 * Method to getConnectioninfo() in the Connection Helper class. 
	 * @param connection
	 * @return Object      
     */
	public Object getConnectioninfo(Object connection){
		// The argument is ignored; this returns whatever setConnectioninfo stored last.
		return connectionobject;
	}
	/**
	 * Method to getInterface() in the Connection Helper class.
	 * @param a_strInterfaceName
	 * @return UTInterface      
 	*/
	public UTInterface getInterface(String a_strInterfaceName){
		
		Set s = brandInterfaceMap.keySet();		
		Iterator i = s.iterator();		
		boolean bbreakoutofwhileloop = false;
		UTInterface utinterface = null;
		String interfacename = "";

		// The search stops at the first interface whose name matches, ignoring case, across brands
		// in HashMap order.
		while(i.hasNext() && !bbreakoutofwhileloop)
		{
			String keyName = (String)i.next();
			List l = (List)brandInterfaceMap.get(keyName);			
			for(int j=0;j<l.size();j++)
			{				
				utinterface = (UTInterface)l.get(j);
				interfacename = utinterface.getName();				
				if(a_strInterfaceName.equalsIgnoreCase(interfacename))
				{
					bbreakoutofwhileloop = true;
					break;
				}
				
			}
			
		}	
		// If nothing matches, this returns null.
		return bbreakoutofwhileloop ? utinterface : null;
	}
	
	/**
	 * Method to getInterfaceofBrandName() in the Connection Helper class.
	 * @param brandname
	 * @return List      
 	 */
	public List getInterfaceofBrandName(String brandname){
		// This returns null for an unknown brand.
		interfaceofBrandNamelist = (List)brandtoInterfaceMap.get(brandname);
		return interfaceofBrandNamelist;
		
	}
	
	/*set() methods*/
 /**
	 * Method to setBrandtoProfileMap() in the Connection Helper class. 
	 * @param brandProfileMap
	*/
	private void setBrandtoProfileMap(Map brandProfileMap){
		brandtoProfileMap = brandProfileMap;
	}
	/**
	 * setConnectioninfo() method Sets the Connection type Information. 
	 * @param connection
	*/
	public void setConnectioninfo(Object connection){
		connectionobject = connection;
	}
	/**
	 * Method to setBrandtoInterfaceMap() method in the Connection Helper class. 
	 * @param BrandtoInterfaceMap
	*/
	private void setBrandtoInterfaceMap(Map BrandtoInterfaceMap){
		brandInterfaceMap = BrandtoInterfaceMap;
	}
	/*end set()*/
	/**
	 * Method to UTInterfaces() in the Connection Helper class. 
	 * @return List      
 	*/
	public List UTInterfaces(){
	
		interfaceList = s_InterfaceManager.getUTInterfaces();		
		return interfaceList;
	}
	
    /**
     * Getting the brand chosen by User to check for control priviliges
     * @return Selected brand by User 
     */
	public static String getSelectedBrand()
    {
    	return m_strBrandName;
    }
    
    /**
     *  Sets the brand chosen by User
     * @param strBrand The selected Brand
     */
    public static void setSelectedBrand(String strBrand)
    {
		System.out.println("In the ConnectionHelper class in the set method"+strBrand);
		m_strBrandName = strBrand;
    }
    /**
     * 
     * @param strInter The selected Interface
     */
    public static void setSelectedInter(String strInter)
    {
		System.out.println("the selected Interface in the ConnectionHelper"+strInter);
		// "all interfaces" is treated as Ethernet
		if(strInter!=null && strInter.equalsIgnoreCase("all interfaces")){
			m_strInterName = "Ethernet";
		}else
		m_strInterName = strInter;
    }
    
    /**
     * To Get the Selected Interface
     * @return the retutned interface name.
     */
	public static String getSelectedInterface()
    {
		System.out.println("The returned interface in the ConnectionHelper"+m_strInterName);
    	return m_strInterName;
    }

}
