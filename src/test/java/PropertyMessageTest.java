/*
 * Writes temporary ini and message files and checks how each line shape is read. It then opens
 * missing files, closes the modal error message each one shows, and checks the error flags.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;

import org.junit.Test;

/**
 * Reading the ini file and the message file, and their error paths.
 */
public class PropertyMessageTest {

	private static File file(String text) throws Exception {
		File f = File.createTempFile("wdsw", ".txt");
		Files.writeString(f.toPath(), text);
		return f;
	}

	/**
	 * Runs a read that fails: it shows its modal message, which is closed here.
	 */
	private static void failing(Runnable read) throws Exception {
		// The read runs on its own thread because the error dialog blocks it until Abort is
		// clicked.
		Thread t = new Thread(read);
		t.start();
		Wizard.waitFor("the error message", () -> {
			for (Window w : Window.getWindows()) {
				AbstractButton abort = Wizard.button(w, "Abort");
				if (w instanceof MessageDialog && w.isShowing() && abort != null) {
					abort.doClick(0);
					return true;
				}
			}
			return false;
		});
		t.join(10000);
	}

	@Test
	public void iniFileIsReadBySection() throws Exception {
		// Lines before the first section are dropped, and only a hash in the first column hides a
		// line. A second '=' ends the value, and values are trimmed.
		Property p = new Property(file("early=dropped\n[A]\nkey=value\n # x=indented\n#hidden=1\n"
				+ "eq=a=b\nempty=\nspaced = two words \n[B]\nkey=other\n").getPath());
		assertFalse(Property.PropertyError);
		assertEquals("value", p.get("A", "key"));
		assertEquals("other", p.get("B", "key"));
		assertEquals("a", p.get("A", "eq"));
		assertEquals("indented", p.get("A", "# x"));
		assertEquals("", p.get("A", "hidden"));
		assertEquals("", p.get("A", "empty"));
		assertEquals("two words", p.get("A", "spaced"));
		assertEquals("", p.get("", "early"));
		assertEquals("", p.get("C", "key"));

		failing(() -> new Property("/nonexistent/wdsw.ini"));
		assertTrue(Property.PropertyError);
	}

	@Test
	public void messageFileIsReadAsUtf8KeyValueLines() throws Exception {
		// The first comma splits key from value, && reads as one & while a single & is dropped,
		// and a line without a comma gives an empty value. Of two A lines the first wins, and an
		// unknown key returns itself.
		Message m = new Message(file("A,one, two\nB,&Open && Close\nC\nD,Größe\nA,second\n").getPath());
		assertFalse(Message.MessageError);
		assertEquals("one, two", m.getMessage("A"));
		assertEquals("Open & Close", m.getMessage("B"));
		assertEquals("", m.getMessage("C"));
		assertEquals("Größe", m.getMessage("D"));
		assertEquals("WS00000000", m.getMessage("WS00000000"));

		failing(() -> new Message("/nonexistent/eng"));
		assertTrue(Message.MessageError);
	}
}
