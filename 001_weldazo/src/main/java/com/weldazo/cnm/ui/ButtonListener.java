/*
 * Mouse handler for a JTable in which one model column holds buttons. Press and release paint the
 * button cell as pushed or released. A click starts a worker thread that asks for confirmation,
 * closes the PDP context through `ConnectionManager`, removes it from the open-contexts map and
 * rebuilds the table model. When the closed context is a primary, every context sharing its
 * primary id is also dropped from the map. The fields `row`, `tableColumn` and `paintOnRelease`
 * are written both by the event handlers and by that worker thread.
 */
package com.weldazo.cnm.ui;

import com.weldazo.cnm.bo.OpenPDPContextInfo;
import com.weldazo.cnm.service.ConnectionManager;
import com.weldazo.commonlib.MessageHandler;
import com.weldazo.resourcemgt.ScreenResourceManager;
import com.weldazo.startup.ui.LaunchPad;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTable;

class ButtonListener extends MouseAdapter
{
	JTable table;
	/**
	 * Model index of the button column. It is compared with the converted model index, so dragging
	 * columns around in the view still matches.
	 */
	private int column;
	int row, tableColumn;
	boolean paintOnRelease;
	Map m_bganLabelMap;

	ButtonListener(JTable table, int column)
	{
		this.table = table;
		this.column = column;
	}
	/**
	 * Ignores presses outside the button column. Otherwise it records the cell so `mouseReleased`
	 * can unpaint the same one.
	 */
	public void mousePressed(MouseEvent e)
	{
		System.out.println("*********************In ButtonLister, mousePressed");
		if (!buttonColumn(e))
		{
			return;
		}
		row = table.rowAtPoint( e.getPoint() );
		tableColumn = table.columnAtPoint( e.getPoint() );
		paintButton( true );
		paintOnRelease = true;
	}

	/**
	 * The confirmation dialog and the close call run on a new thread rather than on the thread
	 * delivering the mouse event. Each click starts its own thread.
	 */
	public void mouseClicked(final MouseEvent e)
	{
		final MouseEvent evt = e;
		Thread pdpCloseThread = new Thread(){
			public void run(){
				try
				{
					m_bganLabelMap = ScreenResourceManager.getScreenElements("BGanConnectionsPanel");
				}
				catch (IOException ie)
				{
					// If loading fails, a message is shown and `m_bganLabelMap` keeps its earlier
					// value, which is null on the first click.
					MessageHandler.displayMessage("MMI_9005");
				}
				if (!buttonColumn(evt))
				{
					System.out.println("&&&&&&&&&&&&&&&&&&&&& buttonColumn(e) "+buttonColumn(evt));
					return;
				}
				ImageIcon alertIcon=new ImageIcon("com/weldazo/startup/resource/images/Alert.gif");

				// Returns YES_OPTION, NO_OPTION, or CLOSED_OPTION when the dialog is dismissed.
				// CLOSED_OPTION falls through both branches and does nothing.
				int option= JOptionPane.showConfirmDialog(LaunchPad.getLaunchPadFrame(),
						(String)m_bganLabelMap.get("Do_you_want_to_disconnect"),
						(String)m_bganLabelMap.get("Closeconfirmation"),JOptionPane.YES_NO_OPTION,
						JOptionPane.INFORMATION_MESSAGE,alertIcon);
				if (option==JOptionPane.YES_OPTION)
				{
					System.out.println("*********************In ButtonLister,  mouseClicked");
					System.out.println("*********************In ButtonLister,  e.getClickCount() "+evt.getClickCount());
					// Only single-click events close a context. The second event of a double click
					// still asks for confirmation, then returns here.
					if (evt.getClickCount() > 1)
					{
						return;
					}
					System.out.println("*********************In ButtonLister, removing button, mouseClicked");
					ActiveConnectionsTableModel model = (ActiveConnectionsTableModel)table.getModel();
					// The cell is recomputed from this event because a later press may have
					// overwritten the shared fields.
					row = table.rowAtPoint( evt.getPoint() );
					tableColumn = table.columnAtPoint( evt.getPoint() );
					DisconnectPDPContextButton button = (DisconnectPDPContextButton)model.getValueAt(row, tableColumn);
					if (button == null)
					{
						System.out.println("In ButtonListener, the button is null *************** ");
						return;
					}
					Map openPDPMap = button.getOpenPDPContextsMap();
					OpenPDPContextInfo pdpInfo = button.getPDPContextInfo();
					String secondaryCID=pdpInfo.getSecondaryPDPId();
					String primaryCID=pdpInfo.getPrimaryPDPId();
					System.out.println("%%%%%%%%%%%%%%%%%%% Removed PDPId "+pdpInfo.getSecondaryPDPId());
					try
					{
						ConnectionManager connManager = ConnectionManager.newInstance();
						// The map and the table change only when `closeConnection` reports
						// success. An exception is printed, and the primary cascade below still
						// runs.
						boolean closeSuccess = connManager.closeConnection(pdpInfo.getSecondaryPDPId());
						if (closeSuccess)
						{
							connManager.getConnectionId(pdpInfo.getSecondaryPDPId());

							String strUTName = (com.weldazo.security.service.SecurityManager.getSecurityManager()).getSessionInfo().getUTName();

							// On HNS terminals, pause briefly after closing a primary context
							if (strUTName.equals("HNS") && secondaryCID.equals(primaryCID)) {
								Thread.sleep(500);
							}


							System.out.println("The number of open PDP Contexts before remove "+openPDPMap.size());
							// The map is keyed by secondary PDP id. For example, with keys "1" and
							// "2", closing "2" leaves a one-row model.
							openPDPMap.remove(pdpInfo.getSecondaryPDPId());
							System.out.println("The number of open PDP Contexts after remove "+openPDPMap.size());
							table.setModel(new ActiveConnectionsTableModel(openPDPMap));
							// The static Close All button is touched only while the connections
							// dialog is open.
							if(BganOpenConnectionsPanel.m_bBganOpenConnectionsPanelOpen)
							{
								if (openPDPMap.isEmpty()) {
									BganOpenConnectionsPanel.m_closeAllConnButton.setEnabled(false);
								}
							}
						}
					} catch (Exception ee) {
						ee.printStackTrace();
					}
					// When the closed context was a primary (secondary id equals primary id),
					// every entry sharing that primary id is removed, whether or not the close
					// succeeded. For example, entries "1" (primary 1), "2" (primary 1) and "3"
					// (primary 3) become just "3". Removing through `it.remove()` avoids
					// ConcurrentModificationException during iteration.
					if(pdpInfo.getPrimaryPDPId().equals(pdpInfo.getSecondaryPDPId()))
					{
						Set keyset=openPDPMap.keySet();
						Iterator it=keyset.iterator();
						while(it.hasNext())
						{
							OpenPDPContextInfo info=(OpenPDPContextInfo)openPDPMap.get(it.next());
							if(info.getPrimaryPDPId().equals(pdpInfo.getPrimaryPDPId()))
							{
								it.remove();
							}
						}
					}

				paintOnRelease = false;
				}
				else if (option==JOptionPane.NO_OPTION)
				{
					System.out.println("User donot want to close the PDP....");
				}


			}
		};
		pdpCloseThread.start();
	}

	public void mouseReleased(MouseEvent e)
	{
		// Unpaints only if the press began in the button column.
		if ( paintOnRelease )
				paintButton( false );
		paintOnRelease = false;
	}

	// Does the Point for this event lay within the Button column?
	final boolean buttonColumn(MouseEvent e)
	{
		int tableColumn = table.columnAtPoint( e.getPoint() );
		// Converts the view column to a model index so the test survives column reordering.
		int modelColumn = table.convertColumnIndexToModel( tableColumn );
		System.out.println("55555555in buttonColumn modelColumn is "+modelColumn);
		System.out.println("in buttonColumn modelColumn is column "+column);

		if (modelColumn == column)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	private void paintButton(boolean pressed)
	{
		// Non-button cells are ignored. For a button, the pressed and armed states are set
		// together and the button is written back through `setValueAt`.
		Object o = table.getValueAt(row, tableColumn);
			if (o instanceof JButton)
		{
			JButton button = (JButton)o;
			button.getModel().setPressed(pressed);
			button.getModel().setArmed(pressed);
			table.setValueAt( button, row, tableColumn );
		}
	}


}
