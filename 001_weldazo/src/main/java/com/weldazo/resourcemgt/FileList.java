/*
 * Lists a directory's entries and keeps each name that has a dot, cut before its first dot and
 * trimmed, in a list owned by the instance.
 */
package com.weldazo.resourcemgt;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * This class lists the file names of a directory without the extension.
 * 
 */
class FileList
{

    private List m_fileList = new ArrayList();
    private String m_strFileName;

    /**
     * Public constructor
     *
     */
    public FileList()
    {
    }

    public List dirContents(String dir)
    {
        File myDir = new File(dir);
        String[] filesList = myDir.list();
        String str = new String();

        // File.list returns null when the path is not a readable directory, and then nothing is
        // added.
        if (filesList != null)
        {
            for (int i = 0; i < filesList.length; i++)
            {
                // Only the first dot counts, so "a.b.txt" gives "a"; a name with no dot is
                // skipped.
                int t = filesList[i].indexOf(".");

                if (t != -1)
                {
                    m_strFileName = (filesList[i].substring(0, t)).trim();
                    m_fileList.add(m_strFileName);
                }
            }
        }
        // The same field list is returned each time and grows with every call, so a second call
        // repeats earlier names.
        return m_fileList;
    }
}
