/*
 * Lets the user pick a profile file with a file chooser and keeps its name and absolute path for
 * the two getters. selectProfile returns 1 when a file is approved; otherwise it closes the
 * interface connection and returns 0.
 */
package com.weldazo.startup.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.sun.java.swing.plaf.windows.WindowsLookAndFeel;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

public class ProfileSelectionUI extends JFrame
{
	JFileChooser m_chooser;
	private  String m_strfilename;  
	private  String  m_pathName;
	int m_nOption;
	int m_nString; 
	public  ProfileSelectionUI()
	{
		
	}
	/*
	 * Method to display the profile selection dialog
	 * @return the selection is returned as an integer
	 */
	public int selectProfile()
	{
		int status = 1;
		setLookFeel();
		m_chooser = new JFileChooser();
		setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		// Starts the chooser in the current working directory.
		m_chooser.setSelectedFile(new File("."));
		m_nOption = m_chooser.showOpenDialog( this );
			
		// Cancel or an error takes the else branch.
		if ( m_nOption == JFileChooser.APPROVE_OPTION ){
			File file = m_chooser.getSelectedFile();			
			if(file != null)
			{					
			System.out.println("The selected file is: "+file.getName());
			}	
			else
			{
	  		System.out.println("The selected file is null");
			}	
			m_pathName = m_chooser.getSelectedFile().getAbsolutePath();
			m_strfilename = m_chooser.getSelectedFile().getName();			
		}
		else
		{
			
			// A cancelled or failed selection closes the interface connection before 0 is
			// returned.
			InterfaceManager.getInstance().closeConnection();
			status = 0;
		}
		return status;
	}
	
	/**
	 * Null until selectProfile has returned 1; the same holds for the path getter.
	 */
	public String getProfileName()
	{
		return  m_strfilename;
	}
	public String getProfilePathName()
	{
		return m_pathName;
	}
	
	/*
	 * set window look and feel
	 */
	public void setLookFeel()
	{
		try
		{
			UIManager.setLookAndFeel(new WindowsLookAndFeel());
		}
		catch (UnsupportedLookAndFeelException ex)
		{
			String msg = "Windows Look and Feel not supported";
			System.out.println(msg);

		}
	}


}
