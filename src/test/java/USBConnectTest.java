/*
 * Calls USBConnect's private methods by reflection on the wizard's usb object. Each test feeds
 * them files in /tmp/uwsw and reads back return codes, device values or the written PJL job.
 * getResponseData meets complete, short, error and inquiry replies, checkStatusXML meets a status
 * file written late, and makePJLFile gets varbinds in mixed order. One wizard started once is
 * shared, and several tests replace its currentDevice first so values from earlier tests do not
 * carry over.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.co.westhawk.snmp.stack.*;

/**
 * Rules of the helper's files that the search and the submit rest on: reading the response and
 * writing the PJL job.
 */
public class USBConnectTest {
	static SetupWiz w;
	/**
	 * Header lines shared by the reply tests. Each L line names OIDs and its V line carries
	 * values, as completeReplyFillsTheDevice's checks show, for example 1-11 under 458843.0. Each
	 * test appends its own network line.
	 */
	static final String LISTS = "LDEV,458843,458971.2,Auth,458842,459333\r\nVDEV,1-11,1,3FFF,1F,1\r\n"
			+ "LCE,459331.*,459332.*\r\nVCE,7,43-65-72-74\r\n"
			+ "LAP,458848.*,458849.*,458850.*,458851.*,458852.*,458853.*,458854.*\r\n";

	@BeforeClass
	public static void start() throws Exception {
		Wizard.reset();
		w = Wizard.welcome();
	}

	/**
	 * Looks up the method with no parameter when type is null, else with one of that type, and
	 * rethrows the invoked method's own exception instead of the reflection wrapper.
	 */
	private static Object call(String name, Class type, Object arg) throws Exception {
		Method m = USBConnect.class.getDeclaredMethod(name, type == null ? new Class[0] : new Class[] { type });
		m.setAccessible(true);
		try {
			return type == null ? m.invoke(w.usb) : m.invoke(w.usb, arg);
		} catch (InvocationTargetException e) {
			throw (Exception)e.getCause();
		}
	}

	private static int response(String text) throws Exception {
		// getResponseData reads this file, so each call replaces the whole reply.
		Files.writeString(new File("/tmp/uwsw/response.raw").toPath(), text);
		return (Integer)call("getResponseData", null, null);
	}

	@Test
	public void completeReplyFillsTheDevice() throws Exception {
		w.currentDevice = new Printer();
		// A reply with count 6, the lists, one network line and a form-feed end line returns 1.
		assertEquals(1, response("@PJL INFO AVAILABLEWLAN\r\n6\r\n" + LISTS + "VAP,Cafe$,Bar,3,2,9,2,1,1\r\n\f\r\n"));

		Printer d = w.currentDevice;
		assertEquals("1-11", d.getValue("458843.0").toString());
		assertEquals("true", d.getValue("458842.0").toString());
		assertEquals("1", d.getValue("222222.0").toString());
		// An SSID ending in $ takes the next field too, so Cafe$ and Bar become Cafe,Bar and the
		// later fields shift by one, putting 9 at 458851.1.
		assertEquals("Cafe,Bar", d.getValue("458848.1").toString());
		assertEquals("9", d.getValue("458851.1").toString());
		assertEquals("1", d.getValue("459329.0").toString());
		assertEquals("7", d.getValue("459331.1").toString());
		assertEquals("Cert", d.getValue("459332.1").toString());
		assertEquals("1", d.getValue("459333.0").toString());
		assertTrue(w.auth.isEnterpriseSupported());
	}

	@Test
	public void shortReplyIsAskedAgainAndKeepsItsLines() throws Exception {
		w.currentDevice = new Printer();
		// Without the end line the reply returns 12. The next reply, with count 1 and only a
		// network line, completes it, so the first call's lines are kept between calls.
		assertEquals(12, response("@PJL INFO AVAILABLEWLAN\r\n6\r\n" + LISTS));
		assertEquals(1, response("@PJL INFO AVAILABLEWLAN\r\n1\r\nVAP,Home,5,1,6,3,2,2\r\n"));
		assertEquals("Home", w.currentDevice.getValue("458848.1").toString());
		// Status-only, header-only and empty replies also return 12.
		assertEquals(12, response("@PJL STATUS\r\n"));
		assertEquals(12, response("@PJL INFO AVAILABLEWLAN\r\n"));
		assertEquals(12, response(""));
	}

	@Test
	public void statusWrittenLateIsWaitedFor() throws Exception {
		File status = new File("/tmp/uwsw/status.xml");
		status.delete();
		new Thread(() -> {
			try {
				Thread.sleep(500);
				Files.writeString(status.toPath(), "<statusBody><errorCode>0</errorCode></statusBody>");
			} catch (Exception e) {
			}
		}).start();
		assertEquals(1, call("checkStatusXML", null, null));
	}

	@Test
	public void countsBelowZeroAreScanStatesOrErrors() throws Exception {
		// Counts below zero map as: -1 gives 2, -2 gives -2, -3 gives -4 and -9 gives -3.
		assertEquals(2, response("@PJL INFO AVAILABLEWLAN\r\n-1\r\n"));
		assertEquals(-2, response("@PJL INFO AVAILABLEWLAN\r\n-2\r\n"));
		assertEquals(-4, response("@PJL INFO AVAILABLEWLAN\r\n-3\r\n"));
		assertEquals(-3, response("@PJL INFO AVAILABLEWLAN\r\n-9\r\n"));
	}

	@Test
	public void invalidNetworkLineIsInvalidDataAndLeavesNothingBehind() throws Exception {
		w.currentDevice = new Printer();
		// power level 0
		assertEquals(-3, response("@PJL INFO AVAILABLEWLAN\r\n6\r\n" + LISTS + "VAP,Home,5,1,6,0,2,2\r\n"));
		// The same reply with power level 1 is accepted and returns 1.
		assertEquals(1, response("@PJL INFO AVAILABLEWLAN\r\n6\r\n" + LISTS + "VAP,Home,5,1,6,1,2,2\r\n"));
		assertEquals("1", w.currentDevice.getValue("222222.0").toString());
	}

	@Test
	public void inquiryReplyStoresTheResult() throws Exception {
		// An inquiry reply stores the value after the colon under the OID before it and returns 3.
		assertEquals(3, response("@PJL INQUIRE OBJBRNET\r\n\"458867:4\"\r\n"));
		assertEquals("4", w.currentDevice.getValue("458867").toString());
	}

	@Test
	public void pjlJobSendsTheSplitPassphraseAfterTheSettingsAndTheAssociateLast() throws Exception {
		// The varbinds are set in an order unlike the expected output. The job lists 458867 and
		// 458881 first, then both 458890 parts, then 458865 last, all between the two UEL escape
		// sequences.
		Printer job = new Printer();
		job.set(new varbind("458865", new AsnInteger(1)));
		job.set(new varbind("458890.1", new AsnOctets("=44")));
		job.set(new varbind("458867", new AsnInteger(0)));
		job.set(new varbind("458890.0", new AsnOctets("41-42=")));
		job.set(new varbind("458881", new AsnInteger(3)));
		call("makePJLFile", Printer.class, job);

		String pjl = Files.readString(new File("/tmp/uwsw/output.raw").toPath());
		String d = "@PJL DEFAULT OBJBRNET=";
		assertEquals("\u001B%-12345X@PJL\r\n" + d + "\"458867:0\"\r\n" + d + "\"458881:3\"\r\n"
				+ d + "\"458890:41-42=\"\r\n" + d + "\"458890:=44\"\r\n" + d + "\"458865:1\"\r\n\u001B%-12345X", pjl);
	}
}
