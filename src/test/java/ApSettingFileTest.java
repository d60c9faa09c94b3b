/*
 * Writes an access-point file before the wizard starts and follows the path it opens: page 11,
 * whose Next waits for the confirm click, then page 12 with the saved network name. From page 12
 * the tests submit the saved settings, take the second choice back to the list, cancel, and use a
 * key that fails to link. A last test writes a file the wizard skips.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * Access-point file: a valid /tmp/Brother/apsetting.xml leads from the search to pages 11
 * and 12.
 */
public class ApSettingFileTest {
	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	/**
	 * Shared start of four tests, where the key decides whether the later link succeeds.
	 */
	private static SetupWiz detectPage(String key) throws Exception {
		Wizard.apFile("HomeNet", key, "WPAWPA2", "AES");
		SetupWiz w = Wizard.welcome();
		Wizard.click(w.contents[0], "NEXT");
		Wizard.page(w, 11);
		assertFalse(w.contents[11].p11jButton1.isEnabled());
		Wizard.click(w.contents[11], "CONFIRMED");
		Wizard.waitFor("Next", w.contents[11].p11jButton1::isEnabled);
		Wizard.click(w.contents[11], "NEXT");
		Wizard.page(w, 12);
		assertEquals("HomeNet", w.contents[12].SSIDName.getText());
		return w;
	}

	@Test
	public void savedSettingsAreSentAndTheFileDeletedAtTheEnd() throws Exception {
		SetupWiz w = detectPage(Wizard.HOME_KEY);
		Wizard.click(w.contents[12], "NEXT");
		Wizard.page(w, 7);
		// For settings taken from the file, the summary hides the authentication row and its
		// change button.
		assertFalse(w.contents[7].p09jLabel5.isVisible());
		assertFalse(w.contents[7].p09jButton1.isVisible());
		Wizard.click(w.contents[7], "NEXT");
		Wizard.exit(1);
		// The file is gone after the submit, as it is after the exit in the third test.
		assertFalse(Wizard.AP_FILE.exists());
		String sent = Wizard.state();
		assertTrue(sent.contains("\"458881\": \"3\""));
		assertTrue(sent.contains("\"458880\": \"4\""));
	}

	@Test
	public void secondChoiceGoesBackToTheList() throws Exception {
		SetupWiz w = detectPage(Wizard.HOME_KEY);
		Wizard.onEdt(() -> w.contents[12].p12jRadioButton2.setSelected(true));
		Wizard.click(w.contents[12], "NEXT");
		Wizard.page(w, 3);
		assertEquals(4, w.contents[3].netListModel.getRowCount());
	}

	@Test
	public void exitFromTheDetectedSettingsEndsTheWizard() throws Exception {
		SetupWiz w = detectPage(Wizard.HOME_KEY);
		Wizard.onEdt(() -> w.contents[12].p12jRadioButton2.setSelected(true));
		Wizard.click(w.contents[12], "CANCEL");
		Wizard.shown(w.interruptdlg);
		Wizard.click(w.interruptpanel, "INTREXIT");
		// Leaving from page 12 ends with status 0, while LeavingTest expects 2 when leaving from
		// the list.
		Wizard.exit(0);
		assertFalse(Wizard.AP_FILE.exists());
	}

	@Test
	public void failedLinkLeadsToPage13AndBackToTheList() throws Exception {
		SetupWiz w = detectPage(Wizard.WRONG_KEY);
		Wizard.click(w.contents[12], "NEXT");
		Wizard.page(w, 7);
		Wizard.click(w.contents[7], "NEXT");
		// With the wrong key the submit does not exit; page 13 names the network and its Next
		// leads back to the list.
		Wizard.page(w, 13);
		assertEquals("HomeNet", w.contents[13].SSIDName.getText());
		Wizard.click(w.contents[13], "NEXT");
		Wizard.page(w, 3);
	}

	@Test
	public void invalidFileIsIgnored() throws Exception {
		// a WEP key of six characters ("abcdef")
		Wizard.apFile("HomeNet", Wizard.FIVE_KEY + "II", "open", "WEP");
		// Reaching the list shows that the wizard skipped pages 11 and 12 for this file.
		Wizard.toList();
	}
}
