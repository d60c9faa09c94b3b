/*
 * Calls the quit and about handlers as the system menu would. It checks that quit asks first
 * through the interrupt dialog, and that about shows the version text and leaves the wizard on
 * page 0.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Test;

/**
 * macOS application menu: the handlers registered through the MRJ stubs, called as the system
 * would call them.
 */
public class MacMenuTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void quitAsksFirstAndAboutShowsTheVersion() throws Exception {
		SetupWiz w = Wizard.welcome();
		// The handler runs through invokeLater so that the test thread stays free to click the
		// dialog it opens.
		SwingUtilities.invokeLater(w.quitHandler::handleQuit);
		Wizard.shown(w.interruptdlg);
		Wizard.click(w.interruptpanel, "INTRRESUME");
		Wizard.waitFor("resume", () -> !w.interruptdlg.isVisible());

		SwingUtilities.invokeLater(w.quitHandler::handleAbout);
		JDialog[] about = new JDialog[1];
		// The about dialog is created by the handler, so the windows are scanned until one is
		// showing.
		Wizard.waitFor("about", () -> {
			for (Window k : Window.getWindows()) {
				if (k instanceof SetupWiz.MacOSQuitHandler.AboutDialog && k.isShowing()) {
					about[0] = (JDialog)k;
				}
			}
			return about[0] != null;
		});
		String text = Wizard.text(about[0].getContentPane());
		assertTrue(text, text.startsWith("SetupWizard,v 1.02.0002 2011/09/06 Copyright(C)"));
		Wizard.click(about[0].getContentPane(), "OK");
		Wizard.waitFor("about closed", () -> !about[0].isVisible());
		assertEquals(0, w.currentpage);
	}
}
