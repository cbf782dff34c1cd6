/*
 * Builds a vertically stacked panel that holds a phone-number list, an optional add-number row and
 * an optional call area, with the list and call area taken from the given tab. The session's unit
 * name is read first, and for the unit name "Nera" a test request decides dial support. The two
 * optional parts are added only when the interface reports telephony support and, for that name,
 * dial support was found. The add-number button copies the selected number into the call area, and
 * notifyUTDisconnect later enables or disables that button and passes the state on.
 */
package com.weldazo.telephony.ui;

import com.weldazo.cif.bo.InfoBO;
import com.weldazo.cif.exception.ConnectionException;
import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.UTResponse;
import com.weldazo.exception.BusinessException;
import com.weldazo.exception.TimeOutException;
import com.weldazo.exception.UTStateFatalException;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.StartupManager;
import com.weldazo.telephony.service.TelCallServiceHandler;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.Map;
import java.util.MissingResourceException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;

/**

This class is used for telephony panel with phone number's UI and Telephony Call UI

*/
public class TelephonyPanel extends JPanel
{
    private JButton m_addCallNumBtn;

    private PhoneNumbersUI m_phoneNumbersUI;

    private TelephoneCallUI m_telephoneCallUI;

    private JLabel m_newCallLabel;

    private Map m_screenLabelsHashMap;

    private JPanel m_addNumButtonPanel;
    /**
     * Both add methods read this while the constructor builds the layout, so it must be set before
     * they run; setDialSupport can change it later without rebuilding anything.
     */
    private boolean isDialSupported = false;
    
    private String UTName = "";
    /**
     * @param   telephonyTab    TelephonyTab
     */
    public TelephonyPanel(TelephonyTab telephonyTab)
    {
        // The unit name must be known before the dial test and before the add methods, which all
        // branch on it.
        UTName = com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName();
        // Only the exact name "Nera" triggers the test request; for any other name dial support
        // stays false.
        if(UTName.equals("Nera"))
        	isDialSupported = testDialSupport();
        	
        try
        {
            // Labels for the "telPanel" screen; a load failure is only shown to the user and the
            // constructor carries on.
            m_screenLabelsHashMap = ScreenResourceManager.getScreenElements("telPanel");
        }
        catch (FileNotFoundException fnfe)
        {
            MessageHandler.displayMessage(fnfe.getMessage());
        }
        catch (MissingResourceException mre)
        {
            MessageHandler.displayMessage(mre.getMessage());
        }

        String separator = System.getProperty("file.separator");
        m_phoneNumbersUI = telephonyTab.getPhoneNumbersUI();
        m_telephoneCallUI = telephonyTab.getTelephoneCallUI();

        m_addNumButtonPanel = new JPanel();
        m_addNumButtonPanel.setBackground(Color.white);
        m_addNumButtonPanel.setForeground(Color.white);
        // With a null layout, children are placed only by their setBounds calls: the label spans x
        // 5 to 70 and the button spans x 70 to 96.
        m_addNumButtonPanel.setLayout(null);


        ImageIcon addCallNumBtnIcon =
            new ImageIcon(
                "com" + separator
                    + "mmi" + separator
                    + "telephony" + separator
                    + "resource" + separator
                    + "image" + separator
                    + "Tfer_down.gif");

        m_addCallNumBtn = new TelRoundButton(addCallNumBtnIcon);
        m_addCallNumBtn.setMargin(new Insets(0, 0, 0, 0));
        m_addCallNumBtn.setBounds(70,0, 26, 26);
       
        // When no connection is available at construction the button starts disabled;
        // notifyUTDisconnect can enable it later.
        if(!StartupManager.isConnectionAvailable())
        	m_addCallNumBtn.setEnabled(false);
        m_addCallNumBtn.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                //Add Phone Number
                JTable table = m_phoneNumbersUI.getTable();
                int row = table.getSelectedRow();
                int col = table.getSelectedColumn();
                String num=null;
                System.out.println("selected row is : " + row + "col is : " + col);
                // If nothing is selected in either dimension the number is empty. Otherwise the
                // value always comes from column 0 of the selected row, whatever column was
                // clicked, so clicking any cell in row 2 adds that row's column-0 value.
                if ((row == -1) || (col == -1))
                    num = "";
                else
                    num = (String) table.getValueAt(row, 0);
                m_telephoneCallUI.addNum(num);
            }
        });

        m_newCallLabel = new JLabel((String) m_screenLabelsHashMap.get("newcall"));
        m_newCallLabel.setBounds(5, 0,65,20);

        m_addNumButtonPanel.add(m_newCallLabel);
        m_addNumButtonPanel.add(m_addCallNumBtn);
        
        // Fixing preferred, minimum and maximum size to 160 by 26 stops the vertical BoxLayout
        // from stretching this row, since its null layout gives it no size of its own.
        m_addNumButtonPanel.setPreferredSize(new Dimension(160, 26));
        m_addNumButtonPanel.setMaximumSize(new Dimension(160, 26));
        m_addNumButtonPanel.setMinimumSize(new Dimension(160, 26));

        // Children stack top to bottom in the order added: the numbers list, then the optional
        // strut and button row, then the optional strut and call area.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        add(m_phoneNumbersUI);
        addTransferButtonPanel(m_addNumButtonPanel);
        addTelephonyCallUI(m_telephoneCallUI);

        setBackground(Color.white);
        setForeground(Color.white);
        
        if(UTName.equalsIgnoreCase("Nera"))
        {  if(isDialSupported)
               m_addNumButtonPanel.add( m_newCallLabel );
        }
        else{
           m_addNumButtonPanel.add( m_newCallLabel );
        }  
    }

    /**
     * Adds a 6-pixel strut and the button row only when the interface's general info exists and
     * reports telephony support. For a unit named "Nera" in any letter case, dial support is also
     * required. If getUTGeneral returns null, nothing is added.
     */
    private void addTransferButtonPanel(JPanel addNumButtonPanel) 
    {
    	boolean telSupp = false;
    	if(InterfaceManager.getInstance().getUTGeneral() != null)
    		telSupp = InterfaceManager.getInstance().getUTGeneral().isTelephonySupported();
    	
		if(telSupp)
		{	
			if(UTName.equalsIgnoreCase("Nera"))
			{  if(isDialSupported)
			   {	add(Box.createVerticalStrut(6));
					add(m_addNumButtonPanel);
				}  
		    }else{
		    	add(Box.createVerticalStrut(6));
				add(m_addNumButtonPanel);
		    }		
		}
    }

    /**
     * @param   telephoneCallUI    TelephoneCallUI
     */
    private void addTelephonyCallUI(TelephoneCallUI telephoneCallUI)
    {
    	// Uses the same conditions as addTransferButtonPanel, here placing a 6-pixel strut and the
    	// call area, which land below the button row because this runs second.
    	boolean telSupp = false;
    	if(InterfaceManager.getInstance().getUTGeneral() != null)
    		telSupp = InterfaceManager.getInstance().getUTGeneral().isTelephonySupported();
    	
    	if(telSupp)
    	{	
    		if(UTName.equalsIgnoreCase("Nera"))
			{  if(isDialSupported)
			   {	
	 		       add(Box.createVerticalStrut(6));
	 		       add(m_telephoneCallUI);
				}  
		    }else{
		    	add(Box.createVerticalStrut(6));
	 		    add(m_telephoneCallUI);
		    }		
    	}
    }

    /**
     * Only hides or shows the button row; the call area is left as it is.
     */
    public void setButtonPanelVisible(boolean visible)
    {
        m_addNumButtonPanel.setVisible(visible);
    }

    /**
     * true enables the add-number button and false disables it; the same flag is also passed to
     * the call area.
     */
    public void notifyUTDisconnect(boolean status)
    {
        m_addCallNumBtn.setEnabled(status);
        m_telephoneCallUI.notifyUTDisconnect(status);
    }
    
    /**
     * Sends an InfoBO built with the literal "test" through TelCallServiceHandler. It reports dial
     * support only when a response comes back, has no errors, and its text contains "ok" in any
     * letter case.
     */
    public boolean testDialSupport()
    {
    	UTResponse utResponse=null;
    	InfoBO obj = new InfoBO(null,"","test");
    	String response = "";
    	boolean dialSupport = false;
    	
    	// Each caught exception is shown to the user and leaves utResponse null, which yields
    	// false.
    	try
        {
            utResponse = new TelCallServiceHandler().processService(obj);
         }
        catch (UTStateFatalException ufe)
        {
            MessageHandler.displayMessage(ufe.getMessage());
        }
        catch (TimeOutException toe)
        {
            MessageHandler.displayMessage(toe.getMessage());
        }
        catch (ConnectionException ce)
        {
            MessageHandler.displayMessage(ce.getMessage());
        }
        catch (BusinessException be)
        {
           MessageHandler.displayMessage(be.getMessage());
        }
        if(utResponse!= null)
        {
        	if(! utResponse.hasErrors()){
        		response =(String) utResponse.getResponse();
        	    // Lowercasing makes the match ignore case: "Dial OK" becomes "dial ok" and indexOf
        	    // gives 5, so the result is true, while "Error" gives -1 and false.
        	    String finalres = response.toLowerCase();
        	    int OkIndex = finalres.indexOf("ok");
        	    if(OkIndex!=-1)
        	    {
        	    	dialSupport = true;
        	        System.out.println("Indide OkIndex"+OkIndex);
        	    }else{
        	    	dialSupport = false;
        	    	
        	    }
        	 }else{
        	 	dialSupport = false;
        	 }
          
          }else{
        	dialSupport = false;
        }
        
        return dialSupport;
        
    } 
    
    /**
     * Changes only the stored flag; the panel's children were chosen in the constructor and are
     * not re-added.
     */
    public void setDialSupport(boolean support)
    {
    	isDialSupported = support;
    }
    
    public boolean getDialSupport()
    {
    	System.out.println("isDialSupported"+isDialSupported);
    	return isDialSupported;
    }
}
