/*
 * Stand-in for the FtpBean FTP library: FtpObserver, told of the bytes a transfer has read or
 * written.
 */
package ftp;

public interface FtpObserver
{
	public void byteRead(int bytes);

	public void byteWrite(int bytes);
}
