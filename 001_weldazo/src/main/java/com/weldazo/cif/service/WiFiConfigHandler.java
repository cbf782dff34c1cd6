package com.weldazo.cif.service;

import com.weldazo.cif.bo.WEPKey;
import com.weldazo.cif.bo.WiFiConfig;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.ui.ConfigureWiFiScreen;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.security.bo.SessionInfo;

import java.awt.Component;
import java.io.FileNotFoundException;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * This class takes the event name and the data for WiFi configuration
 * and forwards them onto the config processor for the further processing 
 * and formatting of the parameters.
 */
public class WiFiConfigHandler {
	
	/**
	 * Handles wireless configuration.
	 * Takes an <CODE>eventName</CODE> as one of the parameter.
	 * The event is mapped onto the function name.
	 * It is passed onto the config processor for further processing and an
	 * instance of UTResponse is returned either containing a positive response or 
	 * a negative response.
	 * The response contents are shown on the WiFi configuration screen and the error
	 * in case of error condition is displayed in appropriate error message box. 
	 * For every type of exception appropriate messages are displayed.
	 * @param eventName The name of the event performed by user.
	 * @param info The data as supplied by user for configuration (set)
	 */
	public void handleConfiguration(String eventName, Object info) {
		
		// Every per-item value below persists across loop iterations, so flags such as
		// isSecDisabled and allDisabled reflect items already seen earlier in the response list.
		String errorCode = "";
		WiFiConfig wifiConfig=null;
		List WiFiList=null;
		List wifiSettings=null;
		String value="";
		String param="";
		String region="";
		int keyLength=0;
		int quoteIndex = 0;
		RegionSelectionHelper regSelHelper = null;
		List wepKeyList = new Vector();
		WEPKey wepKey=null;
		boolean isSecDisabled=false;
		String allDisabled= "";
		int openIndex=0;
		
		String utName = getCurrentUTName();
		Mapping mapping = Mapping.getInstance();
		// The event name is translated to the function name the processor sends; the handler
		// itself never interprets eventName.
		String functionName = (String) mapping.get(eventName);
		ConfigProcessor configProcessor = new ConfigProcessor(utName, functionName);

		try {
			// A List is treated as a batch of settings sent one by one, stopping at the first item
			// whose response has errors, so earlier items stay applied.
			if (info instanceof List ) {
				wifiSettings=(List)info;
				
				for (int i=0; i<wifiSettings.size(); i++) {
					
					UTResponse utResponse = configProcessor.processConfiguration(wifiSettings.get(i));
				
					if (utResponse.hasErrors()) {
						errorCode = (String)utResponse.getError();
						ErrorMessageDisplayer.displayMessage(errorCode);
						return;
					}
				}				
				
				
			}
			else {
				// Any non-List payload is a single request, and only a List response is rendered
				// on the screen.
				UTResponse utResponse = configProcessor.processConfiguration(info);
				if (utResponse.hasErrors()) {
					errorCode = (String)utResponse.getError();
					ErrorMessageDisplayer.displayMessage(errorCode);
				} else {
					if (utResponse.getResponse() instanceof List)
					{
						WiFiList = (List)utResponse.getResponse();
						// Hex is selected before the keys are loaded so the WEP key fields are
						// interpreted as hex.
						ConfigureWiFiScreen.s_hexRadioButton.setSelected(true);
						for(int m=0;m<WiFiList.size();m++)
						{
							wifiConfig=(WiFiConfig)WiFiList.get(m);
							param=wifiConfig.getParameter();
							// 34 is the double quote character; a quoted value such as "abc"
							// becomes abc. The leading quote is assumed to be at index 0.
							quoteIndex=param.lastIndexOf(34);
							if(quoteIndex!= -1)
								param=param.substring(1,quoteIndex);
							value=wifiConfig.getValue();
							quoteIndex=value.lastIndexOf(34);
							if(quoteIndex!= -1)
								value=value.substring(1,quoteIndex);
							if(param.equalsIgnoreCase("IF")){
								if (value.equals("0")){
									// doClick fires the button's listeners as well as selecting
									// it, so the screen reacts as if the user had disabled the
									// interface.
									ConfigureWiFiScreen.s_DisableRadioButton.setSelected(true);
									ConfigureWiFiScreen.s_DisableRadioButton.doClick();
									ConfigureWiFiScreen.s_EnableRadioButton.setSelected(false);
									// Remembered so the disable click can be repeated after all
									// fields are filled, because later items may re-enable
									// controls.
									allDisabled = "0";
								}
								else {
									ConfigureWiFiScreen.s_DisableRadioButton.setSelected(false);
									ConfigureWiFiScreen.s_EnableRadioButton.setSelected(true);
								}
							}
							if(param.equalsIgnoreCase("SSID")){
								ConfigureWiFiScreen.s_NameTextField.setText(value);
							}
							if(param.equalsIgnoreCase("RGN")){
								regSelHelper = new RegionSelectionHelper();							
                                try {
                                	// A region reported as "NAME (extra)" is cut to the text
                                	// before the parenthesis and trimmed before the zone lookup.
                                	openIndex = value.indexOf("(");
                                	if (openIndex != -1){
                                		value = value.substring(0, openIndex);
                                		value = value.trim();
                                    }
									region = regSelHelper.getZone(value);
									ConfigureWiFiScreen.s_RegionComboBox.setSelectedItem(region);
								} catch (FileNotFoundException fnfe) {
									// A missing region file only leaves the region box unchanged;
									// the other parameters are still applied.
									System.out.println("regions_en properties file not found");
								}	
							}
							if(param.equalsIgnoreCase("CH")) {
								ConfigureWiFiScreen.s_ChannelComboBox.setSelectedItem(value);
							}
							//For setting keyComboBox
							if(param.equalsIgnoreCase("WEP1")){ 
								// The key size follows the hex length: 10 hex digits are a 40-bit
								// key shown as "64", and 26 digits are a 104-bit key shown as
								// "128". Any other length leaves the combo box untouched.
								keyLength=value.length(); 
								// isSecDisabled only has an effect if SEC came before WEP1 in the
								// response list.
								if(keyLength==10 & !isSecDisabled){
								ConfigureWiFiScreen.s_keyComboBox.setSelectedItem("64");
								// The real key text is masked as "**" in every key field instead
								// of being shown.
								setData("**");
								}
								else if(keyLength==26 & !isSecDisabled){
								ConfigureWiFiScreen.s_keyComboBox.setSelectedItem("128");
								setData("**");
								}
							}
							if(param.equalsIgnoreCase("SEC")){
								// Only "0" changes the selection; other SEC values keep whatever
								// WEP1 set.
								if(value.equals("0")){
									ConfigureWiFiScreen.s_keyComboBox.setSelectedItem("Disabled");
									isSecDisabled=true;
								}
							}
							//For setting KeyList
							if(param.equalsIgnoreCase("WEP1")){
								// Keys are stored in the order they appear in the response, not by
								// their WEP1 to WEP4 number.
								wepKey = new WEPKey(value);
								wepKeyList.add(wepKey);
							}
							if(param.equalsIgnoreCase("WEP2")){
								wepKey = new WEPKey(value);
								wepKeyList.add(wepKey);
							}
							if(param.equalsIgnoreCase("WEP3")){
								wepKey = new WEPKey(value);
								wepKeyList.add(wepKey);
							}
							if(param.equalsIgnoreCase("WEP4")){
								wepKey = new WEPKey(value);
								wepKeyList.add(wepKey);
							}
							//For selecting the default key
							if(param.equalsIgnoreCase("KEY")){
								// KEY is 1-based, so "1" selects defaultButtons[0]. A non-numeric
								// or out-of-range value throws a runtime exception that none of
								// the catches below handle.
								ConfigureWiFiScreen.defaultButtons[Integer.parseInt(value)-1].setSelected(true);
							}
						}
						// The collected keys are published even when the list is empty, replacing
						// any earlier list.
						WEPKeysHolder.setWEPKeyList(wepKeyList);
						/* Disable all Radio Buttons if AllDisabled is true*/
						if(allDisabled.equals("0")){
							ConfigureWiFiScreen.s_DisableRadioButton.doClick();
						}
					}
				}
			}			
		}
		catch (UTStateFatalException ufe) {
			MessageHandler.displayMessage(ufe.getMessage());
		} catch (TimeOutException toe) {
			MessageHandler.displayMessage(toe.getMessage());
		} catch (ConnectionException ce) {
			MessageHandler.displayMessage(ce.getMessage());
		} catch (ClassNotFoundException cnfe) {
			MessageHandler.displayMessage(cnfe.getMessage());
		} catch (BusinessException e) {
			MessageHandler.displayMessage(e.getMessage());
		}
	}
	/**
	 * Gets the utName of currently selected UT
	 * @return utName Name of currently selected UT
	 */
	private String getCurrentUTName() {
		// The UT name comes from the current session, so every request goes to the UT selected at
		// login.
		com.weldazo.security.service.SecurityManager securityManager = com.weldazo.security.service.SecurityManager.getSecurityManager();
		SessionInfo sessionInfo = securityManager.getSessionInfo();
		return sessionInfo.getUTName();
	}
	
	private void setData(String data)
	{
		JTextField field = null;
		JPanel[] panels =new JPanel[4];
		panels[0]=ConfigureWiFiScreen.s_WEPKeyPanel;
		panels[1]=ConfigureWiFiScreen.s_WEPKeyPanel1;
		panels[2]=ConfigureWiFiScreen.s_WEPKeyPanel2;
		panels[3]=ConfigureWiFiScreen.s_WEPKeyPanel3;
		for(int i=0;i< panels.length;i++)
		{
			Component[] component= panels[i].getComponents();
			// Index 0 of each panel is skipped; every later component must be a JTextField or the
			// cast fails.
			for(int m=1;m < component.length;m++)
			{
				field=(JTextField)component[m];
				field.setText(data);
			}
		}
	}
}
