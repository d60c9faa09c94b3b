/*
 * Drives the wizard started with -rocket=YES through Wizard's helpers, after each test resets the
 * shared state and, where needed, changes the device data file or the search wait before the
 * start. The tests cover three paths. In the first, a box that stays busy past three search waits
 * still yields the list. In the second, the submit goes from the key page to retry page 8 and the
 * state file is checked for what was sent. In the third, the box error dialog leaves Next disabled
 * on the list page.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Rocket mode (-rocket=YES): the search through the connection box, the submit that polls
 * 459463, the pages' rocket variants and the box's error.
 */
public class RocketTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void searchWaitsForTheBoxLongerThanThreeSearchWaits() throws Exception {
		// the box answers "busy" for about 4 s after the first 1 s wait; 3 s would give up
		Wizard.data(Wizard.defaultData.replace("\"scanSeconds\": 0", "\"scanSeconds\": 5"));
		// Raises the search wait from reset's 300 ms to 1000 ms and keeps the setting wait at 300
		// ms.
		Wizard.waits(1000, 300);
		SetupWiz w = Wizard.toList("-rocket=YES");
		assertEquals(4, w.contents[3].netListModel.getRowCount());
	}

	@Test
	public void submitPollsTheBoxAndShowsTheRocketPages() throws Exception {
		SetupWiz w = Wizard.toList("-rocket=YES");
		Wizard.click(w.contents[3], "NEXT");
		Wizard.page(w, 10);
		Wizard.type(w.contents[10].p18jTextField1, "wrong-passphrase");
		Wizard.click(w.contents[10], "NEXT");
		Wizard.page(w, 7);
		// In rocket mode the confirm page's label has no parent and no button carries the SETIP
		// command, so button returns null.
		assertNull(w.contents[7].p09jLabel2.getParent());
		assertNull(Wizard.button(w.contents[7], "SETIP"));

		Wizard.click(w.contents[7], "NEXT");
		Wizard.page(w, 8);
		assertTrue(Wizard.text(w.contents[8]).contains(Wizard.msg(w, "WS45000100")));
		// The state file is matched as literal JSON text, so a change in its spacing or quoting
		// breaks these checks.
		String sent = Wizard.state();
		assertTrue(sent.contains("\"459105\": \"8\""));
		assertTrue(sent.contains("\"458865\": \"8\""));
		assertTrue(sent.contains("\"459463\": \"2\""));
		assertFalse(sent.contains("458970.2"));
	}

	@Test
	public void boxErrorShowsItsDialog() throws Exception {
		// Inserts a scanError entry before every scanSeconds key in the default data, so the first
		// search fails with that code.
		Wizard.data(Wizard.defaultData.replace("\"scanSeconds\"", "\"scanError\": -3, \"scanSeconds\""));
		SetupWiz w = Wizard.welcome("-rocket=YES");
		Wizard.click(w.contents[0], "NEXT");
		Wizard.shown(w.rocketconnerrdlg);
		Wizard.click(w.rocketconnerrpanel, "ERROK");
		Wizard.page(w, 3);
		assertFalse(w.contents[3].p07jButton1.isEnabled());
	}
}
