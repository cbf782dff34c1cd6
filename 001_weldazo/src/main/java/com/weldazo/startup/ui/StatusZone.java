/*
 * Builds a fixed-size title bar from three rounded panels laid left to right: a connection,
 * battery and GPS panel, a status-message panel with a single action button, and a signal-strength
 * panel with audio, graph and progress controls. Other classes push state into it through the
 * setters, and refreshStatusZone switches the whole bar between its connected and disconnected
 * look. While no terminal is connected, the connection row holds a search button whose listener
 * runs the connection attempt on its own thread. The Cancel button stops pinging and re-enables
 * that search button. createStatusBarPanel must run first, because every setter dereferences
 * components it creates. The static button and flag fields are shared by all instances.
 */
package com.weldazo.startup.ui;

import com.weldazo.cif.service.InterfaceManager;
import com.weldazo.cif.service.connection.TestPinging;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.commonlib.RoundBorder;
import com.weldazo.commonlib.RoundButton;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.startup.event.ISIGEventHandler;
import com.weldazo.startup.service.AudioCardPresent;
import com.weldazo.startup.service.CancelclickTracer;
import com.weldazo.startup.service.ConnnectionController;
import com.weldazo.startup.service.StartupManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

/**
 * Onscreen Top Panel which appears as the Title bar 
 */
public class StatusZone {
    /**
     * Each side panel is 182 wide, so 182 + 256 (status panel) + 182 = 620, exactly the fixed
     * width of the whole bar.
     */
    private final Dimension SIDE_PANELS_DIMENSION = new Dimension(182, 90);

    private RoundPanel m_signalStrengthPanel;
    private RoundPanel m_batteryStatePanel;
    private RoundPanel m_StatusInfoPanel;
    private JPanel m_statusBarPanel;
    private JProgressBar m_signalStrengthProgressBar;
    
    private SignalBar m_SignalBar = null;
    private JLabel m_StatusInfoLabel;
    private JLabel m_interfaceLabel;
    private JLabel m_batteryInfoLabel;
    private JLabel m_gpsInfoLabel;
    private JLabel m_gpsStatusLabel;
    private JButton m_audioButton;
    private JButton m_moreButton;
    
    private Box m_connectionBox;  // Holds either the interface label or the search button.
    /**
     * Null whenever the search button is not shown. refreshStatusZone, updateForUTConnection and
     * enableSearchButton test it for null before use, and each call to
     * showSearchTerminalButton(true) replaces it with a new button.
     */
    public static RoundButton m_searchButton; 
    private JLabel m_alertInfoLabel;
    private JLabel m_tempInfoLabel;
    private JLabel m_gpsFreeInfoLabel;
    private ProgressValuePanel m_progressValuePanel;
    /**
     * Despite its name, this button is created with the "btncancel" label. setCancelHelpButton
     * relabels it, and its listener acts on whichever of Help or Cancel its text matches.
     */
    public static JButton helpButton;

    private JLabel m_batteryInterface;
    /**
     * Saved GPS icon and texts, filled by hideGPSLabel or setGPSStatusInfo and written back by
     * redisplayGPSLabel.
     */
    private Icon m_oldGPSIcon;
    private String m_oldGPSStatusText = "";
    private String m_oldGPSText = "";
  
    
    /**
     * Static, so it is shared by every instance. While it is true, the more-info button opens no
     * further signal graph.
     */
    private static boolean m_bSignalGraphButtonFlag = false;

    /**
     * Help alias passed to the help broker when the button's command is Help.
     */
    private String m_smyAliasName = "StatusZone";

    /**
     * Creates the StatusZone.
     */
    public JPanel createStatusBarPanel() {
        m_statusBarPanel = new JPanel();
        m_statusBarPanel.setOpaque(false);
        BoxLayout boxLayout = new BoxLayout( m_statusBarPanel, BoxLayout.X_AXIS );
        m_statusBarPanel.setLayout( boxLayout );
        // Preferred, maximum and minimum sizes are all set to the same value, so the parent layout
        // can neither stretch nor shrink the bar.
        Dimension dimension = new Dimension( 620, 90 );
        m_statusBarPanel.setPreferredSize( dimension );
        m_statusBarPanel.setMaximumSize( dimension );
        m_statusBarPanel.setMinimumSize( dimension );

        // Adding order is display order under the X-axis BoxLayout: battery on the left, status in
        // the middle, signal on the right.
        m_statusBarPanel.add( createBatteryStatePanel() );
        m_statusBarPanel.add( createStatusPanel() );
        m_statusBarPanel.add( createSignalStrengthPanel() );

        return m_statusBarPanel;
    }

    private JPanel createBatteryStatePanel() {
        m_batteryStatePanel = new RoundPanel();
        m_batteryStatePanel.setBackground( Color.white );
        BoxLayout panelLayout = new BoxLayout( m_batteryStatePanel, BoxLayout.Y_AXIS );
        m_batteryStatePanel.setRightOpen();
        m_batteryStatePanel.setLayout( panelLayout );
        m_batteryStatePanel.setPreferredSize( SIDE_PANELS_DIMENSION );
        m_batteryStatePanel.setMaximumSize( SIDE_PANELS_DIMENSION );
        m_batteryStatePanel.setMinimumSize( SIDE_PANELS_DIMENSION );
        String strConnectedTo =  (String)LaunchPad.s_stScreenMap.get("lblconnectedto");
               
        JLabel jLabel = new JLabel( strConnectedTo );
        jLabel.setFont( ConstantClass.T2FONT_BOLD );
        jLabel.setBorder( new EmptyBorder( 0, 5, 0, 0 ) );
        Box box1 = Box.createHorizontalBox();
        box1.add( jLabel );
        box1.add( Box.createHorizontalGlue() );

        m_interfaceLabel = new JLabel();
        m_interfaceLabel.setFont( ConstantClass.T2FONT );
        m_interfaceLabel.setBorder( new EmptyBorder( 0, 10, 0, 0 ) );
        // The contents of this box are cleared and rebuilt by showSearchTerminalButton, which
        // swaps the interface label for the search button and back.
        m_connectionBox = Box.createHorizontalBox();
        m_connectionBox.add( m_interfaceLabel );
        // Glue takes up whitespace at the end of the box.
        m_connectionBox.add( Box.createHorizontalGlue() );

        Box box2 = Box.createHorizontalBox();
        m_tempInfoLabel = new JLabel();
        m_tempInfoLabel.setFont( ConstantClass.T3FONT );
        m_tempInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );

        // Rigid areas 18 high keep this row's height fixed even when both the temperature and
        // alert labels are empty.
        box2.add( Box.createRigidArea(new Dimension( 10,18 )) );
        box2.add( m_tempInfoLabel );
        box2.add( Box.createHorizontalGlue() );
        box2.add( Box.createRigidArea(new Dimension( 10,18 )) );

        m_alertInfoLabel = new JLabel();
        m_alertInfoLabel.setFont( ConstantClass.T3FONT );
        m_alertInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );

        box2.add( m_alertInfoLabel );

        m_batteryInfoLabel = new JLabel();
        m_batteryInfoLabel.setIconTextGap( 2 );
        m_batteryInfoLabel.setFont( ConstantClass.T3FONT );
        m_batteryInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );

        m_gpsFreeInfoLabel = new JLabel();
        m_gpsFreeInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 2 ) );

        m_gpsInfoLabel = new JLabel();
        m_gpsInfoLabel.setIconTextGap( 2 );
        m_gpsInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 2 ) );

        m_gpsStatusLabel = new JLabel();
        m_gpsStatusLabel.setFont( ConstantClass.T3FONT );
        m_gpsStatusLabel.setBorder( new EmptyBorder( 1, 0, 0, 0 ) );

        
        JPanel infoPanel = new JPanel();
        BoxLayout infoLayout = new BoxLayout( infoPanel, BoxLayout.X_AXIS );        
        infoPanel.setLayout( infoLayout );
        infoPanel.setBorder( new EmptyBorder( 0, 0, 6, 0 ) );
        infoPanel.setBackground( Color.white );

        infoPanel.add( Box.createHorizontalStrut( 2 ) );

        // A fixed 50x18 width means changing battery text never shifts the GPS labels to its
        // right.
        m_batteryInfoLabel.setPreferredSize( new Dimension( 50, 18 ) );
        m_batteryInfoLabel.setMinimumSize( new Dimension( 50, 18 ) );
        m_batteryInfoLabel.setMaximumSize( new Dimension( 50, 18 ) );
        infoPanel.add( m_batteryInfoLabel );

        // The fixed 20-pixel slot stays reserved when hideGPSFreeIcon clears the icon, so the GPS
        // labels keep their position.
        m_gpsFreeInfoLabel.setPreferredSize( new Dimension(20,18) );
        m_gpsFreeInfoLabel.setMinimumSize( new Dimension(20,18) );
        m_gpsFreeInfoLabel.setMaximumSize( new Dimension(20,18) );
        infoPanel.add( m_gpsFreeInfoLabel );

        infoPanel.add( m_gpsInfoLabel );
        infoPanel.add( m_gpsStatusLabel );

        infoPanel.add( Box.createHorizontalGlue() );

        Box box3 = Box.createHorizontalBox();
        m_batteryInterface = new JLabel();
        m_batteryInterface.setFont( ConstantClass.T3FONT );
        m_batteryInterface.setBorder( new EmptyBorder( 0, 0, 0, 0 ) );

        box3.add( Box.createHorizontalStrut( 10 ) );
        box3.add( m_batteryInterface );
        box3.add( Box.createHorizontalGlue() );
        // The layout depends on the session's terminal name. For "AddValue" the rows are packed
        // without vertical struts and a fifth row showing m_batteryInterface is added. Otherwise
        // that row is never added, so text from setBatteryInterface does not appear.
        if(com.weldazo.security.service.SecurityManager.getSecurityManager().getSessionInfo().getUTName().equalsIgnoreCase("AddValue"))
        {
	        m_batteryStatePanel.add( box1 );
			m_batteryStatePanel.add( m_connectionBox );
			m_batteryStatePanel.add( box2 );
			m_batteryStatePanel.add( infoPanel );
			m_batteryStatePanel.add( box3 );
        }
        else
        {
	        m_batteryStatePanel.add( box1 );
			m_batteryStatePanel.add( Box.createVerticalStrut( 4 ) );
			m_batteryStatePanel.add( m_connectionBox );
			m_batteryStatePanel.add( Box.createVerticalStrut( 2 ) );
			m_batteryStatePanel.add( box2 );
			m_batteryStatePanel.add( Box.createVerticalStrut( 2 ) );
			m_batteryStatePanel.add( infoPanel );
        }
		return m_batteryStatePanel;
    }

    private JPanel createStatusPanel() {
        m_StatusInfoPanel = new RoundPanel();
        m_StatusInfoPanel.setBackground( Color.white );
        m_StatusInfoPanel.setLeftOpen();
        m_StatusInfoPanel.setRightOpen();
        BoxLayout boxLayout = new BoxLayout( m_StatusInfoPanel, BoxLayout.Y_AXIS );
        m_StatusInfoPanel.setLayout( boxLayout );
        // The middle panel prefers 256 wide but may grow to 800. Inside the 620-wide bar, the two
        // 182-wide side panels leave it exactly 256.
        int width = 256;
        int height = 90;
        Dimension dimension = new Dimension( width, height );
        m_StatusInfoPanel.setPreferredSize( dimension );
        m_StatusInfoPanel.setMaximumSize( new Dimension(800, height) );

        String strLabel = (String)LaunchPad.s_stScreenMap.get("lblstatus");
        JLabel jLabel =  new JLabel( strLabel );
        jLabel.setFont( ConstantClass.T2FONT_BOLD );
        jLabel.setBorder( new EmptyBorder( 0, 5, 0, 0 ) );
        Box box1 = Box.createHorizontalBox();
        box1.add( jLabel );
        box1.add( Box.createHorizontalGlue() );
        m_StatusInfoPanel.add( box1 );        

        JPanel jStatePanel = new JPanel();
        BoxLayout stateBoxLayout = new BoxLayout( jStatePanel, BoxLayout.X_AXIS );
        jStatePanel.setLayout( stateBoxLayout );
        jStatePanel.setBackground( Color.white );
        jStatePanel.getInsets( new Insets( 0, 0, 0, 0 ) );

        jStatePanel.add( Box.createHorizontalStrut( 9 ) );
        // The message row is fixed at 90 - 43 = 47 pixels high, leaving the rest of the 90 for the
        // heading row and the button row.
        jStatePanel.setPreferredSize( new Dimension( width, height - 43 ) );
        jStatePanel.setMaximumSize( new Dimension( width, height - 43 ) );
        jStatePanel.setMinimumSize( new Dimension( width, height - 43 ) );
        String text = "";
        // The label starts as an empty HTML string. setStatusInfo later replaces it with its own
        // HTML wrapping.
        String strState = new StringBuffer( "<html>" ).append( text ).append( "</html>" ).toString();
        m_StatusInfoLabel = new JLabel( strState, null, SwingConstants.LEFT );
        m_StatusInfoLabel.setIconTextGap( 10 );
        m_StatusInfoLabel.setFont( ConstantClass.T2FONT );
        m_StatusInfoLabel.setForeground( java.awt.Color.black );
        m_StatusInfoLabel.setVerticalAlignment( SwingConstants.TOP );
        m_StatusInfoLabel.setVerticalTextPosition( SwingConstants.CENTER );
        jStatePanel.add( m_StatusInfoLabel );

        jStatePanel.add( Box.createHorizontalGlue() );
        m_StatusInfoPanel.add( jStatePanel );
        
        String strCancel = (String)LaunchPad.s_stScreenMap.get("btncancel");
            // The button's action command defaults to its text, which comes from the screen map.
            // Which of the two branches below runs therefore depends on that label, compared
            // case-insensitively.
            helpButton =  new RoundButton( strCancel );
            helpButton.setBackground( new Color( 237, 237, 237 ) );
            helpButton.setBorder( new RoundBorder( 0, 5, 0, 5, 10 ) );
            helpButton.setFont( ConstantClass.T2FONT );
            helpButton.setFocusPainted( false );
            helpButton.addActionListener( new ActionListener() { 
                public void actionPerformed( ActionEvent ae ) {
            		if(ae.getActionCommand().equalsIgnoreCase("Help"))
            		{
            			IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(null,m_smyAliasName); 
            		}
                    if(ae.getActionCommand().equalsIgnoreCase("Cancel"))
                    {
                   	 	boolean Clicked=true;
               			System.out.println("Cancel is clicked"+Clicked);
               			// Stop the corresponding pinging process
               			TestPinging.stopProcess();
               			System.out.println("Stopping the pinging process");
               			// Records the cancel for other code to read. The search thread resets this
               			// flag to false before each new attempt.
               			CancelclickTracer.setCancelClicked(true);
               			System.out.println("the status of cancel clicked in the when cancel is clicked"+CancelclickTracer.cancelclicked);
               			// Lets the user start a fresh search right away instead of waiting for the
               			// search thread to finish.
               			enableSearchButton(true);
                    	}
               		}
            }					
        	);
           	Box box2 = Box.createHorizontalBox();
            box2.add( Box.createHorizontalGlue() );
            box2.add( helpButton );
            box2.add( Box.createHorizontalStrut( 10 ) );
        	m_StatusInfoPanel.add( box2 );
        
        return m_StatusInfoPanel;
    }

    private JPanel createSignalStrengthPanel() {
        m_signalStrengthPanel = new RoundPanel();
        m_signalStrengthPanel.setBackground( Color.white );
        BoxLayout panelLayout = new BoxLayout( m_signalStrengthPanel, BoxLayout.Y_AXIS );
        m_signalStrengthPanel.setLeftOpen();
        m_signalStrengthPanel.setLayout( panelLayout );
        m_signalStrengthPanel.setPreferredSize( SIDE_PANELS_DIMENSION );
        m_signalStrengthPanel.setMaximumSize( SIDE_PANELS_DIMENSION );
        m_signalStrengthPanel.setMinimumSize( SIDE_PANELS_DIMENSION );
        String strStatus=(String)LaunchPad.s_stScreenMap.get("lblsignalstrength");
        JLabel jLabel = new JLabel( strStatus );
        jLabel.setFont( ConstantClass.T2FONT_BOLD );
        jLabel.setHorizontalAlignment( SwingConstants.LEFT );
        jLabel.setBorder( new EmptyBorder( 0, 5, 0, 0 ) );
        
        Box box1 = Box.createHorizontalBox();
        box1.add( jLabel );
        box1.add( Box.createHorizontalGlue() );
        m_signalStrengthPanel.add( box1 );

        Box box2 = Box.createHorizontalBox();
        m_progressValuePanel = new ProgressValuePanel();
        box2.add( m_progressValuePanel );
        m_signalStrengthPanel.add( box2 );

        // The bar's model keeps the value within 0..100.
        m_signalStrengthProgressBar = new JProgressBar( 0,100 );
        m_signalStrengthProgressBar.setUI( new SignalProgressBarUI() );
        m_signalStrengthProgressBar.setOpaque( false );
        m_signalStrengthProgressBar.setBorder( new RoundBorder( 0, 0, 0, 0, 10 ) );

        JPanel jProgressPanel = new JPanel();
        BoxLayout progressLayout = new BoxLayout( jProgressPanel, BoxLayout.X_AXIS );

        jProgressPanel.setLayout( progressLayout );
        jProgressPanel.setBackground( Color.white );

        jProgressPanel.add( Box.createHorizontalStrut( 9 ) );
        
        final Icon iconOn =  new ImageIcon( "com/weldazo/startup/resource/images/Audio_on.gif" );
        final Icon iconOff =  new ImageIcon( "com/weldazo/startup/resource/images/Audio_off.gif" );

       m_audioButton = new JButton( iconOff );
        m_audioButton.setFont( ConstantClass.T2FONT_BOLD );
        m_audioButton.setBackground( Color.white );
        m_audioButton.setBorder( BorderFactory.createEmptyBorder() );
        // The action command holds the current audio state: "OFF" means silent, and each click
        // toggles it.
        m_audioButton.setActionCommand("OFF");
        m_audioButton.setFocusPainted( false );

        final AudioSignal audioSignal = new AudioSignal();
        
        m_audioButton.addActionListener( new ActionListener() {
            public void actionPerformed( ActionEvent actionEvent ) {
                // The command is read before either branch changes it. Because of that, the second
                // test still sees the old value and at most one branch runs per click.
                String command = ((JButton)actionEvent.getSource()).getActionCommand();
				// The button is disabled on any click made while no connection is available. A
				// click then, with command OFF, still switches the icon and command to ON before
				// that happens.
				m_audioButton.setEnabled(StartupManager.isConnectionAvailable());
                // Turning audio off requires a connection. If the connection is gone while the
                // state is ON, neither branch runs, so the icon stays on and only the disable
                // above takes effect.
                if( command.equalsIgnoreCase("ON") && StartupManager.isConnectionAvailable() )
                {
                	m_audioButton.setIcon(iconOff);
                	m_audioButton.setHorizontalAlignment( SwingConstants.LEFT );
                	m_audioButton.setActionCommand("OFF");
                	m_audioButton.setHorizontalAlignment( SwingConstants.LEFT );
                	audioSignal.stop();
                }
                if( command.equalsIgnoreCase("OFF") )
                {
                	m_audioButton.setIcon(iconOn);
                	m_audioButton.setHorizontalAlignment( SwingConstants.LEFT );
                	m_audioButton.setActionCommand("ON");
                	// Without an audio card the icon and command still switch to ON, but nothing
                	// is played.
                	if(AudioCardPresent.getAudioCardFlag())
                	{
                		audioSignal.play();
                		// The sample rate is applied to the static control only after play() has
                		// been called.
                		float sampleRate = ISIGEventHandler.getSampleRate();
                        AudioSignal.sampleControl.setValue(sampleRate);
                	}
                }
            }
        });

        m_moreButton = new JButton( new ImageIcon( "com/weldazo/startup/resource/images/More_info.gif" ) );
        m_moreButton.setBorder( BorderFactory.createEmptyBorder() );
        m_moreButton.setContentAreaFilled( false );
        m_moreButton.addActionListener( new ActionListener() {
			public void actionPerformed( ActionEvent actionEvent ) {
                try
                {
                    // A graph is opened only while connected and only when the static flag is
                    // false. If createGUI throws FileNotFoundException, message MMI_9001 is shown
                    // with the properties file name.
                    if(StartupManager.isConnectionAvailable() && !getSignalGraphButton())
                    {
                    	SignalGraph signalGraph = new SignalGraph();
                    	signalGraph.createGUI();
                    }
                }
                catch (FileNotFoundException fnfEx)
                {
                    MessageHandler.displayMessage("MMI_9001", " SignalGraph_en.properties");
                }
            }
        });

        jProgressPanel.add( m_audioButton );
        jProgressPanel.add( Box.createHorizontalStrut( 4 ) );
        jProgressPanel.add( m_moreButton );
        jProgressPanel.add( Box.createHorizontalStrut( 6 ) );
        jProgressPanel.add( m_signalStrengthProgressBar );
        jProgressPanel.add( Box.createHorizontalStrut( 10 ) );
        m_signalStrengthPanel.add( jProgressPanel );
        m_signalStrengthPanel.add(Box.createVerticalStrut(3));

        Box box3 = Box.createHorizontalBox();
        Icon inmarsatIcon =  new ImageIcon( "com/weldazo/startup/resource/images/Inmarsat.gif" );
        box3.add( new JLabel( inmarsatIcon ) );

        m_signalStrengthPanel.add( box3 );
        m_signalStrengthPanel.add( Box.createVerticalStrut( 4 ) );

        return m_signalStrengthPanel;
    }

    /**
     * Called when a new interface is connected.
     */
    public void updateForUTConnection() {
    	// Removes the search button only if it exists and is visible. The hide branch puts the
    	// interface label back into the connection box, and the text is then set on that label.
    	if (m_searchButton != null && m_searchButton.isVisible()) {
            showSearchTerminalButton(false);
        }
        m_interfaceLabel.setText(initInterfaceName());
        // showSearchTerminalButton(false) does not revalidate, so it is done here after the box
        // contents change.
        m_batteryStatePanel.revalidate();
        m_batteryStatePanel.repaint();
    }

    public void updateGPSLabel( Icon icon, String strGPSStatus ) {
        // When the icon is null, setIcon is not called, so any earlier icon stays on the label.
        // The 18-pixel left inset is applied in that case.
        if( icon != null ) {
            m_gpsInfoLabel.setBorder( new EmptyBorder( 0, 0, 0, 2 ) );
            m_gpsInfoLabel.setIcon( icon );
        } else {
            m_gpsInfoLabel.setBorder( new EmptyBorder( 0, 18, 0, 2 ) );
        }
        String strGPS = (String)LaunchPad.s_stScreenMap.get("lblgps");
        m_gpsInfoLabel.setText( strGPS );
        m_gpsStatusLabel.setText( strGPSStatus );
    }
    
    public void hideGPSLabel() {
    	// Saves the current icon and texts before blanking them. A second call in a row saves the
    	// blank values and overwrites the first save, so redisplayGPSLabel would then restore
    	// nothing.
    	m_oldGPSIcon = m_gpsInfoLabel.getIcon();
    	m_oldGPSText = m_gpsInfoLabel.getText();
    	m_oldGPSStatusText = m_gpsStatusLabel.getText();
    	m_gpsInfoLabel.setIcon( null );
    	m_gpsInfoLabel.setText("");
    	m_gpsStatusLabel.setText("");
    }
    public void redisplayGPSLabel() {
    	// Restores only while the label is blank, that is, hidden. If the label already shows
    	// text, the call leaves it unchanged.
    	if (m_gpsInfoLabel.getText().equalsIgnoreCase("")) {
			m_gpsInfoLabel.setIcon( m_oldGPSIcon );
	    	m_gpsInfoLabel.setText( m_oldGPSText );
	    	m_gpsStatusLabel.setText(m_oldGPSStatusText);
		}
    }
    /**
	 * Set the GPS Status Info
	 */
    public void setGPSStatusInfo(Icon icon, String gpsText)
    {
    	 // Only updates the saved values, so nothing changes on screen until redisplayGPSLabel
    	 // runs while the label is hidden. The text here is the fixed "GPS:" rather than the
    	 // "lblgps" screen-map entry used by updateGPSLabel.
    	 m_oldGPSIcon= icon;
    	 m_oldGPSStatusText=gpsText;
		 m_oldGPSText="GPS:";
    }
    
    public void updateSignalDisplayPanel()
    {
    	// Switches the bar to brick display with the second UI delegate. revertSignalDisplayPanel
    	// undoes this.
    	m_progressValuePanel.setBrickDisplay( true );
    	SignalProgressBarUI2 signalBarUI2 = new SignalProgressBarUI2();
    	if(signalBarUI2!=null)
    	{
    		m_signalStrengthProgressBar.setUI( new SignalProgressBarUI2() );
    	}
    	m_signalStrengthProgressBar.setOpaque( false );
    }
    
    public void setSignalValue( int nValue ) {
        // The bar clamps to 0..100, but the value panel receives the raw number. For example, 130
        // sets the bar to 100 and passes 130 to setWidth.
        m_signalStrengthProgressBar.setValue( nValue );
        m_signalStrengthProgressBar.repaint();
        m_progressValuePanel.setWidth( nValue );
    }

    /**
     * Three cases. When connected, the given icon and text are shown. When disconnected with the
     * search flag clear, the arguments are ignored and the error icon with the "bgannotconnected"
     * text is shown. When disconnected with the flag set, the flag is cleared and the given text
     * is shown once. For example, during a search the first call shows its message, and a second
     * call while still disconnected shows the not-connected message.
     */
    public synchronized void setStatusInfo(ImageIcon icon, String text ) {
        if (StartupManager.isConnectionAvailable()) {      	
            System.out.println("\n\n-------setting status info "+text+"\n");
            m_StatusInfoLabel.setIcon( icon );
            m_StatusInfoLabel.setText(new StringBuffer("<html><body><font face=Tahoma, Size=-1>").append(text).append("</font></body></html>").toString());
        } else {
        	if (!ConnnectionController.getSearchStatusFlag()) {
                ImageIcon noUTIcon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
                String strMsg = (String)LaunchPad.s_stScreenMap.get("bgannotconnected");
                System.out.println("\n\n-------setting status info when No terminal available "+strMsg+"\n");
                m_StatusInfoLabel.setIcon(noUTIcon);
                m_StatusInfoLabel.setText(new StringBuffer("<html><body><font face=Tahoma, Size=-1>").append(strMsg).append("</font></body></html>").toString());
            } else {
                ConnnectionController.setSearchStatusFlag(false);
                System.out.println("\n\n-------setting status info "+text+"\n");
                m_StatusInfoLabel.setIcon(icon);
                m_StatusInfoLabel.setText(new StringBuffer("<html><body><font face=Tahoma, Size=-1>").append(text).append("</font></body></html>").toString());
            }
        }
    }

    public void setBatteryInfo( String text ) {
        m_batteryInfoLabel.setText( text );
    }

    public void setBatteryIcon(Icon icon) {
    	m_batteryInfoLabel.setIcon(icon);
    }       
    
    public void setBatteryInterface( String text ) {
        m_batteryInterface.setText( text );
    }
    /**
     * Sets the interface name string displayed in the StatusZone.
     */
    public void setInterfaceName(String interfaceName ) {
    	m_interfaceLabel.setText(interfaceName);
    }

    /**
     * Returns the brand name, or "" when the interface manager has no UTGeneral yet.
     */
    private String initInterfaceName() {
    	String strInterfaceName = "";
    	if (InterfaceManager.getInstance().getUTGeneral() != null) {
    		strInterfaceName = InterfaceManager.getInstance().getUTGeneral().getBrandName();
    	}
        return strInterfaceName;
    }

    /**
     * When there is no interface connected, this method displays a button which, when pressed, 
     * attempts to connect to a UT.  
     * <p> 
     * When an interface is connected, this method removes the button.
     */
    public synchronized void showSearchTerminalButton( boolean bShow ) {
        // Empties the box first, so each call replaces its contents rather than appending to them.
        m_connectionBox.removeAll();
        if (bShow) {
        	String strMsg = (String)LaunchPad.s_stScreenMap.get("bgannotconnected");
            setStatusInfo(new ImageIcon( "com/weldazo/startup/resource/images/Error.gif"), strMsg);
            LaunchPad.getLaunchPadFrame().setEnabled(true);
            String strBtnTitle =  (String)LaunchPad.s_stScreenMap.get("btnsearchBGAN");
            // A new button and a new listener are created on every show, and the static field is
            // replaced with it.
            m_searchButton = new RoundButton(strBtnTitle);
            m_searchButton.setBackground( new Color( 237, 237, 237 ) );
            m_searchButton.setBorder( new RoundBorder( 0, 0, 0, 0, 10 ) );
            m_searchButton.setFont( ConstantClass.T2FONT );
            m_searchButton.setPreferredSize( new Dimension(160,20) );
            m_searchButton.setMaximumSize( new Dimension(160,20) );
            m_connectionBox.add( Box.createHorizontalStrut( 5 ) );
            m_connectionBox.add( m_searchButton );
            m_connectionBox.add( Box.createHorizontalGlue() );
            m_searchButton.addActionListener( new SearchTerminalButtonListener() );
            
            // Only this branch revalidates. After a hide, updateForUTConnection revalidates the
            // panel, but refreshStatusZone does not.
            m_batteryStatePanel.revalidate();
            m_batteryStatePanel.repaint();
        } else {
            // Setting the field to null tells refreshStatusZone and enableSearchButton that no
            // search button is present.
            m_searchButton = null;
            m_connectionBox.add( m_interfaceLabel );
            m_connectionBox.add( Box.createHorizontalGlue() );
        }
    }
    /**
	 * Refresh the status zone panel for the current connection state
	 */
    public void refreshStatusZone(boolean bConnectionAvailable) {
    	
    	// Goes through the StatusZone instance held by LaunchPad rather than this one, enabling
    	// its audio button only when connected. The icon and command are left as they are.
    	LaunchPad.getStatusZone().setAudioButton(bConnectionAvailable);
    	
    	if (!bConnectionAvailable) {
			setInterfaceName("");
			setBatteryInfo("");
			setBatteryIcon(null);
			setBatteryInterface("");
		    hideTempWarning();
		    hideGPSLabel();
		    hideGPSFreeIcon();
			// Builds the search button only if none exists. Otherwise an existing button, possibly
			// disabled mid-search, would be replaced.
			if(m_searchButton == null) {
				showSearchTerminalButton(true);
			}
			ImageIcon icon = new ImageIcon("com/weldazo/startup/resource/images/Error.gif");
			String strMsg = (String)LaunchPad.s_stScreenMap.get("bgannotconnected");
			setStatusInfo(icon,strMsg);
			// Clears the signal display: brick mode off and the bar back to 0.
			m_progressValuePanel.setBrickDisplay( false );  
			m_signalStrengthProgressBar.setValue(0);
			m_signalStrengthProgressBar.setOpaque( false );
    	} else {
    		// Removes the search button if it exists and is visible, then shows the connected
    		// terminal's brand name.
    		if (m_searchButton != null && m_searchButton.isVisible()) {
    			showSearchTerminalButton(false);
    		}
    		setInterfaceName(initInterfaceName());
    		new ImageIcon("com/weldazo/startup/resource/images/Point.gif");

    	}
    }

    /**
     * The connection attempt runs on a new thread so the click handler returns at once. The steps
     * run in order: relabel the button to Cancel, disable search, reset the cancel flag, connect,
     * then pause 500 ms. The finally block re-enables search even if connectToUT throws.
     */
    class SearchTerminalButtonListener implements ActionListener {
        public void actionPerformed( final ActionEvent e ) {
            Thread t = new Thread() {
                public void run() {
                    try {
						// Show the Cancel button and disable searching while connecting
						setCancelHelpButton(true);
						enableSearchButton(false);
						CancelclickTracer.setCancelClicked(false);
						System.out.println("Cancel clicked flag is reset in Searchtermanal button of the status zone"+CancelclickTracer.cancelclicked);
						StartupManager.getStartupManager().connectToUT("","");
						try {
								Thread.sleep(500);
							} catch (InterruptedException ie) {
							ie.printStackTrace();
							}
					} finally{
							enableSearchButton(true);
				    	   }
                }
            };
            t.start();
        }
    }

    /**
     * Returns the bar's clamped value, which may differ from the last raw value passed to
     * setSignalValue.
     */
    public int getSignalValue() {
        return m_signalStrengthProgressBar.getValue();
    }

    /**
     * Both the icon and the "lblhot" text are set here, and hideTempWarning clears both.
     */
    public void showTempWarning() {
        Icon warningIcon =  new ImageIcon( "com/weldazo/startup/resource/images/hot.gif" );
        m_tempInfoLabel.setIcon( warningIcon );
        String strHot = (String)LaunchPad.s_stScreenMap.get("lblhot");
        m_tempInfoLabel.setText( strHot );
    }
    
    public void hideTempWarning() {
        m_tempInfoLabel.setIcon( null );
        m_tempInfoLabel.setText( "" );
    }

    public void showGPSFreeIcon() {
        Icon gpsFreeIcon =  new ImageIcon( "com/weldazo/startup/resource/images/GPS_free.gif" );
        m_gpsFreeInfoLabel.setIcon( gpsFreeIcon );
    }
    public void hideGPSFreeIcon() {
    	m_gpsFreeInfoLabel.setIcon( null );
    }
    /**
     * Forwards the width to the value panel's setWMWidth without changing the bar.
     */
    public void setMaxSignalProgressLabel(int nWidth)
    {
    	m_progressValuePanel.setWMWidth(nWidth);
    }
    /**
     * Reverses updateSignalDisplayPanel by turning brick display off and restoring the first UI
     * delegate.
     */
    public void revertSignalDisplayPanel() {
    	m_progressValuePanel.setBrickDisplay( false );
    	m_signalStrengthProgressBar.setUI( new SignalProgressBarUI() );
    	m_signalStrengthProgressBar.setOpaque( false );
    }
    
    /**
     * Does nothing when no search button exists. Enabled buttons get the grey 237 background and
     * disabled ones get white, which marks the state visually.
     */
    public void enableSearchButton(boolean bEnable){
    	
    	if(m_searchButton != null) {
    		if(bEnable){
    			m_searchButton.setBackground( new Color( 237, 237, 237 ) );
	    		m_searchButton.setEnabled(true);  
	    	}
	    	else {
	    		System.out.println("The search button is disabled ssssssssssssssssssssssssssssss");
	    		m_searchButton.setBackground(Color.white);
	    		m_searchButton.setEnabled(false);
	    	}
    	}
    }
	
    /**
     * Only true has an effect. Passing false leaves the button's current label unchanged.
     */
    public void setCancelHelpButton(boolean bSetCancel){
    	
    	if(bSetCancel){
    		String strButtonName = (String)LaunchPad.s_stScreenMap.get("btncancel");
    		helpButton.setText(strButtonName);
    		System.out.println("in Set Cancel");
    	}
    }

	/**
	 * Static setter, so the flag applies to every instance and is read by the more-info button's
	 * listener.
	 */
	public static void setSignalGraphButton(boolean signalGraphButton) {
		m_bSignalGraphButtonFlag = signalGraphButton;
	}

	private static boolean getSignalGraphButton() {
		return m_bSignalGraphButtonFlag;
	}

	/**
	 * Changes only the enabled state. The audio icon, command and playback are left untouched.
	 */
	public void setAudioButton(boolean status) {
		m_audioButton.setEnabled(status);	
	}
}
