package com.weldazo.cnm.service;

import com.weldazo.cnm.bo.PDPContext;
import com.weldazo.cnm.bo.QOS;
import com.weldazo.cnm.exception.NoPDPContextAvailableException;
import com.weldazo.resourcemgt.ConnectionInfo;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * <class>PDPContextManager</class> is the class which manages the PDP Context
 * Creation Request and to send the PDPContext handler to caller class. This
 * class does the PDPContext management .
 */
public class PDPContextManager
{
	/**
	 * The connection manager is the source of the primary PDP id, and its value decides whether
	 * the next context is primary or secondary.
	 */
	ConnectionManager m_connectionHandler;
	/**
	 * This is set on every getPDPContext call: "P" when a primary context is created, "S" when a
	 * secondary one is. It holds the last type produced.
	 */
	String contextType;

	public PDPContextManager()
	{
		m_connectionHandler = ConnectionManager.newInstance();
	}

	/**
	 * Creates a primary context if no primary PDP id is set yet, using the
	 * generated free id as both PID and CID; otherwise creates a secondary
	 * context with a generated free CID under the existing primary PID.
	 */
	public PDPContext getPDPContext(List tftUp, List tftDn, QOS qos,
			ConnectionInfo conn, String pdpType, List prPDPAct, List prPDPSup,
			List secPDPAct, List secPDPSup) throws NoPDPContextAvailableException
	{
		String pId = null;
		String cId = null;
		
		// With no primary yet, the new id serves as both PID and CID. With a primary, only the CID
		// is new and the PID is shared. Example: no primary and free ids {2,4} gives PID=CID=2.
		if (m_connectionHandler.getPrimaryPDPId() == null)
		{
			contextType = "P";
			pId = generatePDPId(prPDPAct, prPDPSup, secPDPAct, secPDPSup);

			System.out
					.println("^^^^^^ In PDPContextManager Generated Primary PDP Id "
							+ pId);

			cId = pId;

		}
		else
		{
			contextType = "S";
			cId = generatePDPId(prPDPAct, prPDPSup, secPDPAct, secPDPSup);
			
			System.out
					.println("^^^^^^ In PDPContextManager Generated Secondary PDP Id "
							+ cId);
			pId = m_connectionHandler.getPrimaryPDPId();
		}
		
		// qos must not be null, because it is dereferenced here before the context is built.
		System.out.println("In PDPContextManager , the QoS is " + qos.getTrafficClass());

		return new PDPContext(pId, cId, conn, contextType,
				pdpType, tftUp, qos, tftDn);
	}

	/**
	 * Overload for a context with no traffic flow templates. Both TFT lists are passed on as null.
	 */
	public PDPContext getPDPContext(QOS qos,
			ConnectionInfo conn, String pdpType,  List prPDPAct, List prPDPSup,
			List secPDPAct, List secPDPSup) throws NoPDPContextAvailableException
	{
		System.out.println("In PDPContextManager , the QoS is 2ndTIme " + qos.getTrafficClass());

		return getPDPContext(null, null, qos, conn, pdpType, prPDPAct, prPDPSup,
				secPDPAct, secPDPSup);
	}

	/**
	 * Returns the lowest free id. If any primary ids are supported, the pool is supported
	 * primaries minus active primaries minus active secondaries. Otherwise it is supported
	 * secondaries minus active secondaries minus active primaries. Throws when the pool is empty.
	 */
	private String generatePDPId(List prPDPAct, List prPDPSup,
			List secPDPAct, List secPDPSup) throws NoPDPContextAvailableException
	{
		List Ids = new Vector();
		String pdpId = "";
		int i;
		
		System.out.println(" GGGGGGGGGGGGGGGGGGGGIn PDPContextManager, generatePDPId prPDPSup.isEmpty() " + prPDPSup.isEmpty() + " secondary supported size " + secPDPSup.size());
			// Only the supported primary list decides which pool is used, not the kind of context
			// the caller wants.
			if( prPDPSup.isEmpty()!=true )
			{
				for (i = 0; i < prPDPSup.size(); i++)
				{
					if (!prPDPAct.contains(prPDPSup.get(i)))
					{
						String s = (String) prPDPSup.get(i);
						System.out.println(" In PDPContextManager , the supported PIDS "+ s);
						Ids.add(s); 
					}
				}
				
				//check if secondary CIDs also supports Free Primary PIDs. If yes, remove it from available Ids
				for(i=0; i < secPDPAct.size(); i++)
				{
					// An id may be active as a secondary while still listed as a supported
					// primary, so it has to be removed to avoid handing out an id in use.
					if(Ids.contains( secPDPAct.get(i)) )
					{
						System.out.println(" In PDPContextManager , removing secondary Active IDS "+i);
						// List.remove(Object) takes out only the first match, so duplicates in
						// prPDPSup could leave a copy behind.
						Ids.remove(secPDPAct.get(i));
					}	
				}
			}
			else
			{
				for(i=0; i <secPDPSup.size(); i++)
				{
					if ( !secPDPAct.contains(secPDPSup.get(i)) )
					{
						String s = (String)secPDPSup.get(i);
						System.out.println(" In PDPContextManager , the supported secondary IDS "+s);
						Ids.add(s);
					}
				}

				//check if primary CIDs also supports Secondary PIDs. If yes, remove it from available Ids
				for(i=0; i < prPDPAct.size(); i++)
				{
					if(Ids.contains(prPDPAct.get(i)) )
					{
						System.out.println(" In PDPContextManager , removing primary Active IDS "+i);
						Ids.remove(prPDPAct.get(i));
					}	
				}
				
			}
				
		// The sort is lexicographic on Strings, so "10" sorts before "2". With ids {"2","10"},
		// "10" is chosen.
		Collections.sort(Ids);

		System.out
				.println(" Number of free CIDs " + Ids.size());

		if (Ids.isEmpty())
			throw new NoPDPContextAvailableException("CNM_0027");// there is no
			                                                    // more
			                                                    // CID/PID
			                                                    // available

		pdpId = (String) Ids.get(0);

		System.out
				.println("%%%%%%%%%%the value of pid " + pdpId);

		return pdpId;

	}

}
