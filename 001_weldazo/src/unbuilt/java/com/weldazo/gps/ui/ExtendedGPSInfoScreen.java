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

/**
 * This class implements the UI of the Extended Screen for GPS information 
 * 
 */
public class ExtendedGPSInfoScreen extends JFrame {
	
	/** The Required serial version id */
	private static final long serialVersionUID = -1390049128056752856L;

	/** the handle the handler for IGPSInfoUIHandler interface */
	private IGPSInfoUIHandler m_objIgpsInfoUIHandler = null;

	private JPanel m_signalStrengthpanel = null;

	/** the list for visible Satellites */
	private List m_lstVisibleSatList = null;

	/** The handle for the Screen Element HashMap */
	private Map m_hmpScreenLabels = null;

	/** the Chart Panel instance */
	private ChartPanel m_ChartPanel = null;

	/** The Default Category Dataset instance */
	private DefaultCategoryDataset m_Dataset = null;

	/** The Chart instance */
	private JFreeChart m_Chart = null;

	/** the Satellite Id to Signal (category) map */
	private Map m_hmpSatIDCategoryMap = null;

	/** the index for the satellite */
	private int m_nIndex = 1;

	/**
	 * Parameterised Constructor of The ExtendedGPSInfoScreen Class.
	 * 
	 * @param objIgpsInfoUIHandler
	 *            - Instance of The IGPSInfoUIHandler.
	 */

	public ExtendedGPSInfoScreen(IGPSInfoUIHandler objIgpsInfoUIHandler) {

		// The handler is stored before initGUI so the window listener created there receives it.
		this.m_objIgpsInfoUIHandler = objIgpsInfoUIHandler;
		m_lstVisibleSatList = new ArrayList();
		m_hmpSatIDCategoryMap = new HashMap();
		// Labels must load before initGUI, which reads the title and axis strings from this map;
		// if loading fails the map stays null and initGUI throws.
		this.getScreenMap();
		initGUI();

	}

	/**
	 * The method the create the UI for the GPS information for the application.
	 * 
	 */
	private void initGUI() {

		setTitle((String) m_hmpScreenLabels.get("gpsScreenTitle"));

		ExtendedGPSInfoScreenListener objExtendedGPSInfoScreenListener = new ExtendedGPSInfoScreenListener(
				this.m_objIgpsInfoUIHandler);

		// The Default Category Dataset
		m_Dataset = createDataset(0);
		// The Chart Object for the application
		m_Chart = createChart(m_Dataset);
		// The Chart Panel holding the chart
		m_ChartPanel = new ChartPanel(m_Chart, false);
		// The chart panel and the frame share the 500 by 270 size.
		m_ChartPanel.setPreferredSize(new Dimension(500, 270));
		this.addWindowListener(objExtendedGPSInfoScreenListener);
		m_signalStrengthpanel = new JPanel();
		m_signalStrengthpanel.setBackground(Color.white);
		m_signalStrengthpanel.add(m_ChartPanel);
		m_signalStrengthpanel.setLayout(new BoxLayout(
				m_signalStrengthpanel, BoxLayout.Y_AXIS));
		this.getContentPane().add(m_signalStrengthpanel);
		setSize(new Dimension(500, 270));
		setBackground(Color.white);
		// Closing is left to the window listener; the frame does not hide or dispose itself.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	}

	/**
	 * The method to update the Frame with Satellite details
	 * 
	 * @param nSatelliteId
	 *            : the satellite id
	 * @param nSignal
	 *            : the signal noise
	 */
	public void update(int nSatelliteId, int nSignal) {
		Integer nSatID = new Integer(nSatelliteId);

		String category = "";
		String series = "";
		Signal signal = null;
		// The first report for a satellite adds a new bar; later reports overwrite that bar's
		// value.
		if (!m_lstVisibleSatList.contains(nSatID)) {
			m_lstVisibleSatList.add(nSatID);
			// Series and category are both the satellite's category name, so each satellite gets
			// its own series and its own column.
			signal = createCategory(nSatelliteId);
			category = signal.getCategory();
			series = signal.getCategory();
			// Each new satellite adds one series; only series 0 to 33 get the blue paint, so later
			// series take the renderer's default colours.
			m_Dataset.addValue(nSignal, series, category);
		} else {
			signal = createCategory(nSatelliteId);
			category = signal.getCategory();
			series = signal.getCategory();
			m_Dataset.setValue(nSignal, series, category);
		}

	}

	/**
	 * The method creates a chart.
	 * 
	 * @param dataset
	 *            the dataset.
	 * 
	 * @return A chart.
	 */
	private JFreeChart createChart(CategoryDataset dataset) {

		String satelitteId = (String) m_hmpScreenLabels.get("satelliteId");
		String x_axis_label = (String) m_hmpScreenLabels.get("x_axis_string");
		String y_axis_label = (String) m_hmpScreenLabels.get("y_axis_string");
		JFreeChart chart = ChartFactory.createBarChart(satelitteId, // chart
				// title
				x_axis_label, // domain axis label
				y_axis_label, // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // orientation
				false, // include legend
				false, // tooltips?
				false // URLs?
				);

		// set the background color for the chart...
		chart.setBackgroundPaint(Color.white);

		// get a reference to the plot for further customisation...
		final CategoryPlot plot = chart.getCategoryPlot();
		plot.setBackgroundPaint(Color.lightGray);
		plot.setDomainGridlinePaint(Color.white);
		plot.setDomainGridlinesVisible(true);
		plot.setRangeGridlinePaint(Color.white);

		final NumberAxis rangeAxis = (NumberAxis) plot.getRangeAxis();
		// Integer tick units keep the range axis from showing fractional signal values.
		rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());

		final BarRenderer renderer = (BarRenderer) plot.getRenderer();
		renderer.setDrawBarOutline(false);

		// set up gradient paints for series...
		final GradientPaint gp0 = new GradientPaint(0.0f, 0.0f, Color.blue,
				0.0f, 0.0f, Color.blue);

		// The gradient's two ends are the same colour, so every bar is plain blue.
		renderer.setSeriesPaint(0, gp0);
		renderer.setSeriesPaint(1, gp0);
		renderer.setSeriesPaint(2, gp0);
		renderer.setSeriesPaint(3, gp0);
		renderer.setSeriesPaint(4, gp0);
		renderer.setSeriesPaint(5, gp0);
		renderer.setSeriesPaint(6, gp0);
		renderer.setSeriesPaint(7, gp0);
		renderer.setSeriesPaint(8, gp0);
		renderer.setSeriesPaint(9, gp0);
		renderer.setSeriesPaint(10, gp0);
		renderer.setSeriesPaint(11, gp0);
		renderer.setSeriesPaint(12, gp0);
		renderer.setSeriesPaint(13, gp0);
		renderer.setSeriesPaint(14, gp0);
		renderer.setSeriesPaint(15, gp0);
		renderer.setSeriesPaint(16, gp0);
		renderer.setSeriesPaint(17, gp0);
		renderer.setSeriesPaint(18, gp0);
		renderer.setSeriesPaint(19, gp0);
		renderer.setSeriesPaint(20, gp0);
		renderer.setSeriesPaint(21, gp0);
		renderer.setSeriesPaint(22, gp0);
		renderer.setSeriesPaint(23, gp0);
		renderer.setSeriesPaint(24, gp0);
		renderer.setSeriesPaint(25, gp0);
		renderer.setSeriesPaint(26, gp0);
		renderer.setSeriesPaint(27, gp0);
		renderer.setSeriesPaint(28, gp0);
		renderer.setSeriesPaint(29, gp0);
		renderer.setSeriesPaint(30, gp0);
		renderer.setSeriesPaint(31, gp0);
		renderer.setSeriesPaint(32, gp0);
		renderer.setSeriesPaint(33, gp0);

		CategoryAxis domainAxis = plot.getDomainAxis();

		// Labels are rotated 30 degrees (PI / 6) so long satellite names fit under narrow bars.
		domainAxis.setCategoryLabelPositions(CategoryLabelPositions
				.createUpRotationLabelPositions(Math.PI / 6.0));

		return chart;

	}

	/**
	 * The method Creates the initial dataset
	 * 
	 * @return A dataset.
	 * @param signalStrength -
	 *            not used
	 */
	private static DefaultCategoryDataset createDataset(int signalStrength) {

		final DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		// Two zero-valued placeholder series under an empty category give the chart something to
		// draw before any satellite reports.
		dataset.addValue(0.0, "100", "");

		dataset.addValue(0.0, "101", "");
		return dataset;
	}

	/**
	 * The method to get or create the Signal holding the Category Name
	 * 
	 * @param nSatID
	 *            : the Satellite Id
	 */
	private Signal createCategory(int nSatID) {
		Integer nSatelliteID = new Integer(nSatID);
		Signal signal = null;
		String satelliteName = (String) m_hmpScreenLabels.get("satellite");
		String strIndex = String.valueOf(this.m_nIndex);

		// A Signal is created once per satellite id and reused, so its category name stays the
		// same between updates.
		signal = (Signal) m_hmpSatIDCategoryMap.get(nSatelliteID);
		String category = "";
		if (signal == null) {
			// The category is the "satellite" label followed by the id, e.g. label "Sat" and id 12
			// give "Sat12"; String.valueOf turns a missing label into "null".
			category = new StringBuffer(String.valueOf(satelliteName)).append(
					nSatID).toString();
			signal = new Signal(nSatID, category, strIndex);
			m_hmpSatIDCategoryMap.put(nSatelliteID, signal);
			// The index counts distinct satellites in first-seen order, starting at 1, and is
			// never reset.
			m_nIndex++;
		}
		return signal;
	}

	/**
	 * The method to repaint the screen and show or hide it
	 */
	public void displayGUI(boolean bDisplay) {
		m_signalStrengthpanel.repaint();
		repaint();
		setVisible(bDisplay);
	}

	/**
	 * The method to get the Map for the screen labels
	 */
	private void getScreenMap() {
		try {
			// On failure the stack trace is printed and the map stays null.
			m_hmpScreenLabels = (HashMap) ScreenResourceManager
					.getScreenElements("GPSInfoScreen");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * This API gives me the extended frame for the GPS
	 * 
	 * @return JFrame this frame.
	 */
	public JFrame getExtendedGPSInfoFrame() {
		return this;
	}
}
