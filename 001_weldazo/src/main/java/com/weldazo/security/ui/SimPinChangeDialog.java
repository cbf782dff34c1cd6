/*
 * Modal dialog that collects a PIN or password change request and hands its buttons to
 * SimPinChangeListener, which receives this dialog; the choice and entered values are exposed
 * through public getters. Radio buttons choose between the SIM PIN, a facility password and, for
 * the AddValue UT only, the UT PIN. RadioButtonItemListener clears the three entry fields on each
 * switch and enables the facility combo only in facility mode. The combo lists the current UT's
 * facilities minus a fixed exclusion set, and its display strings map back to keys through
 * getFacilityKey. LimitedCharDocument caps the three fields at the selected facility's length, but
 * only while facility mode is on.
 */
package com.weldazo.security.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.security.resource.FaciltyResourceManager;
import com.weldazo.security.service.SecurityHandler;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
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

public class SimPinChangeDialog extends JDialog {

	
	
	private JRadioButton m_simPinRadioButton;
	
	/**
	 * Starts unselected and can only be selected for AddValue, so for other UTs
	 * isUTPinChangeRequest always returns false.
	 */
	private JRadioButton m_utPinRadioButton;

	private JRadioButton m_facilityRadioButton;
		
	private JLabel m_facilityJLabel; 		
	
	private JComboBox m_facilityJComboBox;
	
	private JPasswordField m_pinJPasswordField;
		
	private JPasswordField m_newPinTextField;

	private JPasswordField m_confirmPinTextField;
	
	/**
	 * Maps each facility key to a value that getFacilityPwdLength parses as that facility's
	 * maximum password length; it stays unfiltered.
	 */
	private Map m_facilitiesMap;
	
	/**
	 * Maps each facility key to the display string shown in the combo box, after the removals in
	 * createGUI.
	 */
	private Map m_utSupportedFacilitiesMap;
	
	ButtonGroup buttonGroup;

	/**
	 * Does not return until the dialog is closed, since createGUI finishes by showing this modal
	 * dialog.
	 */
	public SimPinChangeDialog() 
	{
		super(LaunchPad.getLaunchPadFrame());

		setModal(true);

		 setSize(550, 275);

		setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
		
		setResizable(false); 

		createGUI();

	}

	private void createGUI() 
	{    	
		//load the screen map from Security Handler
		Map map= new SecurityHandler().getScreenMap("LaunchPadPinChange");

		setTitle(map.get("lbl_screentitle").toString());
    
		// Create a container for all of the UI components.
    
		Container contentPane = getContentPane();
    
		JPanel jPanel1 = new JPanel();
		
		// Null layout: every component on this panel is placed with setBounds in pixel
		// coordinates.
		jPanel1.setLayout(null);

		buttonGroup = new ButtonGroup();

		// Captions for every control come from the screen map by fixed keys.
		m_simPinRadioButton = new JRadioButton(map.get("rb_changesimpin").toString(), true);
		
		m_utPinRadioButton = new JRadioButton(map.get("rb_changeutpin").toString(), false);

		m_facilityRadioButton = new JRadioButton(map.get("rb_changefacilitypassword").toString());
		
		m_simPinRadioButton.setBounds(20, 20, 150, 20);
		
		m_facilityRadioButton.setBounds(20, 45, 200, 20);
		
		m_simPinRadioButton.getInsets(new Insets(0,0,0,0));
		
		m_facilityRadioButton.getInsets(new Insets(0,0,0,0));
		
		m_utPinRadioButton.setBounds(190, 20, 150, 20);
		
		m_utPinRadioButton.getInsets(new Insets(0,0,0,0));
		
		RadioButtonItemListener rbItemListener = new RadioButtonItemListener();
		
		m_simPinRadioButton.addItemListener(rbItemListener);
		
		m_facilityRadioButton.addItemListener(rbItemListener);
		
		buttonGroup.add(m_simPinRadioButton);
		
		buttonGroup.add(m_facilityRadioButton);

		jPanel1.add(m_simPinRadioButton);
		
		/*
		 * Offer the UT PIN change only for the AddValue UT
		 */
		if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().
		   equalsIgnoreCase("AddValue"))
		{
			System.out.println("In side utnam in sinpin change dailog");
			
			// The UT button is added to the panel, group and item listener only here, so for other
			// UTs it is never visible or selectable.
			jPanel1.add(m_utPinRadioButton);			
		
			buttonGroup.add(m_utPinRadioButton);
			
			m_utPinRadioButton.addItemListener(rbItemListener);
			
		}

		jPanel1.add(m_facilityRadioButton);

		m_facilityJLabel = new JLabel(map.get("lbl_selectfacility").toString());
		
		SecurityHandler securityHandler = new SecurityHandler();
		
		// get all the supported facilities for the user 
		
		m_facilitiesMap = securityHandler.getAllFacilities();
		
		// Returning here skips the combo, the three password fields, the buttons and setVisible,
		// so the dialog is never shown and those fields stay null.
		if(m_facilitiesMap == null)
		{		
			return;		
		}
					
		// Filter only for facilities supported by selected UT
		Set keySet = m_facilitiesMap.keySet();
		
		// The removals below edit this returned map in place, each checking the key first.
		m_utSupportedFacilitiesMap = FaciltyResourceManager.getUTSupportedFaciltyMap(keySet);	
		
		// We don't want these facilities
		
		if(m_utSupportedFacilitiesMap.containsKey("AO"))
		{
			m_utSupportedFacilitiesMap.remove("AO");
		}
		if(m_utSupportedFacilitiesMap.containsKey("OI"))
		{
			m_utSupportedFacilitiesMap.remove("OI");
		}
		if(m_utSupportedFacilitiesMap.containsKey("OX"))
		{
			m_utSupportedFacilitiesMap.remove("OX");
		}
		if(m_utSupportedFacilitiesMap.containsKey("AI"))
		{
			m_utSupportedFacilitiesMap.remove("AI");
		}
		if(m_utSupportedFacilitiesMap.containsKey("IR"))
		{
			m_utSupportedFacilitiesMap.remove("IR");
		}
		if(m_utSupportedFacilitiesMap.containsKey("SC"))
		{
			m_utSupportedFacilitiesMap.remove("SC");
		}
		if(m_utSupportedFacilitiesMap.containsKey("UT"))
		{
			m_utSupportedFacilitiesMap.remove("UT");
		}
		
			
		// Combo order follows the filtered map's iteration order.
		Vector vector = new Vector(m_utSupportedFacilitiesMap.values());
		
		m_facilityJComboBox = new JComboBox<>(vector);
		
		Font oldFont = m_facilityJComboBox.getFont();
		
		m_facilityJComboBox.setFont(oldFont.deriveFont(10.0f));
		
		m_facilityJLabel.setBounds(230, 45, 150, 20);
		
		m_facilityJComboBox.setBounds(20, 70, 450, 20);
		
		// Disabled to match the default SIM selection; RadioButtonItemListener enables both when
		// facility mode is chosen.
		m_facilityJLabel.setEnabled(false);
		
		m_facilityJComboBox.setEnabled(false);

		jPanel1.add(m_facilityJLabel);

		jPanel1.add(m_facilityJComboBox);
		
		JLabel jLabel1 = new JLabel(map.get("lbl_existingpin").toString());

		m_pinJPasswordField = new JPasswordField();
		
		jLabel1.setBounds(20, 100, 150, 20);

		m_pinJPasswordField.setBounds(190, 100, 210, 20);
		
		// Each of the three fields gets its own document instance, and all of them read the limit
		// from the same combo selection.
		m_pinJPasswordField.setDocument(new LimitedCharDocument());

		jPanel1.add(jLabel1);

		jPanel1.add(m_pinJPasswordField);

		JLabel jLabel2 = new JLabel(map.get("lbl_newpin").toString());

		m_newPinTextField = new JPasswordField();

		jLabel2.setBounds(20, 130, 150, 20);

		m_newPinTextField.setBounds(190, 130, 210, 20);
		
		m_newPinTextField.setDocument(new LimitedCharDocument());


		jPanel1.add(jLabel2);

		jPanel1.add(m_newPinTextField);

		JLabel jLabel3 = new JLabel(map.get("lbl_confirmpin").toString());
	
		m_confirmPinTextField = new JPasswordField();
		
		jLabel3.setBounds(20, 160, 150, 20);

		m_confirmPinTextField.setBounds(190, 160, 210, 20);
		
		m_confirmPinTextField.setDocument(new LimitedCharDocument());
    
		jPanel1.add(jLabel3);

		jPanel1.add(m_confirmPinTextField);
		
		contentPane.add(jPanel1, "Center");
    
		JPanel jPanel2 = new JPanel();
		
		jPanel2.setPreferredSize(new Dimension(410, 50));
		
		jPanel2.setSize(new Dimension(410, 50));
	
	
		jPanel2.setLayout(new BoxLayout(jPanel2, BoxLayout.X_AXIS));
	
		//Create any listeners the component may require.
	
		ActionListener actionListener = new SimPinChangeListener(this);
	
		jPanel2.add(Box.createHorizontalStrut(20));  		
		
		JButton helpButton = new JButton((String) map.get("btn_help"));
		
		helpButton.setActionCommand("?");
		
		helpButton.setMnemonic('H');
		
		helpButton.addActionListener(actionListener);
		
		jPanel2.add(helpButton);
    
		jPanel2.add(Box.createGlue());
    
		JButton okJButton = new JButton((String) map.get("btn_ok"));
		
		okJButton.setActionCommand("Ok");
		
		okJButton.setMnemonic('O');
		
		okJButton.addActionListener(actionListener);
    
		jPanel2.add(okJButton);
		
		jPanel2.add(Box.createHorizontalStrut(20));  		
    
		JButton cancelJButton = new JButton((String) map.get("btn_cancel"));
		
		cancelJButton.setActionCommand("Cancel");
		
		cancelJButton.setMnemonic('C');
		
		cancelJButton.addActionListener(actionListener);
    
		jPanel2.add(cancelJButton);   		
		
		jPanel2.add(Box.createHorizontalStrut(20));  		
		
		contentPane.add(jPanel2, "South");

		// Blocks here until the dialog is disposed, since the dialog is modal.
		setVisible(true);

	}
	
	public boolean isSimPinChangeRequest()
	{ 
		return m_simPinRadioButton.isSelected();
	}

	public boolean isUTPinChangeRequest()
	{
		 return m_utPinRadioButton.isSelected();
	}

	/**
	 * Getters return trimmed text, so leading or trailing spaces typed in the fields are dropped.
	 */
	public String getExistingPinORPwdValue()
	{
		 return m_pinJPasswordField.getText().trim();
	}

	public String getNewPinORPwdValue()
	{ 
		return m_newPinTextField.getText().trim();
	}


	public String getConfirmPinORPwdValue()
	{ 
		return m_confirmPinTextField.getText().trim();
	}

	private class RadioButtonItemListener implements ItemListener 
	{
		/**
		 * Registered on every shown radio, so it runs for both the deselect and the select event
		 * of one switch, and the last call sees the final selection. Clearing all three fields on
		 * each switch also keeps text typed without a length limit in SIM or UT mode from carrying
		 * into facility mode.
		 */
		public void itemStateChanged(ItemEvent e)
		{
			boolean bEnabled = false;
			
			if(m_facilityRadioButton.isSelected())
			{
				bEnabled = true;
			}
			
			m_pinJPasswordField.setText("");
			
			m_confirmPinTextField.setText("");
			
			m_newPinTextField.setText("");
			
			m_facilityJLabel.setEnabled(bEnabled);
			
			m_facilityJComboBox.setEnabled(bEnabled);
		}
	}
	// RadioButtonItemListener

	private class LimitedCharDocument extends PlainDocument 
	{
	
		/**
		 * Length is checked only in facility mode; in other modes any length is accepted. Example:
		 * limit 4 with "123" present, typing "45" gives 5 > 4, so the whole insert is dropped.
		 */
		public void insertString(int offs, String text, AttributeSet attributes)
		 throws BadLocationException
		{ 
			// If facility radio button is selected then only do the length checking
			if(m_facilityRadioButton.isSelected())
			{					
				// Get the current document length
				int nlength = super.getLength() + text.length();
				
				// Maximum chars allowed in this document
				if(nlength > SimPinChangeDialog.this.getFacilityPwdLength())
					return;
			}
		
			/* If we are here means text is allowed */
			
			super.insertString(offs, text, attributes);
		}	 
	}
	
	/**
	 * Takes the key for the selected display string, then its length value from the unfiltered
	 * map. A parseable value such as "4" gives 4, and a missing or non-numeric one shows MMI_9008
	 * and gives 12, so the initial 6 is never returned.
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
	 * Returns the display string, not the facility key; getFacilityKey turns it into the key.
	 */
	public String getSelectedFacility()
	{
		 return (String) m_facilityJComboBox.getSelectedItem();
	}

	/**
	 * Linear reverse lookup: returns the first key in iteration order whose value equals strValue,
	 * or an empty string when nothing matches.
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
	 * The constructor already shows the dialog and returns only after it is closed.
	 */
	public static void main(String[] argv) 
	{
		SimPinChangeDialog simPinChangeDialog = new SimPinChangeDialog();
		
		simPinChangeDialog.setVisible(true);
	}
}
