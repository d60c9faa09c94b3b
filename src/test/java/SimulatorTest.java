/*
 * Runs the wizard from a temporary copy of the resources folder whose wdsw.ini has DebugMode set
 * to YES, then walks dialogs and pages in a fixed order. The welcome page's ERRDLG button shows
 * each error dialog in turn, each closed by its own OK command. After that, NEXT moves along a
 * page chain that ends with exit status 1.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

/**
 * Simulator: DebugMode=YES in wdsw.ini walks the fixed chain of pages with the ini's
 * networks, and the welcome page's Dialog button shows each error dialog in turn.
 */
public class SimulatorTest {

	@Before
	public void reset() throws Exception {
		Wizard.reset();
	}

	@Test
	public void simulatorWalksEveryPageAndExitsWithStatus1() throws Exception {
		// Copying lets the ini be changed without touching src/main/resources.
		File folder = Files.createTempDirectory("wdsw").toFile();
		File res = new File("../src/main/resources");
		for (String name : res.list()) {
			Files.copy(new File(res, name).toPath(), new File(folder, name).toPath());
		}
		File ini = new File(folder, "wdsw.ini");
		Files.writeString(ini.toPath(), Files.readString(ini.toPath()).replace("DebugMode=NO", "DebugMode=YES"));
		// No -TITLE is passed, so start returns only once the constructor has ended.
		SetupWiz w = Wizard.start("-FOLDER=" + folder, Wizard.MODEL);
		Wizard.page(w, 0);

		Wizard.click(w.contents[0], "ERRDLG");
		Object[][] dialogs = { { w.usbcommerrdlg, w.usbcommerrpanel, "ERROK" },
				{ w.rocketconnerrdlg, w.rocketconnerrpanel, "ERROK" },
				{ w.networkkeylenerrdlg, w.networkkeylenerrpanel, "NETWORKKEYERROK" },
				{ w.keyascerrdlg, w.keyascerrpanel, "ASCERROK" }, { w.keyhexerrdlg, w.keyhexerrpanel, "HEXERROK" },
				{ w.passlenerrdlg, w.passlenerrpanel, "TKIPERROK" } };
		for (Object[] d : dialogs) {
			Wizard.shown((java.awt.Component)d[0]);
			Wizard.click((Panel)d[1], (String)d[2]);
		}

		// The page order NEXT follows in this mode. On page 3 the list shows the ini's three
		// networks, and NEXT opens the security attention dialog, which must be accepted before
		// the chain goes on.
		int[] chain = { 0, 3, 2, 10, 4, 5, 6, 7, 1, 8, 9, 11, 12, 13 };
		for (int i = 0; i < chain.length - 1; i++) {
			Wizard.page(w, chain[i]);
			Wizard.click(w.contents[chain[i]], "NEXT");
			if (chain[i] == 3) {
				assertEquals(3, w.contents[3].netListModel.getRowCount());
				assertEquals("1Office", w.contents[3].netListModel.getValueAt(0, 0));
				Wizard.shown(w.secattentdlg);
				Wizard.click(w.secattentpanel, "SECATTOK");
			}
		}
		Wizard.page(w, 13);
		Wizard.click(w.contents[13], "NEXT");
		Wizard.exit(1);
	}
}
