/*
 * Enters a network by hand through Advanced on the list, then tests the authentication page. The
 * encryption combo and key field follow the chosen mode, and bad WEP and WPA keys each raise their
 * own dialog. A valid passphrase reaches the summary and the submit, and a name the device does
 * not find ends on page 9.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Manual entry: Advanced on the list, the network name page, the authentication page and its
 * key rules, then the submit.
 */
public class ManualEntryTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	/**
	 * Goes from the list to page 2, switches to ad-hoc on channel 11 when asked, types the name
	 * and stops on page 4.
	 */
	private SetupWiz authPage(String ssid, boolean adhoc) throws Exception {
		SetupWiz w = Wizard.toList();
		Wizard.click(w.contents[3], "ADVANCED");
		Wizard.page(w, 2);
		Panel p = w.contents[2];
		assertFalse(p.p06jComboBox1.isEnabled());
		assertEquals(13, p.p06jComboBox1.getItemCount());
		if (adhoc) {
			Wizard.click(p, "ADHOC");
			// The 13-entry channel combo is enabled only after Ad-hoc is chosen, so the test waits
			// for it.
			Wizard.waitFor("the channel combo", p.p06jComboBox1::isEnabled);
			Wizard.onEdt(() -> p.p06jComboBox1.setSelectedItem("11"));
		}
		Wizard.type(p.p06jTextField1, ssid);
		Wizard.click(p, "NEXT");
		Wizard.page(w, 4);
		return w;
	}

	/**
	 * Types the key, tries Next, closes the named error dialog with its OK button and checks that
	 * page 4 is still shown.
	 */
	private static void keyError(SetupWiz w, String key, java.awt.Component dlg, Panel panel, String ok)
			throws Exception {
		Wizard.type(w.contents[4].p08jTextField1, key);
		Wizard.click(w.contents[4], "NEXT");
		Wizard.shown(dlg);
		Wizard.click(panel, ok);
		Wizard.page(w, 4);
	}

	@Test
	public void typedNetworkWithItsKeyLinks() throws Exception {
		SetupWiz w = authPage("HomeNet", true);
		Panel p = w.contents[4];
		assertEquals("HomeNet", p.SSIDName.getText());
		assertEquals(8, p.comboBoxAuth.getItemCount());
		assertEquals("Open System", p.comboBoxAuth.getSelectedItem());
		assertEquals(2, p.comboBoxEnc.getItemCount());
		assertFalse(p.p08jTextField1.isEnabled());

		Wizard.onEdt(() -> p.comboBoxEnc.setSelectedItem("WEP"));
		assertTrue(p.p08jTextField1.isEnabled());
		// Six characters fail the ASCII check, and ten characters fail the hex check because g to
		// j are not hex digits.
		keyError(w, "abcdef", w.keyascerrdlg, w.keyascerrpanel, "ASCERROK");
		keyError(w, "abcdefghij", w.keyhexerrdlg, w.keyhexerrpanel, "HEXERROK");

		Wizard.onEdt(() -> p.comboBoxAuth.setSelectedItem("WPA/WPA2-PSK"));
		assertEquals("TKIP", p.comboBoxEnc.getSelectedItem());
		assertEquals(2, p.comboBoxEnc.getItemCount());
		// Choosing WPA-PSK switches the encryption to TKIP, and a five-character key is refused
		// for its length.
		keyError(w, "short", w.passlenerrdlg, w.passlenerrpanel, "TKIPERROK");

		Wizard.type(p.p08jTextField1, "home-passphrase");
		Wizard.click(p, "NEXT");
		Wizard.page(w, 7);
		Panel s = w.contents[7];
		assertEquals("Ad-hoc (Channel 11)", s.p09jLabel3.getText());
		assertEquals("WPA/WPA2-PSK", s.p09jLabel5.getText());
		assertEquals("TKIP", s.p09jLabel6.getText());
		Wizard.click(s, "NEXT");
		Wizard.exit(1);
		assertTrue(Wizard.state().contains("\"458878\": \"2\""));
	}

	@Test
	public void networkTheDeviceDoesNotSeeFails() throws Exception {
		SetupWiz w = authPage("Nowhere", false);
		Wizard.click(w.contents[4], "NEXT");
		Wizard.page(w, 7);
		Wizard.click(w.contents[7], "NEXT");
		Wizard.page(w, 9);
		assertTrue(Wizard.state().contains("\"458867\": \"2\""));
	}
}
