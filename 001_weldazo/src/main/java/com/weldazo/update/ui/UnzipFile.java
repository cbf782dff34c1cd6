package com.weldazo.update.ui;

import com.weldazo.update.service.UpdateUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Methods of this class to provide Unzipping of a Zip file
 */
public class UnzipFile {

	/**
	 * This method is used to unzip zip file
	 */
	public UnzipFile(String zipFileName) {
		// Set but never read, so a failed mkdir does not stop extraction; the writes below would
		// then fail.
		boolean m_bDirExist = true;
		String strFolder = "";

		// Unit names other than these two leave the folder empty, and entries go to a path
		// starting with the separator.
		if (UpdateUtils.strCurrentUTName.equalsIgnoreCase("hns")) {
			strFolder = UpdateConstants.HNS_FOLDER;
		}

		if (UpdateUtils.strCurrentUTName.equalsIgnoreCase("addvalue")) {
			strFolder = UpdateConstants.AV_FOLDER;
		}

		try {
			ZipFile zf = new ZipFile(zipFileName);
			System.out.println("Archive:  " + zipFileName);

			boolean exists = (new File(strFolder)).exists();
			if (exists) {
				m_bDirExist = true;
			} else {
				// if it does not exist then create a new directory
				boolean success = (new File(strFolder)).mkdir();
				if (!success) {
					// Directory creation failed
					m_bDirExist = false;
				} else
					m_bDirExist = true;
			}
			Enumeration entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) entries.nextElement();
				String zipEntryName = zipEntry.getName();
				// keep only the file name, dropping the entry's directories
				StringTokenizer st = new StringTokenizer(zipEntryName, "/");
				while (st.hasMoreElements()) {
					zipEntryName = st.nextToken();
				}

				System.out.println("inflating: " + zipEntryName);
				OutputStream out = new FileOutputStream(new File(strFolder
						+ UpdateConstants.FILE_SEPARATOR + zipEntryName));

				InputStream in = zf.getInputStream(zipEntry);

				byte[] buf = new byte[1024];
				int len;

				// Copies in 1 KB chunks until read returns -1.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				out.close();
				in.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
			throw new RuntimeException("Unzipping failed: " + zipFileName, e);
		}
	}
}
