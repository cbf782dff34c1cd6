package com.weldazo.cif.ui;

import com.weldazo.util.service.StringUtilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.io.IOException;
import java.util.Vector;

/**
 * Prints the text of a report. The text is split into lines which fill the
 * pages one after the other; long lines are wrapped, and a line that does not
 * fit on the rest of a page is continued on the next page.
 */

public class PrintReportPanel implements Printable {

    private String[] m_strLines;    
    private Font m_font = new Font("Helvetica", Font.PLAIN, 10);
    /**
     * Index of the next line to print. m_nPrevLineIndex is the first line of the current page, so
     * the page can be printed again from the same start.
     */
    private int m_nLineIndex = 0;   
    private int m_nPrevLineIndex = 0; 
	/**
	 * -1 so the first page index never matches and there is no rewind.
	 */
	private int m_nPageIndex = -1;

	
	/**
	* @constructor PrintReportPanel
	* @param strText - Report content
	*/
    public PrintReportPanel(String strText) throws IOException 
	{
	    initLineArray(strText);
    }
 
	/**
	* @function initLineArray
	* @summary Splits the content of report into lines.
	* @param strText - Report content
	*/
    private void initLineArray(String strText)
    {
        String strTempText = null;
        // Line breaks become commas, so getGroupedList can split the text into lines on commas. A
        // comma already in the text also ends a line.
        strTempText = StringUtilities.oldReplace(strText, "\r\n", ",");
        Vector vector = null;
		vector = StringUtilities.getGroupedList(strTempText);
        m_strLines = new String[vector.size()];
		m_strLines = (String[])vector.toArray(m_strLines);
	}

	/**
	* @function printPage
	* @summary Lines are printed until the page margin is reached.
	* @param g - Graphics
	* @param pageFormat - PageForamt
	*/    				
    public void printPage(Graphics g, PageFormat pageFormat) 
	{
		// Ten pixels of inset from the printable area. The width and height lose 25, so a little
		// margin is left at the right and bottom.
		int x = (int)pageFormat.getImageableX() + 10;
		int y = (int)pageFormat.getImageableY() + 10;
		int nImageableWidth = (int)pageFormat.getImageableWidth() - 25;
		int nImageableHeight = (int)pageFormat.getImageableHeight() - 25;
		String strWrappedLine = null;
				
		FontMetrics fontMetrics	= g.getFontMetrics(m_font);
		int nLineHeight = fontMetrics.getHeight();
		m_nPrevLineIndex = m_nLineIndex;  
	
		// The bottom limit is compared with the height alone, without the top offset, so usable
		// space shrinks with a larger top margin.
		while (y + nLineHeight <= nImageableHeight) 
		{
			if (m_nLineIndex >= m_strLines.length)
			{
				return;
			}
			String line = m_strLines[m_nLineIndex];
			int nStrWidth = fontMetrics.stringWidth(line);
			 if ( nStrWidth > nImageableWidth)
			 {
				// Example: a line 900 pixels wide with 450 pixels of width gives a ratio of 2.0,
				// which wraps into 2 printed lines.
				double nRatio = nStrWidth * 1.0 / nImageableWidth;
				int nlinesAfterWordWrap = (int)Math.ceil(nRatio);
				// A wrapped line that will not fit is left whole for the next page, unless this
				// page is still empty; m_nLineIndex is not moved past it.
				if(y + (nlinesAfterWordWrap * nLineHeight) > nImageableHeight && m_nLineIndex > m_nPrevLineIndex)
				{
					return;
				}

				// The character count per piece assumes even character widths, so a piece can
				// still run past the edge.
				int nPartLineLength = (int) (line.length()/nRatio);	
				while (line.length() > nPartLineLength)
				{
					strWrappedLine = line.substring(0,nPartLineLength);
				 	g.drawString(strWrappedLine, x, y);
				 	y += nLineHeight;
					line = line.substring(nPartLineLength);
				}
			}			
	        g.drawString(line, x, y);
	        y += nLineHeight;
	        m_nLineIndex++;
        }
    }

	/**
	* @function print
	* @summary Prints the given page; when the same page is requested again
	*					it is printed again from its first line.
	* @param g - Graphics
	* @param pageFormat - PageForamt
	* @param nPageIndex - page number
	*/    					
	public int print(Graphics g, PageFormat pageFormat, int nPageIndex) throws PrinterException 
	{
		System.out.println("pageIndex = " + nPageIndex);
		g.setColor(Color.black);
		g.setFont(m_font);
		// The printer may ask for the same page more than once; rewinding keeps each repeat the
		// same.
		if (m_nPageIndex == nPageIndex)
		{
			m_nLineIndex = m_nPrevLineIndex;
		}
	    m_nPageIndex = nPageIndex;
	 
        // Once every line is used, the page does not exist, which ends the print job.
        if (m_nLineIndex >= m_strLines.length)
        {
	    	return NO_SUCH_PAGE;
	    }
	    printPage(g, pageFormat);
	    return PAGE_EXISTS;
	}
}
