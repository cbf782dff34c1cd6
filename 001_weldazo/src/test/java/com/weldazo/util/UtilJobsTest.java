package com.weldazo.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.weldazo.commonlib.UTResponse;
import com.weldazo.util.service.CRSMHandler;
import com.weldazo.util.service.UsageCounterHandler;
import com.weldazo.util.service.UsageResetHandler;

import org.junit.jupiter.api.Test;

import terminalstandin.TerminalStandIn;

/** Jobs 14, 15 and 16: the usage counters read and reset; the provider's data read from the SIM. */
class UtilJobsTest
{
	@Test
	void usageCountersReadAndReset() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("TT");
		UsageCounterHandler usageCounterHandler = new UsageCounterHandler();

		Object data = usageCounterHandler.getDataCounter().getResponse();
		assertEquals(ut.get("meter.PS"), data);
		assertEquals(ut.get("meter.CS"), usageCounterHandler.getCallCounter().getResponse());

		UTResponse reset = new UsageResetHandler().getResetData();
		assertEquals(false, reset.hasErrors());
		assertEquals("0", usageCounterHandler.getDataCounter().getResponse());
	}

	@Test
	void providerDataReadFromTheSim() throws Exception
	{
		TerminalStandIn ut = CoreStandIn.connect("Nera");
		CRSMHandler crsmHandler = new CRSMHandler();

		assertEquals("support@standin.example", crsmHandler.getSPEmail());
		assertEquals("bgan.standin.example", crsmHandler.getAPN());
		assertEquals("GEN.GIF", crsmHandler.getSPLogo());
		ut.set("posind", "01");
		assertEquals("01", crsmHandler.getPOSIND());
	}
}
