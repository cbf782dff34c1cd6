/*
 * Range-checks integer text fields. On focus loss and on each key release, the trimmed text is
 * parsed and compared with an inclusive range given at construction. Text that is not an integer
 * is cleared without a message. An out-of-range value is cleared and reported in a dialog built
 * from the "ConfigureDHCPScreen" resource texts, shown under the system look and feel. The
 * key-release path also copies the outcome into an optional follow-on field.
 */
package com.weldazo.cif.event;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * This class is  the Focus Listener class for any textfield in Configure screens.
 * 
 */
public class TextFiledFocusListener extends KeyAdapter implements FocusListener{
	
	/**
	 * The constructor replaces these defaults. Each event trims them and parses them again,
	 * falling back to 0 and 255 if either is not an integer.
	 */
	private String m_strRange1 = "0";
	private String m_strRange2 = "255";
	private Icon icon;
	private String iconPath;
	private Map mapping = null;
	private JTextField nextTextField = null;
	
	/**
	 * nextField may be null, in which case nothing is mirrored. The message texts are read once
	 * here from the resource map.
	 */
	public TextFiledFocusListener(String rng1,String rng2, JTextField nextField)
	{
	    UIManager.getLookAndFeel();
	    try
	    {
	        mapping=ScreenResourceManager.getScreenElements("ConfigureDHCPScreen");
	    }
	    catch (FileNotFoundException e1) 
	    {
			MessageHandler.displayMessage("MMI_9001");
	    }
	    m_strRange1 = rng1;
	    m_strRange2 = rng2;
	    nextTextField = nextField;
	}
	
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch(Exception e)
        {
            // do nothing
        }
    }

    private void setNativeLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e)
        {
            // do nothing
        }
    }

    public void focusGained(FocusEvent f) 
    {
    }
    
	public void focusLost(FocusEvent e) 
	{
		iconPath = "com/weldazo/startup/resource/images/Error.gif";
		icon = new ImageIcon( iconPath );
		JTextField textFieldName = (JTextField)e.getSource();
		LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();

		
		int val = 0;
		int range1 = 0;
		int range2 = 0;

		String value = textFieldName.getText();
		value = value.trim();
		m_strRange1 = m_strRange1.trim();
		m_strRange2 = m_strRange2.trim();

		System.out.println( "value is " + value );
		
		try
		{
		    // An empty field, letters, or a number too large for int such as "99999999999" all
		    // throw here, and the field is then blanked silently.
		    val = Integer.parseInt( value );
		}
		catch ( NumberFormatException ne )
		{
		    textFieldName.setText("");
		    return;
		}
		try
		{		
		    range1 = Integer.parseInt( m_strRange1 );
		    range2 = Integer.parseInt( m_strRange2 );
		}
		catch(NumberFormatException nfe)
		{
		    range1 = 0;
		    range2 = 255;
		}
		// Bounds are inclusive: with the range 1 to 254, both 1 and 254 pass and 255 is rejected.
		if( val < range1 || val > range2 )
		{	
		    value = "";
			textFieldName.setText(value);
		    setNativeLookAndFeel();
		    
			// The text joins rangemessage, the lower bound, tofield and the upper bound with
			// spaces, for example "<rangemessage> 0 <tofield> 255", with the message entry as the
			// title.
			JOptionPane.showMessageDialog( e.getComponent().getParent(),
					  ((String)mapping.get("rangemessage")) + " " + range1 + " " + 
					   ((String)mapping.get("tofield")) + " " + range2,
					   (String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE, 
					   icon );
		    setLookAndFeel(oldLookAndFeel);
		}
	}
	
	/**
	 * Runs the same check as focusLost after each key, so a bad value is caught while typing
	 * rather than only when the field is left.
	 */
	public void keyReleased(KeyEvent e)
	{
        iconPath = "com/weldazo/startup/resource/images/Error.gif";
        icon = new ImageIcon( iconPath );
        JTextField textFieldName = (JTextField)e.getSource();
        textFieldName.getName();
        LookAndFeel oldLookAndFeel = UIManager.getLookAndFeel();

        int val = 0;
        int range1 = 0;
        int range2 = 0;

        String value = textFieldName.getText();
        value = value.trim();
        m_strRange1 = m_strRange1.trim();
        m_strRange2 = m_strRange2.trim();

        try
        {
            val = Integer.parseInt( value );
        }
        catch ( NumberFormatException ne )
        {
            textFieldName.setText("");
            // The follow-on field mirrors this field: it gets blank on a parse failure or an
            // out-of-range value, and the value otherwise.
            if (nextTextField != null)
                nextTextField.setText("");
            e.consume();
            return;
        }
        try
        {
            range1 = Integer.parseInt( m_strRange1 );
            range2 = Integer.parseInt( m_strRange2 );
        }
        catch(NumberFormatException nfe)
        {
            range1 = 0;
            range2 = 255;
        }
        if( (val < range1) || ( val > range2 ) )
        {
            value = "";
            textFieldName.setText(value);
            if (nextTextField != null)
                nextTextField.setText(value);
            setNativeLookAndFeel();
            
            JOptionPane.showMessageDialog( e.getComponent().getParent(),
                      ((String)mapping.get("rangemessage")) + " " + range1 + " " + 
                       ((String)mapping.get("tofield")) + " " + range2,
                       (String)mapping.get("message"), JOptionPane.INFORMATION_MESSAGE, 
                       icon );
            setLookAndFeel(oldLookAndFeel);
        }
        else
        {
            // A valid value, for example "42" in a 0 to 255 field, is copied unchanged into the
            // follow-on field.
            if (nextTextField != null)
                nextTextField.setText(value);
        }
    }

	public static void main(String[] args)
	{
	}
}
