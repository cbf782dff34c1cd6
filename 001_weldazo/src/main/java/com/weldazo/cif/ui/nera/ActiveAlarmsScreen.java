/*
 * Opens the modal active-alarms dialog. init reads the column label from the screen resources,
 * fills an AlarmTableModel with the handler's data vector, and shows ActiveScreenUI with this
 * object as both its row-selection and button listener. Selecting a row copies that alarm's
 * message into the dialog's text area, and the Cancel button disposes the dialog.
 */
package com.weldazo.cif.ui.nera;

import com.weldazo.cif.service.ActiveScreenHandler;
import com.weldazo.commonlib.MenuItemListener;
import com.weldazo.resourcemgt.ScreenResourceManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class ActiveAlarmsScreen 
	implements MenuItemListener,
		ListSelectionListener, ActionListener{


	private AlarmTableModel m_objTblmodel;
	private ActiveScreenUI	m_ActiveScreen;
	private ActiveScreenHandler		m_ScrnHandler;
	public void init(ActionEvent evt) {
		m_ScrnHandler =  ActiveScreenHandler.getInstance();
		System.out.println("Active Alarms Clicked");
		String  label =	null;
		
		
		Map mapping = null;
		try {
			// A missing resource file or a missing key leaves the built-in English labels in use,
			// so an empty map still yields a working screen.
			mapping = ScreenResourceManager.getScreenElements("ActiveAlarmScreen");
			
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			// fall back to the default labels
			mapping = new HashMap();
		}
		if(mapping.isEmpty()){
			System.out.println("No map entries found");
		}
		
		Vector vCols = new Vector(1);
		
		label= (String) mapping.get("colAlarm");
		
		if(label != null){
			vCols.add(label);
		}else{
			vCols.add("Active Alarms");
		}
		
		m_objTblmodel = new AlarmTableModel(vCols);
		m_objTblmodel.setData(m_ScrnHandler.getDataVector());
		m_ActiveScreen = new ActiveScreenUI(m_objTblmodel,this);
		// The dialog is modal, so this call blocks until actionPerformed or the window close
		// disposes it.
		m_ActiveScreen.setVisible(true);
	}
	
	public void valueChanged(ListSelectionEvent evt) {
		
		ListSelectionModel	selModel = (ListSelectionModel)evt.getSource();
		// getMinSelectionIndex gives -1 when the selection is cleared, which the check below
		// returns on.
		int	selIndex = selModel.getMinSelectionIndex();
		// nothing is selected
		if (selIndex < 0) {
			return;
		}
		String msg = m_objTblmodel.getRowMessage(selIndex);
		
		m_ActiveScreen.dispalyMessage(msg);
	}

	public void actionPerformed(ActionEvent arg0) {
		m_ActiveScreen.dispose();
	}
}
