/*
 * A modal Swing dialog asks for a PIN of the type named by a response string such as "SIM PIN" or
 * "SIM PUK", and for the two PUK types it also asks for a replacement PIN. The constructor loads
 * the "SimPinLogin" screen text into m_screenMap. setTitle and createGUI then turn the response
 * string into display text through getScreenElement, which maps the string to a map key. One
 * dialog can be reused: showPinAuthenticationScreen resets the labels and fields and shows or
 * hides the replacement row for a new response. OK goes to AuthenticationHandler.authenticatePIN,
 * while Cancel and the window close call cancelPIN with the current screen text.
 */
package com.weldazo.startup.ui;

import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.service.AuthenticationHandler;
import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 *  Class Description:	PIN Authentication GUI
 *
 */
public class PINAuthenticationScreen extends JDialog implements ActionListener {

	/**
	 * Response string the dialog currently shows; the constructor and showPinAuthenticationScreen
	 * set it, and the Cancel and window-close handlers read it when they run.
	 */
	String m_strResponse = "";

	/**
	 * PIN entry field, capped at 8 characters by the FixedSizePlainDocument set in createGUI.
	 */
	private JPasswordField m_jPasswardField;

	/**
	 * Replacement PIN field, visible only for SIM PUK and SIM PUK2; unlike the PIN field it has no
	 * length cap.
	 */
	private JPasswordField m_replPasswardField;
	/**
	 * Screen text by key; every title, label and button text in this dialog is read from it.
	 */
	private Map m_screenMap = null;
	private JLabel m_pinLabel = null;
	private JLabel m_replacementPinLabel = null;
	/**
	 * Outer column holding the PIN row, the replacement row, glue and the button row, in that
	 * order.
	 */
	private Box m_verticalBox = null;
	// box for the replacement pin
	private Box m_replacementBox = null;
    /**
	 * Constructor
	 */
	public PINAuthenticationScreen(String strResponse) {

		// The LaunchPad frame owns the dialog; because it is modal, setVisible(true) blocks the
		// caller until the dialog is hidden or disposed.
		super(LaunchPad.getLaunchPadFrame());
		this.setModal(true);
		this.setSize(300, 130);
		this.setLocationRelativeTo(LaunchPad.getLaunchPadFrame());
		this.setResizable(false);
		m_strResponse = strResponse;
		// --- Read the resource manager for UIs ---
		try {
			new ScreenResourceManager();
			m_screenMap = ScreenResourceManager
					.getScreenElements("SimPinLogin");
		} catch (FileNotFoundException e) {
			// On a missing resource file a message is shown and construction goes on.
			MessageHandler.displayMessage(e.getMessage(),
					"SimPinLogin_en.properties");
		}
		// --- Add the labeling based on response type ---
		setTitle(m_strResponse);
		createGUI(m_strResponse);
		// The close handler reads m_strResponse when the window closes, so it uses the latest
		// response set by showPinAuthenticationScreen. It ignores cancelPIN's result and does not
		// dispose; the JDialog default close operation only hides the window.
		this.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent windowEvent) {
				AuthenticationHandler authHandler = new AuthenticationHandler();
				authHandler.cancelPIN(getScreenElement(m_strResponse));
			}
		});
	}

	/**
	 * Creates the GUI
	 */
	private void createGUI(String m_strResponse) {
		String strLabel1;
		String strLabel2;
		String strButtonOK;
		String strButtonCancel;
		String strLabel1PostText = "";
		Container contentPane = getContentPane();

		// Create Box for vertical placement
		m_verticalBox = Box.createVerticalBox();

		// Add Labels, Text Field and PIN box
		Box hBox1 = Box.createHorizontalBox();
		strLabel1 = (String) m_screenMap.get("label1");
		// Example: "SIM PIN" maps to key "simpin", and the label becomes label1 text, a space,
		// then the "simpin" text.
		strLabel1PostText = getScreenElement(m_strResponse);
		m_pinLabel = new JLabel(strLabel1 + " " + strLabel1PostText);

		m_jPasswardField = new JPasswordField(8);

		// Preferred and maximum are both set because BoxLayout stretches a component up to its
		// maximum size; this keeps both fields at 100x20.
		Dimension textFieldSize = new Dimension(100, 20);
		m_jPasswardField.setPreferredSize(textFieldSize);
		m_jPasswardField.setMaximumSize(textFieldSize);
		// The document replaces the field's default one, so at most 8 characters can be held.
		m_jPasswardField.setDocument(new FixedSizePlainDocument(this, 8));

		// The 20-pixel struts give side margins, and the glue pushes the field to the right edge.
		hBox1.add(Box.createHorizontalStrut(20));
		hBox1.add(m_pinLabel);
		hBox1.add(Box.createHorizontalGlue());
		hBox1.add(m_jPasswardField);
		hBox1.add(Box.createHorizontalStrut(20));

		m_verticalBox.add(Box.createVerticalStrut(5));
		m_verticalBox.add(hBox1);

		// Add Labels, Text Fields, and PIN box
		m_replacementBox = Box.createHorizontalBox();

		// The replacement row is always built and only toggled visible, so a later
		// showPinAuthenticationScreen can show it without rebuilding the layout.
		strLabel2 = (String) m_screenMap.get("label2");
		JLabel replLabel = new JLabel(strLabel2);
		m_replPasswardField = new JPasswordField();
		m_replPasswardField.setPreferredSize(textFieldSize);
		m_replPasswardField.setMaximumSize(textFieldSize);

		m_replacementBox.add(Box.createHorizontalStrut(20));
		System.out.println(strLabel2);

		m_replacementBox.add(replLabel);
		m_replacementBox.add(Box.createHorizontalGlue());
		m_replacementBox.add(m_replPasswardField);
		m_replacementBox.add(Box.createHorizontalStrut(20));

		m_verticalBox.add(m_replacementBox);

		// ----------------------------------
		// -- show field only
		// -- if SIM PUK or SIM PUK2
		// -----------------------------------
		boolean bShowReplacementPin = shouldDisplayReplacementOption(m_strResponse);
		
		if (!bShowReplacementPin)
		{
			m_replacementBox.setVisible(false);
		}
		// Add OK and Cancel buttons
		Box hBox2 = Box.createHorizontalBox();
		strButtonOK = (String) m_screenMap.get("btn_ok");
		JButton btnOK = new JButton(strButtonOK);
		btnOK.setMnemonic('O');
		// actionPerformed only tests for "OK"; any other command, including "Cancel", takes the
		// cancel path.
		btnOK.setActionCommand("OK");
		btnOK.addActionListener(this);

		strButtonCancel = (String) m_screenMap.get("btn_cancel");
		JButton btnCancel = new JButton(strButtonCancel);
		btnCancel.setMnemonic('C');
		btnCancel.setActionCommand("Cancel");
		btnCancel.addActionListener(this);

		hBox2.add(Box.createHorizontalGlue());
		hBox2.add(btnOK);
		hBox2.add(Box.createHorizontalStrut(20));
		hBox2.add(btnCancel);
		hBox2.add(Box.createHorizontalStrut(20));

		m_verticalBox.add(Box.createVerticalGlue());
		m_verticalBox.add(hBox2);
		m_verticalBox.add(Box.createVerticalStrut(5));
		contentPane.add(m_verticalBox);
		// Pressing Enter in the dialog fires OK.
		this.getRootPane().setDefaultButton(btnOK);
	}

	public JPasswordField getPasswardField() {
		return m_jPasswardField;
	}

	/**
	 * Sets the title based on the response type
	 * 
	 * @param m_strResponse
	 *            Response string
	 */

	public void setTitle(String m_strResponse) {
		// Overrides JDialog.setTitle, and its argument is a response type, not title text. The
		// title is the "title" text, a space, then the screen text for the type, unless the
		// session's UT name equals "AddValue" ignoring case; then the whole title is the
		// "AddValueLabel" text.
		String strPreText = (String) m_screenMap.get("title");
		String strPostText = getScreenElement(m_strResponse);

		if ((com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName())
				.equalsIgnoreCase("AddValue")) {
			super.setTitle((String) (m_screenMap.get("AddValueLabel")));
		} else {
			super.setTitle(strPreText + " " + strPostText);
		}
	}

	/**
	 * Displays PIN authentication screen
	 * 
	 * @param strResponse
	 *            PIN response
	 * 
	 */
	public void showPinAuthenticationScreen(String strResponse) {
		String strLabel1PostText = "";

		// Reuses the existing components instead of rebuilding them; only text and row visibility
		// change.
		m_strResponse = strResponse;
		setTitle(m_strResponse);

		String strLabel1;
		strLabel1 = (String) m_screenMap.get("label1");
		strLabel1PostText = getScreenElement(m_strResponse);
		m_pinLabel.setText(strLabel1 + " " + strLabel1PostText);
		// Both fields are cleared so a previous entry is not carried into the new prompt.
		m_jPasswardField.setText("");
		m_replPasswardField.setText("");
		
		boolean bReplacementPin = shouldDisplayReplacementOption(m_strResponse);
		if (bReplacementPin) {
			m_replacementBox.setVisible(true);
		} else {
			m_replacementBox.setVisible(false);
		}

		// Marks the layout invalid after label text and row visibility changed.
		invalidate();

		// repaint if already visible, otherwise show
		if (this.isVisible())
			this.repaint();
		else
			this.setVisible(true);
	}

	/**
	 * Returns the characters of PIN entered
	 */
	public String getPin() {

		// Reads the field's full text as a String.
		return m_jPasswardField.getText();
	}

	/**
	 * Returns the characters of Replacement PIN entered
	 */
	public String getReplacementPin() {
		String strReplacementPin = null;

		// Returns null when the replacement row is hidden, so a caller can tell "not requested"
		// apart from an empty entry "".
		if (m_replPasswardField.isVisible() && m_replacementBox.isVisible()) {
			strReplacementPin = m_replPasswardField.getText();
		}
		return strReplacementPin;
	}

	public boolean shouldDisplayReplacementOption(String m_strResponse) {
		// Case-insensitive: "sim puk" also gives true, while other PUK types such as "PH-FSIM PUK"
		// give false.
		if ((m_strResponse.equalsIgnoreCase("SIM PUK"))
				|| (m_strResponse.equalsIgnoreCase("SIM PUK2"))) {
			return true;
		}
		return false;
	}

	/**
	 * PIN screen event handler
	 * 
	 * @param actionEvent
	 */
	public void actionPerformed(ActionEvent actionEvent) {
		// --- get the action command and dispatch ---
		String strActionCmd = actionEvent.getActionCommand();
		AuthenticationHandler authHandler = new AuthenticationHandler();
		if (strActionCmd.equals("OK")) {
			authHandler.authenticatePIN();
		} else {

			System.out
					.println("PINAuthenticationScreen.actionPerformed() CANCEL CLICKED m_strResponse="
							+ m_strResponse);
			// The dialog is disposed and startup refreshed with false only when cancelPIN returns
			// true; otherwise the dialog stays open.
			boolean stat = authHandler.cancelPIN(getScreenElement(m_strResponse));
			if (stat) {
				dispose();
				com.weldazo.startup.service.StartupManager.refresh(false);
			}
		}
	}

	/**
	 * Returns the screen text for the given pin type
	 */
	final String getScreenElement(String m_strResponse) {
		// Maps sixteen response types, ignoring case, to resource keys. An unmatched string is
		// logged with its length and gives "", so the PIN label ends in a trailing space.
		String strKey = null;
		String strValue = "";
		if (m_strResponse.equalsIgnoreCase("UT PIN")) {
			strKey = "utpin";
		} else if (m_strResponse.equalsIgnoreCase("SIM PIN")) {
			strKey = "simpin";
		} else if (m_strResponse.equalsIgnoreCase("SIM PUK")) {
			strKey = "simpuk";
		} else if (m_strResponse.equalsIgnoreCase("PH-SIM PIN")) {
			strKey = "phsimpin";
		} else if (m_strResponse.equalsIgnoreCase("PH-FSIM PIN")) {
			strKey = "phfsimpin";
		} else if (m_strResponse.equalsIgnoreCase("PH-FSIM PUK")) {
			strKey = "phfsimpuk";
		} else if (m_strResponse.equalsIgnoreCase("SIM PIN2")) {
			strKey = "simpin2";
		} else if (m_strResponse.equalsIgnoreCase("SIM PUK2")) {
			strKey = "simpuk2";
		} else if (m_strResponse.equalsIgnoreCase("PH-NET PIN")) {
			strKey = "phnetpin";
		} else if (m_strResponse.equalsIgnoreCase("PH-NET PUK")) {
			strKey = "phnetpuk";
		} else if (m_strResponse.equalsIgnoreCase("PH-NETSUB PIN")) {
			strKey = "phnetsubpin";
		} else if (m_strResponse.equalsIgnoreCase("PH-NETSUB PUK")) {
			strKey = "phnetsubpuk";
		} else if (m_strResponse.equalsIgnoreCase("PH-SP PIN")) {
			strKey = "phsppin";
		} else if (m_strResponse.equalsIgnoreCase("PH-SP PUK")) {
			strKey = "phsppuk";
		} else if (m_strResponse.equalsIgnoreCase("PH-CORP PIN")) {
			strKey = "phcorppin";
		} else if (m_strResponse.equalsIgnoreCase("PH-CORP PUK")) {
			strKey = "phcorppuk";
		} else
			System.out.println("m_strResponse= " + m_strResponse
					+ m_strResponse.length());

		if (strKey != null)
			strValue = (String) m_screenMap.get(strKey);
		return strValue;
	}

	/** A document that can hold a fixed number of characters. */
	static class FixedSizePlainDocument extends PlainDocument {
		/**
		 * Largest total number of characters the document may hold.
		 */
		int maxSize;
		final PINAuthenticationScreen screen;

		public FixedSizePlainDocument(PINAuthenticationScreen screen, int limit) {
			this.screen = screen;
			this.maxSize = limit;
		}

		public void insertString(int offs, String str, AttributeSet attr)
				throws BadLocationException {
			// Checks the length after insertion before inserting. Example: with 6 characters held,
			// a 3-character paste gives 9 > 8, so nothing is inserted and BadLocationException is
			// thrown.
			if (getLength() + str.length() <= maxSize) {
				super.insertString(offs, str, attr);
			} else {
				throw new BadLocationException(
						"Insertion exceeds max size of document", offs);
			}
		}
	}

	/**
	 * Main program for testing.
	 */
	public static void main(String[] argv) {
		// Initialize the common information
		new StartupHandler().initMMIConfigInfo();

		// "SIM PUK" makes the replacement row visible, so both rows appear in this test.
		PINAuthenticationScreen pinScreen = new PINAuthenticationScreen(
				"SIM PUK");
		pinScreen.setVisible(true);
	}

}
