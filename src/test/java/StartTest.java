/*
 * Starts the wizard as the README command does and checks the welcome page's title, text and Next
 * button. It then runs SetupWizard's main in two child JVMs to test the lock file. The lock file
 * from an ended run is created first, and the first child must hold a lock on that same file. A
 * second child started meanwhile must then end with status 0 while the first keeps running.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;

/**
 * Start: the README's start command opens the wizard on the welcome page.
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

	private static String locks() {
		try {
			return Files.readString(new File("/proc/locks").toPath());
		} catch (Exception e) {
			// An empty text matches nothing, so the lock wait can end only when the first copy
			// exits or the wait times out.
			return "";
		}
	}

	private static Process main() throws Exception {
		// Starts SetupWizard from the built classes and dependency folder with the README's
		// arguments, sharing this JVM's console output.
		return new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp", "../target/classes:../target/lib/*",
				"SetupWizard", Wizard.FOLDER, Wizard.MODEL, "-TITLE").inheritIO().start();
	}

	@Test
	public void lockFileLeftByAnEndedRunDoesNotStopTheStartButARunningCopyDoes() throws Exception {
		File lock = new File(SetupWizard.lockfilename);
		lock.createNewFile();
		// The inode is what identifies this file in /proc/locks, whose lines give the holding pid
		// followed by a device:inode field.
		Object inode = Files.getAttribute(lock.toPath(), "unix:ino");
		Process first = main();
		try {
			Wizard.waitFor("the lock", () -> !first.isAlive() || locks().matches(
					"(?s).* " + first.pid() + " [0-9a-f:]*:" + inode + " .*"));
			assertTrue("the first copy ended", first.isAlive());
			Process second = main();
			assertTrue(second.waitFor(60, TimeUnit.SECONDS));
			assertEquals(0, second.exitValue());
			assertTrue(first.isAlive());
		} finally {
			first.destroy();
			first.waitFor();
		}
	}
}
