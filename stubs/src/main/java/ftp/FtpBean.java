/*
 * Stand-in for the FtpBean FTP library: FtpBean, an FTP client session that logs in, uploads
 * files in binary mode and closes, handing on to the commons-net FTP client.
 */
package ftp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

public class FtpBean
{
	private FTPClient m_client = new FTPClient();

	/**
	 * Connects to the host's FTP port (21) and logs in. Data connections are passive.
	 * @throws IOException if the host cannot be reached or refuses the session or the login
	 */
	public void ftpConnect(String host, String user, String password) throws IOException
	{
		m_client.connect(host);
		if (!FTPReply.isPositiveCompletion(m_client.getReplyCode())
				|| !m_client.login(user, password))
		{
			String reply = m_client.getReplyString();
			m_client.disconnect();
			throw new IOException("FTP session refused: " + reply);
		}
		m_client.enterLocalPassiveMode();
	}

	/**
	 * Uploads a local file in binary mode to the given remote path.
	 * @throws IOException if the file cannot be read or the server refuses or breaks the upload
	 */
	public void putBinaryFile(String localFile, String remoteFile) throws IOException
	{
		InputStream in = new FileInputStream(localFile);
		try
		{
			m_client.setFileType(FTP.BINARY_FILE_TYPE);
			if (!m_client.storeFile(remoteFile, in))
			{
				throw new IOException("FTP upload of " + remoteFile + " failed: "
						+ m_client.getReplyString());
			}
		}
		finally
		{
			in.close();
		}
	}

	/**
	 * Logs out and closes the session; does nothing if it is not open.
	 */
	public void close() throws IOException
	{
		if (m_client.isConnected())
		{
			try
			{
				m_client.logout();
			}
			finally
			{
				m_client.disconnect();
			}
		}
	}
}
