package com.weldazo.cif.event;

import com.weldazo.cif.ui.PUTIndicator;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The PUTIndicatorCancelListener class is the listener for the cancel button of Configure PUT indicators screen.
 * 
 */
public class PUTIndicatorCancelListener implements ActionListener {

	PUTIndicator m_parent;

	/**
	 * Creates the listener for the given PUT indicator screen.
	 */
	public PUTIndicatorCancelListener( PUTIndicator parent )
	{
		m_parent = parent;
	}

	/**
	 * Overridden actionPerformed method of ActionLister.
	 * 
	 * @param ae
	 *            ActionEvent
	 */

	public void actionPerformed( ActionEvent ae )
	{
		// Closes the dialog without sending any commands, leaving areCommandsSent as it was.
		PUTIndicator.s_JDialog.dispose();
	}
}
