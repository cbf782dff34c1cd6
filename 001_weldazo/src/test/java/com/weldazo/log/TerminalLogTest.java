/*
 * Tests the log handlers against the terminal that CoreStandIn.connect selects ("TT" or "Nera").
 * Each test connects before it builds its handler, so the handler works with the terminal chosen
 * just before it. BGANLogHandler lists the terminal's log names, fetches a log into a local File
 * and clears it. LPadLogHandler copies a named event log to another file. PrintLogPanel pages a
 * log file through the Printable interface.
 */
package com.weldazo.log;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.weldazo.log.bo.LogInfo;
import com.weldazo.log.service.BGANLogHandler;
import com.weldazo.log.service.LPadLogHandler;
import com.weldazo.log.ui.PrintLogPanel;
import com.weldazo.util.CoreStandIn;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** The terminal's logs listed, read and cleared; the LaunchPad's log saved and deleted. */
class TerminalLogTest
{
	@Test
	void terminalLogsListedReadAndCleared() throws Exception
	{
		CoreStandIn.connect("TT");
		BGANLogHandler bganLogHandler = new BGANLogHandler();

		assertEquals(Arrays.asList("system.log", "error.log"), bganLogHandler.getLogFileNameList());

		// The three-argument fetch must give a file of exactly two lines; the one-argument fetch
		// further down reads the log again after the clear.
		File logFile = bganLogHandler.getLogFile("system.log", false, 2);
		List<String> lines = Files.readAllLines(logFile.toPath());
		assertEquals(2, lines.size());
		assertTrue(lines.get(1).endsWith("PDP context 1 active"));

		bganLogHandler.clear("system.log");
		// After the clear, the fetched log may hold only whitespace, since trim lets a leftover
		// line break pass.
		assertEquals("", new String(Files.readAllBytes(bganLogHandler.getLogFile("system.log").toPath())).trim());
	}

	@Test
	void neraLogsTellWhichCanBeCleared() throws Exception
	{
		CoreStandIn.connect("Nera");
		BGANLogHandler bganLogHandler = new BGANLogHandler();

		assertEquals(Arrays.asList("system.log", "error.log"), bganLogHandler.getLogFileNameList());
		Map logInfoMap = bganLogHandler.getLogInfoMap();
		// The "1" in the range of actions is present for system.log and absent for error.log,
		// which the test name ties to whether a log can be cleared.
		assertTrue(((LogInfo) logInfoMap.get("system.log")).getRangeOfActions().indexOf("1") != -1);
		assertEquals(-1, ((LogInfo) logInfoMap.get("error.log")).getRangeOfActions().indexOf("1"));

		List<String> lines = Files.readAllLines(bganLogHandler.getLogFile("error.log").toPath());
		assertEquals(2, lines.size());
	}

	@Test
	void eventLogSavedAndDeleted() throws Exception
	{
		CoreStandIn.connect("TT");
		LPadLogHandler lPadLogHandler = new LPadLogHandler("event");
		List names = lPadLogHandler.getLogFileNameList();
		assertFalse(names.isEmpty());
		String strName = (String) names.get(0);

		File copy = File.createTempFile("eventlog", ".txt");
		lPadLogHandler.save(strName, copy);
		// Equal byte lengths are the only proof here that save copied the whole log.
		assertEquals(lPadLogHandler.getLogFile(strName).length(), copy.length());
		copy.delete();
	}

	@Test
	void eventLogWithALineLongerThanAPagePrinted() throws Exception
	{
		File log = File.createTempFile("eventlog", ".txt");
		// One 10000-character line comes before a short one, and exactly two pages are expected,
		// so the long line must not spill over further pages.
		Files.writeString(log.toPath(), "x".repeat(10000) + "\nlast\n");
		PrintLogPanel printLogPanel = new PrintLogPanel(log);
		// A 1x1 image gives a Graphics to draw into without a printer.
		Graphics graphics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics();
		int nPages = 0;
		// The cap of 10 calls ends the loop even if print never stops answering PAGE_EXISTS.
		while (nPages < 10 && printLogPanel.print(graphics, new PageFormat(), nPages) == Printable.PAGE_EXISTS)
			nPages++;
		assertEquals(2, nPages);
		log.delete();
	}
}
