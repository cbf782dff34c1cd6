package com.weldazo.cif.service;

import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class reads the command line parameter String and extracts each parameter
 * value from it. The delimiting character used for each parameter is (,)
 * Null is identified in parameter value as two consequitive (,,).
 * 
 */
public class ParameterExtractor {

	/**
	 * Stores the command line parameter string. 
	 */
	private String m_strParameters;

	/**
	 * Stores the extracted parameter as a List.
	 * from the command line parameter string
	 * 
	 */
	private List m_List;
	
	/**
	 * Reference to StringTokenizer object.
	 */
	private StringTokenizer m_StringTokenizer;

	/**
	 * Represents the parameter delimiting character position.
	 * of the old parameter.
	 */
	private int m_nOldPosition;

	/**
	 * Represents the starting location from which the parameter
	 * has to be extracted from the command line parameter string.
	 */
	private int m_nStart;

	/**
	 * Represents the parameter delimiting character position.
	 * of the extracted parameter.
	 */
	private int m_nPosition;


	public ParameterExtractor() {
	}//End of ParameterExtractor()



	/**
	 * Extracts the parameter from the given command line parameter String.
	 * @param parameters
	 * @return List
	 */
	public List getParameterList(String parameters) {

		//Stores the given parameter string.
		m_strParameters = parameters;
		
		//Index of old position token in the parameter String
		m_nOldPosition = -1;

		//Index from which the parameter has to be extracted.
		m_nStart = 0;

		//Index of token in the parameter String
		m_nPosition = 0;
		
		//Initializing the List
		m_List = new java.util.Vector();
		
		//Stores each extracted parameter.
		String value="";

		// A null input gives an empty list, not null.
		if(m_strParameters != null) {
			// Splits on commas and keeps empty fields: "a,,b" gives [a, null, b] and "a," gives
			// [a, ""]. A leading comma gives "" and not null, because the start gap is 1 only when
			// a comma directly follows the previous one.
			while (true) {
				//Finds the index of parameter delimiter in the given text.
				m_nPosition = m_strParameters.indexOf(',', m_nStart);
				
				//Confirms the case of null parameter.
				if(((m_nPosition-m_nOldPosition)==1)) {
					//This is an identification of null parameter in command line arguments.
					((Vector) m_List).addElement(null);

				} else {
					
					//When no more delimiter is found and String
					//End has reached out. Handles the last case.
					if(m_nPosition == -1) {
						//This value is hold from the remaining string
						value = m_strParameters.substring(m_nStart);
						((Vector) m_List).addElement(value);
						// Only exit: the last piece after the final comma, possibly empty, is
						// always added.
						break;
					}

					//Extract the parameter from the parmeter string
					//by reading from the current delimiting char
					//index to next delimiting char index.
					value = m_strParameters.substring(m_nStart, m_nPosition);
					((Vector) m_List).addElement(value);

				}

				//Sets the starting point for the next parameter value.
				m_nStart = m_nPosition+1;

				//Storing the index of old parameter delimiting character position.
				m_nOldPosition = m_nPosition;

			}//Reading parameter values finished..
		}//Empty check finished


		// The same list object is reused only until the next call, which replaces it.
		return m_List;

	}//End of getparameterList()




}//End of ParameterExtractor()
