import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/**
 * The start job: the README's start command opens the wizard on the welcome page.
 */
public class StartTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void startCommandShowsTheWelcomePage() throws Exception {
		SetupWiz w = Wizard.welcome();

		Wizard.page(w, 0);
		assertEquals("Wireless Setup Wizard", w.getTitle());
		assertTrue(Wizard.text(w.contents[0]).contains("Welcome to the Wireless Setup Wizard"));
		assertTrue(Wizard.button(w.contents[0], "NEXT").isEnabled());
	}
}
