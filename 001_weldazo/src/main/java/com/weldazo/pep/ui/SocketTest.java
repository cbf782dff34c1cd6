/*
 * Its main method creates an instance and calls DataSocket, whose body is empty, so running it
 * does nothing.
 */
package com.weldazo.pep.ui;

public class SocketTest 
{
	
	private static int buffer_size =1024;
	public static byte[] buffer = new byte[buffer_size];

	
	     public void DataSocket()
	     {
			 
		 }

	
	     public static void main(String args[]){
        
        SocketTest data = new SocketTest();
        data.DataSocket();
     }
		

}
