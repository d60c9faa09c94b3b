import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * Test helper: starts SetupWiz with the README's arguments from stubs/ (the surefire working
 * folder), drives it on the event thread, and catches the program's System.exit calls.
 */
class Wizard {
	static final String FOLDER = "-FOLDER=../src/main/resources";
	static final String MODEL = "-MODEL=SP-100W";
	/**
	 * Both paths come from the environment; the class fails to load if either is unset.
	 */
	static final File DATA = new File(System.getenv("STANDIN_DATA"));
	static final File STATE = new File("/tmp/uwsw/standin-state.json");
	static final File OPEN_LOG = new File(System.getenv("OPEN_LOG"));
	static String defaultData;
	/**
	 * Written on the wizard's threads and read on the test thread.
	 */
	static volatile Integer exitStatus;

	static {
		// Only an exit that the wizard asks for is stopped; the test runner's own exit goes on.
		System.setSecurityManager(new SecurityManager() {
			// Empty so that only exit is ever refused.
			public void checkPermission(Permission p) {
			}

			public void checkExit(int status) {
				// Only an exit with SetupWiz on the stack is refused. The SecurityException then
				// unwinds that thread instead of ending the JVM.
				for (StackTraceElement e : new Throwable().getStackTrace()) {
					if (e.getClassName().equals("SetupWiz")) {
						exitStatus = status;
						throw new SecurityException("exit " + status);
					}
				}
			}
		});
		// Threads stopped by that refused exit would print a trace; only other failures are
		// printed.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
			if (!(e instanceof SecurityException)) {
				e.printStackTrace();
			}
		});
	}

	/**
	 * A fresh device from stubs/printer.json, short waits, no exit seen yet.
	 */
	static void reset() throws Exception {
		// Windows from the previous test are disposed on the event thread, so no old dialog still
		// answers isShowing.
		for (Window w : Window.getWindows()) {
			SwingUtilities.invokeAndWait(w::dispose);
		}
		// Read relative to the working folder, stubs/.
		defaultData = Files.readString(new File("printer.json").toPath());
		data(defaultData);
		STATE.delete();
		OPEN_LOG.delete();
		// Removed so that no earlier access-point file changes the search.
		WirelessSettings.deleteAPsettingFile();
		exitStatus = null;
		// SetupWizard keeps this in a static, which outlives each test in the JVM.
		SetupWizard.exitstatus = 0;
		waits(300, 300);
	}

	static void waits(int search, int setting) throws Exception {
		setStatic(NetworkUSB.class, "SearchWait", search);
		setStatic(SubmitUSB.class, "SettingWait", setting);
	}

	/**
	 * The values are boxed Integers, which Field.set unboxes into int fields.
	 */
	static void setStatic(Class c, String name, Object value) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
	}

	static void data(String json) throws Exception {
		Files.writeString(DATA.toPath(), json);
	}

	static final File AP_FILE = new File("/tmp/Brother/apsetting.xml");
	// Keys in the access-point file's own encoding: "home-passphrase", "wrong-passphrase", "abcde".
	static final String HOME_KEY = "IGI@IBIJMBHOINHLHLHOIGHMINHLIJ";
	static final String WRONG_KEY = "HHHMI@IAIHMBHOINHLHLHOIGHMINHLIJ";
	static final String FIVE_KEY = "INIMILIKIJ";

	/**
	 * Writes /tmp/Brother/apsetting.xml; the key is given in the file's own encoding.
	 */
	static void apFile(String ssid, String key, String auth, String enc) throws Exception {
		AP_FILE.getParentFile().mkdirs();
		Files.writeString(AP_FILE.toPath(), "<?xml version=\"1.0\"?>\n<WLANProfile><SSID>" + ssid + "</SSID><KeyMaterial>"
				+ key + "</KeyMaterial><Authentication>" + auth + "</Authentication><Encryption>" + enc
				+ "</Encryption></WLANProfile>\n");
	}

	static String state() throws Exception {
		return Files.readString(STATE.toPath());
	}

	/**
	 * Builds the wizard on a thread of its own, as main does, and returns it once the constructor
	 * ends; without -TITLE that is after the first search.
	 */
	static SetupWiz start(String... args) throws Exception {
		// A one-element array lets the lambda hand back the wizard.
		SetupWiz[] wiz = new SetupWiz[1];
		Thread t = new Thread(() -> wiz[0] = new SetupWiz(args));
		t.start();
		// Waits up to 60 s; the assert catches a constructor that fails or hangs.
		t.join(60000);
		assertTrue("the wizard did not start", wiz[0] != null);
		return wiz[0];
	}

	/**
	 * Starts as the README does, with -TITLE, on the welcome page.
	 */
	static SetupWiz welcome(String... more) throws Exception {
		// For example, welcome("-rocket=YES") passes FOLDER, MODEL, -TITLE, -rocket=YES.
		String[] args = new String[more.length + 3];
		args[0] = FOLDER;
		args[1] = MODEL;
		args[2] = "-TITLE";
		System.arraycopy(more, 0, args, 3, more.length);
		return start(args);
	}

	/**
	 * Starts with -TITLE and goes through the first search to the network list.
	 */
	static SetupWiz toList(String... more) throws Exception {
		SetupWiz w = welcome(more);
		click(w.contents[0], "NEXT");
		page(w, 3);
		return w;
	}

	static void waitFor(String what, BooleanSupplier cond) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (!cond.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		// An empty invokeAndWait lets already queued events run before the caller checks anything.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/**
	 * Waits until the page shows and no search or submit is running.
	 */
	static void page(SetupWiz w, int page) throws Exception {
		// The page can already be current while a search or submit is still running, so both
		// dialogs must be closed too.
		waitFor("page " + page, () -> w.currentpage == page && w.contents[page].isShowing()
				&& !w.netfinddlg.isVisible() && !w.submitdlg.isVisible());
	}

	static void shown(Component c) throws Exception {
		waitFor("a dialog", c::isShowing);
	}

	static void exit(int status) throws Exception {
		waitFor("exit " + status, () -> exitStatus != null);
		// exitStatus == status unboxes the Integer, so the compare is by value.
		assertTrue("exit status " + exitStatus, exitStatus == status);
	}

	/**
	 * Presses the button with this action command, later on the event thread, since it may open
	 * a modal dialog.
	 */
	static void click(Container c, String command) throws Exception {
		AbstractButton b = button(c, command);
		assertTrue(command + " is not enabled", b != null && b.isEnabled());
		// invokeAndWait would block until a modal dialog closed. The 100 ms sleep gives the click
		// time to start.
		SwingUtilities.invokeLater(() -> b.doClick(0));
		Thread.sleep(100);
	}

	static AbstractButton button(Container c, String command) {
		for (Component k : c.getComponents()) {
			// The first match in depth-first order wins; null when no button has the command.
			if (k instanceof AbstractButton && command.equals(((AbstractButton)k).getActionCommand())) {
				return (AbstractButton)k;
			}
			if (k instanceof Container) {
				AbstractButton b = button((Container)k, command);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	static void type(JTextComponent field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> field.setText(text));
	}

	static void onEdt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/**
	 * Every label and button text in the container, one space apart.
	 */
	static String text(Container c) {
		// Labels and buttons are not searched for children; other containers are.
		StringBuffer sb = new StringBuffer();
		for (Component k : c.getComponents()) {
			if (k instanceof JLabel) {
				sb.append(((JLabel)k).getText()).append(' ');
			} else if (k instanceof AbstractButton) {
				sb.append(((AbstractButton)k).getText()).append(' ');
			} else if (k instanceof Container) {
				sb.append(text((Container)k));
			}
		}
		return sb.toString();
	}

	static String msg(SetupWiz w, String id) {
		return w.message.getMessage(id);
	}
}
