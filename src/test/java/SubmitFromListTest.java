/*
 * Drives the submit from the network list page. The default row goes to key page 10, where a
 * 7-character key brings the key length dialog. A passphrase leads to confirm page 7 and exit
 * status 1, while a wrong passphrase leads to retry page 8, whose NEXT searches again. Selecting
 * row 1 opens the security attention dialog, whose cancel returns to the list and whose OK goes to
 * page 7.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Submit from the network list: a secured network through the key page, an open one
 * through the security attention.
 */
public class SubmitFromListTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	/**
	 * Goes from the list with its default row selected to key page 10.
	 */
	private SetupWiz keyPage() throws Exception {
		SetupWiz w = Wizard.toList();
		Wizard.click(w.contents[3], "NEXT");
		Wizard.page(w, 10);
		return w;
	}

	@Test
	public void securedNetworkWithItsKeyLinks() throws Exception {
		SetupWiz w = keyPage();
		Panel p = w.contents[10];

		// Seven characters bring the key length error dialog, and after its OK the key page is
		// shown again with the same field.
		Wizard.type(p.p18jTextField1, "1234567");
		Wizard.click(p, "NEXT");
		Wizard.shown(w.networkkeylenerrdlg);
		Wizard.click(w.networkkeylenerrpanel, "NETWORKKEYERROK");
		Wizard.page(w, 10);

		Wizard.type(p.p18jTextField1, "home-passphrase");
		Wizard.click(p, "NEXT");
		Wizard.page(w, 7);
		assertEquals("HomeNet", w.contents[7].p09jLabel4.getText().trim());
		assertEquals("Automatic (DHCP)", w.contents[7].p09jLabel2.getText());

		Wizard.click(w.contents[7], "NEXT");
		Wizard.exit(1);
		// Checked after the exit, when the state file holds what the submit sent.
		assertTrue(Wizard.state().contains("\"458865\": \"5\""));
	}

	@Test
	public void wrongKeyLeadsToTheRetryPage() throws Exception {
		SetupWiz w = keyPage();
		// Kept to show that the retry search leaves a different Printer in currentDevice.
		Printer searched = w.currentDevice;
		Wizard.type(w.contents[10].p18jTextField1, "wrong-passphrase");
		Wizard.click(w.contents[10], "NEXT");
		Wizard.page(w, 7);
		Wizard.click(w.contents[7], "NEXT");

		Wizard.page(w, 8);
		assertEquals("HomeNet", w.contents[8].p45TjLabel1.getText());
		assertEquals("wrong-passphrase", Wizard.text(w.contents[8].p45TjLabel2).trim());
		assertTrue(Wizard.state().contains("\"458867\": \"4\""));

		Wizard.click(w.contents[8], "NEXT");
		Wizard.page(w, 3);
		assertNotSame(searched, w.currentDevice);
		assertEquals(4, w.contents[3].netListModel.getRowCount());
	}

	@Test
	public void openNetworkAsksFirst() throws Exception {
		SetupWiz w = Wizard.toList();
		// Row 1 is CafeFree; the selection is changed on the event thread like any other Swing
		// state.
		Wizard.onEdt(() -> w.contents[3].p07jTable1.setRowSelectionInterval(1, 1));

		Wizard.click(w.contents[3], "NEXT");
		Wizard.shown(w.secattentdlg);
		assertEquals("CafeFree", w.secattentpanel.p105jLabel3.getText());
		Wizard.click(w.secattentpanel, "SECATTCAN");
		Wizard.page(w, 3);
		assertFalse(w.secattentdlg.isVisible());

		Wizard.click(w.contents[3], "NEXT");
		Wizard.shown(w.secattentdlg);
		Wizard.click(w.secattentpanel, "SECATTOK");
		Wizard.page(w, 7);
		assertEquals("CafeFree", w.contents[7].p09jLabel4.getText().trim());
		Wizard.click(w.contents[7], "NEXT");
		Wizard.exit(1);
	}
}
