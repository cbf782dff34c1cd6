package com.weldazo.cif.event;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter showing folders and the files of one extension; its
 * description is the given text followed by the extension, e.g. "Text Files (.txt)".
 */
public class MMIFileFilter extends FileFilter
{
	/**
	 * Extension without the dot
	 */
	private String m_strExtension;

	/**
	 * Description shown in the file chooser
	 */
	private String m_strDescription;

	/**
	 * A null extension makes accept throw a NullPointerException for every file that is not a
	 * folder.
	 */
	public MMIFileFilter(String extension, String description)
	{
		m_strExtension = extension;
		m_strDescription = description + " (." + extension + ")";
	}

	public boolean accept(File file)
	{
		// Folders pass so the user can navigate; the match ignores case, so "txt" accepts
		// "NOTES.TXT".
		return file.isDirectory() || file.getName().toLowerCase().endsWith("." + m_strExtension.toLowerCase());
	}

	public String getDescription()
	{
		return m_strDescription;
	}
}
