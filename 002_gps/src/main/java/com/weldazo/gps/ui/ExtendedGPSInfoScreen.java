/*
 * Shows a JFreeChart bar chart with one bar per visible satellite, each bar's height being the
 * reported signal strength. The constructor loads the screen labels, then builds the chart,
 * dataset and frame once; later update calls only change values in the shared dataset, and the
 * chart redraws from it. Each satellite id is mapped once to a Signal whose category string keys
 * both the series and the column of its bar, so repeated updates for one id hit the same bar.
 * Closing the window is left to ExtendedGPSInfoScreenListener.
 */
package com.weldazo.gps.ui;

import com.weldazo.gps.bo.Signal;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.JPanel;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.CategoryAxis;
import org.jfree.chart.axis.CategoryLabelPositions;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;

public class ExtendedGPSInfoScreen extends JFrame
{

	private static final long 		serialVersionUID = -1390049128056752856L;
	private IGPSInfoUIHandler 		m_objIgpsInfoUIHandler 	= null;
	private JPanel 					m_signalStrengthpanel 	= null;
	/**
	 * Integer ids that already have a bar; update uses it to choose between adding and setting a
	 * value.
	 */
	private List					m_lstVisibleSatList 	= null;
	private Map 					m_hmpScreenLabels 		= null;
	private ChartPanel 				m_ChartPanel 			= null;
	private DefaultCategoryDataset 	m_Dataset 				= null;
	private JFreeChart 				m_Chart 				= null;
	private Map 					m_hmpSatIDCategoryMap	= null;
	/**
	 * Index given to the next new Signal, starting at 1 and rising by one for each new satellite
	 * id.
	 */
	private int						m_nIndex				= 1;
	
	/**
	 * Labels must be loaded before initGUI, since initGUI and createChart read the title and axis
	 * labels from the map.
	 */
	public ExtendedGPSInfoScreen(IGPSInfoUIHandler igpsUIHandler)
	{
		m_objIgpsInfoUIHandler 	= igpsUIHandler;
		m_lstVisibleSatList 	= new ArrayList();
		m_hmpSatIDCategoryMap	=	new HashMap();
		getScreenMap();
		initGUI();
	}

	/**
	 * Builds the signal strength chart and lays out the frame
	 */
	private void initGUI()
	{
		
		setTitle((String)m_hmpScreenLabels.get("gpsScreenTitle"));
		
		ExtendedGPSInfoScreenListener extendedGPSInfoScreenListener = new ExtendedGPSInfoScreenListener(m_objIgpsInfoUIHandler);
		
		// The seed dataset holds two zero-valued series, "100" and "101", under an empty category;
		// they take series indexes 0 and 1.
		m_Dataset 		= createDataset(0);
		m_Chart 		= createChart(m_Dataset);
		m_ChartPanel 	= new ChartPanel(m_Chart, false);
		m_ChartPanel.setPreferredSize(new Dimension(500, 270));
		this.addWindowListener(extendedGPSInfoScreenListener);

		m_signalStrengthpanel = new JPanel();
		m_signalStrengthpanel.setBackground(Color.white);
		m_signalStrengthpanel.add(m_ChartPanel);
		m_signalStrengthpanel.setLayout(new BoxLayout(m_signalStrengthpanel, BoxLayout.Y_AXIS));
		getContentPane().add(m_signalStrengthpanel);
		setSize(new Dimension(500, 270));
		setBackground(Color.white);
		// Closing does nothing by itself; the window listener added above disposes or iconifies
		// the frame, depending on whether reporting could be turned off.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
	}
	
	/**
	 * This method is used to add or modify a visible satellite on the UI
	 * 
	 * @param satId
	 * @param signalStrength
	 */
	public void update(int satId, int signalStrength)
	{	
		Integer nSatID		= new Integer(satId);
		String category		="";
		String series		="";
		Signal objSignal	= null;
		
		// A new satellite gets its cell through addValue, while a known one has its cell
		// overwritten through setValue. Series and column both use the category string, so each
		// satellite is its own series with a single bar.
		if(!m_lstVisibleSatList.contains(nSatID)) 
		{
			m_lstVisibleSatList.add(nSatID);
			objSignal = createCategory(satId);
			category = objSignal.getCategory();			
			series = objSignal.getCategory();			
			m_Dataset.addValue(signalStrength, series, category);
		}
		else 
		{
			objSignal = createCategory(satId);
			category = objSignal.getCategory();			
			series = objSignal.getCategory();		
			m_Dataset.setValue(signalStrength, series, category);
		}
		

		
	}
	
	/**
	 * Vertical bar chart with no legend, tooltips or URLs, titled and labelled from the screen
	 * label map.
	 */
	private JFreeChart  createChart(CategoryDataset dataset)
	{ 
		String satelitteId	= (String)m_hmpScreenLabels.get("satelliteId"); 
		String x_axis_label	= (String)m_hmpScreenLabels.get("x_axis_string"); 
		String y_axis_label	= (String)m_hmpScreenLabels.get("y_axis_string"); 
	
	 
        JFreeChart chart = ChartFactory.createBarChart(satelitteId,x_axis_label,y_axis_label,dataset,
        PlotOrientation.VERTICAL,false,false,false);
        chart.setBackgroundPaint(Color.white);

  
       
        CategoryPlot  plot = chart.getCategoryPlot();
        plot.setBackgroundPaint(Color.lightGray);
        plot.setDomainGridlinePaint(Color.white);
        plot.setDomainGridlinesVisible(true);
        plot.setRangeGridlinePaint(Color.white);  
        NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits()) ;
              BarRenderer renderer = (BarRenderer)plot.getRenderer();
              renderer.setDrawBarOutline(false);
                     // Both ends of the gradient share one point and one colour, so the bars are
                     // plain blue.
                     GradientPaint gp0 = new GradientPaint(
                  0.0f,0.0f,Color.blue,0.0f,0.0f,Color.blue);
                     // Series indexes 0 to 33 get this paint; with the seed series at 0 and 1,
                     // only the first 32 satellites seen (indexes 2 to 33) are set blue here.
                     renderer.setSeriesPaint(0,gp0);
                     renderer.setSeriesPaint(1,gp0);
                     renderer.setSeriesPaint(2,gp0);
                     renderer.setSeriesPaint(3,gp0);
                     renderer.setSeriesPaint(4,gp0);
                     renderer.setSeriesPaint(5,gp0);
                     renderer.setSeriesPaint(6,gp0);
                     renderer.setSeriesPaint(7,gp0);
                     renderer.setSeriesPaint(8,gp0);
                     renderer.setSeriesPaint(9,gp0);
                     renderer.setSeriesPaint(10,gp0);
                     renderer.setSeriesPaint(11,gp0);
                     renderer.setSeriesPaint(12,gp0);
                     renderer.setSeriesPaint(13,gp0);
                     renderer.setSeriesPaint(14,gp0);
                     renderer.setSeriesPaint(15,gp0);
                     renderer.setSeriesPaint(16,gp0);
                     renderer.setSeriesPaint(17,gp0);
                     renderer.setSeriesPaint(18,gp0);
                     renderer.setSeriesPaint(19,gp0);
                     renderer.setSeriesPaint(20,gp0);
                     renderer.setSeriesPaint(21,gp0);
                     renderer.setSeriesPaint(22,gp0);
                     renderer.setSeriesPaint(23,gp0);
                     renderer.setSeriesPaint(24,gp0);
                     renderer.setSeriesPaint(25,gp0);
                     renderer.setSeriesPaint(26,gp0);
                     renderer.setSeriesPaint(27,gp0);
                     renderer.setSeriesPaint(28,gp0);
                     renderer.setSeriesPaint(29,gp0);
                     renderer.setSeriesPaint(30,gp0);
                     renderer.setSeriesPaint(31,gp0);
                     renderer.setSeriesPaint(32,gp0);
                     renderer.setSeriesPaint(33,gp0);

      CategoryAxis domainAxis = plot.getDomainAxis();
      // Category labels are rotated upward by PI/6, that is 30 degrees.
      domainAxis.setCategoryLabelPositions(CategoryLabelPositions.createUpRotationLabelPositions(Math.PI / 6.0));
        return chart;
    }
	
	  private static DefaultCategoryDataset createDataset(int value) {
	        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
	        dataset.addValue(0, "100", "");        
	        dataset.addValue(0, "101", "");        
	        
	        return dataset;
	    }
	  
	  /**
	   * Returns the cached Signal for satID, creating it on first request with the "satellite"
	   * label plus the id and the current index. For example, with m_nIndex at 3, a first call for
	   * id 14 stores Signal(14, label + "14", "3") and moves the index to 4; a second call for 14
	   * returns that same object and leaves the index at 4.
	   */
	  private Signal createCategory(int satID)
	  {
		  Integer nSatID		= new Integer(satID);
		  Signal objSignal 		= null;
		  String satelliteName 	= (String) m_hmpScreenLabels.get("satellite");
		  String strIndex = String.valueOf(m_nIndex);			 
			objSignal = (Signal)m_hmpSatIDCategoryMap.get(nSatID);
			String category = "";
			
			if(objSignal == null)
			{
				category = satelliteName+ satID; 
				objSignal = new Signal(satID,category,strIndex);
				m_hmpSatIDCategoryMap.put(nSatID, objSignal);
				m_nIndex++;
			}
		return objSignal;
	  }
	  
	  /**
		 * This method displays/hides the GPS information screen
		 * @param displayStatus
		 */
		public void displayGUI(boolean displayStatus)
		{
			// setVisible(false) hides the frame without disposing it, so a later call can show it
			// again with its dataset kept.
			m_signalStrengthpanel.repaint();
			repaint();
			setVisible(displayStatus);
		}
		
		/**
		 * This method is used get mapping from screen resource manager
		 */
		private void getScreenMap()
		{
			try 
			{        
				// Any exception is printed and swallowed, leaving the label map unchanged.
				m_hmpScreenLabels	   = (HashMap)ScreenResourceManager.getScreenElements("GPSInfoScreen");
			}
			catch(Exception e) 
			{
				e.printStackTrace();
							
			}
		}
		
		public JFrame getExtendedGPSInfoFrame()
		{
			return this;
		}
	
}
