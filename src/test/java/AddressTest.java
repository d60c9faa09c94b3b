import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;

import javax.swing.JTextField;

import org.junit.Before;
import org.junit.Test;

/**
 * IP address: the summary's address button, DHCP or a static address, and what is sent.
 */
public class AddressTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void staticAddressIsShownAndSent() throws Exception {
		SetupWiz w = Wizard.toList();
		// Row 1 of the list passes through the security notice before the summary, page 7.
		Wizard.onEdt(() -> w.contents[3].p07jTable1.setRowSelectionInterval(1, 1));
		Wizard.click(w.contents[3], "NEXT");
		Wizard.shown(w.secattentdlg);
		Wizard.click(w.secattentpanel, "SECATTOK");
		Wizard.page(w, 7);

		Wizard.click(w.contents[7], "SETIP");
		Wizard.page(w, 1);
		Panel p = w.contents[1];
		assertTrue(p.p05jRadioButton1.isSelected());
		assertTrue(p.p05jButton1.isEnabled());
		Wizard.click(p, "STATIC");
		// The static fields are enabled only after the click is handled, so the test polls for
		// them.
		Wizard.waitFor("static fields", p.IPLabel1::isEnabled);
		assertFalse(p.p05jButton1.isEnabled());
		Wizard.onEdt(() -> p.IPText1.setText("192.168.1.20"));
		Wizard.onEdt(() -> p.IPText2.setText("255.255.255"));
		// A mask of three parts is incomplete, so Next stays disabled until the fourth part is
		// typed.
		assertFalse(p.p05jButton1.isEnabled());
		Wizard.onEdt(() -> p.IPText2.setText("255.255.255.0"));
		assertTrue(p.p05jButton1.isEnabled());
		Wizard.onEdt(() -> p.IPText3.setText("192.168.1.1"));

		// keys in the last box of the gateway: a typed '%' is refused, the arrow keys and
		// backspace work on the text that setText filled in
		JTextField box = (JTextField)p.IPText3.getComponent(3);
		key(box, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '%');
		assertEquals("1", box.getText());
		// The caret sits at the end of "1", so Left moves it to 0, and Right returns it to 1 so
		// the backspace removes the digit.
		key(box, KeyEvent.KEY_PRESSED, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
		assertEquals(0, box.getCaretPosition());
		key(box, KeyEvent.KEY_PRESSED, KeyEvent.VK_RIGHT, KeyEvent.CHAR_UNDEFINED);
		key(box, KeyEvent.KEY_PRESSED, KeyEvent.VK_BACK_SPACE, '\b');
		assertEquals("", box.getText());
		// Typing 1 again restores the gateway that the summary then shows as 192.168.1.1.
		key(box, KeyEvent.KEY_TYPED, KeyEvent.VK_UNDEFINED, '1');

		Wizard.click(p, "NEXT");
		Wizard.page(w, 7);
		Panel s = w.contents[7];
		assertEquals("192.168.1.20", s.p09jLabel2.getText());
		assertEquals("255.255.255.0", s.p09jLabel2b.getText());
		assertEquals("192.168.1.1", s.p09jLabel2c.getText());
		assertTrue(s.p09jLabel2c.isVisible());

		Wizard.click(s, "NEXT");
		Wizard.exit(1);
		String sent = Wizard.state();
		assertTrue(sent.contains("\"458970.2\": \"7\""));
		// 20 is 0x14, so the last part of the static address is sent as 14.
		assertTrue(sent.contains("\"458967.2\": \"C0-A8-01-14\""));
		assertTrue(sent.contains("\"458968.2\": \"FF-FF-FF-00\""));
		assertTrue(sent.contains("\"458969.2\": \"C0-A8-01-01\""));
	}

	/**
	 * Builds a key event with no modifiers and dispatches it on the event thread straight to the
	 * box, without going through focus.
	 */
	private static void key(JTextField box, int id, int code, char c) throws Exception {
		Wizard.onEdt(() -> box.dispatchEvent(new KeyEvent(box, id, System.currentTimeMillis(), 0, code, c)));
	}
}
