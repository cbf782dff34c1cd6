/*
 * Builds and runs the SMS window: one frame with a tabbed store of inbox, outbox and draft
 * messages on the left, a column of transfer buttons, and on the right an embedded contacts view
 * above a compose area with a To field, a character counter and New/Save/Send buttons. The
 * constructor does all of the building and wiring, centres and shows the frame, then starts a
 * background thread that loads contacts and messages. Much of the state is static (frame, compose
 * fields, the three store panels, nMaxCount), so other classes reach the compose area through
 * static methods such as setCreateDetails, getUnsentMsgBody and clearCreateZone, and these need
 * the constructor to have run first. Connection and phonebook checks at the end of construction
 * turn controls on or off through disableButtons and checkingButtonsForPB. close() drops the
 * static references and hides the frame, so a later construction creates a new JFrame.
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.Execute;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.contacts.ui.screen.NewContactsUI;
import com.weldazo.sms.bo.SMSSettings;
import com.weldazo.sms.event.SaveMessageHandler;
import com.weldazo.sms.event.SendMessageHandler;
import com.weldazo.sms.event.TransferButtonsHandler;
import com.weldazo.sms.service.MenuHandler;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.sms.service.SettingsManager;
import com.weldazo.sms.service.SimStatusHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;

/**
 * The class InmarsatSMS describes the GUI for the composing message of the
 * Inmarsat SMS application.
 *
 */
public class InmarsatSMS
{
    //Initialization of Objects
    private MenuHandler m_menuHandler;
    /**
     * Static so the transfer listeners and disableButtons reach it; they treat selected index 0 as
     * inbox, 1 as outbox and anything else as drafts, which matches the order the tabs are added
     * in the constructor.
     */
    private static JTabbedPane m_msgStoreTabPane = null;
    private JPanel m_msgStorePanel = null;
    private JPanel contactsPanel = null;
    private JPanel m_msgCreatePanel = null;
    private JPanel m_inboxPanel = null;
    private JPanel m_outboxPanel = null;
    private JPanel m_draftPanel = null;
    /**
     * Content pane of the frame, given a null layout in the constructor and handed out through
     * getContainer.
     */
    private static Container m_container = null;
    private JLabel m_fromLabel = null;
    private JLabel m_toLabel = null;
    private static JTextArea m_msgBody = null;
    private static JLabel m_fromMsgLabel = null;
   	private static JLabel m_receivedMsgLabel = null;
   	private JLabel m_msgTo = null;
    /**
     * Shared compose body; the static helpers, the key listener and the Save/Send handlers all
     * read and write this one instance.
     */
    public static JTextArea m_msgSendTxtArea = null;
	public static JScrollPane m_msgSendtextScroll = null;
    /**
     * Shared To field; the transfer buttons write into it and getUnsentMsgAddress reads it back
     * trimmed.
     */
    public static JTextField m_toAddressTxt = null;
    public SMSRoundButton m_createMsgNewBtn = null;
    public SMSRoundButton m_createMsgSaveBtn = null;
    public SMSRoundButton m_createMsgSendBtn = null;
    public SMSRoundButton m_transferBtn1 = null;
    public SMSRoundButton m_transferBtn2 = null;
    public SMSRoundButton m_transferBtn3 = null;
    public SMSRoundButton m_transferBtn4 = null;
    // Contacts view embedded into the SMS UI
    public NewContactsUI m_contactsObj = null;
    /**
     * Reused by the constructor while it is non-null; close() sets it to null, so the next
     * construction builds a new frame.
     */
    public static JFrame m_f = null;
    /**
     * Screen texts keyed by names such as "MessageLabel", "To", "Count" and "Title", loaded for
     * the screen file below; when the lookup returns null the constructor builds nothing.
     */
    private HashMap m_hmScreenLabels;
    private String m_strScreenFile = "InmarsatSMS";
    private SettingsManager m_settingsManager = new SettingsManager();
    private SMSSettings m_currentSettings;
    private static InmarsatSMSInbox m_inboxObj = null;
    private static InmarsatSMSOutbox m_outboxObj = null;
    private static InmarsatSMSDraft m_draftObj = null;
    /**
     * Set only when the screen labels load, so getInstance returns null until a constructor has
     * got that far.
     */
    private static InmarsatSMS m_instance = null;
    public static SMSMenubar m_smsMenubar = null;
    /**
     * Its exit() is what the window-closing listener calls.
     */
    final SMSManager m_smsManager = new SMSManager();
    Execute m_Execute;
    
    private JPanel mainPanel = null;
    
    /**
     * Character limit shared by the counter label, the key listener and countCheck: 70 when
     * Unicode sending is on, otherwise 160; when no current setting exists it keeps its previous
     * static value, which is zero before any assignment.
     */
    public static int nMaxCount;
    JLabel m_wordCountLabel;
    private Font m_tahomaRegularFont, m_tahomaBoldFont, m_arialFont;

    /**
     * Result of the startup connection check; when false the constructor disables the whole
     * compose and store area.
     */
    boolean utConnectionStatus = false;

    // Thin vertical separator line
    public static class MyPanel extends JComponent {
      final InmarsatSMS owner;

      public MyPanel(InmarsatSMS sms)  {
        owner = sms;
        setLayout(null);
        // A 1 by 15 pixel component, so the line drawn in paint runs its full height.
        setSize(1,15);
      }
      public void paint(Graphics g) {
          super.paint(g);
          g.setColor(Color.lightGray);
          // Vertical line at x 0 from y 0 to 14, the last pixel row of the 15 pixel height.
          g.drawLine(0,0,0,14);
      }
    }
    /**
     * Constructor for the InmarsatSMS object
     */
    public InmarsatSMS()
    {
	    // First label check builds and starts the contacts view before the frame exists; the
	    // labels are fetched again below for the frame itself, and when the lookup fails both
	    // times m_contactsObj stays null.
	    if ((m_hmScreenLabels = ScreenLabelHandler
	            .getScreenLabels(m_strScreenFile)) != null)
	    {
	        m_contactsObj = null;
	        m_contactsObj = new NewContactsUI(340, 0, false, 330);
	        m_contactsObj.start();
	    }

	    // Set whether or not the labels load.
	    SMSManager.st_SMSState = 1;

	    if ((m_hmScreenLabels = ScreenLabelHandler.getScreenLabels(m_strScreenFile)) != null)
	    {
            // Keeps an existing frame so the UI can be rebuilt into it; a new one is made only
            // after close() or on first use.
            if( m_f == null ){
                m_f = new JFrame();
            }
            FrameBean.setFrame(m_f);

            m_instance = this;
	        // The wait cursor stays until startDataCollection resets it in its finally block.
	        m_f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

	        // Buttons 1, 2 and 4 share the right-arrow icon and a fixed 26 by 26 size; their order
	        // in the column is set by the struts below.
	        m_transferBtn1 = new SMSRoundButton(new ImageIcon(
	                "com/weldazo/sms/resource/Tfer_right.gif"));
	        m_transferBtn1.setHorizontalAlignment(SwingConstants.CENTER);
	        m_transferBtn1.setBorder(null);
	        m_transferBtn1.setAlignmentX(Component.CENTER_ALIGNMENT);
	        m_transferBtn1.setMaximumSize(new Dimension(26,26));
	        m_transferBtn1.setPreferredSize(new Dimension(26,26));
	        m_transferBtn2 = new SMSRoundButton(new ImageIcon(
	                "com/weldazo/sms/resource/Tfer_right.gif"));
	        m_transferBtn2.setHorizontalAlignment(SwingConstants.CENTER);
	        m_transferBtn2.setBorder(null);
	        m_transferBtn2.setAlignmentX(Component.CENTER_ALIGNMENT);
	        m_transferBtn2.setMaximumSize(new Dimension(26,26));
	        m_transferBtn2.setPreferredSize(new Dimension(26,26));
	        m_transferBtn4 = new SMSRoundButton(new ImageIcon(
	                "com/weldazo/sms/resource/Tfer_right.gif"));
	        m_transferBtn4.setBorderPainted(true);
	        m_transferBtn4.setHorizontalAlignment(SwingConstants.CENTER);
	        m_transferBtn4.setAlignmentX(Component.CENTER_ALIGNMENT);
	        m_transferBtn4.setMaximumSize(new Dimension(26,26));
	        m_transferBtn4.setPreferredSize(new Dimension(26,26));
	        m_transferBtn4.setBorder(null);

	        // Vertical 40 by 440 column between the tab pane and the right side; struts of 100,
	        // 130 and 56 pixels stack button 4, then 2, then 1 from the top.
	        JPanel transferPanel = new JPanel();
		    transferPanel.setMaximumSize(new Dimension(40,440));
		    transferPanel.setPreferredSize(new Dimension(40,440));
	        transferPanel.setAlignmentY(0.3F);
	        transferPanel.setLayout(new BoxLayout(transferPanel, BoxLayout.Y_AXIS));

	        transferPanel.add(Box.createVerticalStrut(100));
	        transferPanel.add(m_transferBtn4);
	        transferPanel.add(Box.createVerticalStrut(130));
	        transferPanel.add(m_transferBtn2);
	        transferPanel.add(Box.createVerticalStrut(56));
	        transferPanel.add(m_transferBtn1);

	        // Null layout, so the down-arrow button is placed by absolute bounds: x 157 centres a
	        // 26 pixel button in the 340 pixel strip, since (340 - 26) / 2 = 157.
	        JPanel transfer = new JPanel();
	        transfer.setMaximumSize(new Dimension(340,30));
		    transfer.setPreferredSize(new Dimension(340,30));
	        transfer.setLayout(null);

	        m_transferBtn3 = new SMSRoundButton(new ImageIcon(
	                "com/weldazo/sms/resource/Tfer_down.gif"));
	        m_transferBtn3.setHorizontalAlignment(SwingConstants.CENTER);
	        m_transferBtn3.setBorder(null);
	        m_transferBtn3.setMaximumSize(new Dimension(25,25));
	        m_transferBtn3.setPreferredSize(new Dimension(25,25));
		    m_transferBtn3.setBounds(157,2,26,26);
	        transfer.add(m_transferBtn3);

		    // Fixed 340 by 209 area that holds the contacts view, aligned to the top left.
		    JPanel ContactPanel = new JPanel();
		    ContactPanel.setMaximumSize(new Dimension(340,209));
		    ContactPanel.setPreferredSize(new Dimension(340,209));
		    ContactPanel.setLayout(new BoxLayout(ContactPanel, BoxLayout.X_AXIS));
		    m_contactsObj.setAlignmentX(Component.LEFT_ALIGNMENT);
		    m_contactsObj.setAlignmentY(Component.TOP_ALIGNMENT);
		    ContactPanel.add(m_contactsObj);

		    // Local panel of the same name as the field, holding the To row, the text area and the
		    // button row.
		    JPanel m_msgCreatePanel = new JPanel();
		    m_msgCreatePanel.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		    m_msgCreatePanel.setMaximumSize(new Dimension(340,177));
		    m_msgCreatePanel.setPreferredSize(new Dimension(340,177));
		    m_msgCreatePanel.setLayout(new BoxLayout(m_msgCreatePanel, BoxLayout.Y_AXIS));
		    // Replaces the plain line border set a few lines up with a rounded one.
		    m_msgCreatePanel.setBorder(new RoundBorder(0,0,0,0, 8, Color.lightGray));

		    JPanel labelPanel1 = new JPanel();
		    labelPanel1.setMaximumSize(new Dimension(340,23));
		    labelPanel1.setLayout(new BoxLayout(labelPanel1, BoxLayout.X_AXIS));

		    MyPanel m = new MyPanel(this);
		    m.setMaximumSize(new Dimension(1,15));
		    m.setPreferredSize(new Dimension(1,15));

	        // Unicode messages allow 70 characters, others 160
	        m_currentSettings = SettingsManager.getCurrentSetting();

	        // When no setting is stored the limit keeps its earlier value, and the counter label
	        // below shows that value.
	        if(m_currentSettings != null)
		    {
		    	if(m_currentSettings.isSendUnicodeMessage())
		    		nMaxCount = 70;
		    	else
		    		nMaxCount = 160;
		    }

		    // Label texts are prefixed with two spaces for left padding inside the fixed-width
		    // rows.
		    JLabel m_msgLabel = new JLabel(new StringBuffer("  ").
		    		append(((String)m_hmScreenLabels.get("MessageLabel"))).toString());
		    m_msgLabel.setMaximumSize(new Dimension(340,20));
	        m_msgLabel.setPreferredSize(new Dimension(340,20));
		    m_msgLabel.setFont(ConstantClass.T2FONT);

		    JLabel m_countLabel = new JLabel((String)m_hmScreenLabels.get("Count"));
		    m_countLabel.setMaximumSize(new Dimension(58,18));
		    m_countLabel.setPreferredSize(new Dimension(58,18));
		    m_countLabel.setFont(ConstantClass.T2FONT);

		    // Counter starts at "0/160" or "0/70" depending on the limit chosen above.
		    m_wordCountLabel = new JLabel(new StringBuffer("0/").append(nMaxCount).toString());
		    m_wordCountLabel.setMaximumSize(new Dimension(80,18));
		    m_wordCountLabel.setPreferredSize(new Dimension(80,18));

		    labelPanel1.add(Box.createHorizontalStrut(1));
		    labelPanel1.add(m_msgLabel);

		    JPanel labelPanel2 = new JPanel();
		    labelPanel2.setMaximumSize(new Dimension(340,25));
		    labelPanel2.setMinimumSize(new Dimension(340,25));
	        labelPanel2.setPreferredSize(new Dimension(340,25));
		    labelPanel2.setLayout(new BoxLayout(labelPanel2, BoxLayout.X_AXIS));

		    m_msgTo = new JLabel(new StringBuffer("  ").append(((String)m_hmScreenLabels.get("To"))).toString());
		    m_msgTo.setMaximumSize(new Dimension(30,15));
	        m_msgTo.setPreferredSize(new Dimension(30,15));
		    m_msgTo.setFont(ConstantClass.T2FONT);

	        m_toAddressTxt = new JTextField();
	        m_toAddressTxt.setMaximumSize(new Dimension(160,20));
	        // The field cannot take focus by request until it is clicked; the click listener
	        // re-enables that, focuses it and makes it editable.
	        m_toAddressTxt.setRequestFocusEnabled(false);
		    m_toAddressTxt.setBackground(Color.white);
	        m_toAddressTxt.addMouseListener(new MouseAdapter()
	            {
	                public void mouseClicked(MouseEvent me)
	                {
	                    m_toAddressTxt.setRequestFocusEnabled(true);
	                    m_toAddressTxt.requestFocus();
	                    m_toAddressTxt.setEditable(true);
	                }
	            });
		    labelPanel2.add(m_msgTo);
		    labelPanel2.add(m_toAddressTxt);
		    labelPanel2.add(Box.createHorizontalStrut(25));
		    labelPanel2.add(m_countLabel);
		    labelPanel2.add(m_wordCountLabel);

		    m_msgSendTxtArea = new JTextArea();
		    m_msgSendTxtArea.setFont(ConstantClass.T2FONT);
		    // Line wrap is switched on below, so in practice only the vertical scrollbar appears.
		    m_msgSendtextScroll = new JScrollPane(m_msgSendTxtArea,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		    m_msgSendtextScroll.setMaximumSize(new Dimension(340,110));
	        m_msgSendtextScroll.setPreferredSize(new Dimension(340,110));
		    m_msgSendtextScroll.setBorder(BorderFactory.createLineBorder(Color.lightGray));
		    m_msgSendTxtArea.setLineWrap(true);
	        m_msgSendTxtArea.addMouseListener(new MouseAdapter()
	            {
	                public void mouseClicked(MouseEvent me)
	                {
	                    m_msgSendTxtArea.setRequestFocusEnabled(true);
	                    m_msgSendTxtArea.requestFocus();
	                    m_msgSendTxtArea.setEditable(true);
	                }
	            });
	        // Keeps the character counter up to date and the text within nMaxCount
	        m_msgSendTxtArea.addKeyListener(new KeyAdapter()
	            {
	                // Runs before Swing applies the keystroke, so the text still has its
	                // pre-keystroke length here; of all pressed keys only Delete updates the
	                // counter.
	                public void keyPressed (KeyEvent e)
	                {
				           	int count = 0;

				           	if (m_msgSendTxtArea.getText().length() != 0)
	            	       {
	                	    	count = m_msgSendTxtArea.getText().length();
	                    	}

				           	// Reaching exactly nMaxCount makes the area read-only, which blocks
				           	// further typing until a Delete or backspace path below makes it
				           	// editable again.
				           	if(count == nMaxCount)
	            	        m_msgSendTxtArea.setEditable(false);
	                    	else
	                    	m_msgSendTxtArea.setEditable(true);

				           	if (e.getKeyCode() == KeyEvent.VK_DELETE)
	            	       {

				           		m_msgSendTxtArea.setEditable(true);

				           		// For any non-empty text the counter drops by the selection
				           		// length, or by 1 with no selection: 50 characters with 10
				           		// selected show 40, with none selected 49.
				           		if (count == nMaxCount || count != 0)
	                    		{
	                    			 int selectionCnt = 1;
	                    			 if(m_msgSendTxtArea.getSelectedText()!=null)
	                    				 selectionCnt = m_msgSendTxtArea.getSelectedText().length();

	                                count = count - selectionCnt;
	                			}

				           		m_msgSendTxtArea.setEditable(true);
	                    		m_wordCountLabel.setText(new StringBuffer(String.valueOf(count)).append("/").append(nMaxCount).toString());
		            	    }
	                	}

	                // Keys typed here also arrive before the character is inserted, so count is
	                // the current length without the new character.
	                public void keyTyped(KeyEvent ke)
	                {
	                	int count = 0;
	                	if (m_msgSendTxtArea.getText().length() != 0)
	                	{

	                    	count = m_msgSendTxtArea.getText().length();
	                	}

	                	// Read-only by default for any length up to the limit; the branch below
	                	// turns editing back on only while there is room left, so at the limit the
	                	// typed character is not inserted.
	                	if( count <= nMaxCount)
	                    	m_msgSendTxtArea.setEditable(false);
	                    else
	                    	m_msgSendTxtArea.setEditable(true);

	                	// Trace with a limit of 160: at 159 characters a printable key re-enables
	                	// editing and raises count to 160, so the label shows 160/160; at 160 the
	                	// area stays read-only and count stays 160.
	                	if(ke.getKeyChar() != '\b')		  // if  key is Char
	                	{
	                		char c = ke.getKeyChar();
		                    if(count < nMaxCount){

		                    	m_msgSendTxtArea.setEditable(true);
		                    	// Control characters such as Enter or Tab leave the count
		                    	// unchanged here.
		                    	if( !Character.isISOControl( c ) )

		                    	{
		                        count++;

		                    	}
		                    }

	                	}
	                    else if (ke.getKeyChar() == '\b')
	                    {

	                    	m_msgSendTxtArea.setEditable(true);
	                    	// At exactly the limit the listener itself cuts the last character:
	                    	// 160 characters become 159 and count becomes 159.
	                    	if (count == nMaxCount)
	                    	{
	                    		if(m_msgSendTxtArea.getText().length() != 0)
	                    		{
	                    			count = m_msgSendTxtArea.getText().length() -1;
	                    			String strText = m_msgSendTxtArea.getText();
	                    			strText = strText.substring(0,m_msgSendTxtArea.getText().length()-1);
	                    			m_msgSendTxtArea.setText(strText);
	                    		}
	                    	}
	                    	else if (count != 0)
	                    	{
								System.out.println("Before decreasing count"+count);
	                    		// Below the limit, count is just reset to the current
	                    		// pre-keystroke length.
	                    		if (m_msgSendTxtArea.getText().length() != 0)
	                    		{
	                    			count = m_msgSendTxtArea.getText().length();
	                    		}
								System.out.println("After decreasing count"+count);
	                    	}
	                    	m_msgSendTxtArea.setEditable(true);
	                    }

	                    // Covers text that got past the limit by other means, such as a paste: 175
	                    // characters are cut to the first 160 and the label shows 160/160.
	                    if (count > nMaxCount)
	                	{
	                		String msgTxt ="";
	                		count = nMaxCount;
	                		msgTxt = m_msgSendTxtArea.getText().substring(0,nMaxCount);
	                		m_msgSendTxtArea.setText(msgTxt);
	                	}

					 	m_wordCountLabel.setText(new StringBuffer(String.valueOf(count)).append("/").append(nMaxCount).toString());
	                }
	            });

		    JPanel m_msgCreatBtnPanel = new JPanel();
		    m_msgCreatBtnPanel.setLayout(new BoxLayout(m_msgCreatBtnPanel, BoxLayout.X_AXIS));
		    m_msgCreatBtnPanel.setMaximumSize(new Dimension(340,41));
	        m_msgCreatBtnPanel.setMinimumSize(new Dimension(340,41));
	        m_msgCreatBtnPanel.setPreferredSize(new Dimension(340,41));

		    m_createMsgNewBtn = new SMSRoundButton((String)m_hmScreenLabels.get("NewButton"));
		    m_createMsgNewBtn.setMaximumSize(new Dimension(70,21));
	        m_createMsgNewBtn.setPreferredSize(new Dimension(70,21));
		    // Clears both fields, resets the counter, moves focus to the To field, then re-reads
		    // the settings so a changed signature option takes effect.
		    m_createMsgNewBtn.addActionListener(new ActionListener()
	            {
	                public void actionPerformed(ActionEvent evt)
	                {
	                	m_toAddressTxt.setText("");
	                	m_msgSendTxtArea.setText("");

	                    m_wordCountLabel.setText(new StringBuffer("0/").append(nMaxCount).toString());
	                    m_toAddressTxt.setRequestFocusEnabled(true);
	                    m_msgSendTxtArea.setRequestFocusEnabled(true);
	         		    m_toAddressTxt.requestFocus();

				  		m_currentSettings = SettingsManager.getCurrentSetting();

				  		if(m_currentSettings != null)
					    {
					  		if(m_currentSettings.isAddSignature())
					      {
					      	 // The body becomes a newline plus the signature, while the counter is
					      	 // given the signature length alone: a 20-character signature shows 20
					      	 // although the text holds 21 characters.
					      	 m_msgSendTxtArea.setText(new StringBuffer("\n").append(m_currentSettings.getSignature()).toString());

					      	 int count = m_currentSettings.getSignature().length();
					      	 m_wordCountLabel.setText(new StringBuffer(String.valueOf(count)).append("/").append( nMaxCount).toString());
					      	}
					      }
	               }
	            });
		    m_createMsgSaveBtn = new SMSRoundButton((String)m_hmScreenLabels.get("SaveButton"));
		    m_createMsgSaveBtn.setMaximumSize(new Dimension(70,21));
	        m_createMsgSaveBtn.setPreferredSize(new Dimension(70,21));
		    // The Save handler gets the two shared fields and the "draft" tag.
		    m_createMsgSaveBtn.addActionListener(new SaveMessageHandler(
	                                                m_toAddressTxt,m_msgSendTxtArea, "draft"));
		    m_createMsgSendBtn = new SMSRoundButton((String)m_hmScreenLabels.get("SendButton"));
		    m_createMsgSendBtn.setMaximumSize(new Dimension(70,21));
	        m_createMsgSendBtn.setPreferredSize(new Dimension(70,21));
		    m_createMsgSendBtn.addActionListener(new SendMessageHandler(
	                                              m_toAddressTxt,m_msgSendTxtArea));

		    m_msgCreatBtnPanel.add(Box.createHorizontalStrut(10));
		    m_msgCreatBtnPanel.add(m_createMsgNewBtn);
		    m_msgCreatBtnPanel.add(Box.createHorizontalStrut(10));
		    m_msgCreatBtnPanel.add(m_createMsgSaveBtn);
		    // Glue pushes the Send button to the right edge, away from New and Save.
		    m_msgCreatBtnPanel.add(Box.createGlue());
		    m_msgCreatBtnPanel.add(m_createMsgSendBtn);
		    m_msgCreatBtnPanel.add(Box.createHorizontalStrut(10));

		    // Only the To row, text area and buttons go into the bordered panel; the message
		    // heading (labelPanel1) is added above it in the right column instead.
		    m_msgCreatePanel.add(labelPanel2);
		    m_msgCreatePanel.add(m_msgSendtextScroll);
		    m_msgCreatePanel.add(m_msgCreatBtnPanel);

		    // Right column, fixed at 340 by 440: contacts, a 5 pixel gap, the down-arrow strip,
		    // the message heading, then the compose panel.
		    JPanel m_rightPanel = new JPanel();
		    m_rightPanel.setLayout(new BoxLayout(m_rightPanel,BoxLayout.Y_AXIS));
		    m_rightPanel.setAlignmentY(0.3F);
			m_rightPanel.setPreferredSize(new Dimension(340,440));
			m_rightPanel.setMaximumSize(new Dimension(340,440));
			m_rightPanel.setMinimumSize(new Dimension(340,440));

		    m_rightPanel.add(ContactPanel);
		    m_rightPanel.add(Box.createVerticalStrut(5));

		    m_rightPanel.add(transfer);
			m_rightPanel.add(labelPanel1);
		    m_rightPanel.add(m_msgCreatePanel);

	        // Must exist before getMenubar, which reads its menu list through getMenuList.
	        m_menuHandler = new MenuHandler();
	        m_smsMenubar = getMenubar();
	        m_smsMenubar.setMargin(new Insets(2,10,2,2));
	        m_f.setJMenuBar(m_smsMenubar); // Add Menubar to the Frame

	        // Static panels, so refreshList, disableButtons and the transfer listeners all use the
	        // same three instances.
	        m_inboxObj = new InmarsatSMSInbox();
	        m_outboxObj = new InmarsatSMSOutbox();
	        m_draftObj = new InmarsatSMSDraft();

	        m_msgStoreTabPane = new JTabbedPane();
	        m_msgStoreTabPane.setMaximumSize(new Dimension(280,440));
	        m_msgStoreTabPane.setPreferredSize(new Dimension(280,440));
	        m_msgStoreTabPane.setFont(ConstantClass.T2FONT);

	        m_msgStoreTabPane.setAlignmentY(0.3F);
	        // This tab order gives the 0/1/2 indexes that the transfer listeners map to inbox,
	        // outbox and drafts.
	        m_msgStoreTabPane.addTab((String)m_hmScreenLabels.get("InboxTab"), m_inboxObj);
	        m_msgStoreTabPane.addTab((String)m_hmScreenLabels.get("OutboxTab"), m_outboxObj);
	        m_msgStoreTabPane.addTab((String)m_hmScreenLabels.get("DraftTab"), m_draftObj);

	        m_msgStoreTabPane.setSelectedIndex(0);

	        m_container = m_f.getContentPane();
	        // With a null layout the content pane does not size its children, so mainPanel is
	        // given an explicit 680 by 460 size below.
	        m_container.setLayout(null);
	        mainPanel = new JPanel();
	        mainPanel.setMaximumSize(new Dimension(685,460));
		    mainPanel.setPreferredSize(new Dimension(685,460));
		    mainPanel.setSize(680,460);
		    mainPanel.setLayout(new BoxLayout(mainPanel,BoxLayout.X_AXIS));

	        // Left to right: a 5 pixel gap, the message store tabs, the transfer column, the right
	        // column, then glue to absorb spare width.
	        mainPanel.add(Box.createHorizontalStrut(5));
	        mainPanel.add(m_msgStoreTabPane);
	        mainPanel.add(transferPanel);
	        mainPanel.add(m_rightPanel);
	        mainPanel.add(Box.createHorizontalGlue());
		    m_container.add(mainPanel);
	        // Add WindowListener to the Frame
	        m_f.addWindowListener(new WindowAdapter()
	            {
	                // Clears the Execute action flag first, then hands shutdown to the SMS
	                // manager.
	                public void windowClosing(WindowEvent we)
	                {
	                	m_Execute = Execute.getInstance();
	                	m_Execute.setActionStarted(false);
	                    m_smsManager.exit();
	                }
	            });

	        // Copies the body of the selected stored message into the compose area
	        m_transferBtn1.addActionListener(new ActionListener()
	            {
	                // The inbox body is read through its instance getter, while the outbox and
	                // draft bodies are read from static fields of those classes.
	                public void actionPerformed(ActionEvent evt)
	                {
	                	  String m_msgbody;

	             		if(m_msgStoreTabPane.getSelectedIndex() == 0)
	              		{
	             			 m_msgbody = m_inboxObj.getMsgBody().getText();
	                    }
	              		else if(m_msgStoreTabPane.getSelectedIndex() == 1)
	              		{
	                	 m_msgbody = InmarsatSMSOutbox.m_msgBody.getText();
	              		}
	              		else
	              		{
	                             m_msgbody = InmarsatSMSDraft.m_msgBody.getText();
	                		}
	              		m_msgSendTxtArea.setText(m_msgbody);
	               	 	// countCheck cuts the copied body to nMaxCount, so the counter below
	               	 	// counts the trimmed text: a 200-character inbox message shows 160/160.
	               	 	InmarsatSMS.countCheck();

	               	 	int count = m_msgSendTxtArea.getText().length();

	               	 	m_wordCountLabel.setText(new StringBuffer(String.valueOf(count)).append("/").append(nMaxCount).toString());

	                   m_msgSendTxtArea.requestFocus();
	                }
	            });

	        // Copies the address of the selected stored message into the To field
	        m_transferBtn2.addActionListener(new ActionListener()
	            {
	                // Whatever address the active tab reports replaces the To field text.
	                public void actionPerformed(ActionEvent evt)
	                {
	                	String msgfrom ;
	                	if(m_msgStoreTabPane.getSelectedIndex() == 0)
	              		{
	                		msgfrom =m_inboxObj.getSelectedAddress();
	              		}
	              		else if(m_msgStoreTabPane.getSelectedIndex() == 1)
	              		{
	              			msgfrom =m_outboxObj.getSelectedAddress() ;
	              		}
	              		else
	              		{
	              			msgfrom = m_draftObj.getSelectedAddress();
	                		}
	                		m_toAddressTxt.setText(msgfrom);
	            	}

	            	});

	        // Copies the selected contacts into the To field, then moves focus from the button to
	        // that field.
	        m_transferBtn3.addActionListener(new ActionListener()
	            {
	                public void actionPerformed(ActionEvent evt)
	                {
	                	TransferButtonsHandler transferObj = new TransferButtonsHandler();

	                	 transferObj.getSelectedContacts(m_toAddressTxt,m_contactsObj);

	                	 m_transferBtn3.setNextFocusableComponent(m_toAddressTxt);
	                	 m_transferBtn3.transferFocus();
	                }
	            });

	        // Hands the active tab's message list and the contacts view to the handler so
	        // addresses from stored messages can be saved as contacts.
	        m_transferBtn4.addActionListener(new ActionListener()
	            {
	                public void actionPerformed(ActionEvent evt)
	                {
	                	JList messageList;

	            		if(m_msgStoreTabPane.getSelectedIndex() == 0)
	              		{
	            			 messageList = InmarsatSMSInbox.getList();
	              		}
	              		else if(m_msgStoreTabPane.getSelectedIndex() == 1)
	              		{
	              			 messageList = InmarsatSMSOutbox.getJList();
	              		}
	              		else
	              		{
	              			messageList = InmarsatSMSDraft.getJList();
	                		}
	                	new TransferButtonsHandler().saveContacts(messageList,m_contactsObj);
	                }
	            });

	        // Icon is loaded from a relative resource path, so it only shows when that path
	        // resolves at run time.
	        ImageIcon smsIcon = new ImageIcon ( "com/weldazo/startup/resource/images/SYSTRAY.gif" );
	        m_f.setIconImage (smsIcon.getImage());
	        m_f.setTitle((String)m_hmScreenLabels.get("Title"));
	        m_f.setResizable(false);
	        m_f.setSize(685,475);
	       
	        final Toolkit localToolkit = Toolkit.getDefaultToolkit();
		    final Dimension dimWindow = localToolkit.getScreenSize();
		    // Centres the 685 by 475 frame: on a 1280 by 800 screen x = (1280 - 685) / 2 = 297 and
		    // y = (800 - 475) / 2 = 162 by integer division.
		    m_f.setLocation ( ((( dimWindow.width ) - ( m_f.getSize().width)) / 2),
		    			      ((( dimWindow.height ) - (m_f.getSize().height)) / 2));

           // Registers this window with the holder so other code can look it up.
           new UIObjectHolder().setUI(this);
           
	 	   
	 	   // Without a connection, disableButtons(false) turns off buttons, tabs, store panels,
	 	   // fields and menus; with false it starts no reload, but the thread below still runs.
	 	   utConnectionStatus = StartupManager.isConnectionAvailable();
		 	if(!utConnectionStatus)
		 	{
		 		disableButtons(false);
		    }

	 	   // Phonebook status only affects the seven buttons and menu items, not the tabs or text
	 	   // fields.
	 	   if(!SimStatusHandler.getPBStatus())
	 	   	{
	 		   checkingButtonsForPB(false);
	 	   	}

	 	   	m_f.setVisible(true);
	        m_f.validate();

	        // Data loading runs on its own thread so the constructor returns and the frame paints
	        // while contacts and messages are read.
	        Thread t = new Thread()
	        {
	        	public void run()
	        	{
	    	        startDataCollection();
	        	}
	        };

	        t.start();
	    }
    }

    // Loads contacts and messages while showing the wait cursor
    final void startDataCollection()
    {

    	// Order matters: contacts are loaded first, then messages are re-read from the device and
    	// only then are the three lists refreshed from them.
    	Execute execute = Execute.getInstance();
		m_f.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        m_contactsObj.setData();

        rereadMessages();
        refreshList();
        // Holds the wait cursor for one more second after loading; the finally block clears the
        // Execute flag and restores the cursor even if the sleep is interrupted.
        try{
        	Thread.sleep(1000);
        }catch(InterruptedException exe){
        	System.out.println("Exception has occured");
        }finally{
        	execute.setActionStarted(false);
        	// close() may have set the frame to null while loading ran.
        	if(m_f!=null)
        		m_f.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        }
    }

    public static void refreshList()
    {
    	// Any exception is swallowed, including one from panels that close() has set to null; a
    	// failure in one list also skips the lists after it.
    	try
	    	{
	    		m_inboxObj.refreshList();
		        m_outboxObj.refreshList();
		        m_draftObj.refreshList();
	    	}catch(Exception e){}
    }

	/**
	 * true enables and false disables the three compose buttons, the four transfer buttons and the
	 * menu items, leaving fields, tabs and store panels as they are.
	 */
	public void checkingButtonsForPB(boolean pbStatus)
	{
		m_createMsgNewBtn.setEnabled(pbStatus);        		
		m_createMsgSaveBtn.setEnabled(pbStatus);
	    m_createMsgSendBtn.setEnabled(pbStatus);
	    m_transferBtn1.setEnabled(pbStatus);
	    m_transferBtn2.setEnabled(pbStatus);
	    m_transferBtn3.setEnabled(pbStatus);
	    m_transferBtn4.setEnabled(pbStatus);
	    m_smsMenubar.refreshMenuItems(pbStatus);       
	}

    /**
     * Despite the name, true enables everything listed here and false disables it, covering the
     * store panels' own buttons, both compose fields and the menu.
     */
    public void disableButtons(boolean utStatus)
    {
    	
    	m_createMsgNewBtn.setEnabled(utStatus);        		
		m_createMsgSaveBtn.setEnabled(utStatus);
	    m_createMsgSendBtn.setEnabled(utStatus);	    
	    m_transferBtn1.setEnabled(utStatus);
	    m_transferBtn2.setEnabled(utStatus);
	    m_transferBtn3.setEnabled(utStatus);
	    m_transferBtn4.setEnabled(utStatus);	    
	    m_msgStoreTabPane.setEnabled(utStatus);	   
	    m_inboxObj.disableButtons(utStatus);
	    m_outboxObj.disableButtons(utStatus);
	    m_draftObj.disableButtons(utStatus);
	    m_toAddressTxt.setEnabled(utStatus);
	    m_msgSendTxtArea.setEnabled(utStatus);	 
	    m_smsMenubar.refreshMenuItems(utStatus);
	    
	    /* Reload the data in the background */
	    if(utStatus == true)
	    {
	    	// Only a re-enable triggers a reload, so data is fetched again after a connection
	    	// comes back.
	    	Thread t = new Thread()
	        {
	        	public void run()
	        	{
	        		startDataCollection();
	        	}
	        };
	        t.start();	      
	    }
    }

    /**
     * This method is to get the Menubar for the application
     *
     * @return - SMSMenubar The menu
     */
    private SMSMenubar getMenubar()
    {
        // Built from the menu handler's list, so m_menuHandler must be set before this call.
        return new SMSMenubar(getMenuList());
    }

    /**
     * This method gets the menu list
     *
     * @return - List The list of menus
     */
    private List getMenuList()
    {
        return m_menuHandler.getMenuList();
    }

    /**
     * This method is to get the control list
     *
     * @return - List The list of controls
     */
    private List getControlList()
    {
        return m_menuHandler.getControlList();
    }

    /**
     * Gets the unsentMsgAddress attribute of the InmarsatSMS class
     *
     * @return String The address
     */
    public static String getUnsentMsgAddress()
    {
        // Needs the constructor to have created the field; surrounding spaces are removed.
        return (m_toAddressTxt.getText()).trim();
    }

    /**
     * Gets the unsentMsgBody attribute of the InmarsatSMS object
     *
     * @return The unsentMsgBody value
     */
    public static String getUnsentMsgBody()
    {
        // Needs the constructor to have created the text area; surrounding spaces are removed.
        return (m_msgSendTxtArea.getText()).trim();
    }

    public static void clearCreateZone()
    {
    	// Only the text is cleared; the counter label keeps its last value until setLabel or a
    	// keystroke updates it.
    	m_toAddressTxt.setText("");
    	m_msgSendTxtArea.setText("");
    }

    public NewContactsUI getContactsReference()
    {
    	return m_contactsObj;
    }

    /**
     * Closes the application by hiding it
     */
    public static void close()
    {
        // Only the frame, the tab pane and the store panels are set to null; the compose fields
        // and m_instance stay, so the static getters still work after close.
        m_msgStoreTabPane = null;
        m_inboxObj = null;
        m_outboxObj = null;
        m_draftObj = null;
        if (m_f != null)
        {
            m_f.setVisible(false);
            m_f = null;
        }
    }

    /**
     * Gets the instance of the InmarsatSMS object
     *
     * @return The instance value
     */
    public static InmarsatSMS getInstance()
    {
        // Returns the last instance whose constructor loaded the labels, or null before that.
        return m_instance;
    }

    /**
     * Sets values of the create messaging tab
     *
     * @param strAddress The to field
     * @param strText The messagetext
     */

    public static void setCreateDetails(String strAddress, String strText)
    {
        // The body is cut to nMaxCount by countCheck, but the counter label is not touched;
        // setLabel updates it.
        m_toAddressTxt.setText(strAddress);
        m_msgSendTxtArea.setText(strText);
        countCheck();
    }

    public void setLabel()
    {
    	// Recounts from the current text: 45 characters with a Unicode limit show "45/70".
    	int count = m_msgSendTxtArea.getText().length();

    	m_wordCountLabel.setText(new StringBuffer(String.valueOf(count)).append("/").append(nMaxCount).toString());
    }

    public static void countCheck()
	{
		int count;
	    String strMsgTxt = m_msgSendTxtArea.getText();
	    count = strMsgTxt.length();
	    // A 200-character text with a limit of 160 keeps the first 160; the text is written back
	    // even when nothing was cut.
	    if(count > nMaxCount)
	    {
	    	strMsgTxt = strMsgTxt.substring(0, nMaxCount);
	    }
	    m_msgSendTxtArea.setText(strMsgTxt);
	}
    
    /**
	 * @return the content pane of the frame
	 */
	public static Container getContainer()
	{
		return m_container;
	}

	public JLabel getWordCountLabel()
	{
		return m_wordCountLabel;
	}
	
	/**
	 * Re-enables the whole UI, which also starts a background reload, and re-enables the contacts
	 * view.
	 */
	public void notifyUTConnect()
	{
		disableButtons(true);
	    m_contactsObj.disableComponents(true);	 	
	}

	/**
	 * Disables the whole UI and the contacts view; no reload is started on this path.
	 */
	public void notifyUTDisconnect()
	{
		disableButtons(false);
		m_contactsObj.disableComponents(false);
	}

	public void rereadMessages()
    {
		// Uses a new SMSManager rather than the field, and finishes before refreshList runs in
		// startDataCollection.
		new SMSManager().readMessagesAgain();
    }
} // End of Class InmarsatSMS
