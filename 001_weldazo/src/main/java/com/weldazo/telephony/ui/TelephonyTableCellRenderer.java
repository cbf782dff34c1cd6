/*
 * Renders telephony table cells as labels with two leading spaces in the T2 font, filling a
 * lavender background for selected cells and white otherwise before drawing the text.
 */
package com.weldazo.telephony.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * This class can be used to render the Telephony  Table's Cells.
 *
 */
public class TelephonyTableCellRenderer
extends JLabel
implements TableCellRenderer {
	/**
	 * Selection state from the last render call, read by paint.
	 */
	boolean isSelected;
	boolean hasFocus;

	public Component getTableCellRendererComponent(
			JTable table,
			Object value,
			boolean isSelected,
			boolean hasFocus,
			int row,
			int column) {
		this.isSelected = isSelected;
		this.hasFocus = hasFocus;
	  	// The value must be non-null, because toString is called on it.
	  	setText("  "+value.toString());
		setFont(ConstantClass.T2FONT);
		return this;
	}


	public void paint(Graphics g) {
		Color bColor;
		if (isSelected) {
			bColor = new Color(204,204,255);
		} else {
			bColor = Color.white;
		}        

		g.setColor(bColor);
		g.fillRect(0,0,this.getWidth(), this.getHeight());
		super.paint(g);
	}

}
