/*
 * Calls Sequence.updateAuthentication through SetupWiz's sinario after filling page 4's combo
 * boxes and key field as a user would. It then reads the varbinds that call stored on a fresh
 * Printer. One wizard, started once for the class, is shared by both tests, so store replaces
 * currentDevice and currentpage on each call. The tests pin which WEP key size and type each key
 * length yields, and that passphrase and open settings store no WEP key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.BeforeClass;
import org.junit.Test;

import uk.co.westhawk.snmp.stack.*;

/**
 * Sequence.updateAuthentication: which key size and type the authentication page stores.
 */
public class SequenceRuleTest {
	static SetupWiz w;

	@BeforeClass
	public static void start() throws Exception {
		Wizard.reset();
		w = Wizard.welcome();
	}

	/**
	 * Chooses the modes on page 4 as the user does, then stores them.
	 */
	private static Printer store(String auth, String enc, String key) throws Exception {
		// A new Printer per call keeps each case's stored values apart; it gets auth support info
		// from 3FFF and Home under 458877.0 before the page runs.
		Printer d = new Printer();
		d.set(w.auth.setAuthSupportInfo("3FFF"));
		d.setVarbind("458877.0", new AsnOctets("Home"));
		w.currentDevice = d;
		Panel p = w.contents[4];
		// All Swing changes and the update run inside one invokeAndWait, so the values are stored
		// before store returns.
		Wizard.onEdt(() -> {
			w.currentpage = 4;
			// Refills the auth combo with these three entries so that setSelectedItem can match
			// the auth argument.
			w.sinario.refleshCombo(p.comboBoxAuth, new String[] { "Open System", "Shared Key", "WPA/WPA2-PSK" });
			p.comboBoxAuth.setSelectedItem(auth);
			p.comboBoxEnc.setSelectedItem(enc);
			p.p08jTextField1.setText(key);
			w.sinario.updateAuthentication();
		});
		return d;
	}

	private static void assertWepKey(int size, int type, Printer d) {
		assertEquals(String.valueOf(size), d.getValue("458887.1.1").toString());
		assertEquals(String.valueOf(type), d.getValue("458888.1.1").toString());
		assertNull(d.getValue("458890.0"));
	}

	@Test
	public void keyLengthChoosesSizeAndType() throws Exception {
		// Lengths 5 and 13 give type 2 and lengths 10 and 26 give type 1; size is 1 for lengths 5
		// and 10 and 2 for lengths 13 and 26.
		assertWepKey(1, 2, store("Open System", "WEP", "abcde"));
		assertWepKey(1, 1, store("Open System", "WEP", "0123456789"));
		assertWepKey(2, 2, store("Open System", "WEP", "abcdefghijklm"));
		assertWepKey(2, 1, store("Shared Key", "WEP", "0123456789abcdef0123456789"));
		// A 6-character key fits no length, so size and type are both -1, yet its text is still
		// stored under 458889.1.1.
		assertWepKey(-1, -1, store("Open System", "WEP", "abcdef"));
		assertEquals("abcdef", store("Open System", "WEP", "abcdef").getValue("458889.1.1").toString());
	}

	@Test
	public void passphraseAndOpenNetworksStoreNoWepKey() throws Exception {
		Printer d = store("WPA/WPA2-PSK", "AES", "home-passphrase");
		// WPA/WPA2-PSK with AES stores 3 under 458881.0 and 4 under 458880.0, and the passphrase
		// goes to 458890.0 and to NetworkKey.
		assertEquals("3", d.getValue("458881.0").toString());
		assertEquals("4", d.getValue("458880.0").toString());
		assertEquals("home-passphrase", d.getValue("458890.0").toString());
		assertNull(d.getValue("458887.1.1"));
		assertEquals("home-passphrase", d.NetworkKey);

		d = store("Open System", "None", "");
		assertNull(d.getValue("458887.1.1"));
		assertNull(d.getValue("458890.0"));
	}
}
