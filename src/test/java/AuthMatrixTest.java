/*
 * Checks AuthMatrix against devices built from "Auth" hex values. It covers which authentication,
 * encryption and inner methods each value offers, the certificate lists read from the device, and
 * the mapping between combo texts and MIB values in both directions, with the null and 0 results
 * for unknown input. One wizard serves all tests, and each test installs a new device.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.co.westhawk.snmp.stack.*;

/**
 * AuthMatrix rules: the device's "Auth" hex value to the combo lists, texts to values and back.
 */
public class AuthMatrixTest {
	static SetupWiz w;

	@BeforeClass
	public static void start() throws Exception {
		Wizard.reset();
		w = Wizard.welcome();
	}

	/**
	 * A new device each time keeps varbinds such as a CA certificate count from an earlier test
	 * out of the next one.
	 */
	private AuthMatrix device(String hex) {
		w.currentDevice = new Printer();
		w.currentDevice.set(w.auth.setAuthSupportInfo(hex));
		return w.auth;
	}

	private static void assertList(List list, String... texts) {
		// List equality checks order too, which follows the order of the AuthMatrix tables.
		assertEquals(Arrays.asList(texts), list);
	}

	@Test
	public void hexValueGivesTheLists() {
		// 3FFF sets bits 0 to 13, one per pair, so all eight modes and all their encryptions are
		// offered.
		AuthMatrix a = device("3FFF");
		assertList(a.getAuthList(false), "Open System", "Shared Key", "WPA/WPA2-PSK", "LEAP", "EAP-FAST",
				"PEAP", "EAP-TTLS", "EAP-TLS");
		assertList(a.getEncList(1), "None", "WEP");
		assertList(a.getEncList(2), "WEP");
		assertList(a.getEncList(3), "TKIP", "AES");
		assertList(a.getEncList(7), "CKIP");
		assertList(a.getInnerAuthList(15), "MS-CHAPv2", "GTC");
		assertList(a.getInnerAuthList(16), "CHAP", "MS-CHAP", "MS-CHAPv2", "PAP");
		assertList(a.getInnerAuthList(17));

		// bits 0, 3 and 12: open/none, WPA-PSK/TKIP, EAP-TLS/TKIP
		a = device("1009");
		assertList(a.getAuthList(false), "Open System", "WPA/WPA2-PSK", "EAP-TLS");
		assertList(a.getEncList(1), "None");
		assertList(a.getEncList(3), "TKIP");
		// Bit 2, the Shared Key pair, is clear in 1009, so mode 2 has no encryption and is absent
		// from the auth list.
		assertList(a.getEncList(2));
	}

	@Test
	public void certificateListsComeFromTheDevice() {
		AuthMatrix a = device("3FFF");
		w.currentDevice.setVarbind("459329.0", new AsnInteger(2));
		w.currentDevice.setVarbind("459332.1", new AsnOctets("Cert A"));
		w.currentDevice.setVarbind("459332.2", new AsnOctets("Cert B"));
		assertList(a.getClientCertList(), "Cert A", "Cert B");
		assertList(a.getServerCertVerificationList(), "No verification");
		w.currentDevice.setVarbind("459333.0", new AsnInteger(1));
		assertList(a.getServerCertVerificationList(), "No verification", "CA certificate",
				"CA certificate and server ID");
	}

	@Test
	public void textsAndValuesMapBothWays() {
		AuthMatrix a = device("3FFF");
		int[] auth = { 1, 2, 3, 7, 13, 15, 16, 17 };
		for (int i = 0; i < auth.length; i++) {
			assertEquals(auth[i], a.getAuthValue(a.getAuthString(auth[i])));
		}
		assertEquals("WPA/WPA2-PSK", a.getAuthString(3));
		assertEquals(4, a.getEncValue("AES"));
		assertEquals("CKIP", a.getEncString(5));
		assertEquals(4, a.getInnerEncValue("MS-CHAPv2"));
		assertEquals("GTC", a.getInnerAuthString(6));

		assertEquals(0, a.getAuthValue("WPA3"));
		// A null text equals no message, so the loop falls through to 0.
		assertEquals(0, a.getEncValue(null));
		assertEquals(0, a.getInnerEncValue(null));
		assertNull(a.getAuthString(4));
		assertNull(a.getEncString(0));
		assertNull(a.getInnerAuthString(0));
	}

	@Test
	public void enterpriseOnlyListHoldsTheEnterpriseModes() {
		AuthMatrix a = device("FFFFF");
		assertTrue(a.isEnterpriseSupported());
		assertList(a.getAuthList(true), "LEAP", "EAP-FAST", "PEAP", "EAP-TTLS", "EAP-TLS");

		// 1F sets bits 0 to 4, which are all Open, Shared Key and WPA-PSK pairs, so no enterprise
		// mode remains.
		a = device("1F");
		assertFalse(a.isEnterpriseSupported());
		assertList(a.getAuthList(true));
	}

	@Test
	public void unreadableValueGivesNull() {
		// Long.parseLong throws on a non-hex string, and the method returns null before building
		// any varbind.
		assertNull(w.auth.setAuthSupportInfo("XYZ"));
		assertNull(w.auth.setAuthSupportInfo(""));
	}
}
