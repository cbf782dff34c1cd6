package com.weldazo.cif.ui.tt;

import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.TTWIFITextInputListener;
import com.weldazo.cif.event.TextInputListener;

import javax.swing.JTextField;

/**
 * This class is used to define the behaviour of the
 * text boxes appearing when Hex/Ascii radio button
 * is clicked on WiFi Setting Screen
 *
 */
public class KeyPanelManipulation {
	WiFiSettingScreen m_parent;
	int n_button=0;
	int x=0;
	int m=0;
	String m_strEncrypt="";
	/**
	 * 52 slots, but the largest layout below fills only 32 (indexes 0..31).
	 */
	JTextField []m_hexFields=new JTextField[52];
	TextFieldKeyAdapter keyListener;
	
	/**
	 * Constructor of the class
	 * @param parent
	 */
	public KeyPanelManipulation(WiFiSettingScreen parent)
	{
		m_parent=parent;
		// The encryption type is read once, here, so later changes in the combo box are only seen
		// by a new instance. Null becomes "" so the equalsIgnoreCase checks in setPanel never run
		// on null.
		m_strEncrypt=(String)m_parent.m_encryCombo.getSelectedItem();
		if(m_strEncrypt==null)
			m_strEncrypt="";
	}
	//Set Panel
	/**
	 * This method contains functions for the view to be 
	 * decided after selecting HEX or Ascii radio button
	 *
	 */
	public void setPanel()
	{
		// In hex mode each field holds two characters. If the encryption type matches no branch,
		// the key panel is left as it was.
		if(m_parent.m_hexRadio.isSelected())
		{
			if(m_strEncrypt.equalsIgnoreCase("none"))
			{
				// For "none", a single disabled field is shown, so no key can be entered.
				m_hexFields[0]=new JTextField();
				m_hexFields[0].setBounds(2,5,120,20);
				m_hexFields[0].setEnabled(false);
				addTextBoxes(1);
			}
			else if(m_strEncrypt.equalsIgnoreCase("wep40"))
			{
				initialiseText(5);
				setTextBoxes(5,2,2,0);
				addTextBoxes(5);
			}	
			else if(m_strEncrypt.equalsIgnoreCase("wep104"))
			{
				initialiseText(13);
				setTextBoxes(13,0,2,0);
				addTextBoxes(13);
			}
			else if(m_strEncrypt.equalsIgnoreCase("wpa-tkip"))
			{
				// Four rows of eight boxes, 23 px apart (y = 2, 25, 48, 71). Each row starts at
				// index 0, 8, 16 or 24, so together they cover 0..31.
				initialiseText(32);
				setTextBoxes(8,0,2,0);
				setTextBoxes(8,0,25,8);
				setTextBoxes(8,0,48,16);
				setTextBoxes(8,0,71,24);
				addTextBoxes(32);
			}
			else if(m_strEncrypt.equalsIgnoreCase("wpa2-aes"))
			{
				initialiseText(32);
				setTextBoxes(8,0,2,0);
				setTextBoxes(8,0,25,8);
				setTextBoxes(8,0,48,16);
				setTextBoxes(8,0,71,24);
				addTextBoxes(32);
			}
		}
		else if(m_parent.m_asciiRadio.isSelected())
		{
			// Ascii mode always shows one field. Its length limit (5, 13 or 32) equals the number
			// of hex boxes for the same type.
			m_parent.m_keyPanel.removeAll();
			m_hexFields[0]=new JTextField();
			if(m_strEncrypt.equalsIgnoreCase("none"))
			{
				m_hexFields[0].setBounds(2,5,120,20);
				m_hexFields[0].setEnabled(false);
			}
			else if(m_strEncrypt.equalsIgnoreCase("wep40"))
			{
				m_hexFields[0].setBounds(2,5,120,20);
				m_hexFields[0].setDocument(new LimitedLengthDocument(5));
			}
			else if(m_strEncrypt.equalsIgnoreCase("wep104"))
			{
				m_hexFields[0].setBounds(2,5,120,20);
				m_hexFields[0].setDocument(new LimitedLengthDocument(13));
			}
			else if(m_strEncrypt.equalsIgnoreCase("wpa-tkip"))
			{
				m_hexFields[0].setBounds(2,5,200,20);
				m_hexFields[0].setDocument(new LimitedLengthDocument(32));
			}
			else if(m_strEncrypt.equalsIgnoreCase("wpa2-aes"))
			{
				m_hexFields[0].setBounds(2,5,200,20);
				m_hexFields[0].setDocument(new LimitedLengthDocument(32));
			}
			m_hexFields[0].addCaretListener(new TextInputListener());
			// A new adapter is made each time, so the panel's key tracking follows the fields
			// shown now.
			keyListener=new TextFieldKeyAdapter(m_parent);
			m_parent.m_keyPanel.add(m_hexFields[0]);
			m_hexFields[0].addKeyListener(keyListener);
			m_parent.m_keyPanel.repaint();
		}
	}
	/**
	 * This method initialises JTextFields contained
	 * in a array
	 * @param buttons
	 */
	public void initialiseText(int buttons)
	{
		// Must run before setTextBoxes and addTextBoxes, which use fields 0..buttons-1 and would
		// fail on empty slots.
		for(int i=0;i<buttons;i++)
		{
			m_hexFields[i]=new JTextField();
			m_hexFields[i].setDocument(new LimitedLengthDocument(2));
			m_hexFields[i].addCaretListener(new TextInputListener());
		}
	}
	/**
	 * This method is used for defining the view pattern 
	 * of the text boxes
	 * @param buttons
	 * @param x
	 * @param y
	 * @param startValue
	 */
	public void setTextBoxes(int buttons,int x,int y,int startValue)
	{
		int x1=x,y1=y,index=startValue;
		for(int j=0;j<buttons;j++)
		{
			// Boxes are 30 px wide and step 31 px, leaving a 1 px gap. For wep40 starting at x=2
			// the boxes sit at 2, 33, 64, 95 and 126.
			m_hexFields[index].setBounds(x1,y1,30,20);
			m_hexFields[index].addCaretListener(new TTWIFITextInputListener(m_parent));
			x1=x1+31;
			index++;
		}
	}
	/**
	 * This method adds the JTextFields to the inner panel
	 * @param buttons
	 */
	public void addTextBoxes(int buttons)
	{
		// Clears fields left from the previous mode or type before adding the new ones.
		m_parent.m_keyPanel.removeAll();
		keyListener=new TextFieldKeyAdapter(m_parent);
		for(int k=0;k<buttons;k++)
		{
			m_hexFields[k].addCaretListener(new TTWIFITextInputListener(m_parent));
			m_parent.m_keyPanel.add(m_hexFields[k]);
			m_hexFields[k].addKeyListener(keyListener);
		}
		m_parent.m_keyPanel.repaint();
	}
}
