package com.weldazo.cif.service.connection;

public class TestPinging {

	String[] ping;
	static Process pr =null;
	
	/**
	 * Static, so it ends whatever ping process is running, no matter which instance started it.
	 */
	public static void stopProcess(){
		
		if(pr != null){
		pr.destroy();
		System.out.println("process stopped explicitly");
		}
			pr=null;
		}

	/**
	 * Returns ping's exit code, or 1 if the command cannot start. On Windows 2000 it does not wait
	 * and returns 0.
	 */
	public int pingTest(String ipAddress) {
		int i = 0;

		 String osName = System.getProperty("os.name" ).toLowerCase();
			
		 System.out.println("OOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOOS Name "+osName);
		 	
		 		// Every OS but Windows takes the Mac form of the command.
		 		if (osName.toLowerCase().indexOf("windows") !=-1   ) {
				// windows command prompt
		 			ping = new String[6];
				ping[0] = "ping";
				ping[1] = "-w";
				ping[2] = "1000";
				ping[3] = "-n";
				ping[4] = "2";
				ping[5] = ipAddress;
			} else {
				// macOS, Linux and other Unix terminal command:
				 ping = new String[4];// ["ping", "-c", "2" , domain]
				ping[0] = "ping";
				ping[1] = "-c";
				ping[2] = "2";
				ping[3] = ipAddress;
			}

		try {
			pr = Runtime.getRuntime().exec(ping);
			
			// the exit code is not waited for on Windows 2000
			if(osName.indexOf("windows 2000")==-1)
				i = pr.waitFor();
			
			System.out.println("i: " + i);
		} catch (Exception ex) {
			pr = null;
			return 1;
		} finally {
			pr = null;
		}
		return i;
	}

}
