/*
 * Modal dialog that lets the user pick a facility and switch its PIN lock on or off. createGUI
 * builds the screen from a screen map, narrows the facility list to what the current UT supports,
 * and then selects a default entry. That selection fires the combo's "Select" action, so
 * actionPerformed loads the current lock state into the radio buttons before the dialog appears.
 * Clicking either radio reveals the PIN field, and OK then sends the facility key, the chosen
 * state and the PIN to SecurityHandler. Display names map back to keys through getFacilityKey, and
 * LimitedCharDocument caps PIN input at the per-facility length from getFacilityPwdLength.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.security.resource.FaciltyResourceManager;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JRadioButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class RequirePINScreen extends JDialog implements ActionListener 
{
	private JRadioButton m_enableRadioButton;
	
	private JRadioButton m_disableRadioButton;

	private JComboBox m_facilityJComboBox;
	
	private JPasswordField m_pinJPasswordField;
	
	/**
	 * Maps each facility key to a value that getFacilityPwdLength parses as that facility's
	 * maximum PIN length; it stays unfiltered and is only read by key.
	 */
	private Map m_facilitiesMap;
	
	/**
	 * Maps each facility key to the display string shown in the combo box, after this screen's
	 * filtering; getFacilityKey searches it in reverse.
	 */
	private Map m_utSupportedFacilitiesMap;
	
	/**
	 * Caption for the PIN field, shown and hidden together with it.
	 */
	private JLabel jLabel2;

  /**
   * Returns only after the dialog is closed, because createGUI ends by showing this modal dialog
   * and setVisible(true) blocks for modal dialogs.
   */
  public RequirePINScreen() 
  {
	// The launch pad frame becomes the owner, so the modal dialog blocks it and is positioned over
	// it below.
	super(LaunchPad.getLaunchPadFrame());

    setModal(true);
    
    setSize(580, 240);

    setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
	
	setResizable(false);

    createGUI();
  }
  
  private void createGUI() 
  {
  	 // Every caption and button label on this screen comes from this map, looked up by fixed keys.
  	 Map map = new SecurityHandler().getScreenMap("RequirePIN");

     setTitle(map.get("title").toString());
     
    // Create a container for all of the UI components.
    Container contentPane = getContentPane();
    
    JPanel jPanel1 = new JPanel();
	
	BoxLayout boxLayout = new BoxLayout(jPanel1, BoxLayout.Y_AXIS);

	jPanel1.setLayout(boxLayout);

	Box box1 = Box.createHorizontalBox();
	
	String strLabel1 = (String)map.get("label1");
    
	JLabel selectPINLabel = new JLabel(strLabel1);

	box1.add(Box.createHorizontalStrut(20));

	box1.add(selectPINLabel);
	
	box1.add(Box.createHorizontalGlue());

	jPanel1.add(Box.createVerticalStrut(10));
	
	jPanel1.add(box1);
	
	Box box2 = Box.createHorizontalBox();
	
	SecurityHandler securityHandler = new SecurityHandler();
	
	// get all the supported facilities for the user 
    m_facilitiesMap = securityHandler.getAllFacilities();
		
	// With no facilities nothing below runs: the panel is never added and setVisible is never
	// called, so the constructor returns with the dialog unshown.
	if(m_facilitiesMap == null)
	{		
		return;			
	}
			
	// Filter only for facilities supported by selected UT
	Set keySet = m_facilitiesMap.keySet();
	
	m_utSupportedFacilitiesMap = FaciltyResourceManager.getUTSupportedFaciltyMap(keySet);	
	
	// Facilities not offered on this screen
	if(m_utSupportedFacilitiesMap.containsKey("AB"))
	{
		m_utSupportedFacilitiesMap.remove("AB");
	}
	
	if(m_utSupportedFacilitiesMap.containsKey("AC"))
	{
		m_utSupportedFacilitiesMap.remove("AC");
	}
	
	if(m_utSupportedFacilitiesMap.containsKey("AG"))
	{
		m_utSupportedFacilitiesMap.remove("AG");
	}
	// The UT facility is only offered for the AddValue UT
	if(! com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
	{
		if(m_utSupportedFacilitiesMap.containsKey("UT"))
		{
			m_utSupportedFacilitiesMap.remove("UT");
		}
	}
	
	// Combo order follows the iteration order of the filtered map.
	Vector vector = new Vector(m_utSupportedFacilitiesMap.values());

	m_facilityJComboBox = new JComboBox<>(vector);
	
	m_facilityJComboBox.setActionCommand("Select");
	
	// The listener is attached before the default selection at the end of createGUI, so that
	// selection fires a "Select" action that loads the lock state.
	m_facilityJComboBox.addActionListener(this);
	
	Font oldFont = m_facilityJComboBox.getFont();
	
	m_facilityJComboBox.setFont(oldFont.deriveFont(10.0f));
	
	// Fixed 525 x 20 preferred and maximum size keeps the combo from stretching inside the
	// horizontal box.
	Dimension dim = new Dimension(525, 20);

	m_facilityJComboBox.setPreferredSize(dim);
	
	m_facilityJComboBox.setMaximumSize(dim);
	
	box2.add(Box.createHorizontalStrut(20));
	
	box2.add(m_facilityJComboBox);
	
	box2.add(Box.createHorizontalStrut(20));
	
	jPanel1.add(Box.createVerticalStrut(5));

	jPanel1.add(box2);
	
	Box box3 = Box.createHorizontalBox();
	
	ButtonGroup buttonGroup = new ButtonGroup();

	String strRB1 = (String)map.get("rb1");
	
	// Enable starts selected, but the "Select" action fired by the default facility selection
	// replaces this with the stored state.
	m_enableRadioButton = new JRadioButton(strRB1, true);
	
	// Both radios share one command; programmatic setSelected calls fire no action events, so only
	// a user click reveals the PIN field.
	m_enableRadioButton.setActionCommand("Change State");
	
	m_enableRadioButton.addActionListener(this);
	
	String strRB2 = (String)map.get("rb2");
	
	m_disableRadioButton = new JRadioButton(strRB2);
	
	m_disableRadioButton.setActionCommand("Change State");
	
	m_disableRadioButton.addActionListener(this);

	buttonGroup.add(m_enableRadioButton);

	buttonGroup.add(m_disableRadioButton);

	box3.add(Box.createHorizontalStrut(20));

	box3.add(m_enableRadioButton);

	box3.add(Box.createHorizontalGlue());

	box3.add(m_disableRadioButton);

	box3.add(Box.createHorizontalGlue());

	jPanel1.add(Box.createVerticalStrut(10));
	
	jPanel1.add(box3);

	Box box4 = Box.createHorizontalBox();

	String strLabel2 = (String)map.get("label2");
	
	jLabel2 = new JLabel(strLabel2);
	
	jLabel2.setVisible(false);

	m_pinJPasswordField = new JPasswordField();
	
	m_pinJPasswordField.setDocument(new LimitedCharDocument(this));
	
	// Hidden until a radio is clicked; OK uses its visibility to decide whether a state change was
	// requested.
	m_pinJPasswordField.setVisible(false);
	
	Dimension dimension = new Dimension(150, 20);

	m_pinJPasswordField.setPreferredSize(dimension);
	
	m_pinJPasswordField.setMaximumSize(dimension);
	
	box4.add(Box.createHorizontalStrut(20));

	box4.add(jLabel2);

	box4.add(Box.createHorizontalStrut(20));

	box4.add(m_pinJPasswordField);
	
	box4.add(Box.createHorizontalGlue());

	jPanel1.add(Box.createVerticalStrut(10));
	
	jPanel1.add(box4);
	
	Box box5 = Box.createHorizontalBox();

	JButton helpButton = new JButton((String) map.get("helpbtn"));
	
	helpButton.setActionCommand("Help");
	
	helpButton.setMnemonic('H');
	
	helpButton.addActionListener(this);
	
	box5.add(Box.createHorizontalStrut(20));

	box5.add(helpButton);

	box5.add(Box.createGlue());

	JButton okJButton = new JButton((String) map.get("okButton"));
	
	okJButton.setActionCommand("OK");
	
	okJButton.setMnemonic('O');
	
	okJButton.addActionListener(this);

	box5.add(okJButton);

	box5.add(Box.createHorizontalStrut(20));

	JButton cancelJButton = new JButton((String) map.get("cancelButton"));
	
	cancelJButton.setActionCommand("Cancel");
	
	cancelJButton.setMnemonic('C');
	
	cancelJButton.addActionListener(this);

	box5.add(cancelJButton);

	box5.add(Box.createHorizontalStrut(20));

	jPanel1.add(Box.createVerticalStrut(10));
	
	jPanel1.add(box5);
	
	jPanel1.add(Box.createVerticalStrut(10));
	
	// Select the default facility for the current UT
	if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
	{
		if(m_utSupportedFacilitiesMap.containsKey("UT"))
		{
			m_facilityJComboBox.setSelectedItem(m_utSupportedFacilitiesMap.get("UT"));
		}
		else
		{
			m_facilityJComboBox.setSelectedIndex(0);
		}
	}
	else
	{
		if(m_utSupportedFacilitiesMap.containsKey("SC"))
		{
			m_facilityJComboBox.setSelectedItem(m_utSupportedFacilitiesMap.get("SC"));
		}
		else
		{
			m_facilityJComboBox.setSelectedIndex(0);
		}
	}
	
	contentPane.add(jPanel1, "Center");

	// Blocks here until the dialog is disposed, since the dialog is modal.
	setVisible(true);
  }
  
  public void actionPerformed(ActionEvent actionEvent) 
  {
	String strActionCmd = actionEvent.getActionCommand();
	
	if(strActionCmd.equals("Select"))
	{
		String strSelectedItem = (String)m_facilityJComboBox.getSelectedItem();
		
		String strPINCode = getFacilityKey(strSelectedItem);
		
		// get the current states for the UT
		SecurityHandler secHandler = new SecurityHandler();
		
		// A response of "0" selects disable and "1" selects enable; any other response leaves the
		// radios as they were.
		String strResponse = secHandler.getPINLockStatus(strPINCode);
		
		if(strResponse.equals("0"))
		{
			m_disableRadioButton.setSelected(true);
			
			m_enableRadioButton.setEnabled(true);
		}
		
		if(strResponse.equals("1"))
		{
			m_enableRadioButton.setSelected(true);
			
			m_disableRadioButton.setEnabled(true);
		}
		
		// Changing facility discards any typed PIN and hides the field again, so OK only closes
		// until a radio is clicked again.
		jLabel2.setVisible(false);
		
		m_pinJPasswordField.setText("");
		
		m_pinJPasswordField.setVisible(false);
	}
	if(strActionCmd.equals("Change State"))
	{
		// this is for enable the password field for entering the PIN number
		jLabel2.setVisible(true);
		
		m_pinJPasswordField.setVisible(true);
	}
        if(strActionCmd.equals("OK"))
        { 
            // The field is visible only after a radio click since the last facility selection, so
            // OK without one closes the dialog without calling SecurityHandler.
            if(m_pinJPasswordField.isVisible())
	    { // this is for changing the pin status

	        String strSelectedItem = (String)m_facilityJComboBox.getSelectedItem();

                String strPINCode = getFacilityKey(strSelectedItem);

                String strSelectedOption = "";

                // The chosen radio maps to "1" for enable and "0" for disable, the same codes
                // getPINLockStatus returns.
                if(m_enableRadioButton.isSelected())
                {
                    strSelectedOption = "1";
                }
                else
                {
                    strSelectedOption = "0";
                }

                String strPassword = m_pinJPasswordField.getText();

                // A blank or all-space PIN keeps the dialog open with nothing sent; a non-blank
                // PIN is passed untrimmed.
                if(strPassword.trim().length() < 1)
                {
                        return;
                }

				SecurityHandler secHandler = new SecurityHandler();

				secHandler.setPINLockStatus(strPINCode, strSelectedOption, strPassword);

			}

			// just close the window

			dispose();

		}
		else if(strActionCmd.equals("Cancel"))// this is for cancel
        { 
			dispose();
		}
		else if(strActionCmd.equals("Help"))// this is for help
        { 
			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(RequirePINScreen.this, "N3");
		}
  }
	
/**
 * Reverse lookup from a display string to its facility key: returns the first key, in the map's
 * iteration order, whose value equals strValue, or an empty string when none matches, including
 * for a null strValue.
 */
public String getFacilityKey(String strValue) 
{
	 String strKey = "";
		
	 Set keySet = m_utSupportedFacilitiesMap.keySet();
		
	 for(Iterator it = keySet.iterator(); it.hasNext();) 
	 {
		Object key = it.next();
				
		if (m_utSupportedFacilitiesMap.get(key).equals(strValue))
   		{
   			strKey = (String) key;
    		break;
    	}
	 }
		
	 return strKey;
}


/**
 * Takes the selected item's key, then that key's length value from the unfiltered map. The initial
 * 6 is replaced on both paths: a parseable value such as "8" gives 8, while a missing or
 * non-numeric value shows MMI_9008 and gives 12. It runs on every insert into the PIN field, so a
 * bad value shows the message on each keystroke.
 */
private int getFacilityPwdLength()
	{
		 Object objKey = m_facilityJComboBox.getSelectedItem();
		 
		 objKey = getFacilityKey((String)objKey);
		 
		 String objValue = (String)m_facilitiesMap.get(objKey);
		 
		 // Default length
		 int nPwdLength = 6;
		 
		 try
		 {
			nPwdLength = new Integer(objValue).intValue();
		 }
		 catch(NumberFormatException nfEx)
		 {
			/*
			 * Take the default value and continue
			 */
			MessageHandler.displayMessage("MMI_9008: In getting facility length");
			
			nPwdLength = 12;		
		 
		 }
		 
		 return nPwdLength;
	
	}

	
 /**
  * Password document that rejects an insert whole when it would push the length past the selected
  * facility's limit; nothing is truncated. It holds the screen so the limit is re-read on each
  * insert.
  */
 private static class LimitedCharDocument extends PlainDocument 
 {
	final RequirePINScreen screen;
	
	private LimitedCharDocument(RequirePINScreen screen)
	{
	
		this.screen = screen;
	}
	
	/**
	 * Example: limit 6 with 5 characters present, pasting "12" gives 7 > 6, so the paste is
	 * dropped and the field keeps its 5 characters.
	 */
	public void insertString(int offs, String text, AttributeSet attributes)
		 throws BadLocationException
	{ 
		// Get the current document length
		int nlength = super.getLength() + text.length();
		
		// Maximum chars allowed in this document
		if(nlength > screen.getFacilityPwdLength())
			return;
			
		/* If we are here means text is allowed */	
		super.insertString(offs, text, attributes);
	}	 
}
	/**
	 * Standalone entry point that runs StartupHandler's config initialisation before building the
	 * dialog.
	 */
	public static void main(String[] argv) 
	{
		new StartupHandler().initMMIConfigInfo();
		
		RequirePINScreen dialog = new RequirePINScreen();
		
		dialog.setVisible(true);
	}
}
