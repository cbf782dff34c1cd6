package com.weldazo.contacts.event;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that lists folders and the files with one of the added extensions
 */
public class CSVFileFilter extends FileFilter
{
	private List m_lstExtensions = new ArrayList();

	public CSVFileFilter()
	{
	}

	/**
	 * Adds an extension without its dot, e.g. "csv"
	 */
	public void addExtension(String strExtension)
	{
		// Stored in lower case; a null extension throws here. Adding one twice lists it twice.
		m_lstExtensions.add(strExtension.toLowerCase());
	}

	public boolean accept(File file)
	{
		if (file.isDirectory())
		{
			return true;
		}
		String strName = file.getName();
		int i = strName.lastIndexOf('.');
		// Only the part after the last dot counts: "data.backup.CSV" checks "csv"; names without a
		// dot are rejected.
		return i != -1 && m_lstExtensions.contains(strName.substring(i + 1).toLowerCase());
	}

	public String getDescription()
	{
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < m_lstExtensions.size(); i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append("*.").append(m_lstExtensions.get(i));
		}
		// Empty when no extension was added; otherwise e.g. "*.csv, *.txt".
		return sb.toString();
	}
}
