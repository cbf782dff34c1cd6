/*
 * Builds a modal Swing dialog that shows an error code and its combined message text beside an
 * icon, with Help and Close buttons underneath. A constructor stores the icon path and code, then
 * createUI lays out nested BoxLayout panels. refresh fills in the labels, and start sizes, centres
 * and shows the dialog. Because start blocks while the modal dialog is open, refresh has to be
 * called before it. The Help button's MessageListener reads the static errorHelpLabel to find the
 * code it should look up.
 */
package com.weldazo.commonlib;

import com.weldazo.startup.service.AudioCardPresent;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
* The MessageHandlerUI creates a UI for displaying the error/warning/information popup window.
*/

public class MessageHandlerUI extends JDialog
{
	private JPanel MMIMessages_en = new JPanel();
	private JButton m_emailJButton;
	private JLabel m_errorCodeJLabel;
	private JLabel m_suggestedActionJLabel;
	JButton m_closeJButton;
	private JButton m_helpJButton;
	private JPanel m_iconPanel;
	private JLabel m_emptyLabel2, m_emptyLabel3, m_emptyLabel4;
	private JLabel m_IconLabel;
	/**
	 * Each createUI call replaces this static label, so it points at the label of the most
	 * recently built dialog, and refresh writes its text there.
	 */
	public static JLabel m_emptyLabel = new JLabel();
	/**
	 * Never added to a panel; it only carries the plain error code from refresh to the Help action
	 * in MessageListener.
	 */
	public static JLabel errorHelpLabel = new JLabel();
	/**
	 * Stays true until the Help button first gains or loses focus, so the focus redirect below
	 * happens only once.
	 */
	boolean bFirstHelpFocus = true;
	public static JTextArea s_errorCode = null;
	public static JTextArea s_errorMessage = null;
	public static JTextArea s_suggestedAction = null;
	

	/** The string containing the path to the Error icon/image file. */
	private String m_strErrorIcon;

	/** The string containing the Error Code. */
	private String m_strErrorCode;
		
	JLabel m_errorCodeText;
	JLabel m_errorIconLabel;

	private JTextArea displayArea;

	/**
	 * UIManager is global, so this switches the platform look and feel for the whole application;
	 * if that fails, the exception is swallowed and the current look stays.
	 */
	public void setLookFeel()
	{
		try
		{
			UIManager.setLookAndFeel( UIManager.getSystemLookAndFeelClassName() );
		}
		catch (Exception ex)
		{
			String s = "Windows Look and Feel not supported";
		}
	}


	/** 
	* Creates a new message handler application with specified error icon and error code.
	* @param m_strErrorIcon -- path to the Error Icon.
	* @param m_strErrorCode -- The Error Code.
	* @exception FileNotFoundException
	*/

	public MessageHandlerUI(String m_strErrorIcon, String m_strErrorCode) throws FileNotFoundException 
	{
		
		// Uses JDialog's owner-less constructor, so the dialog is not modal until start calls
		// setModal.
		setLookFeel();
		this.m_strErrorIcon = m_strErrorIcon;
		this.m_strErrorCode = m_strErrorCode;
		createUI();
	}
	
	/** Creates a modal message dialog owned by the given dialog. */


	public MessageHandlerUI(JDialog dialog, String m_strErrorIcon, String m_strErrorCode) throws FileNotFoundException 
	{
		// true makes the dialog modal over its owner.
		super(dialog, true);
		setLookFeel();
		this.m_strErrorIcon = m_strErrorIcon;

		this.m_strErrorCode = m_strErrorCode;
		createUI();
	}

	/** Creates a modal message dialog owned by the given frame. */

	public MessageHandlerUI(JFrame frame, String m_strErrorIcon, String m_strErrorCode) throws FileNotFoundException 
	{
		super(frame, true);
		setLookFeel();
		this.m_strErrorIcon = m_strErrorIcon;
		this.m_strErrorCode = m_strErrorCode;
		
		createUI();
	}

	/**
	* This function creates a user interface.
	*/

	public void createUI() throws FileNotFoundException
	{
		Map mapping = null;

		// Gets this dialog so the Help action can open help relative to it.
		MessageListener msgListener = new MessageListener(this);
		
		
		
		JPanel errCodePanel = new JPanel();
		errCodePanel.setLayout(new BoxLayout(errCodePanel,BoxLayout.Y_AXIS));
		errCodePanel.setPreferredSize(new Dimension(380, 90));
		errCodePanel.setMaximumSize(new Dimension(450,150));
		errCodePanel.setMinimumSize(new Dimension(300,90));
		
		
		m_iconPanel = new JPanel();
		m_iconPanel.setLayout(new BoxLayout(m_iconPanel,BoxLayout.Y_AXIS));
		m_iconPanel.setPreferredSize(new Dimension(60, 90));
		m_iconPanel.setMaximumSize(new Dimension(60, 150));
		m_iconPanel.setMinimumSize(new Dimension(60, 90));
		m_IconLabel = new JLabel();
		m_iconPanel.add(m_IconLabel);
		
		
		m_emptyLabel = new JLabel();
		m_emptyLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		m_emptyLabel.setBounds(130,140,250,25);
		
		
		// Added to the error code panel above the message label.
		errCodePanel.add(m_emptyLabel);
			
		m_emptyLabel2 = new JLabel();
		errCodePanel.add(m_emptyLabel2);
		
		JPanel downPanel = new JPanel();
		downPanel.setPreferredSize(new Dimension(410,40));
		downPanel.setMaximumSize(new Dimension(410,40));
		downPanel.setMinimumSize(new Dimension(410,40));
		downPanel.setLayout(new BoxLayout(downPanel,BoxLayout.X_AXIS));
		
		
	
			
		m_helpJButton = new JButton("Help");
		m_helpJButton.setMnemonic('H');
			
		
		// MessageListener compares commands with ==, so the command must be this exact static
		// String object.
		m_helpJButton.setActionCommand(MessageListener.s_strHelp);
		m_helpJButton.addActionListener(msgListener);
		downPanel.add(Box.createHorizontalStrut(12));
		downPanel.add(m_helpJButton);
			
		// Moves the focus to the Close button the first time the Help button gains or loses focus.
		m_helpJButton.addFocusListener(new FocusAdapter()
		{
			public void focusLost(FocusEvent fe)
			{
				if(bFirstHelpFocus)
				{
					m_closeJButton.grabFocus();
					bFirstHelpFocus = false;
				}
			}
			public void focusGained(FocusEvent fe)
			{
				if(bFirstHelpFocus)
				{
					m_closeJButton.grabFocus();
					bFirstHelpFocus = false;
				}
			}
		});
		
		downPanel.add(Box.createHorizontalGlue());
			
		m_closeJButton = new JButton("Close");
		m_closeJButton.setMnemonic('C');
		
		m_closeJButton.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent evt)
			{
				// Disposing ends the blocking modal show() in start.
				dispose();
			}
        });
		downPanel.add(m_closeJButton);
		downPanel.add(Box.createHorizontalStrut(12));
		
		JPanel CommonPanel = new JPanel();
		CommonPanel.setLayout(new BoxLayout(CommonPanel,BoxLayout.X_AXIS));
		CommonPanel.setPreferredSize(new Dimension(410, 90));
		CommonPanel.setMaximumSize(new Dimension(410,150));
		CommonPanel.setMinimumSize(new Dimension(410,90));
		CommonPanel.add(Box.createHorizontalStrut(10));
		CommonPanel.add(m_iconPanel);
		CommonPanel.add(Box.createHorizontalStrut(10));
		
		CommonPanel.add(errCodePanel);
		
		
		JPanel parentPanel = new JPanel();
		parentPanel.setLayout(new BoxLayout(parentPanel,BoxLayout.Y_AXIS));
		parentPanel.setPreferredSize(new Dimension(410, 140));
		parentPanel.setMaximumSize(new Dimension(410,140));
		parentPanel.setMinimumSize(new Dimension(410,140));
		
		parentPanel.add(Box.createVerticalStrut(10));
		parentPanel.add(CommonPanel);
		parentPanel.add(downPanel);
		
		this.getContentPane().add(parentPanel);
		
		// Makes Enter press Close.
		this.getRootPane().setDefaultButton(m_closeJButton);
		
	}

	

	/**
	 * Wrapping each text in <html> makes the JLabel render it as HTML, so long text wraps. The
	 * body joins the message, diagnostic action and suggested action, in that order, with spaces;
	 * for example, ("E1","Link down","Restart","Check cable") shows "Link down Check cable
	 * Restart". A null argument appears as "null".
	 */
	public void refresh(String errorCode, String errorMessage, String sugesstedAction,String diagnosticAction)
	{
		String str = errorMessage+" "+diagnosticAction+" "+sugesstedAction;
		String s = "<html>"+ errorCode+"</html><br></html>";
		m_emptyLabel.setText(s);
		errorHelpLabel.setText(errorCode);
		s = "<html>"+str+"</html><br></html>";
		m_emptyLabel2.setText(s);
	}

	/**
	 * Same as the four-argument refresh, and also loads the icon label's image from the given file
	 * path.
	 */
	public void refresh(String errorIcon, String errorCode, String errorMessage, String sugesstedAction, String diagnosticAction)
	{
		String str = errorMessage+" "+diagnosticAction+" "+sugesstedAction;
		System.out.println("The Error Code is Rowan --------->"+errorCode);
		String s = "<html>"+ errorCode+"</html><br></html>";
		m_emptyLabel.setText(s);
		errorHelpLabel.setText(errorCode);
		
		s = "<html>"+str+"</html><br></html>";
		m_emptyLabel2.setText(s);
		
		
		m_IconLabel.setIcon(new ImageIcon(errorIcon));
		
		
	}

	/**
	 * Sizes the dialog, centres it on the screen and shows it modally.
	 */

	public void start() throws FileNotFoundException
	{
		// The size is fixed before centring because setLocation works from the dialog's current
		// width and height.
		setSize(new Dimension(450, 200));
		setTitle("BGAN Launchpad");
		setLocation(this);
		setResizable(false);
		// Reapplies the current look and feel to every component in the dialog before it is shown.
		SwingUtilities.updateComponentTreeUI(this);
		setModal(true);
		// On a modal dialog this call blocks until Close disposes it.
		show();
	}

	/**
	 * Sets the location of the window to the centre of the current screen.
	 */

	public void setLocation(JDialog dialog)
	{
		Toolkit toolkit = null;
		Dimension dimension = null;
		toolkit = Toolkit.getDefaultToolkit();
		dimension = toolkit.getScreenSize();
		int nScreenHeight = (int) dimension.getHeight();
		int nScreenWidth = (int) dimension.getWidth();
		int nFrameHeight = dialog.getHeight();
		int nFrameWidth = dialog.getWidth();
		// Centres by halving the free space; on a 1280x1024 screen a 450x200 dialog lands at (415,
		// 412). A dialog larger than the screen gets negative coordinates.
		dialog.setLocation((nScreenWidth-nFrameWidth)/2,(nScreenHeight-nFrameHeight)/2);
	}
	
	/**
	 * Plays a sound only when the audio card flag is set, and ignores any exception that play
	 * throws.
	 */
	private void playAudio()
	{
		boolean m_baudioFlag=AudioCardPresent.getAudioCardFlag();
		if(m_baudioFlag)
		{
			ErrorAudio m_errAudio = new ErrorAudio();
			try
			{
			m_errAudio.play();
			}
			catch(Exception e)
			{}
		}
	}
	

	public static void main(String[] args)
	{
		try
		{
			// Creates an owner-less dialog with a null icon path and an empty code, then blocks in
			// start until it is closed.
			MessageHandlerUI msgUI = new MessageHandlerUI(null, "");
			msgUI.start();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

}
