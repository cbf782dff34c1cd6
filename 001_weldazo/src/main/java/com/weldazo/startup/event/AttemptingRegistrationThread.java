package com.weldazo.startup.event;

import com.weldazo.gps.service.MapHandler;
import com.weldazo.gps.ui.AttemptRegistrationDialog;
import com.weldazo.gps.ui.RegistrationAnimation;

/**
 * Shows the registration animation while the terminal attempts to register. The wait ends when
 * the terminal registers (the exit pointing flag is set), when searching is cancelled, or after
 * the time out; a wait that ends unregistered offers the AttemptRegistrationDialog.
 */
public class AttemptingRegistrationThread implements Runnable
{
	/**
	 * 100000 ms counted down in 1000 ms steps gives at most 100 checks, about 100 seconds.
	 */
	private int m_nTimeOut = 100000;

	private int m_nWait = 1000;

	public void run()
	{
		RegistrationAnimation registrationAnimation = null;

		while (m_nTimeOut > 0 && !MapHandler.getIsExitPointingFlag()
				&& MapHandler.getContinueSearching())
		{
			if (registrationAnimation == null)
			{
				// The animation is one dialog for the whole program; it is shown again if an
				// earlier attempt closed it.
				registrationAnimation = RegistrationAnimation.getRegistrationAnimation();
				if (!registrationAnimation.isVisible())
				{
					registrationAnimation.setVisible(true);
				}
			}
			try
			{
				// An interrupt only ends the current sleep; the countdown still drops by a full
				// step.
				Thread.sleep(m_nWait);
			}
			catch (InterruptedException ie)
			{
			}
			m_nTimeOut -= m_nWait;
		}
		// No animation means the loop never ran, so no dialog is offered.
		if (registrationAnimation != null)
		{
			registrationAnimation.dispose();
			// The dialog is offered only when the animation was shown and the terminal did not
			// register.
			if (!MapHandler.getIsExitPointingFlag())
			{
				new AttemptRegistrationDialog();
			}
		}
	}
}
