/*
 * Checks the option parser and the channel list expansion against fixed inputs.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Config: the command-line options and the channel list expansion.
 */
public class ConfigTest {

	@Test
	public void optionsAreParsed() {
		Config c = new Config();
		// Keys match without regard to case and with or without a leading dash, a folder gains a
		// trailing slash, and a key with no value reads as empty.
		c.set(new String[] { "-folder=/opt/wdsw", "-X=40", "-y=30", "-title", "-MODEL=SP-100W", "-rocket=YES",
				"charset=UTF-8", "plain" });
		assertEquals("/opt/wdsw/", c.get("Folder"));
		assertEquals(40, c.hasInitialX());
		assertEquals(30, c.hasInitialY());
		assertTrue(c.isTitle());
		assertEquals("SP-100W", c.get("model"));
		assertTrue(c.isRocketMode());
		assertEquals("UTF-8", c.get("CHARSET"));
		assertEquals("", c.get("plain"));

		Config none = new Config();
		none.set(new String[] { "-rocket", "-MODEL" });
		assertEquals(-1, none.hasInitialX());
		assertFalse(none.isTitle());
		assertTrue(none.isRocketMode());
		assertEquals("", none.get("model"));
	}

	@Test
	public void channelListExpandsRanges() {
		Config c = new Config();
		// Commas and semicolons both separate entries, and 1-3 expands to 1, 2 and 3.
		assertArrayEquals(new String[] { "1", "2", "3", "6", "11" }, c.getAvChannel("1-3,6;11"));
		assertArrayEquals(new String[] { "-5" }, c.getAvChannel("-5"));
		// A range whose start exceeds its end gives nothing, while -5, with no start, stays as it
		// is.
		assertArrayEquals(new String[0], c.getAvChannel("5-3"));
	}
}
