package com.weldazo.cnm.ui;

import com.weldazo.commonlib.ConstantClass;

import java.awt.Component;
import java.awt.Font;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Button cell renderer for the active connections table.
 */

public class ActiveConnectionsTableCellRenderer extends JButton implements
		TableCellRenderer {

	private Map m_openContextsInfoMap;
	Font m_t2Font= ConstantClass.T2FONT;
	private List m_openPDPContextList;
	public ActiveConnectionsTableCellRenderer(Map openContextsInfoMap) {
		m_openContextsInfoMap = openContextsInfoMap;
		// The list is a copy of the values made at construction and is not used by the rendering
		// code.
		m_openPDPContextList = new ArrayList(
				m_openContextsInfoMap.values());
	}

	// Method called for each cell as it is drawn
	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean bSelected, boolean bHasFocus, int nRow, int nCol) {
		
		System.out.println("Row "+nRow+" Column "+nCol+" value "+value);
				
		// Set the text and tooltip that will be shown in this cell 
		
		JButton button = null;
		setFont(m_t2Font);
		
		// An empty table gives null values; the button then shows no text and appears released.
		if (value == null) {
			setText("");
				
			// Disconnect button is inactive when there are no contexts
			
				this.getModel().setPressed(false);
				this.getModel().setArmed(false);
			
			return this;
		}
		else if (nCol == 4) {
			
			// The model makes a new button for each call, so the pressed and armed state copied
			// here is that new button's state.
			if (value instanceof JButton) {	
					
					button = (JButton)value;
					
					// Assign tooltip & name for the cell
					setToolTipText(button.getText());
					setText(button.getText());
					setFont(m_t2Font);
					
					this.getModel().setPressed(button.getModel().isPressed());
					this.getModel().setArmed(button.getModel().isArmed());
			}
		}
		
		return this;
	}	
}
