package com.weldazo.startup.service;

import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ProfileResourceManager;
import com.weldazo.startup.ui.ExportProfileDialog;

import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Menu handler of "Export Profile": opens ExportProfileDialog with the users' profiles and copies
 * the chosen profile file into the chosen folder.
 */
public class ExportProfileHandler implements MenuItemListener
{
	private String pathSeperator = System.getProperty("file.separator");
	/**
	 * Relative path "com/mmi/userprofiles/", so it resolves against the working directory.
	 */
	private String m_strPath = new StringBuffer("com").append(pathSeperator).append("mmi").append(pathSeperator).append("userprofiles").append(pathSeperator).toString();

	public void init(ActionEvent actionEvent)
	{
		// The dialog is modal and shows itself from its constructor.
		new ExportProfileDialog(new ProfileResourceManager().getAllUsers());
	}

	/**
	 * Copies the profile file of the user into the folder, under the same name.
	 *
	 * @param profileName user whose profile is exported
	 * @param path folder to export into
	 */
	public void exportProfile(String profileName, String path)
	{
		// For example "admin" gives "admin.xml"; String.valueOf makes a null name "null.xml"
		// rather than throwing.
		String strFileName = new StringBuffer(String.valueOf(profileName)).append(".xml").toString();
		File profileFile = new File(m_strPath, strFileName);
		File exportFile = new File(path, strFileName);
		try
		{
			FileInputStream fileInputStream = new FileInputStream(profileFile);
			FileOutputStream fileOutputStream;
			try
			{
				fileOutputStream = new FileOutputStream(exportFile);
			}
			catch (FileNotFoundException fnfEx)
			{
				// The profile is already open at this point, so it is closed before returning; the
				// message names the target path.
				fileInputStream.close();
				MessageHandler.displayMessage("MMI_9001", exportFile.getPath());
				return;
			}
			// Copies in 4096-byte blocks; only nRead bytes of each block are written, since the
			// last block is usually shorter.
			byte[] buffer = new byte[4096];
			int nRead;
			while ((nRead = fileInputStream.read(buffer)) != -1)
			{
				fileOutputStream.write(buffer, 0, nRead);
			}
			fileInputStream.close();
			fileOutputStream.close();
		}
		catch (FileNotFoundException fnfEx)
		{
			// The profile file itself could not be opened; this message names the profile file.
			MessageHandler.displayMessage("MMI_9001", strFileName);
		}
		catch (IOException ioe)
		{
			// A read or write error during the copy reports the profile file name.
			MessageHandler.displayMessage("MMI_9007", strFileName);
		}
	}
}
