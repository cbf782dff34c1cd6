package com.weldazo.log.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Printable that lays out the log lines top to bottom, one page at a time. It keeps the current
 * line position between calls, so each instance serves one print job.
 */
public class PrintLogPanel implements Printable {

	private String [] m_strLines;
	private Font m_font = new Font("Helvetica",Font.PLAIN,10);
	private int m_nLineIndex=0,m_nPrevLineIndex=0;
	/**
	 * Starts at -1 so the very first call, for page 0, is never treated as a repeat.
	 */
	private int m_nPageIndex=-1;
	

	public PrintLogPanel(File logFile) throws IOException {
		// Create a String[] containing each line of the log file	
		initLineArray(logFile);	
	}

	
	/** <p/>
		Constructs a String[] from the lines of the log file.
	@param logFile
	@throws IOException
	*/
	private void initLineArray(File logFile) throws IOException {
		// Create a List to hold the contents
		List list = new ArrayList();
		
		// Create a BufferedReader to read the file
		BufferedReader reader = new BufferedReader(new FileReader(logFile));
		
		try {
			String line=null;
			while ( (line =reader.readLine() ) != null ) {
				list.add(line);
			}
		} finally {
			reader.close();
		}
		
		// Now,  move the contents to the String array
		m_strLines=new String[list.size()];
		m_strLines=(String [])list.toArray(m_strLines);	
	}
	
	

	/** <p/>
		Prints a page of the print data.	
	@param g
	@param pageFormat
	*/
	public void printPage(Graphics g,PageFormat pageFormat) {
										
		// PageFormat decribes the size and orienation	
		// of the page to be drawn
		// Leave an inset of 10 pixels
		int x = (int)pageFormat.getImageableX()+ 10; 
		int y = (int)pageFormat.getImageableY()+ 10;			
		// We have used 10 pixels for x and y values,
		// so we'll use 25 (10+15) for the calculation of width and height
		int nImageableWidth = (int)pageFormat.getImageableWidth()-25;
		// The limits are compared with y, which already includes the imageable origin and the
		// 10-pixel inset. On a page with imageable Y of 72 and height 648, lines are drawn while y
		// plus the line height stays at or below 623.
		int nImageableHeight= (int)pageFormat.getImageableHeight()-25;

		// Get the line height of the font
		FontMetrics fontMetrics = g.getFontMetrics(m_font);
		int nLineHeight = fontMetrics.getHeight();
													 			
		// Now, iterate through all the lines
		// But,	before that, store m_nLineIndex in m_nPrevLineIndex
		// which is used to reprint the page when print() is called
		// again with the same page index.
		m_nPrevLineIndex=m_nLineIndex;
		// y is the baseline of each line. The loop stops when the next line would pass the height
		// limit, and the remaining lines go to the next page.
		while (y + nLineHeight <= nImageableHeight) {
			// Check if the line index has reached the end of the line array
			if (m_nLineIndex >= m_strLines.length) {
				return;
			} else {
				String line=m_strLines[m_nLineIndex];	
				
				// Check if the line is longer than the width
				int nStrWidth=fontMetrics.stringWidth(line);
				if (nStrWidth > nImageableWidth) {
					// Get the ratio by which the line exceeds the width
					double nRatio =nStrWidth *1.0 /nImageableWidth;
					// Total no.of lines on which the line will split
					int nlinesAfterWordWrap=(int)Math.ceil(nRatio);
					// Sanity check. If there is not enough space, return, unless this is the first line on the page;
					if (m_nLineIndex > m_nPrevLineIndex && y + nlinesAfterWordWrap*nLineHeight > nImageableHeight) {
						return;
					}	 
					// Get the length of the part line
					int nPartLineLength =(int)(line.length()/nRatio);
					while (line.length() >nPartLineLength) {
						String strWrappedLine=line.substring(0,nPartLineLength);
						g.drawString(strWrappedLine,x,y);	
						y += nLineHeight;	
						// Set line to trimmed string
						line=line.substring(nPartLineLength);
					}
				}
					g.drawString(line,x,y);
					y += nLineHeight;	
				m_nLineIndex++;	
			}
		}	
	}



	/** <p/>
		Called by the PrinterJob to print a given page.
	@param graphics
	@param pageFormat
	@param pageIndex
	@return int
	@throws PrinterException
	*/
	public int print(Graphics graphics, PageFormat pageFormat, int pageIndex ) throws PrinterException {
		// Set the drawing color and font.
		graphics.setColor(Color.black);
		graphics.setFont(m_font); 
			
		// if the pageIndex of this call and that of the previous are the same,
		// the same page is requested again, so printing needs to
		// start from the previous start-point
		if (m_nPageIndex == pageIndex) {
			m_nLineIndex =m_nPrevLineIndex ; 	
		}
		m_nPageIndex = pageIndex;
			
		
		// Decide how many pages are there...
		// If the lineindex is >= strLines.length, than the print is finished
		if ( m_nLineIndex  >= m_strLines.length ) 	{	
			// the page is not there
			return Printable.NO_SUCH_PAGE;
		} else {
			printPage(graphics,pageFormat);
			return Printable.PAGE_EXISTS;
		}	
	}		
	
	
}
