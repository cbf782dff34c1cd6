package com.weldazo.pep.service;

import com.weldazo.nativeresource.macx.MacTEPEPHandler;
import com.weldazo.pep.exception.TCPPEPConnectionException;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Hands requests to the TCP PEP helper program over a loopback socket and gives each reply to
 * MacTEPEPHandler.parseResponse. A reply starts with its total length in bytes 0-1. The helper's
 * port is the "tcppep.port" system property (5456 when unset).
 */
public class MacTEPEPRequestSender
{
	private static final String HELPER_HOST = "127.0.0.1";
	private static final int REPLY_TIMEOUT = 2000;

	/**
	 * One connection shared by all senders and guarded by the class lock.
	 */
	private static Socket s_socket = null;

	/**
	 * Opens the connection to the helper unless it is open already.
	 */
	public static synchronized void connect() throws TCPPEPConnectionException
	{
		// An open socket is reused; a closed or dropped one is replaced.
		if (s_socket != null && !s_socket.isClosed()) return;
		try
		{
			// A non-numeric port value throws NumberFormatException, which is not converted.
			int nPort = Integer.parseInt(System.getProperty("tcppep.port", "5456"));
			Socket socket = new Socket();
			// REPLY_TIMEOUT, in milliseconds, limits the connect and also each later read.
			socket.connect(new InetSocketAddress(HELPER_HOST, nPort), REPLY_TIMEOUT);
			socket.setSoTimeout(REPLY_TIMEOUT);
			s_socket = socket;
		}
		catch (IOException ioe)
		{
			throw new TCPPEPConnectionException("TCP_PEP_101");
		}
	}

	/**
	 * Sends one request and waits for its reply.
	 */
	public void sendRequest(byte[] buffer) throws TCPPEPConnectionException
	{
		byte[] response;
		synchronized (MacTEPEPRequestSender.class)
		{
			connect();
			try
			{
				OutputStream outputStream = s_socket.getOutputStream();
				outputStream.write(buffer);
				outputStream.flush();

				DataInputStream inputStream = new DataInputStream(s_socket.getInputStream());
				int nLength = inputStream.readUnsignedShort();
				// A reply shorter than its header is taken as a broken connection.
				if (nLength < 4)
				{
					throw new IOException("short reply");
				}
				response = new byte[nLength];
				// The two length bytes already read are put back so the parser sees the whole
				// reply. For example, length 6 gives 0x00 0x06 followed by 4 more bytes.
				response[0] = (byte) (nLength >> 8);
				response[1] = (byte) nLength;
				inputStream.readFully(response, 2, nLength - 2);
			}
			catch (IOException ioe)
			{
				try
				{
					// On any I/O failure the socket is dropped, so the next request connects
					// again.
					s_socket.close();
				}
				catch (IOException e)
				{
				}
				s_socket = null;
				throw new TCPPEPConnectionException("TCP_PEP_101");
			}
		}
		// Parsing runs after the lock is released, so it does not hold up other requests.
		MacTEPEPHandler.getMacTEPEPHandler().parseResponse(response);
	}
}
