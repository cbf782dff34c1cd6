/*
 * Builds a Swing inbox panel with three parts: a two-column list of received messages (sender and
 * time), a detail zone showing the selected message's sender, time and body, and Reply, Forward
 * and Delete buttons. The list, its model dlm, the column labels and the Reply and Forward buttons
 * are static, so every instance shares one model, and each construction replaces these widgets
 * with new ones. Messages come from the InboxList singleton: refreshList copies them into dlm, and
 * selection and click listeners pass the chosen message to formatDetails to fill the detail zone.
 * How the constructor wires the list depends on StartupManager.isConnectionAvailable().
 */
package com.weldazo.sms.ui;

import com.weldazo.commonlib.ConstantClass;
import com.weldazo.sms.bo.Message;
import com.weldazo.sms.event.DeleteMessageHandler;
import com.weldazo.sms.service.InboxList;
import com.weldazo.sms.service.SMSManager;
import com.weldazo.sms.service.ScreenLabelHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class InmarsatSMSInbox extends JPanel 
{
    public JPanel m_mainPanel = null;
    /**
     * Shared with static getList and with the static listener and renderer classes; each
     * constructor run assigns a new JList here.
     */
    public static JList                list = null;
    /** Data Model for this list */
    public static DefaultListModel 	dlm = new DefaultListModel();
    /** "From" Text */
    private static JLabel					m_FromJLabel = null;
    /** "Time" Text */
    private static  JLabel					m_TimeJLabel = null;
    /** Message List */
    private List						m_lstMsgList = null;
    /** Reply Button */
    private static SMSRoundButton			m_replyBtn = null;
    /** Forward Button */
    private static SMSRoundButton			m_forwardBtn = null;
    /** Save Button */
    private SMSRoundButton			m_saveBtn = null;
    /** Delete Button */
    private SMSRoundButton			m_deleteBtn = null;
    /** Msg Store Pane */
    private JPanel						m_msgStorePanel = null;
    /** From Text */
    private JLabel						m_fromLabel = null;
    /** Received Text */
    private JLabel						m_toLabel = null;
    /** Text Area to show the message body */
    public JTextArea			m_msgBody = null;
    /** Scroll Pane for the message body */
    public JScrollPane 			m_msgScrollPane = null;
    /** From Message Name */
    public JLabel			m_fromMsgLabel = null;
    /** Received Message Time */
    public JLabel			m_receivedMsgLabel = null;
    /** Screen Key Value Pairs */
    private HashMap						m_hmScreenLabels = null;
    /** Name of the screen config file */
    private String						m_strScreenFile = null;
    /**
     * Selection listener created in the constructor; with a connection it is attached before the
     * first message fetch, otherwise at the end of construction.
     */
    private MyListSelectionListener 	l = null;
	private Font m_tahomaFont = new Font("Tahoma",Font.BOLD,12);
	private Font m_tahomaRegularFont = m_tahomaFont.deriveFont(Font.PLAIN);
	/**
	 * Read once in the constructor from StartupManager and used only there.
	 */
	boolean utConnectionStatus =false;
    
    /** 
    * Entry : None
    * Exit  : None
    * Description : This Constructor initializes all the data related to Inbox
    */
    public InmarsatSMSInbox()
    {
        m_strScreenFile = "InmarsatSMSInbox";
        // When no labels are found for this screen, the rest of the constructor is skipped, so the
        // panel stays empty and no widgets are created.
        m_hmScreenLabels = ScreenLabelHandler.getScreenLabels( m_strScreenFile );
       
        if ( m_hmScreenLabels != null )
        {
            // Lays out left spacer, main column and right spacer side by side within a fixed
            // 280x420 area.
            setLayout( new BoxLayout( this,BoxLayout.X_AXIS) );
            setBackground( Color.white );
            this.setPreferredSize( new Dimension( 280,420 ));
            this.setMaximumSize( new Dimension( 280,420 ));
            
            m_mainPanel = new JPanel();
            m_mainPanel.setLayout( new BoxLayout( m_mainPanel, BoxLayout.Y_AXIS ) );
            m_mainPanel.setPreferredSize( new Dimension( 270,420 ) );
            m_mainPanel.setMaximumSize( new Dimension( 270,420 ) );
            // Kept as the inbox source; the constructor does not copy it into dlm, refreshList and
            // the header mouse listener do.
            m_lstMsgList = InboxList.getInstance().getList();
            
            JPanel labelPanel = new JPanel();
            labelPanel.setMaximumSize( new Dimension( 270,20 ) );
            labelPanel.setBorder( BorderFactory.createLineBorder( Color.lightGray, 1 ) );
            // One row with three cells: the From label, a one-pixel divider drawn by MyPanel, and
            // the Received label, with 20 pixels between them.
            GridLayout gridLayout = new GridLayout( 1, 3 );
            gridLayout.setHgap( 20 );
            labelPanel.setLayout( gridLayout );
            m_FromJLabel= new JLabel( (String) m_hmScreenLabels.get( "FromColumnLabel" ) );
            m_FromJLabel.setFont( ConstantClass.T2FONT );
		    m_TimeJLabel =  new JLabel( (String) m_hmScreenLabels.get( "ReceivedColumnLabel" ) );
		    m_TimeJLabel.setFont( ConstantClass.T2FONT );
		    MyPanel column = new MyPanel( this );
		    labelPanel.add( m_FromJLabel );
		    labelPanel.add( column );
		    labelPanel.add( m_TimeJLabel );
            
            // added in m_msgScrollPane
            m_msgBody = new JTextArea();
            // Read-only body view that wraps long lines, so the scroll pane below needs only a
            // vertical scrollbar.
            m_msgBody.setMaximumSize( new Dimension( 270, 114 ) );
            m_msgBody.setEditable( false );
            m_msgBody.setLineWrap( true );
            m_msgBody.setFont( ConstantClass.T2FONT );
            m_msgScrollPane = new JScrollPane( m_msgBody, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                    							  JScrollPane.HORIZONTAL_SCROLLBAR_NEVER );
            m_msgScrollPane.setMaximumSize(new Dimension( 270, 112 ) );
            m_msgScrollPane.setBorder( BorderFactory.createLineBorder( Color.lightGray, 1 ) );
          
            JPanel msgAddPanel = new JPanel();
            msgAddPanel.setMaximumSize( new Dimension( 270,43 ) );
            GridLayout gridLayout1 = new GridLayout( 2, 2 );
            msgAddPanel.setLayout( gridLayout1 );
            // The two leading spaces indent the caption the same way the cell renderer indents
            // sender names in the list.
            m_fromLabel = new JLabel((new StringBuffer("  ").append((String) m_hmScreenLabels.get("FromLabel"))).toString());
            m_fromLabel.setFont( ConstantClass.T2FONT );
            m_fromMsgLabel = new JLabel( "");
            m_fromMsgLabel.setFont( ConstantClass.T3FONT );
            m_toLabel = new JLabel((new StringBuffer("  ").append((String) m_hmScreenLabels.get("ReceivedLabel"))).toString());
            m_toLabel.setFont( ConstantClass.T2FONT );
            m_receivedMsgLabel = new JLabel( "");
            m_receivedMsgLabel.setFont( ConstantClass.T3FONT );
            msgAddPanel.add( m_fromLabel );
            msgAddPanel.add( m_fromMsgLabel );
            msgAddPanel.add( m_toLabel );
            msgAddPanel.add( m_receivedMsgLabel );
            
            // added in msgStoreBtnPanel
            m_replyBtn = new SMSRoundButton( (String) m_hmScreenLabels.get( "ReplyButton" ));
            m_replyBtn.setSize( 100, 21 );
            m_replyBtn.setMaximumSize( new Dimension( 75, 21 ) );
            m_replyBtn.setPreferredSize( new Dimension( 75, 21 ) );
            // Reply starts a new message addressed to the selected sender with an empty body; with
            // no selection getSelectedAddress returns "" and the address is blank too.
            m_replyBtn.addActionListener( new ActionListener()
                                          {
                									public void actionPerformed( ActionEvent evt )
                									{
                									    InmarsatSMS.setCreateDetails(getSelectedAddress(),"");
                									}
                								});
          
            m_forwardBtn = new SMSRoundButton( (String) m_hmScreenLabels.get( "ForwardButton" ));
            m_forwardBtn.setSize( 100, 21 );
            m_forwardBtn.setMaximumSize( new Dimension( 80, 21 ) );
            m_forwardBtn.setPreferredSize( new Dimension( 80, 21 ) );
            // Forward starts a new message with no address and the current detail-zone body, then
            // has the UI from UIObjectHolder update its label.
            m_forwardBtn.addActionListener( new ActionListener()
                									{
                									    public void actionPerformed( ActionEvent evt )
                									    {
                									        InmarsatSMS.setCreateDetails("",m_msgBody.getText());
                									        new UIObjectHolder().getUI().setLabel();
                									    }
                									});
           
            m_deleteBtn = new SMSRoundButton( (String) m_hmScreenLabels.get( "DeleteButton" ));
            m_deleteBtn.setSize( 100, 21 );
            
            m_deleteBtn.setMaximumSize( new Dimension( 75, 21 ) );
            m_deleteBtn.setPreferredSize( new Dimension( 75, 21 ) );
           
            JPanel m_msgStoreBtnPanel = new JPanel();
            m_msgStoreBtnPanel.setMaximumSize( new Dimension( 270,41 ) );
            m_msgStoreBtnPanel.setPreferredSize( new Dimension( 270,41 ) );
            m_msgStoreBtnPanel.setLayout( new BoxLayout( m_msgStoreBtnPanel, BoxLayout.X_AXIS ) );
            // Ten-pixel struts space the buttons apart and pad both ends of the row.
            m_msgStoreBtnPanel.add( Box.createHorizontalStrut( 10 ) );
            m_msgStoreBtnPanel.add( m_replyBtn );
            m_msgStoreBtnPanel.add( Box.createHorizontalStrut( 10 ) );
            m_msgStoreBtnPanel.add( m_forwardBtn );
            m_msgStoreBtnPanel.add( Box.createHorizontalStrut( 10 ) );
            m_msgStoreBtnPanel.add( m_deleteBtn );
            m_msgStoreBtnPanel.add( Box.createHorizontalStrut( 10 ) );
            
			// Rows are drawn by MyCellRenderer; the list is not given dlm here, only in the
			// connected branch below or in refreshList.
			list = new JList();
			list.setBorder(new CustomLineBorder() );
			list.setCellRenderer(new MyCellRenderer());
			JScrollPane  m_scrollpane = new JScrollPane(list);
            m_scrollpane.setMaximumSize( new Dimension( 280, 195 ) );
            m_scrollpane.setBorder( BorderFactory.createLineBorder( Color.lightGray, 1 ) );
            m_scrollpane.setVerticalScrollBarPolicy( JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED );
			if( l != null )
			{
			    list.removeListSelectionListener( l );
			   l = null;
			}
			l = new MyListSelectionListener();
			/**
			 * Cheking UT Connection status
			 */
			utConnectionStatus = StartupManager.isConnectionAvailable();
			 // The list only gets the shared model when the connection is up. The selection
			 // listener is attached here or, without a connection, further below; the mouse
			 // listener and the delete handler below are attached in either case.
			 if( utConnectionStatus == true )
			 {
			    // Because dlm is static, clearing it also removes whatever a previously built
			    // inbox had loaded.
			    dlm.clear();
			    list.setModel( dlm );
			    list.addListSelectionListener( l );
			    if( dlm.getSize() != 0 )
			    {
			        list.setSelectedIndex(0);
			        
			    }
			    setDataInDetailZone();
			    // Asks SMSManager to fetch new messages from the terminal after the model and
			    // selection listener are in place.
			    new SMSManager().getNewMessagesFromUT();
			    
			 }
			 // Attached whether or not the connection is up; the delete handler below receives the
			 // same list.
			 list.addMouseListener( new InboxListMouseListener( this ) );
			 m_deleteBtn.addActionListener( new DeleteMessageHandler(list) );
			m_mainPanel.add( Box.createVerticalStrut( 2 ) );
			m_mainPanel.add( labelPanel );
			m_mainPanel.add( m_scrollpane );
		    m_mainPanel.add( msgAddPanel );
		    m_mainPanel.add( m_msgScrollPane );
		    m_mainPanel.add( m_msgStoreBtnPanel );
	
		    // Narrow spacer panels placed on each side of the main column.
		    JPanel panel1 = new JPanel();
		    panel1.setSize( 5, 420 );
		    JPanel panel2 = new JPanel();
		    panel2.setSize( 5, 420 );
		    add( panel1 );
		    add( m_mainPanel );
		    add( panel2 );
		    
		    // Offline, the list keeps the empty model that new JList() gives it, and all three
		    // action buttons start disabled.
		    if(!(utConnectionStatus))
		    {
		    	list.addListSelectionListener( l );
		    	// The argument is the enabled state: false disables, true enables.
		    	disableButtons(false);
		    }
        }
    }
    /**
     * Reloads the inbox from the InboxList singleton into the shared model in list order, makes
     * dlm the list's model (also in the offline case), then refreshes the detail zone from the
     * current selection.
     */
    public void refreshList()
	{
		m_lstMsgList = InboxList.getInstance().getList();
		dlm.clear();
		for(int i=0; i<m_lstMsgList.size(); i++)
		{
			dlm.addElement(m_lstMsgList.get(i));
		}
	    
		list.setModel(dlm);
	    setDataInDetailZone();
	}
    
    /**
	 *	To get the address of the selected message for Reply
	 */
    public String getSelectedAddress()
    {
        int nSelected = list.getSelectedIndex();
        Message selectedMsg;
        StringBuffer sb = new StringBuffer();
        String strAdd = "";
        if( nSelected != -1 )
        {
            selectedMsg = (Message)dlm.getElementAt( nSelected );
		    // If the name is empty or only the address (case ignored), the address is used alone. Otherwise
		    // the name is appended in brackets, e.g. address "5551234" and name "Ops" give
		    // "5551234(Ops)". An empty result means nothing is selected.
		    if( (selectedMsg.getAddress()).equalsIgnoreCase( selectedMsg.getName() ) || selectedMsg.getName().equals("") )
    		{
    			sb.append(selectedMsg.getAddress());
    		}
    		else 
    		{
    		    sb.append(selectedMsg.getAddress()).append("(").append(selectedMsg.getName()).append(")");
    		}
    		strAdd = sb.toString();
        }

        return strAdd;
    }
    /**
   	 *	To Enable/Disable the Reply, Forward & Delete Buttons
   	 */
    public void disableButtons( boolean UTstatus )
    {
    	m_replyBtn.setEnabled( UTstatus );
    	m_forwardBtn.setEnabled( UTstatus );
    	m_deleteBtn.setEnabled(UTstatus);

    }
    
    /** 
     * This is the class used to draw vertical line in inbox 
     */
	public static class MyPanel extends JComponent
	{
		/** Instance of SMS inbox */
		final InmarsatSMSInbox inbox;
	
		public MyPanel( InmarsatSMSInbox inbox )
		{
			this.inbox = inbox;
			setLayout( null );
			setSize( 1, 20 );
		}
	
		public void paint( Graphics g )
		{
			super.paint( g );
			g.setColor( Color.lightGray );
			g.drawLine( 0, 0, 0, 20 );
		}
	}
	/**
	 * To show the selected message in the DetailZone of SMS
	 */
	private void setDataInDetailZone()
	{
	    // Fills the detail zone only when a row is selected and its element is not null; otherwise
	    // the zone is left as it is.
	    int nSelected = list.getSelectedIndex();
        Message selectedMsg;
        
        if( nSelected != -1 )
        {
            selectedMsg = (Message)dlm.getElementAt( nSelected );
            if( selectedMsg != null )
            {
                formatDetails( selectedMsg );
            }
        }
	}

	/**
	 * This is the mouse adapter class for the Inbox
	 */
	static class MyMouseListener extends MouseAdapter
	{
		/**
		 * Inbox whose message list is reloaded on a header click.
		 */
		final InmarsatSMSInbox	inbox;
	
		MyMouseListener( InmarsatSMSInbox inbox )
		{
			this.inbox = inbox;
		}
	
		public void mouseClicked( MouseEvent ev )
		{
		    // A click on either column header reloads the inbox, inserting each message at index
		    // 0, so the model ends up in reverse order: InboxList [A, B, C] becomes [C, B, A].
		    // Both headers produce the same order.
		    if( ev.getSource() == m_FromJLabel )
		    {
		        dlm.clear();
		        inbox.m_lstMsgList = InboxList.getInstance().getList();
	        	for(int i=0; i<inbox.m_lstMsgList.size(); i++)
	        	{
	        		dlm.add(0,inbox.m_lstMsgList.get(i));
	        	}
	        	
		    }
		    if( ev.getSource() == m_TimeJLabel )
			{	 
		        dlm.clear();
				 inbox.m_lstMsgList = InboxList.getInstance().getList();
			        for(int i=0; i<inbox.m_lstMsgList.size(); i++)
				    {
			        	dlm.add(0,inbox.m_lstMsgList.get(i));
				    }				 
			    return;
		    }
		}
	}

	/**
	 * This is the mouse listener class for the InboxList
	 */
	static class InboxListMouseListener extends MouseAdapter
	{
		final InmarsatSMSInbox	inbox;
	
		InboxListMouseListener( InmarsatSMSInbox inbox )
		{
			this.inbox = inbox;
		}
	
		/**
		 * On a click, an unread message is marked read and stored back at its index so the model
		 * reports the change and the row redraws in the regular font; SMSManager.updateMMI(0) is
		 * then called before the details are shown. With no selection the detail zone is cleared.
		 */
		public void mouseClicked( MouseEvent e )
		{
			JList list = (JList) e.getSource();
	
			int nIndex = list.getSelectedIndex();
			if( nIndex != -1 )
			{
				Message msg = (Message) dlm.getElementAt( nIndex );
				if( msg.isUnread() )
				{
					msg.changeToRead();
					dlm.set( nIndex, msg );
					new SMSManager().updateMMI(0);
				}
				inbox.formatDetails( msg );
			}
			else
			{
				inbox.m_fromMsgLabel.setText("");
				inbox.m_receivedMsgLabel.setText("");
				inbox.m_msgBody.setText("");
			}
		}
	}

	/**
	 * List Selection Listener
	 */
	class MyListSelectionListener implements ListSelectionListener
	{
		/**
		 * List Selection Changed Event Handler
		 */
		public void valueChanged( ListSelectionEvent e )
		{
			JList list = (JList) e.getSource();

			// Reply and Forward act on a single message, so they are disabled when more than one
			// row is selected. Any other selection change enables them again, even if
			// disableButtons(false) turned them off.
			if( list.getSelectedIndices().length > 1 )
			{
				m_replyBtn.setEnabled( false );
				m_forwardBtn.setEnabled( false );
			}
			else
			{
				m_replyBtn.setEnabled( true );
				m_forwardBtn.setEnabled( true );
			}
			int nIndex = list.getSelectedIndex();
			if( nIndex != -1 )
			{
				// Shows the lead selected message; with nothing selected, the sender, time and
				// body fields are blanked.
				Message msg = (Message) dlm.getElementAt( nIndex );
				formatDetails( msg );
			}
			else
			{
				m_fromMsgLabel.setText("");
				m_receivedMsgLabel.setText("");
				m_msgBody.setText("");
			}
		}
	}

	/**
	 * Cell renderer for this list
	 */
	static class MyCellRenderer extends JPanel implements ListCellRenderer
	{
		JLabel	left;

		JLabel	right;
		Font    m_TahomaFont;

		MyCellRenderer()
		{
			// One panel with two equal cells is reused for every row: sender on the left, time on
			// the right. Each call overwrites the texts, fonts and colours of both labels, so no
			// row keeps state from the row drawn before it.
			this.setLayout( new GridLayout( 1, 2 ) );

			left = new JLabel();
			right = new JLabel();

			left.setOpaque( true );
			right.setOpaque( true );

			this.add( left );
			this.add( right );
			m_TahomaFont = ConstantClass.T2FONT;
		}

		/**
		 * Method called to obtain component to draw a row in the list
		 */
		public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected,
				boolean cellHasFocus )
		{
			Message m = (Message) value;
			String leftData;
			// Shows the name, or the address when the name is empty, matching formatDetails.
			leftData = m.getName();
			if(leftData.equals(""))
				leftData = m.getAddress();
			
			String rightData = m.getTime();
			
			left.setText(new StringBuffer("  ").append(leftData).toString());
			right.setText(rightData);
			
			// Unread messages are drawn in the bold font and read ones in the regular font; this
			// is how marking a message read shows up in the list.
			if( m.isUnread() == true )
			{
			    m_TahomaFont = ConstantClass.T2FONT_BOLD;
			}
			else
			{
				m_TahomaFont = ConstantClass.T2FONT;
			}
			left.setFont(m_TahomaFont);
			right.setFont(m_TahomaFont);
			
			// Both labels are opaque, so they must take the list's selection or normal colours
			// themselves for the highlight to show.
			if( isSelected )
			{
				right.setBackground( list.getSelectionBackground() );
				right.setForeground( list.getSelectionForeground() );
				left.setBackground( list.getSelectionBackground() );
				left.setForeground( list.getSelectionForeground() );
			}
			else
			{
				right.setBackground( list.getBackground() );
				right.setForeground( list.getForeground() );
				left.setBackground( list.getBackground() );
				left.setForeground( list.getForeground() );
			}

			setEnabled( list.isEnabled() );

			// Returns the same shared panel for every row.
			return this;
		}
	}
	
	/**
	 * Method to return the list
	 */
	public static JList getList()
	{
		// Returns the static list built by the latest constructor run, or null if none has run.
		return	list;
	}	

		
	/**
	 * Method to return the Message Body Text Area
	 */
	public JTextArea getMsgBody()
	{
		return m_msgBody;
	}
	
	/**
	 * Method to get the List Model
	 */
	public DefaultListModel getDataModel()
	{
		// Returns the static model shared by all instances, whether or not it is currently
		// attached to the list.
		return dlm;	
	}
 
	
	/**
	 * Method which will format the fields of the selected row in the inbox
	 */
	private void formatDetails( Message msg )
	{
		// Unlike getSelectedAddress, which combines address and name, this shows the name alone,
		// or the address when the name is empty.
		String strFrom = "" ;
        if(msg.getName().equals(""))
    	{
    		strFrom = msg.getAddress();
    	}
    	else
    	{
    		strFrom = msg.getName();
    	}
	    m_fromMsgLabel.setText( strFrom );
		m_receivedMsgLabel.setText( msg.getTime() );
		m_msgBody.setText( msg.getText() );
	    // Refreshes the text area's look-and-feel delegate after the new body text is set.
	    m_msgBody.updateUI();
	}
}
