/*
 * Standalone entry point that runs one installer's update or rollback. main first loads MMI
 * configuration, then expects exactly three arguments: an installer class name, a component name
 * and an operation. It instantiates the named class from the update service package as an
 * UpdateSoftwareInterface, calls updateSoftware or rollbackSoftware, and exits with status 0. A
 * wrong argument count shows an information dialog instead.
 */
package com.weldazo.update.service;

import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.ui.LaunchPad;
import com.weldazo.update.ui.MessageConstants;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * This class receives installer class name, component name and 
 * type of the operation as arguments and calls the install or 
 * rollback method depending the parameter.
 *
 */
public class UpdateInstallerProcess
{
	public static final String UPDATE_INSTALLER = "update";
	public static final String ROLLBACK_INSTALLER = "rollback";
	public static final String UPDATE_SERVICE_CLASSPATH = "com.weldazo.update.service";
	
	public static void main( String[] args)  throws InterruptedException
	{
		MessageConstants messageConstants=MessageConstants.getInstance();
		StartupHandler startupHandler = new StartupHandler();
		// Configuration is loaded before the arguments are checked, so it also runs when the
		// arguments are rejected.
		startupHandler.initMMIConfigInfo();
		if(args!=null && args.length == 3)
		{
			String strInstallerClassName = args[0].trim();
			String strCompName = args[1].trim();
			String strInstallerType = args[2].trim();
			// The class is resolved only inside com.weldazo.update.service, must have a no-argument
			// constructor, and must implement UpdateSoftwareInterface.
			String strClassPath = UPDATE_SERVICE_CLASSPATH + "." + strInstallerClassName;
	
		 	UpdateSoftwareInterface objUpdateSoftwareInterface = null;
	    	try
	    	{
		    		Class objUIClass = Class.forName(strClassPath);
		    		objUpdateSoftwareInterface = (UpdateSoftwareInterface) objUIClass.newInstance();
	    	}
	    	catch (Exception objExp)
	        {
	        	// A class that fails to load, instantiate or cast only prints a stack trace; main
	        	// then returns without running anything.
	        	objExp.printStackTrace();
	            return;
	        }
	        if (objUpdateSoftwareInterface ==null)
	        {
	        	return;
	        }
	        System.out.println("InstallerClassName  " + strInstallerClassName +
	                           "ComponentName  " + strCompName +
	                           "InstallerType  " + strInstallerType);
	    
	     	System.out.println("OK" + strInstallerType);
	        
	        // The operation is compared ignoring case, so "UPDATE" or "Rollback" also match. Any
	        // other value calls nothing and lets main return.
	        if(strInstallerType.compareToIgnoreCase(UPDATE_INSTALLER) ==0)
	        {
	        	// updateSoftware receives empty strings for its last two arguments. The exit is
	        	// reached only if the call returns normally.
	        	objUpdateSoftwareInterface.updateSoftware(strCompName, "","");	        
	        	System.exit(0);
	       }
	       else if(strInstallerType.compareToIgnoreCase(ROLLBACK_INSTALLER) ==0)
	       {
	       		objUpdateSoftwareInterface.rollbackSoftware(strCompName);
	       		System.exit(0);
	       }
		}
		
		else
		{
			// The dialog uses the LaunchPad frame as its parent and looks up its text and title by
			// key from MessageConstants.
			JOptionPane.showMessageDialog(LaunchPad.getLaunchPadFrame(),messageConstants.getMapValue("msgCannotRunInstaller"),messageConstants.getMapValue("msgMessage"),JOptionPane.INFORMATION_MESSAGE,new ImageIcon("com/weldazo/startup/resource/images/Info.gif"));
			return;
				
		}
		
	}
	
}
