package com.weldazo.startup.ui;

import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;
import com.weldazo.commonlib.BackgroundPanel;
import com.weldazo.commonlib.RoundPanel;
import com.weldazo.plugin.ui.ATCommandTestScreen;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.sht.service.ShutdownManager;
import com.weldazo.startup.service.StartupHandler;
import com.weldazo.startup.service.StartupManager;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.FileNotFoundException;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * <p>Class Name:LaunchPad</p>
 * <br>
 * <p><b>Description: </b> This class represents the main screen of the tool containing the menu bar, toolbar, control panel and <i> StatusZone </i>.<br>
 * This class also provides access to the main screen in the form of JFrame.</p>
 */

public class LaunchPad {

	private static MenuZone s_stMenuZone;

	private static ToolbarZone s_stToolbarZone;

	private static StatusZone s_stStatusZone;

	private static JFrame s_stJFrame;
    
    public static Map s_stScreenMap = null;
    
    /**
	 * holds reference to the control panel. 
	 * Common screen for all compoent's UI
	 */
	private static RoundPanel s_controlPanel;

	/**
	 * Whether a device connection was available at the last check.
	 */
	static boolean isAvailable=false;

	public  LaunchPad() throws FileNotFoundException{
		
		// The flag is set before the zones are built, so they can read the connection state during
		// construction.
		isAvailable=StartupManager.isConnectionAvailable();
		// Create a MenuZone object and invoke methods to load its configuration.
		s_stMenuZone = new MenuZone();
		// Create a ToolbarZone object and invoke methods to load its configuration.
		s_stToolbarZone = new ToolbarZone();
		//Create a Status Zone object and invoke methods to load its configuration.
		s_stStatusZone = new StatusZone();
        
		ScreenResourceManager resMgr = new ScreenResourceManager();
		s_stScreenMap = resMgr.getScreenElements("LaunchPad");

		// Create the Launchpad JFrame and configure it
		s_stJFrame = createLaunchPadFrame();
		
		// Ctrl+Shift+T opens the AT command test screen when a device is connected
		s_stJFrame.getRootPane().grabFocus();
		// The binding uses the root pane's focused-component input map, so it only fires while the
		// root pane itself holds focus, which is why focus is grabbed first.
		s_stJFrame.getRootPane().getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK),"check");
		s_stJFrame.getRootPane().getActionMap().put("check", new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				  try {
					  // The connection is checked again on each key press rather than trusting the
					  // cached flag, which may be stale.
					  if(StartupManager.isConnectionAvailable()){
						  ATCommandTestScreen testScreen=new ATCommandTestScreen();
						  testScreen.CreateGUI();
					  }
					  else{
							// No device is connected, so only the cached flag is refreshed and no
							// screen opens.
							isAvailable=StartupManager.isConnectionAvailable();
						    System.out.println("In the launchTab"+StartupManager.isConnectionAvailable());
										  
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				
			   }
		 });
		
		
		
	}


	/**
	* It creates and configures the launch pad frame. It holds the menu bar, the toolbar panel, the control panel and the status panel.
	**/
	private  JFrame createLaunchPadFrame() throws FileNotFoundException {

		// Get security manager
		com.weldazo.security.service.SecurityManager secManager = com.weldazo.security.service.SecurityManager.getSecurityManager();

        //Create LaunchPadTitle
         String strTitle = secManager.getSoftwareName() + " " +
                secManager.getVersion();

		//Create LaunchPadFrame

		final LaunchPadFrame jFrame = new LaunchPadFrame(this);

		// The frame is registered as the platform quit handler so a system quit request goes
		// through the shared shutdown path.
		MRJApplicationUtils.registerQuitHandler(jFrame);

		//Set the JFrame title
		jFrame.setTitle(strTitle);
		ImageIcon launchIcon=new ImageIcon("com/weldazo/startup/resource/images/SYSTRAY.gif");
		jFrame.setIconImage(launchIcon.getImage());
		seLocation(jFrame);
		jFrame.setResizable(false);
		jFrame.addWindowListener(
				new WindowAdapter() {
					public void windowClosing(WindowEvent e) {

                        // Closing the window does not dispose it directly; with
                        // DO_NOTHING_ON_CLOSE set below, the shutdown manager alone decides
                        // whether the application exits.
                        new ShutdownManager().shutDown();
					}
				}
            );
		//Set JFrame menubar
		JMenuBar menubar = null;
		menubar = s_stMenuZone.createMenubar(false);
		jFrame.setJMenuBar(menubar);

		// Use heavyweight popups so menus are not hidden behind other components.
		JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        
		// Creating Content pane and configuring it
		JPanel contentPane = new BackgroundPanel();
		jFrame.getContentPane().add(contentPane);

        // The four 5-pixel struts assume BackgroundPanel uses a BorderLayout, leaving the centre
        // slot for the main panel.
        contentPane.add(Box.createHorizontalStrut(5),BorderLayout.EAST);
        contentPane.add(Box.createHorizontalStrut(5),BorderLayout.WEST);
        contentPane.add(Box.createVerticalStrut(5),BorderLayout.SOUTH);
        contentPane.add(Box.createVerticalStrut(5),BorderLayout.NORTH);
		// Create toolbar panel
		JPanel toolbarPanel = s_stToolbarZone.createToolbarPanel();

        // The 638x525 size must match the values used in seLocation, or the frame will not be
        // centred.
        jFrame.setSize(638,525);

		jFrame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);

		// Creating main panel
		JPanel mainPanel = new JPanel();
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		

		JPanel roundPanel = new RoundPanel();
		roundPanel.setLayout(new BoxLayout(roundPanel, BoxLayout.Y_AXIS));
		roundPanel.setBorder(new STTRoundBorder(0,0,0,0,10));
		
		// Add toolbar panel
		roundPanel.add(toolbarPanel);
		
		// Fixing preferred, minimum and maximum to the same size stops BoxLayout from stretching
		// or shrinking the panel.
		Dimension dimension=new Dimension(620,361);
		roundPanel.setPreferredSize(dimension);
		roundPanel.setMaximumSize(dimension);
		roundPanel.setMinimumSize(dimension);
		 
		// The control panel must be created before it is added, because createControlPanel assigns
		// the static field that is read on the next line.
		createControlPanel();
		roundPanel.add(s_controlPanel);
        
		// Add main panel
		mainPanel.add(roundPanel);
		mainPanel.add(Box.createVerticalStrut(10));
		// to add statuszone
		JPanel statusPanel = s_stStatusZone.createStatusBarPanel();
		mainPanel.add(statusPanel);

				
		contentPane.add(mainPanel,BorderLayout.CENTER);
		
		return jFrame;
	}

	/**
	 * It refresh the device related information if new device connected.
	 *
	 **/
	public static void updateForUTConnection() {
		//To initialize new menubar for previously selected device
		JMenuBar jmenubar = s_stMenuZone.createMenubar(true);
		s_stJFrame.setJMenuBar(jmenubar);
		// The flag is refreshed after the new menu bar is built, so menu creation still sees the
		// previous connection state.
		isAvailable=StartupManager.isConnectionAvailable();
		s_stStatusZone.updateForUTConnection();

        s_stToolbarZone.setServicesIcons();
		//refresh device related screens.
    
		ControlHandlers controlHandlers = ControlHandlers.getControlHandlers();
        controlHandlers.getHomeComponentUIHandler().notifyUTConnect();

	}

	/**
	* It will return the reference to MenuZone <code><b>s_stMenuZone</b></code>.
	*
	*
	**/
	public static MenuZone getMenuZone() {
		return s_stMenuZone;
	}

	/**
	* It will return the reference to ToolbarZone <code><b>s_stToolbarZone</b></code>.
	*
	*
	**/
	public static ToolbarZone getToolbarZone() {
		return s_stToolbarZone;
	}

	/**
	 * It will return the reference to StatusZone <code><b>s_stStatusZone</b></code>.
	 *
	 *
	 **/
	public static StatusZone getStatusZone() {
		return s_stStatusZone;
	}

	/**
	 * It will return a new ControlZone.
	 *
	 *
	 **/
	public static ControlZone getControlZone() {
		// Each call returns a new instance, so callers do not share state through this method.
		return new ControlZone();
	}

	/**
	 * It will return the reference to frame. <code><b>s_stJFrame</b></code>.
	 *
	 *
	 **/
	public static JFrame getLaunchPadFrame() {
		return s_stJFrame;
	}

	/**
	 * It will minimize the launch pad.<code><b>s_stJFrame</b></code>.
	 *
	 *
	 **/
	public static void minimizeLaunchPadFrame() {
		s_stJFrame.setState(JFrame.ICONIFIED);
	}

	/**
	 * This method returns a Main frame or any other modal Dialog's which is used as a Parent to display the Error dialog
	 */
	public static Window getErrorDialogParent() {
		Window aWindow = s_stJFrame;
		if (null != aWindow)	{
			Window[] subWindowsArray = s_stJFrame.getOwnedWindows();
			while (subWindowsArray.length > 0)	{
				aWindow = subWindowsArray[subWindowsArray.length - 1];
				subWindowsArray = aWindow.getOwnedWindows();
				if (null == subWindowsArray)
				{
					subWindowsArray = new Window[0];
				}
			}
		}
		return aWindow;
	}

	/**
	* It is used to restart the Launch pad screen.
	*/
	public static void restart() {
		// Unlike updateForUTConnection, this does not refresh the connection flag or notify the
		// home component handler.
		MenuZone menuZone = getMenuZone();
		JMenuBar menuBar = menuZone.createMenubar(true);
		s_stJFrame.setJMenuBar(menuBar);
		getStatusZone().refreshStatusZone(true);
        s_stToolbarZone.setServicesIcons();
	}
	
	/**
	 * This method creates control panel. Common layout for all the UI s.
	 */
	private void createControlPanel() {
		
		// At 618x268 it is 2 pixels narrower than the 620x361 round panel, leaving room for the
		// enclosing border.
		Dimension dimension=new Dimension(618,268);

		s_controlPanel = new RoundPanel();
		s_controlPanel.setBorder(new STTRoundBorder(4,4,4,4,10,Color.white));
		s_controlPanel.setBackground(Color.white);
		BoxLayout boxLayout = new BoxLayout(s_controlPanel, BoxLayout.Y_AXIS);
		s_controlPanel.setLayout(boxLayout);
		s_controlPanel.setPreferredSize(dimension);
		s_controlPanel.setMinimumSize(dimension);
		s_controlPanel.setMaximumSize(dimension);
		s_controlPanel.setOpaque(false);
		// The home component UI is built into the panel here, so ControlHandlers must be usable
		// before the frame is created.
		ControlHandlers.getControlHandlers().getHomeComponentUIHandler().createCompUI(s_controlPanel, false);
	}
	
	public static JPanel getControlPanel(){
		return s_controlPanel;
	}
	/************************************************************************
	 * The method is entry point for the application. It loads the
	 * configuration and instantiates the 'Launchpad'.
	 * <br>
	 *
	 * @param args java.lang.String[] - command line arguments
	 *
	 ************************************************************************/
	static public void main(String[] args)
	{
		try
		{
			StartupHandler startupHandler = new StartupHandler() ;

			// Configuration must be loaded before LaunchPad is constructed, because the
			// constructor reads screen resources and connection state.
			startupHandler.initMMIConfigInfo();
			new LaunchPad();
			LaunchPad.getLaunchPadFrame().setVisible(true);
		}

        catch (Exception ex)
		{
            // startup failures are reported
            ex.printStackTrace();
		}
                          
	}
	private void seLocation(JFrame jframe){
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int width = (int)d.getWidth();
        int height = (int)d.getHeight();
        
        // The offsets centre a 638x525 window; for example, on a 1024x768 screen they give x=193
        // and y=121.
        int x=(width-638)/2;
        int y=(height-525)/2;
        jframe.setLocation(x,y);
	}
	/**
	* <p>Class Name: LaunchPadFrame</p>
	* <br>
	* <p>This internal class is used to handle the quit handler.</p>
	*
	*
	*/

	static class LaunchPadFrame extends JFrame implements MRJQuitHandler {
		final LaunchPad launchPad;
		LaunchPadFrame(LaunchPad pad) {
			launchPad = pad;
		}
		/**
		 * The quit is rejected by throwing, and shutdown is queued on the event thread so the
		 * shutdown manager can ask for confirmation first.
		 */
		public void handleQuit() {
			SwingUtilities.invokeLater(
				new Runnable() {
					public void run() {

                        new ShutdownManager().shutDown();
					}
				}
            );

			throw new IllegalStateException("Quit Pending User Confirmation");
		}
	}
}
