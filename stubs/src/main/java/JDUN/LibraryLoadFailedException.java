/*
 * Stand-in for the JDUN dial-up networking library (Windows dial-up networking):
 * LibraryLoadFailedException, thrown when what the library needs on the host cannot be loaded.
 */
package JDUN;

public class LibraryLoadFailedException extends Exception
{
	public LibraryLoadFailedException(String message)
	{
		super(message);
	}
}
