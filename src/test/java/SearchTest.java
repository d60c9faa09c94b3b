/*
 * Checks the network list page filled from the device data file. The checks cover the rows' names,
 * channels, standards and signal icons, the default selection and the Next state. They also cover
 * a REFRESH that picks up changed data, and a failed search that shows the USB error dialog and
 * leaves an empty list with Next disabled.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Before;
import org.junit.Test;

/**
 * Network search: the list page shows the stand-in's networks.
 */
public class SearchTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void listShowsTheDeviceNetworksAndRefreshSearchesAgain() throws Exception {
		SetupWiz w = Wizard.toList();
		Panel p = w.contents[3];

		// SETUP and the second HomeNet are left out
		assertEquals(4, p.netListModel.getRowCount());
		assertEquals("1HomeNet", p.netListModel.getValueAt(0, 0));
		assertEquals("6", p.netListModel.getValueAt(0, 1));
		assertEquals("802.11b/g/n", p.netListModel.getValueAt(0, 2));
		// Column 3 holds an ImageIcon whose description is its image file name, so signal strength
		// is compared by that name.
		assertEquals("wavepower04.gif", ((ImageIcon)p.netListModel.getValueAt(0, 3)).getDescription());
		assertEquals("2Laptop", p.netListModel.getValueAt(3, 0));
		assertEquals("wavepower02.gif", ((ImageIcon)p.netListModel.getValueAt(3, 3)).getDescription());
		assertTrue(Icon.class.isAssignableFrom(p.p07jTable1.getColumnClass(3)));
		// After the search row 0 is selected and Next is enabled together.
		assertEquals(0, p.p07jTable1.getSelectedRow());
		assertTrue(p.p07jButton1.isEnabled());

		// Renames the network shown in row 1. The list changes only after the new search ends, so
		// the test polls for the new name before checking the page.
		Wizard.data(Wizard.defaultData.replace("CafeFree", "Garden"));
		Wizard.click(p, "REFRESH");
		Wizard.waitFor("a new list", () -> "1Garden".equals(p.netListModel.getValueAt(1, 0)));
		Wizard.page(w, 3);
		assertEquals(4, p.netListModel.getRowCount());
	}

	@Test
	public void failedSearchShowsTheUsbErrorAndKeepsNextDisabled() throws Exception {
		// The inserted scanError makes the first search fail, and the USB communication dialog
		// appears instead of the list.
		Wizard.data(Wizard.defaultData.replace("\"scanSeconds\"", "\"scanError\": -2, \"scanSeconds\""));
		SetupWiz w = Wizard.welcome();
		Wizard.click(w.contents[0], "NEXT");

		Wizard.shown(w.usbcommerrdlg);
		Wizard.click(w.usbcommerrpanel, "ERROK");
		Wizard.page(w, 3);
		assertFalse(w.usbcommerrdlg.isVisible());
		assertEquals(0, w.contents[3].netListModel.getRowCount());
		assertFalse(w.contents[3].p07jButton1.isEnabled());
	}
}
