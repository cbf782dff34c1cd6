/*
 * Builds and shows a modal dialog where the user switches a white list on or off and views, ticks,
 * adds and deletes its entries. init switches to the system look and feel, builds the components
 * with captions from a screen resource map, loads the current setting through WhiteListHandler,
 * shows one row per entry, then centres and shows the dialog before restoring the previous look
 * and feel. The entry rows are kept in m_panelList: updateUI rebuilds them and enableUI reads the
 * check box at a fixed position in each row. The add, delete and ok buttons hand this screen to
 * WhitelistListener, which can reach the public fields.
 */
package com.weldazo.cif.ui.tt;

import com.weldazo.cif.bo.WhiteListSetting;
import com.weldazo.cif.event.LimitedLengthDocument;
import com.weldazo.cif.event.WhitelistListener;
import com.weldazo.cif.service.WhiteListHandler;
import com.weldazo.commonlib.ConstantClass;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.help.service.IMDHelpBroker;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;

/**
 * This class is WhiteList screen class
 *  
 *
 */
public class WhiteListScreen extends JDialog implements MenuItemListener{
    /**
     * The window that is actually filled and shown; the panels below are placed in its content
     * pane, not in this JDialog itself.
     */
    private JDialog m_JDialog=null;
    private JPanel m_mainPanel=null;
    private JPanel m_generalPanel=null ;
    private JPanel m_devicePanel=null ;
    private JPanel m_deletePanel=null;
    private JPanel m_addPanel=null;
    private JPanel m_btnPanel=null ;
    
    private JLabel m_useLabel=null;
    
    /**
     * Public, so code outside this class can read or set the on/off choice; updateUI sets one of
     * them from the stored status.
     */
    public JRadioButton m_enableRadio=null;
    public JRadioButton m_disableRadio=null;
    
    private JLabel[] m_listLabel=new JLabel[10] ;
    private JCheckBox[] m_listCheck=new JCheckBox[10] ;
    
    private JPanel[] m_emptyPanel=new JPanel[10];
    
    private JButton m_helpButton=null;
    private JButton m_okButton=null ;
    private JButton m_addButton=null;
    private JButton m_deleteButton=null;
    
    /**
     * Six two-character input boxes, laid out left to right in the add row; public so the add
     * handler can read what was typed.
     */
    public JTextField m_txt1=null;
    public JTextField m_txt2=null;
    public JTextField m_txt3=null;
    public JTextField m_txt4=null;
    public JTextField m_txt5=null;
    public JTextField m_txt6=null;
    
    private WhiteListSetting m_currentSetting=null;
    /**
     * One JPanel per displayed entry, rebuilt by updateUI and walked by enableUI.
     */
    private List m_panelList=new ArrayList();
    private List m_numberLst=new ArrayList();
    
    /**
     * Filled from the screen resource map in createGUI and left public so other classes can use
     * these texts in messages.
     */
    public String m_error="";
    public String m_message="" ;
    public String m_message1="";
    public String m_message2="";
    
    /**
     * This method sets the look and feel of GUI
     * @param lookAndFeel
     */
    private void setLookAndFeel(LookAndFeel lookAndFeel)
    {
        // A failure to switch is ignored, so the current look and feel simply stays in place.
        try
        {
            UIManager.setLookAndFeel(lookAndFeel);
        }
        catch(Exception e)
        {}
    }
    
    /**
     * This method sets look and feel to native
     */
    private void setNativeLookAndFeel()
    {
        try
        {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        }
        catch(Exception e)
        {}
    }

    /**
     * This method is used to initialize GUI
     * @param actionEvent
     */
    public void init(ActionEvent actionEvent)
    {
        // The look and feel is global to the application, so the current one is saved here and put
        // back at the end, once this dialog is done.
        LookAndFeel oldLookAndFeel=UIManager.getLookAndFeel();
        setNativeLookAndFeel();
        // The steps depend on order: readData needs the panels and radios from createGUI, and
        // start needs the sized dialog. If createGUI throws, data is not read and the dialog is
        // never shown.
        try {
            createGUI();
            readData();
            start();
        }
		catch (FileNotFoundException e) 
		{
			MessageHandler.displayMessage("MMI_9001");
		}
        // Because the dialog is modal, show() in start blocks until it closes, so the old look and
        // feel returns only after the user leaves the screen.
        setLookAndFeel(oldLookAndFeel);
    }

    /**
     * This is main method that creates GUI
     * for WhiteList Screen and Panels
     * @throws FileNotFoundException
     */
    private void createGUI() throws FileNotFoundException{
    	new ScreenResourceManager();
    	
    	Map mapping = null;
    	// Every caption, title and message on this screen is looked up by key in this map; a key
    	// it lacks gives null text for that component.
    	mapping = ScreenResourceManager.getScreenElements("WhiteListScreen");
		
    	m_error=(String)(mapping.get("Error"));
    	m_message =(String)(mapping.get("Message"));
    	m_message1=(String)(mapping.get("Message1"));
    	m_message2 =(String)(mapping.get("Message2"));
		
		TitledBorder titled1 =BorderFactory.createTitledBorder((String)(mapping.get("Title1")));
		TitledBorder titled2 =BorderFactory.createTitledBorder((String)(mapping.get("Title2")));				
        
	    // Owned by the main launch frame, so it stays tied to that window.
	    m_JDialog=new JDialog(LaunchPad.getLaunchPadFrame());
	    
	    m_generalPanel=new JPanel();
	    m_generalPanel.setBorder(titled1);
	    m_generalPanel.setLayout(new BoxLayout(m_generalPanel,BoxLayout.X_AXIS));
	    // Preferred size is what FlowLayout in m_mainPanel uses; 380 wide plus the default 5 pixel
	    // gaps fills the 390 wide main panel, so each section wraps onto its own line.
	    m_generalPanel.setPreferredSize(new Dimension(380,45));
	    m_generalPanel.setMaximumSize(new Dimension(380,45));
	    m_generalPanel.setMinimumSize(new Dimension(380,45));
	    m_generalPanel.setBounds(5,5,380,45);
	    
	       
	    m_useLabel=new JLabel((String)(mapping.get("Uselbl")));
	    m_useLabel.setMaximumSize(new Dimension(100,25));
	    m_useLabel.setFont(ConstantClass.T2FONT);
	    
	    m_enableRadio=new JRadioButton((String)(mapping.get("enable")));
		m_enableRadio.setMaximumSize(new Dimension(90,25));
		// Choosing a radio button only toggles the controls here; the choice is stored only when a
		// listener acts on it.
		m_enableRadio.addActionListener(new ActionListener()
        {
              public void actionPerformed(ActionEvent e)
              {
                enableUI(true);
              }
		});
        
        m_disableRadio=new JRadioButton((String)(mapping.get("disable")));
		m_disableRadio.setMaximumSize(new Dimension(90,25));
		m_disableRadio.addActionListener(new ActionListener()
        {
              public void actionPerformed(ActionEvent e)
              {
                enableUI(false);
              }
		});
		
		ButtonGroup generalButtonGroup = new ButtonGroup();
        generalButtonGroup.add(m_enableRadio);
        generalButtonGroup.add(m_disableRadio);
        
        m_generalPanel.add(Box.createHorizontalStrut(5));
        m_generalPanel.add(m_useLabel);
        m_generalPanel.add(Box.createHorizontalStrut(10));
        m_generalPanel.add(m_enableRadio);
        m_generalPanel.add(Box.createHorizontalStrut(10));
        m_generalPanel.add(m_disableRadio);
        
        // A white list can't be both on and off, so the group keeps the two radio buttons mutually
        // exclusive.
        GridLayout gridLayout = new GridLayout(10, 3, 5, 0);
	    
	    m_devicePanel=new JPanel();
	    m_devicePanel.setBorder(titled2);
	    m_devicePanel.setLayout(new BoxLayout(m_devicePanel,BoxLayout.Y_AXIS));
	    m_devicePanel.setPreferredSize(new Dimension(380,315));
	    m_devicePanel.setMaximumSize(new Dimension(380,315));
	    m_devicePanel.setMinimumSize(new Dimension(380,315));
	    m_devicePanel.setBounds(5,55,380,315);
	    
	    m_deletePanel=new JPanel();
	    m_deletePanel.setLayout(new BoxLayout(m_deletePanel,BoxLayout.X_AXIS));
	    m_deletePanel.setPreferredSize(new Dimension(380,30));
	    m_deletePanel.setMaximumSize(new Dimension(380,30));
	    m_deletePanel.setMinimumSize(new Dimension(380,30));
	    m_deletePanel.setBounds(5,375,380,30);
	    
	    
	    m_deleteButton=new JButton((String)(mapping.get("Delete")));
	    m_deleteButton.setFont(ConstantClass.T2FONT);
		m_deleteButton.setMaximumSize(new Dimension(75,25));
		m_deleteButton.addActionListener(new WhitelistListener(this,"delete"));
	    
	    // The 130 pixel strut pushes the delete button toward the middle of its row.
	    m_deletePanel.add(Box.createHorizontalStrut(130));
	    m_deletePanel.add(m_deleteButton);
	    
	    
	    
	    m_addPanel=new JPanel();
	    m_addPanel.setLayout(new BoxLayout(m_addPanel,BoxLayout.X_AXIS));
   	    m_addPanel.setPreferredSize(new Dimension(380,30));
	    m_addPanel.setMaximumSize(new Dimension(380,30));
	    m_addPanel.setMinimumSize(new Dimension(380,30));
	    m_addPanel.setBounds(5,410,380,30);
	    
	    
	    // Each box gets its own LimitedLengthDocument with argument 2; a Document can't be shared,
	    // as the boxes would then show the same text.
	    m_txt1=new JTextField(2);
	    m_txt1.setMaximumSize(new Dimension(30,25));
	    m_txt1.setFont(ConstantClass.T2FONT);
	    m_txt1.setDocument(new LimitedLengthDocument(2));
	    m_txt2=new JTextField(2);
	    m_txt2.setMaximumSize(new Dimension(30,25));
	    m_txt2.setFont(ConstantClass.T2FONT);
	    m_txt2.setDocument(new LimitedLengthDocument(2));
	    m_txt3=new JTextField(2);
	    m_txt3.setMaximumSize(new Dimension(30,25));
	    m_txt3.setFont(ConstantClass.T2FONT);
	    m_txt3.setDocument(new LimitedLengthDocument(2));
	    m_txt4=new JTextField(2);
	    m_txt4.setMaximumSize(new Dimension(30,25));
  	    m_txt4.setFont(ConstantClass.T2FONT);
	    m_txt4.setDocument(new LimitedLengthDocument(2));
	    m_txt5=new JTextField(2);
	    m_txt5.setMaximumSize(new Dimension(30,25));
     	m_txt5.setFont(ConstantClass.T2FONT);
	    m_txt5.setDocument(new LimitedLengthDocument(2));
	    m_txt6=new JTextField(2);
	    m_txt6.setMaximumSize(new Dimension(30,25));
	    m_txt6.setFont(ConstantClass.T2FONT);
	    m_txt6.setDocument(new LimitedLengthDocument(2));
	    
	    m_addButton=new JButton((String)(mapping.get("Add")));
	    m_addButton.setFont(ConstantClass.T2FONT);
	    m_addButton.setMaximumSize(new Dimension(75,25));
	    // The same listener class serves add, delete and ok; the string passed tells it which
	    // action to run.
	    m_addButton.addActionListener(new WhitelistListener(this,"add"));
	    
	    m_addPanel.add(Box.createHorizontalStrut(20));
	    m_addPanel.add(m_txt1);
	    m_addPanel.add(Box.createHorizontalStrut(2));
	    m_addPanel.add(m_txt2);
	    m_addPanel.add(Box.createHorizontalStrut(2));
	    m_addPanel.add(m_txt3);
	    m_addPanel.add(Box.createHorizontalStrut(2));
	    m_addPanel.add(m_txt4);
	    m_addPanel.add(Box.createHorizontalStrut(2));
	    m_addPanel.add(m_txt5);
	    m_addPanel.add(Box.createHorizontalStrut(2));
	    m_addPanel.add(m_txt6);
	    
	    m_addPanel.add(Box.createHorizontalStrut(30));
	    m_addPanel.add(m_addButton);
	   	    

	    m_btnPanel=new JPanel();
	    m_btnPanel.setLayout(new BoxLayout(m_btnPanel,BoxLayout.X_AXIS));
	    m_btnPanel.setPreferredSize(new Dimension(380,45));
	    m_btnPanel.setMaximumSize(new Dimension(380,45));
	    m_btnPanel.setMinimumSize(new Dimension(380,45));
	    m_btnPanel.setBounds(5,445,380,45);
	    
	    m_okButton=new JButton((String)(mapping.get("Ok")));
	    m_okButton.setFont(ConstantClass.T2FONT);
	    m_okButton.setMaximumSize(new Dimension(75,25));
	    m_okButton.addActionListener(new WhitelistListener(this,"ok"));
	   
	    m_helpButton=new JButton((String)(mapping.get("Help")));
	    m_helpButton.setFont(ConstantClass.T2FONT);
	    m_helpButton.setMaximumSize(new Dimension(75,25));
	    m_helpButton.addActionListener(new ActionListener()
        {
	          public void actionPerformed(ActionEvent e)
	          {
	        	// The help window is opened over this dialog at a fixed topic key.
	        	IMDHelpBroker.getIMDHelpBroker().displayHelpInMainWindow(m_JDialog, "Connecting_to_the_WLAN_Interface");
	          }
	    });
	   
	    m_btnPanel.add(Box.createHorizontalStrut(180));
	    m_btnPanel.add(m_okButton);
	    m_btnPanel.add(Box.createHorizontalStrut(15));
	    m_btnPanel.add(m_helpButton);
   
	    
	    m_mainPanel=new JPanel();
	    m_mainPanel.setLayout(new FlowLayout());
	    m_mainPanel.setPreferredSize(new Dimension(390,495));
	    m_mainPanel.setMaximumSize(new Dimension(390,495));
	    m_mainPanel.setMinimumSize(new Dimension(390,495));
	    m_mainPanel.setBounds(10,10,390,495);
	    
	    m_mainPanel.add(m_generalPanel);
	    m_mainPanel.add(m_devicePanel);
	    m_mainPanel.add(m_deletePanel);
	    m_mainPanel.add(m_addPanel);
	    m_mainPanel.add(m_btnPanel);
	    

	    m_JDialog.setTitle((String)(mapping.get("Title")));
	    // Modal, so while it is open the user can't use the owner frame and show() does not return
	    // until it closes.
	    m_JDialog.setModal(true);
	    m_JDialog.setResizable(false);
	    m_JDialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
	    // 420 by 520 leaves room around the 390 by 495 main panel for the frame border and title
	    // bar.
	    m_JDialog.setSize(new Dimension (420,520));
	    m_JDialog.getContentPane().add(m_mainPanel);
       
    }
   
    /**
     * This method reads data for particular Whitelist Settings
     *
     */
    private void readData(){

		// A new handler is made on each read; the setting it returns becomes the screen's current
		// state.
		WhiteListHandler listHandler = new WhiteListHandler();
		m_currentSetting = listHandler.getCurrentSetting();
	    updateUI(m_currentSetting);
    }
    
    /**
     * This method is used to update UI for the
     * displayed WhiteList Setting
     * @param settings
     */
    public void updateUI(WhiteListSetting settings){
        // Both the row list and the panel are emptied first so that calling updateUI again does
        // not duplicate rows.
        m_panelList.clear();
        m_devicePanel.removeAll();
        // With null settings the list stays empty: no rows are made and the radio selection is
        // left as it was.
        List newList = new ArrayList();
        if(settings!=null){
	        newList = settings.getWiteListSetting();
			// Element 0 holds the status, "1" for on and "0" for off; any other value selects
			// neither radio. The list must have at least one element or get(0) throws.
			String status = (String)newList.get(0);
	        if(status.equalsIgnoreCase("1")){
	            m_enableRadio.setSelected(true);
	        }else if(status.equalsIgnoreCase("0")){
			    m_disableRadio.setSelected(true);
	        }
        }
       
		// Each element after the status becomes one row. For example, ["1","A","B"] gives two rows
		// labelled A and B, with on selected.
		for (int i=1;i<newList.size();i++) {
			JLabel m_macLbl=new JLabel((String)newList.get(i));
			m_macLbl.setMaximumSize(new Dimension(120,25));
			JCheckBox m_macCheck=new JCheckBox();		
			m_macCheck.setMaximumSize(new Dimension(25,25));
			JPanel m_macPanel=new JPanel();
			m_macPanel.setLayout(new BoxLayout(m_macPanel,BoxLayout.X_AXIS));				
			m_macPanel.setMaximumSize(new Dimension(300,30));			
			m_macPanel.add(Box.createHorizontalStrut(5));
			// The order strut, label, strut, check box puts the check box at component index 3,
			// which enableUI relies on.
			m_macPanel.add(m_macLbl);			
			
			m_macPanel.add(Box.createHorizontalStrut(10));
			m_macPanel.add(m_macCheck);
			m_panelList.add(m_macPanel);
        }
		for(int m=0;m<m_panelList.size();m++){
	        // A 5 pixel gap goes above each row, so n entries take n gaps plus n rows in the
	        // device panel.
	        m_devicePanel.add(Box.createVerticalStrut(5));
			m_devicePanel.add((JPanel)m_panelList.get(m));
        }
		// Controls are enabled unless off is selected, so a status that matched neither "1" nor
		// "0" still leaves them usable.
		enableUI(!m_disableRadio.isSelected());
		m_devicePanel.repaint();
		// Rows were removed and added, so revalidate is needed to lay them out again; repaint
		// alone would not resize them.
		m_devicePanel.revalidate();
    }
   
    
    /**
     * This method is used to display GUI to User
     *
     */
    private void start()
	{
		Toolkit toolkit = null ;
		Dimension dimension =null ;
		int nScreenWidth,nScreenHeight,nFrameWidth,nFrameHeight;

		toolkit = Toolkit.getDefaultToolkit() ;

		dimension = toolkit.getScreenSize() ;
		nScreenHeight = (int)dimension.getHeight() ;
		nScreenWidth = (int)dimension.getWidth() ;
		nFrameHeight = m_JDialog.getHeight() ;
		nFrameWidth = m_JDialog.getWidth() ;

		// Centres the dialog: on a 1280 by 1024 screen a 420 by 520 dialog goes to (430, 252).
		m_JDialog.setLocation((nScreenWidth-nFrameWidth)/2,
				(nScreenHeight-nFrameHeight)/2) ;
		m_JDialog.show() ;
	}
    
    /**
     * This method returns Dialog Window
     * @return m_JDialog
     */
    public JDialog getDialog(){
        return m_JDialog ;
    }
    
    /**
     * This method returns the list of panels
     * showing the WhiteList entries
     * @return m_panelList
     */
    public List getPanelList(){
        // Returns the same list object this screen keeps, not a copy, so it reflects the rows from
        // the latest updateUI.
        return m_panelList;
    }
    
    /**
     * This method manipulates the behaviour
     * of the windows controls
     * @param enable
     */
	public void enableUI(boolean enable){	
		// Called from the radio buttons and from updateUI. Text boxes are made read-only rather
		// than disabled, so typed text stays readable.
		m_deleteButton.setEnabled(enable);
		m_addButton.setEnabled(enable);
		m_txt1.setEditable(enable);
		m_txt2.setEditable(enable);
		m_txt3.setEditable(enable);
		m_txt4.setEditable(enable);
		m_txt5.setEditable(enable);
		m_txt6.setEditable(enable);
		List panelList=getPanelList();
		JPanel newPanel;
		JCheckBox deleteCheck;
		// Every row must have been built by updateUI; a panel with fewer than four components
		// would make getComponent(3) throw.
		for(int i=0;i<panelList.size();i++){
			newPanel=(JPanel)panelList.get(i);
			// index 3: strut, label, strut, check box
			deleteCheck=(JCheckBox)newPanel.getComponent(3);
			deleteCheck.setEnabled(enable);
		}
	}
}
