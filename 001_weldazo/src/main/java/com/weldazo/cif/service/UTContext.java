package com.weldazo.cif.service;

import com.weldazo.cif.service.connection.UTConnection;
import com.weldazo.log.service.LogController;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class represents the context of the UT Module.
 * The UTState object is held here.
 * The state of the UT may be changed by UTContext by calling the UTState object.
 */

public class UTContext {

	/** To hold the current state of the UT */
	private static UTState m_UTState = UTIDLE.getInstance();

	/** The connection to the UT */
	private static UTConnection m_UTConnection;

	/**
	 * Sets the Connection to the UT in the UTContext.
	 *
	 * @param con The connection made to the UT.
	 */
	public static void setConnection(UTConnection con) {
		// The connection is shared by every state object through getConnection, and it may be
		// null.
		m_UTConnection = con;
	}
	/**
	 * Gets the Connection established to the UT.
	 *
	 * @return con The connection made to the UT.
	 */
	public static UTConnection getConnection() {
		return m_UTConnection;
	}

	/**
	 * Obtains the current state of the UT.
	 *
	 * @return UTState The current state of the UT.
	 */
	private static UTState getUTState() {
		// Starts as the IDLE instance when the class loads.
		return m_UTState;
	}

	/**
	 * Changes the state of the UT to the state indicated by
	 * the state parameter.
	 *
	 * @param name Name of the State to Change to.
	 * @exception ClassNotFoundException Exception if the instance of the class is not found.
	 */
	private static void changeState(String name) throws ClassNotFoundException {
		LogController m_LogController = null;
		try {
			m_LogController = LogController.getLogController();
		} catch (IOException ioe) {
		}
		// State names map to classes by convention: "BUSY" gives com.weldazo.cif.service.UTBUSY. So
		// the names passed to notify must match a class suffix exactly, including case.
		String className = "com.weldazo.cif.service.UT" + name;
		System.out.println("The UT State is changed to " + name);
		try {
			Class cl = Class.forName(className);
			// The first public method named getInstance is called with no arguments, and its
			// result must implement UTState.
			Method[] methodArray = cl.getMethods();

			for (int i = 0; i < methodArray.length; i++) {
				String methodName = methodArray[i].getName();
				if (methodName.equals("getInstance")) {
					// Reflection failures are turned into ClassNotFoundException. A class with no
					// getInstance returns without changing the state.
					m_UTState = (UTState) methodArray[i].invoke(null, null);
					return;
				}
			}
		} catch (ClassNotFoundException ce) {
			throw new ClassNotFoundException();
		} catch (IllegalAccessException iae) {
			throw new ClassNotFoundException();
		} catch (InvocationTargetException ite) {
			throw new ClassNotFoundException();
		}
	}

	/**
	  * Changes the state of the UTContext to BUSY and
	  * assigns control to the requested entity.
	  *
	  * @return UTState Current State of UT. Default is IDLE.
	  */
	public synchronized static UTState requestToSend() {
		//Get the current state of the UT
		UTState currentState = getUTState();
		LogController m_LogController = null;
		try {
			m_LogController = LogController.getLogController();
		} catch (IOException ioe) {
		}

		//When the current State is IDLE set the State to Busy
		try {
			// This check and the switch to BUSY happen together under the class lock, so only one
			// caller can claim an idle UT.
			if (currentState.isIdle()) {
				changeState("BUSY");
			}
		} catch (ClassNotFoundException cfe) {
			System.out.println("Cannot change to requested state");
			m_LogController.addLogMsg("event", "error", "Cannot change to requested state");
		}
		// The state from before the switch is returned, so a caller that gets IDLE now owns the
		// busy context.
		return currentState;
	}

	/**
	 * This method receives the notification from the connection, about the 
	 * events happened inside, with the state to which has to be changed to.
	 * The notification can be of the UT states like IDLE, BUSY, ASLEEP,
	 * FATAL, ERROR STATE.
	 *
	 * @param state Name of the State to Change to.
	 */
	public synchronized static void notify(String state) {
		LogController m_LogController = null;
		try {
			// If getting the logger fails, an invalid state name leads to a NullPointerException
			// in the catch block.
			m_LogController = LogController.getLogController();
		} catch (IOException ioe) {
		}
		try {
			// On an unknown name the state is left as it was.
			changeState(state);
		} catch (ClassNotFoundException cfe) {
			System.out.println("Invalid state: " + state);
			m_LogController.addLogMsg("event", "error", "Invalid state: " + state);
		}
	}

}
