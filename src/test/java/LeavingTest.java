/*
 * Checks the exit status for each way of leaving the wizard, and the window position taken from
 * the options.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Point;

import org.junit.Before;
import org.junit.Test;

/**
 * Leaving and starting: cancel, back on the list, the start without a title page, and the window
 * position.
 */
public class LeavingTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void startWithoutTitleSearchesAndCancelAsksBeforeExit() throws Exception {
		// Without the title option the wizard searches at once and opens on the list, page 3.
		SetupWiz w = Wizard.start(Wizard.FOLDER, Wizard.MODEL);
		Wizard.page(w, 3);
		assertEquals(4, w.contents[3].netListModel.getRowCount());

		Wizard.click(w.contents[3], "CANCEL");
		Wizard.shown(w.interruptdlg);
		// Resume closes the dialog and keeps the page, while Exit ends with status 2.
		Wizard.click(w.interruptpanel, "INTRRESUME");
		Wizard.page(w, 3);
		assertFalse(w.interruptdlg.isVisible());

		Wizard.click(w.contents[3], "CANCEL");
		Wizard.shown(w.interruptdlg);
		Wizard.click(w.interruptpanel, "INTREXIT");
		Wizard.exit(2);
	}

	@Test
	public void backOnTheListEndsWithStatus3() throws Exception {
		SetupWiz w = Wizard.start(Wizard.FOLDER, Wizard.MODEL);
		Wizard.page(w, 3);
		// Back on the list leaves the wizard with status 3.
		Wizard.click(w.contents[3], "BACK");
		Wizard.exit(3);
	}

	@Test
	public void optionsPlaceTheWindow() throws Exception {
		// The X and Y options become the window's top-left corner.
		SetupWiz w = Wizard.welcome("-X=40", "-Y=30");
		Wizard.page(w, 0);
		assertEquals(new Point(40, 30), w.getLocation());
	}
}
