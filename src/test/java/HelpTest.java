/*
 * Clicks the Help buttons on three pages and checks that each opens the help document named in
 * wdsw.ini, while the interrupt dialog has no Help button.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/**
 * Help: Help buttons show where wdsw.ini names a document, and the buttons open it with
 * "open" (the stand-in in stubs/, on PATH).
 */
public class HelpTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	private static void opened(int times) throws Exception {
		// Each open adds the 31-character path and a newline, so after the third click the log
		// holds 96 bytes; waiting on the exact length makes sure every expected line is there
		// before it is read.
		Wizard.waitFor("open", () -> Wizard.OPEN_LOG.exists()
				&& Wizard.OPEN_LOG.length() == times * "../src/main/resources/help.html\n".length());
		for (String line : Files.readAllLines(Wizard.OPEN_LOG.toPath())) {
			assertEquals("../src/main/resources/help.html", line);
		}
	}

	@Test
	public void helpButtonsOpenTheNamedDocuments() throws Exception {
		SetupWiz w = Wizard.welcome();
		assertNull(Wizard.button(w.interruptpanel, "INTRHELP"));
		assertNotNull(Wizard.button(w.contents[0], "HELP"));
		Wizard.click(w.contents[0], "HELP");
		opened(1);

		Wizard.click(w.contents[0], "NEXT");
		Wizard.page(w, 3);
		Wizard.click(w.contents[3], "SSID");
		opened(2);
		Wizard.click(w.contents[3], "NEXT");
		Wizard.page(w, 10);
		Wizard.click(w.contents[10], "NETWORKKEY");
		opened(3);
	}
}
