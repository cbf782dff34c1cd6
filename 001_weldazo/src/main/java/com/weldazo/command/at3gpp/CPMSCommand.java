/*
 * Builds AT+CPMS command strings for the test, read and set modes, sends them through the given
 * UTState, and later turns the reply text into a Response. execute records the mode in m_strMode,
 * which processResponse reads to choose a parser, so execute must run before processResponse on
 * the same instance. findErrorPattern and both parsers share m_bSuccess and m_strErrorCode. The
 * error check sets them first, a parser may clear m_bSuccess afterwards, and processResponse
 * checks it again before building the Response. Read and set replies become one MessageStorageInfo
 * in m_lstResponseList, while a test reply becomes up to three String arrays of storage names.
 */
package com.weldazo.command.at3gpp;

import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.UTState;
import com.weldazo.command.Command;
import com.weldazo.command.Response;
import com.weldazo.sms.bo.MessageStorageInfo;
import com.weldazo.sms.service.StringUtilities;

import java.util.ArrayList;
import java.util.List;

public class CPMSCommand implements Command {

	private static final String RESPONSE_PREFIX = "+CPMS:";
	
	private static final String ERROR_PREFIX = "+CME ERROR:";
	private static final String CMS_ERROR = "+CMS ERROR";
    private static final String GENERIC_ERROR = "ERROR";
    private static final String ADDVALUE_ERROR = "IAERROR";
    private static final String TT_ERROR = "ITERROR";
    private static final String NERA_ERROR = "INERROR";
    private static final String HNS_ERROR = "IHERROR";
    private static final String INMARSAT_ERROR = "IERROR";

	/**
	 * Holds the parsed result of the latest reply; it is emptied at the start of each error-free
	 * parse and passed into the Response.
	 */
	private List m_lstResponseList = null;	
	/**
	 * Storage-name arrays from a test reply; each is filled only while still null, and nothing in
	 * this class sets them back to null.
	 */
	private String[] mem1 = null;
	private String[] mem2 = null;
	private String[] mem3 = null; 
	
	private boolean m_bSuccess = true;
	private String m_strMode;
	private String m_strErrorCode;
	private Response m_response;
	
	public CPMSCommand()   {
		m_lstResponseList = new ArrayList();
	}
	
	public void execute(String strMode, Object objParam, UTState utState) throws ConnectionException {
		String strCommand = new String();
		m_strMode = strMode;
		// Modes are compared case-sensitively here, so a mode such as "Read" matches no branch and
		// the empty command text is sent.
		if(m_strMode.equals("test")) {
			strCommand = "AT+CPMS=?";
		} else
		if(m_strMode.equals("read")) {
			strCommand = "AT+CPMS?";
		} else
		if(m_strMode.equals("set")) {
			// A List parameter supplies its first two entries as quoted names, e.g. ["SM","ME"]
			// gives AT+CPMS="SM","ME"; later entries are ignored and a shorter list throws
			// IndexOutOfBoundsException.
			if(objParam instanceof List) {
				
			System.out.println("inside if loop in CPMSCommand");
			List saveListParam = (List)objParam;
			String param1 = (String)saveListParam.get(0);
			String param2 = (String)saveListParam.get(1);
			System.out.println("param1 is "+param1+"   param2 is "+param2);
			
				strCommand = new StringBuffer("AT+CPMS=").
				append("\"").append(param1).append("\"").append(",").append("\"").append(param2).append("\"").toString();				
			}
			else {
				System.out.println("inside else loop in CPMSCommand");
				// Any other parameter must be a String and is appended without added quotes, so
				// the caller supplies its own quoting.
				String strParam = (String)objParam;
				strCommand = new StringBuffer("AT+CPMS=").append(strParam).toString();
			}
		}

		utState.sendData(strCommand);

	}
	
	/**
	 * Checks the specific error tags before plain "ERROR", because every tag contains "ERROR".
	 * Those tags keep the whole response as the code, while bare ERROR and null report MMI_9999.
	 * m_bSuccess is reset here for each response, so an earlier failure does not carry over.
	 */
	public boolean findErrorPattern(String strResponse) {
		m_bSuccess = true;
		if(strResponse != null) {			
			if(strResponse.indexOf(ERROR_PREFIX) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf(CMS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf(ADDVALUE_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else if(strResponse.indexOf(NERA_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else			
			if(strResponse.indexOf(TT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else
			if(strResponse.indexOf(HNS_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else
			if(strResponse.indexOf(INMARSAT_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode = strResponse;
			} else
			if(strResponse.indexOf(GENERIC_ERROR) != -1) {
				m_bSuccess = false;
				m_strErrorCode =  "MMI_9999";
			} 
		} else {
			m_bSuccess = false;
			m_strErrorCode =  "MMI_9999";
		}
		return m_bSuccess;
	}
	
	public Response processResponse(String strResponse) {
		// Leading and trailing newlines are removed before the error check so that the tag search
		// and the parsers' prefix tests see the bare reply.
		strResponse = StringUtilities.removeBeginNewLine(strResponse);
		strResponse = StringUtilities.removeEndNewLine(strResponse);
		
		if(!findErrorPattern(strResponse)) {
			m_response = new Response(null,m_strErrorCode);
		} else {		
			strResponse = StringUtilities.removeEndOK(strResponse);
			// The list is emptied before parsing so entries from an earlier reply on this instance
			// do not show up in this one.
			if(m_lstResponseList.size() != 0) {
				m_lstResponseList.clear();
			}
			// A set reply is parsed like a read reply, as one storage record; a null record from a
			// failed parse is still added, but m_bSuccess is then false.
			if(m_strMode.equals("read") || m_strMode.equals("set")) {
					m_lstResponseList.add(parseMessageStorageInfo(strResponse));
			}
			if(m_strMode.equals("test")) {
				  parseAllStorageTypes(strResponse);            
			}

			// The parsers can clear m_bSuccess after findErrorPattern passed, so the flag is
			// tested again here and a parse failure reports MMI_9999 with no list.
			if(m_bSuccess ){
				m_response = new Response(m_lstResponseList,null);
			} else {
				m_response = new Response(null,m_strErrorCode);
			}
		}
		return m_response;
		
	}
	
	private MessageStorageInfo parseMessageStorageInfo(String str){
		// These locals hide the fields of the same name, so parsing a read reply leaves the
		// test-mode arrays untouched.
		String mem1 = "";
        String mem2 = "";
        String mem3 = "";
        int used1 = 0;
        int total1 = 0;
        int used2 = 0;
        int total2 = 0;
        int used3 = 0;
        int total3 = 0;
		int i = 0;
		
		if (str != null){
			try{
			
				if (str.indexOf("+CPMS: ") != -1)
				 {
									
					// The prefix with its trailing space must be present; the rest is trimmed and
					// split at commas.
					str = str.substring("+CPMS: ".length()).trim();
					System.out.println("In the CPMS Command class the response recieved is "+str);
					if (str != null){
						String info[] = StringUtilities.split(str, ",");
						// A leading field that is not all digits is taken as a storage name with
						// its quotes kept. For "SM",3,20,"ME",5,40 the name sits at index 0, the
						// counts at 1 and 2, the next name at 3 and its counts at 4 and 5. For
						// 3,20,5,40 with no names the counts sit at 0 to 3.
						if(!hasOnlyDigits(info[i])){
							mem1 = info[i++];
						}
						if (info.length > 1){
							used1 = Integer.parseInt(info[i++]);
							total1 = Integer.parseInt(info[i++]);
						}
						// A second group is read only if at least two fields remain from i on, and
						// a third group likewise; missing groups keep zero counts and empty names.
						if (info.length > i + 1){
							if(!hasOnlyDigits(info[i])){
								mem2 = info[i++];								
							}
							used2 = Integer.parseInt(info[i++]);
							total2 = Integer.parseInt(info[i++]);
							if (info.length > i + 1){
								if(!hasOnlyDigits(info[i])){
									mem3 = info[i++];
								}
							used3 = Integer.parseInt(info[i++]);
							total3 = Integer.parseInt(info[i]);
						}
						
					}
					return new MessageStorageInfo(mem1,used1,total1,mem2,
																			used2,total2,mem3,used3,total3);
					} else {
						m_bSuccess = false;
						m_strErrorCode =  "MMI_9999";
						return null;
					}
				} else {

					m_bSuccess = false;
					m_strErrorCode =  "MMI_9999";					
					return null;
				}
			} catch(Exception e) {
				// A non-numeric count or a missing field throws before this point, and the reply
				// is then reported as MMI_9999 with no record.
				System.out.println("The response was as not as expected by the MMI "+str);
				m_bSuccess = false;
				m_strErrorCode =  "MMI_9999";
				return null;
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode =  "MMI_9999";			
			return null;
		}
	}

	/**
	 * Returns true for an empty string, since the loop finds no non-digit; a null field sets the
	 * MMI_9999 error yet still returns true.
	 */
	private boolean hasOnlyDigits(String str){
		boolean ret = true;

		if (str != null){
			for (int i = 0;i < str.length();i++){
				if (!Character.isDigit(str.charAt(i))){
					ret = false;
					break;
				}	
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode =  "MMI_9999";			
		}
		return ret;
	}


	private void parseAllStorageTypes(String str){
		String[] info = null;
		String[] mem = null;
		if (str != null){
			try{
			 // The prefix length is cut off without checking that the reply starts with it.
			 str = str.substring(RESPONSE_PREFIX.length()).trim();
			 if (str != null){
				info = StringUtilities.split(str, "()");

				for (int i = 0,j = 0; j < info.length; j++){
					// A piece that is only a comma lies between two bracketed groups and holds no
					// names.
					if (info[j].equals(",")){
						continue;
					}
					mem = null;
					mem = StringUtilities.split(info[j], ",");
					for (i = 0; i < mem.length; i++){
						// Each name is cut down to the text between its first and last quote, e.g.
						// "SM" gives SM.
						int begin = mem[i].indexOf("\"");
						int end = mem[i].lastIndexOf("\"");
						// An entry without quotes is kept as it is.
						if (end > begin){
							mem[i] = mem[i].substring(begin+1,end);
						}
						mem[i] = mem[i].trim();
					}
					// Groups go to mem1, mem2 and mem3 in the order they appear; once all three
					// are set, any further group is dropped.
					if (mem1 == null){
						mem1 = mem;
						m_lstResponseList.add(mem1);
					} else {
						if (mem2 == null){
							mem2 = mem;
							m_lstResponseList.add(mem2);
						} else if (mem3 == null){
							mem3 = mem;
							m_lstResponseList.add(mem3);
						}
					
					}
					
				}
			 } else {
				m_bSuccess = false;
				m_strErrorCode =  "MMI_9999";		 				 
			 }
			} catch(Exception e) {
				System.out.println("The response for the command is not as expected by the MMI "+str);
			}
		} else {
			m_bSuccess = false;
			m_strErrorCode =  "MMI_9999";			
		}
	}
		
}
