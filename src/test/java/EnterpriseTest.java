import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Enterprise network: a list network of auth mode 3 leads to the enterprise-only authentication
 * page, the certificate page, the user page, the summary and the submit.
 */
public class EnterpriseTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	private static void next(SetupWiz w, int from, int to) throws Exception {
		Wizard.click(w.contents[from], "NEXT");
		Wizard.page(w, to);
	}

	@Test
	public void enterpriseNetworkGoesThroughCertificatesAndUser() throws Exception {
		// Adds a second client certificate, "Second", after "Printer Client".
		Wizard.data(Wizard.defaultData.replace("\"Printer Client\"}", "\"Printer Client\"}, {\"index\": 2, \"name\": \"Second\"}"));
		SetupWiz w = Wizard.toList();
		// Kept so the test can check that the later search replaces the device.
		Printer searched = w.currentDevice;
		// Row 2 is CorpNet, the network of auth mode 3.
		Wizard.onEdt(() -> w.contents[3].p07jTable1.setRowSelectionInterval(2, 2));
		next(w, 3, 4);
		Panel a = w.contents[4];
		assertEquals("CorpNet", a.SSIDName.getText());
		// Only the five enterprise modes are offered.
		assertEquals(5, a.comboBoxAuth.getItemCount());
		assertEquals("EAP-FAST", a.comboBoxAuth.getSelectedItem());

		// EAP-TLS: the device's client certificate, and a user ID only
		Wizard.onEdt(() -> a.comboBoxAuth.setSelectedItem("EAP-TLS"));
		next(w, 4, 5);
		Panel c = w.contents[5];
		assertTrue(c.comboBoxCLCert.isEnabled());
		assertEquals("Printer Client", c.comboBoxCLCert.getSelectedItem());
		// Index 1 chooses "Second".
		Wizard.onEdt(() -> c.comboBoxCLCert.setSelectedIndex(1));
		// Three choices, so the default data holds a CA certificate.
		assertEquals(3, c.comboBoxSVCertVeri.getItemCount());
		Wizard.onEdt(() -> c.comboBoxSVCertVeri.setSelectedIndex(2));
		// The server ID choice enables its field, but Next waits for text in it.
		assertTrue(c.p44jTextField1.isEnabled());
		assertFalse(c.p44jButton1.isEnabled());
		Wizard.type(c.p44jTextField1, "radius.example");
		assertTrue(c.p44jButton1.isEnabled());
		next(w, 5, 6);
		Panel u = w.contents[6];
		// EAP-TLS asks for a user ID but no password.
		assertFalse(u.p21jTextField2.isEnabled());
		Wizard.type(u.p21jTextField1, "printer");
		assertTrue(u.p21jButton1.isEnabled());

		// back to PEAP, whose certificate page has no client certificate to choose, with an inner
		// method, a user ID and a password
		Wizard.click(u, "BACK");
		Wizard.page(w, 5);
		Wizard.click(c, "BACK");
		Wizard.page(w, 4);
		Wizard.onEdt(() -> a.comboBoxAuth.setSelectedItem("PEAP"));
		// PEAP enables the inner method combo.
		assertTrue(a.comboBoxInAuth.isEnabled());
		Wizard.onEdt(() -> a.comboBoxInAuth.setSelectedItem("GTC"));
		next(w, 4, 5);
		// PEAP has no client certificate, so the combo is disabled.
		assertFalse(c.comboBoxCLCert.isEnabled());
		next(w, 5, 6);
		assertTrue(u.p21jTextField2.isEnabled());
		Wizard.type(u.p21jTextField1, "printer");
		Wizard.type(u.p21jTextField2, "wrong-password");
		next(w, 6, 7);
		Panel s = w.contents[7];
		assertEquals("PEAP", s.p09jLabel5.getText());
		assertEquals("GTC", s.p09jLabel7.getText());
		assertTrue(s.p09TjLabel9.isVisible());
		assertEquals("TKIP", s.p09jLabel6.getText());

		// the password is not the network's: page 9, whose Next searches again with a new device
		next(w, 7, 9);
		assertTrue(Wizard.state().contains("\"459339\": \"2\""));
		next(w, 9, 3);
		// The search after page 9 replaced the device.
		assertNotSame(searched, w.currentDevice);
		assertEquals(4, w.contents[3].netListModel.getRowCount());
	}
}
