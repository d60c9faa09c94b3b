/*
 * Tests WirelessSettings' key checks directly, and its reading of the access-point file written by
 * Wizard.apFile. read writes the file, has a new WirelessSettings read it, and returns the auth
 * and encryption values only when isApInfoValid is true. The valid cases pin the auth and
 * encryption mapping, case-insensitively. The invalid ones cover SSID length, unknown modes, modes
 * that do not fit together, and key material that does not fit its mode.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * WirelessSettings: the validity rules of the access-point file and its auth/encryption mapping.
 */
public class WirelessSettingsTest {
	static SetupWiz w;

	@BeforeClass
	public static void start() throws Exception {
		Wizard.reset();
		w = Wizard.welcome();
	}

	/**
	 * Reads the file as the search does; returns the auth and encryption values, or null when the
	 * file is not valid.
	 */
	private static int[] read(String ssid, String key, String auth, String enc) throws Exception {
		Wizard.apFile(ssid, key, auth, enc);
		WirelessSettings ws = new WirelessSettings(w);
		ws.getWirelessSetting();
		// A null result stands for a file judged invalid, so the invalid cases compare with null.
		return ws.isApInfoValid() ? new int[] { ws.getAuthVal(), ws.getEncVal() } : null;
	}

	private static void assertRead(int auth, int enc, int[] got) {
		assertEquals(auth, got[0]);
		assertEquals(enc, got[1]);
	}

	@Test
	public void keyRules() {
		// The key checks run with a null wizard passed in.
		WirelessSettings ws = new WirelessSettings(null);
		// WEP keys pass at 5 or 13 characters of any kind, spaces and punctuation included, or at
		// 10 or 26 hex digits in either case. A non-hex character at length 10 fails, and so does
		// length 6.
		assertTrue(ws.isValidWepKey("a b;c"));
		assertTrue(ws.isValidWepKey("thirteen char"));
		assertTrue(ws.isValidWepKey("0123456789"));
		assertTrue(ws.isValidWepKey("0123456789abcdefABCDEF0123"));
		assertFalse(ws.isValidWepKey("012345678g"));
		assertFalse(ws.isValidWepKey("abcdef"));

		// Passphrases pass at 8 to 63 characters, or at 64 only when all are hex, so 64 a's pass
		// and 64 x's fail. A non-ASCII character fails even at 8 characters.
		assertFalse(ws.isValidPassphrase("1234567"));
		assertTrue(ws.isValidPassphrase("12345678"));
		assertTrue(ws.isValidPassphrase("x".repeat(63)));
		assertTrue(ws.isValidPassphrase("a".repeat(64)));
		assertFalse(ws.isValidPassphrase("x".repeat(64)));
		assertFalse(ws.isValidPassphrase("x".repeat(65)));
		assertFalse(ws.isValidPassphrase("passwörd"));
	}

	@Test
	public void validFilesMapToTheirValues() throws Exception {
		// Auth maps open to 1, shared to 2 and WPAWPA2 to 3; encryption maps none to 1, WEP to 2,
		// TKIP to 3 and AES to 4.
		assertRead(1, 1, read("Cafe", "", "open", "none"));
		assertRead(1, 2, read("Cafe", Wizard.FIVE_KEY, "open", "WEP"));
		assertRead(2, 2, read("Cafe", Wizard.FIVE_KEY, "shared", "WEP"));
		assertRead(3, 3, read("Home", Wizard.HOME_KEY, "WPAWPA2", "TKIP"));
		assertRead(3, 4, read("Home", Wizard.HOME_KEY, "WPAWPA2", "AES"));
		// the mapping ignores case, as validity does
		assertRead(1, 1, read("Cafe", "", "OPEN", "NONE"));
	}

	@Test
	public void invalidFilesAreNotUsed() throws Exception {
		// An empty SSID and a 33-character SSID both make the file invalid.
		assertEquals(null, read("", "", "open", "none"));
		assertEquals(null, read("x".repeat(33), "", "open", "none"));
		assertEquals(null, read("Cafe", "", "WPA3", "AES"));
		assertEquals(null, read("Cafe", "", "open", "GCMP"));
		// Shared with TKIP and WPAWPA2 with WEP are rejected combinations even though each value
		// is known.
		assertEquals(null, read("Cafe", Wizard.FIVE_KEY, "shared", "TKIP"));
		assertEquals(null, read("Home", Wizard.HOME_KEY, "WPAWPA2", "WEP"));
		// Extra key characters, a character outside the encoding's range, and the WEP cases' key
		// given with WPAWPA2 each make the file invalid.
		assertEquals(null, read("Cafe", Wizard.FIVE_KEY + "II", "open", "WEP"));
		// a key character outside '@'..'O'
		assertEquals(null, read("Cafe", Wizard.FIVE_KEY.replace('J', 'Z'), "open", "WEP"));
		assertEquals(null, read("Home", Wizard.FIVE_KEY, "WPAWPA2", "AES"));
	}
}
