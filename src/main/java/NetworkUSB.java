/*
 * Scans for wireless networks over USB on a background thread while a progress bar animates, then
 * lists the networks found in a table. startSearch stores the printer to read, the list model, the
 * row-index vector and the table, works out the bar's step delay and starts run(). run sends the
 * find command, waits, polls for results or loads simulator data, and then refleshNetwork turns
 * the count and per-network values into rows. The status field records the outcome as a NetStatus
 * code, and the static StopProgressThread flag, shared with the BarLevel thread, ends the bar's
 * sweep.
 */
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JProgressBar;
import javax.swing.JTable;

import uk.co.westhawk.snmp.stack.*;

public class NetworkUSB extends AbstractCommunication implements Runnable {
	static final String APiconFile = "accesspoint.gif";
	static final String ADHOCiconFile = "adhoc.gif";
	static final String LevelIcon[] = { "wavepower01.gif", "wavepower02.gif",
			"wavepower03.gif", "wavepower04.gif" };

	static final int NetStatusNoErr = 0;
	static final int NetStatusCommErr = 1;
	static final int NetStatusCancel = 2;
	static final int NetStatusError = 3;
	static final int NetStatusUSBFatalErr = 4;
	static final int NetStatusRocketErr = 5;

	/**
	 * Static, so setSearchWait changes it for every instance; it is both the pause after the find
	 * command and the unit of the polling time limit.
	 */
	private static int SearchWait = 20000;

	private static final int RetryCountWlanScan = 3;
	private static final int RetryCountScanForRocket = 6;

	
	/**
	 * Volatile because the BarLevel thread reads it while run() writes it; run sets it only after
	 * the rows are rebuilt.
	 */
	static volatile boolean StopProgressThread = false;
	static int DefaultWaitComplete = 5000;
	static int LoopCnt = 100;
	int WaitComplete;

	int status;
	SetupWiz app;
	JDialog parent;
	JProgressBar bar;
	NetworkListModel model;
	Vector indlist;
	JTable table;
	Thread findthread;
	Printer dev;
	BarLevel b;

	NetworkUSB(SetupWiz app, JDialog par, JProgressBar b) {
		this.app = app;
		parent = par;
		bar = b;
		app.currentDevice = new Printer();
	}

	public void setSearchWait(int timeout) {
		SearchWait = timeout;
	}

	public int getStatus() {
		return status;
	}

	public void startSearch(Printer d, NetworkListModel list, Vector ind,
			JTable table) {
		dev = d;
		model = list;
		indlist = ind;
		this.table = table;
		status = NetStatusNoErr;
		StopProgressThread = false;

		// The configured total time is split into LoopCnt steps, e.g. 3000 gives 30 ms a step;
		// zero or negative falls back to 5000 / 100 = 50 ms. A non-numeric value makes parseInt
		// throw before the thread starts.
		WaitComplete = Integer.parseInt(app.conf.get("ProgressBarCompleteWaitTime"));
		if (WaitComplete <= 0) {
			WaitComplete = DefaultWaitComplete / LoopCnt;
		} else {
			WaitComplete /= LoopCnt;

		}
		findthread = new Thread(this);
		findthread.start();

	}

	public void stopSearch() {
		status = NetStatusCancel;
		// run checks findthread only once, before scanning, so cancelling before then skips the
		// scan; a later call only sets status.
		findthread = null;
	}

	public void run() {
		b = new BarLevel();
		b.startProgress(bar);
		
		// A null findthread here means stopSearch ran first: the scan and wireless-setting read
		// are skipped, but the bar still starts and stops.
		if (findthread != null){
			getNetwork();
			app.wset.getWirelessSetting();
		}
			// Clearing f lets the bar thread finish its current sweep; StopProgressThread, set
			// below, breaks the sweep itself.
			b.stopProgress();
	
		findthread = null;
		try {
			Thread.sleep(50);
		} catch (Exception e) {
		}
		// A fatal USB error leaves the list untouched; any other status, cancel included, still
		// rebuilds it from dev.
		if (status != NetStatusUSBFatalErr)
			refleshNetwork();

		StopProgressThread = true;
		parent.setVisible(false);
	}

	/**
	 * Rebuilds the model from dev's varbinds: the count comes from 222222.0, and network i uses
	 * OIDs ending in "." plus i+1. indlist gets the 0-based scan index of each row added, so row r
	 * corresponds to scan entry indlist[r].
	 */
	public void refleshNetwork() {
		int count = 0;

		model.removeAll();

		if (SetupWizard.debugLevel > 1) {
			dev.printVars();
		}

		AsnObject obj = dev.getValue("222222.0");
		if (obj != null)
			count = Integer.decode(dev.getValue("222222.0").toString())
					.intValue();

		if (!indlist.isEmpty())
			indlist.removeAllElements();

		for (int i = 0; i < count; i++) {
			try {
				Object entry[] = new Object[4];
				String indstr = new StringBuffer(".").append(
						String.valueOf(i + 1)).toString();
				String targName = MyUtility.getDecodedString(
						(AsnOctets) dev.getValue(new StringBuffer("458848")
								.append(indstr).toString()), app.conf
								.get("CharacterSet"));

				// Entries named SETUP never become rows; names are decoded with the configured
				// character set.
				if (targName.equals("SETUP"))
					continue;
				// skip names already listed at a lower index
				int k;
				for (k = 0; k < i; k++) {
					String kindstr = new StringBuffer(".").append(
							String.valueOf(k + 1)).toString();
					String namestr = MyUtility.getDecodedString(
							(AsnOctets) dev.getValue(new StringBuffer(
									"458848").append(kindstr).toString()), app
									.conf.get("CharacterSet"));
					if (targName.equals(namestr)) {
						// k = -1 marks a duplicate for the check after the loop; a loop that runs
						// out ends with k == i. Example: names A, B, A drop index 2, which matches
						// k = 0.
						k = -1;
						break;
					}
				}
				if (k < 0)
					continue;
				int type = Integer.decode(
						dev.getValue(
								new StringBuffer("458850").append(indstr)
										.toString()).toString()).intValue();
				String namestr = MyUtility.getDecodedString(
						(AsnOctets) dev.getValue(new StringBuffer("458848")
								.append(indstr).toString()), app.conf
								.get("CharacterSet"));

				// Column 0 is the type number prepended to the name, e.g. type 1 and name "Home"
				// give "1Home".
				entry[0] = new StringBuffer(String.valueOf(String
						.valueOf(type))).append(namestr).toString();
				entry[1] = dev.getValue(
						new StringBuffer("458851").append(indstr).toString())
						.toString();

				int mode = Integer.decode(
						dev.getValue(
								new StringBuffer("458849").append(indstr)
										.toString()).toString()).intValue();
				// Modes 1, 2, 3, 5 and 6 map to messages; any other value, 4 included, shows
				// "Unknown".
				switch (mode) {
				case 1:
					entry[2] = app.message.getMessage("WS05040110");
					break;
				case 2:
					entry[2] = app.message.getMessage("WS05040120");
					break;
				case 3:
					entry[2] = app.message.getMessage("WS05040130");
					break;
				case 5:
					entry[2] = app.message.getMessage("WS05040140");
					break;
				case 6:
					entry[2] = app.message.getMessage("WS05040150");
					break;
				default:
					entry[2] = "Unknown";
					break;
				}

				int level = Integer.decode(
						dev.getValue(
								new StringBuffer("458852").append(indstr)
										.toString()).toString()).intValue();
				// Levels above 3 use the last icon; a negative level throws inside the try and
				// that entry is dropped.
				if (level > 3) {
					level = 3;
				}
				entry[3] = new ImageIcon(LevelIcon[level]);
				indlist.add(new Integer(i));
				model.addRow(entry);
			} catch (Exception e) {
				if (SetupWizard.debugLevel > 0)
					System.err.println(e);
			}
		}

		// p07jButton1 on the network list page is enabled only when a row exists, with the first
		// row preselected.
		if (model.getRowCount() > 0) {
			table.setRowSelectionInterval(0, 0);
			app.contents[Panel.NetworkListPage].p07jButton1.setEnabled(true);
		} else {
			app.contents[Panel.NetworkListPage].p07jButton1.setEnabled(false);

		}

	}

	/**
	 * Real mode sends the find command and sleeps SearchWait before polling; simulator mode sleeps
	 * 3 s and loads dummy data. A failed find command sets the count to 0 on app.currentDevice,
	 * with status already set by sendFindCommand.
	 */
	private void getNetwork() {
		try {
			if (SetupWizard.dummySequence == false) {
				if (!sendFindCommand()) {
					app.currentDevice.setVarbind("222222.0", new AsnInteger(0));
					return;
				}
				Thread.sleep(SearchWait);
			} else {
				// for Simulator
				Thread.sleep(3000);
			}
			getFindResult();
		} catch (InterruptedException e) {
			if (SetupWizard.debugLevel > 0)
				System.err.println(e);
		} catch (Exception e) {
			if (SetupWizard.debugLevel > 0)
				System.err.println(e);
			status = NetStatusUSBFatalErr;
		}
	}

	/**
	 * Polls for scan results: 2 waits SearchWait and counts a try, and fails with count 0 on the
	 * last try, 3 retries without counting until SearchWait times retryCount is exceeded, 1
	 * succeeds, -4 and other codes fail with count 0.
	 */
	private void getFindResult() throws Exception {
		Printer resultpjl;
		int retryCount;
		// retryCount sets only the overall time limit used in the SuccessMitanor branch: with
		// SearchWait 20000 that is 120000 ms in rocket mode and 60000 ms otherwise. The counted
		// tries always use RetryCountWlanScan.
		if(app.conf.isRocketMode()){
			retryCount = RetryCountScanForRocket;
			
		}else{
			retryCount = RetryCountWlanScan;
		}
		
		if (SetupWizard.dummySequence == false) {

			// for REAL
			resultpjl = new Printer();
			resultpjl.setVarbind("111111", new AsnOctets(""));
			try {
				long starttime = System.currentTimeMillis();
				for (int i = 0; i < RetryCountWlanScan; i++) {
					int ret = app.usb.SendPJL(resultpjl, 5);
					if (ret == USBConnect.ScanWait) {
						// still scanning at the last counted try
						if (i == RetryCountWlanScan - 1) {
							status = NetStatusCommErr;
							app.currentDevice.setVarbind("222222.0", new AsnInteger(0));
							return;
						}
						Thread.sleep(SearchWait);
					} else if (ret == USBConnect.SuccessMitanor) {
						// retry until the overall time limit is exceeded
						if (System.currentTimeMillis() - starttime > (SearchWait * retryCount)) {
							status = NetStatusCommErr;
							return;
						}
						i--; // not countup..
					} else if (ret == USBConnect.Success) {
						break;
					} else if(ret == USBConnect.ErrorRocketBoxConnect){
						// A rocket box connection error gets its own status, NetStatusRocketErr,
						// and the count is set to 0.
						status = NetStatusRocketErr;
						app.currentDevice.setVarbind("222222.0", new AsnInteger(0));
						return;
					} else {
						status = NetStatusCommErr;
						app.currentDevice.setVarbind("222222.0",
								new AsnInteger(0));
						return;
					}
				}
			} catch (Exception e) {
				// Rethrown so getNetwork records NetStatusUSBFatalErr.
				throw e;
			}

		} else {
			// for debug
			setDummyData();
		}
	}

	/**
	 * Returns true only when SendPJL reports Timeout; ErrorConnect sets NetStatusCommErr, any
	 * other result NetStatusError, and an exception NetStatusUSBFatalErr, each returning false.
	 */
	private boolean sendFindCommand() {
		boolean ret = false;
		Printer findpjl = new Printer();

		findpjl.set(new varbind("458845", new AsnOctets(MyUtility
				.getEncodedBytes("31-3a", app.conf.get("CharacterSet")))));
		try {
			int result = app.usb.SendPJL(findpjl, 0);
			if (result == 
					USBConnect.ErrorConnect) {
				status = NetStatusCommErr;
				ret = false;
			} else if (result == USBConnect.Timeout) {
				ret = true;
			} else {
				status = NetStatusError;
				ret = false;
			}
		} catch (Exception e) {
			status = NetStatusUSBFatalErr;
			if (SetupWizard.debugLevel > 0)
				System.err.println(e);
		}
		return ret;
	}

	/**
	 * Returns null when the first varbind's value prints as "AsnNull", otherwise a new Printer
	 * holding all the varbinds; an empty array throws ArrayIndexOutOfBoundsException.
	 */
	public Printer decodeToPrinter(varbind[] vbs) {
		Printer dev = null;

		String s = vbs[0].getValue().toString();

		if (!s.equals("AsnNull")) {
			dev = new Printer();
			dev.set(vbs);
		}

		return dev;
	}

	/**
	 * Animates the bar on its own thread: each sweep sets 0 through LoopCnt with a WaitComplete
	 * pause per step, and sweeps repeat while f is true.
	 */
	private class BarLevel implements Runnable {
		JProgressBar b;
		Thread t;
		volatile boolean f;

		public void startProgress(JProgressBar bar) {
			b = bar;
			f = true;
			t = new Thread(this);
			t.start();
		}

		public void stopProgress() {
			f = false;
		}

		public void run() {
			while (f) {
				for (int i = 0; i <= LoopCnt; i++) {
					if (StopProgressThread) break;
					b.setValue(i);
					try {
						Thread.sleep(WaitComplete);
					} catch (InterruptedException e) {
					}
				}
			}
		}
	};

	/**
	 * Builds simulator scan results from the configuration: eight varbinds per network, with
	 * suffixes ".1" to ".cnt" matching what refleshNetwork reads, e.g. DummyNetworkCount 2 gives
	 * 16 varbinds. The physical address key uses currentDevIndex + 1; the other keys use the
	 * network number.
	 */
	private varbind[] dummyRecvForGetEntry() {
		int cnt = Integer.parseInt(app.conf.get("DummyNetworkCount"));
		varbind[] ret = new varbind[cnt * 8];
		int i = 0;
		for (int net = 0; net < cnt; net++) {
			String s = new StringBuffer(".").append(String.valueOf(net + 1))
					.toString();
			String n = String.valueOf(net + 1);
			String d = String.valueOf(app.currentDevIndex + 1);
			ret[i++] = new varbind(new StringBuffer("458971.2").append(s)
					.toString(), new AsnOctets(app.conf
					.get(new StringBuffer("Ini_ifPhysAddress").append(d)
							.toString())));
			ret[i++] = new varbind(new StringBuffer("458848").append(s)
					.toString(), new AsnOctets(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanName").append(
							n).toString())));
			ret[i++] = new varbind(new StringBuffer("458849").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanMode").append(n)
							.toString()))));
			ret[i++] = new varbind(new StringBuffer("458850").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanCommMode")
							.append(n).toString()))));
			ret[i++] = new varbind(new StringBuffer("458851").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanChannel")
							.append(n).toString()))));
			ret[i++] = new varbind(new StringBuffer("458852").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanPowerLevel")
							.append(n).toString()))));
			ret[i++] = new varbind(new StringBuffer("458853").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanAuthMode")
							.append(n).toString()))));
			ret[i++] = new varbind(new StringBuffer("458854").append(s)
					.toString(), new AsnInteger(Integer.parseInt(app.conf
					.get(new StringBuffer("Ini_brpsAvailableWLanEncryptMode")
							.append(n).toString()))));

		}
		return ret;
	}

	/**
	 * Fills app.currentDevice with fixed simulator values: certificate entries 1 to 3 with values
	 * 10, 20, 30 and names Cert1 to Cert3 as UTF-8 bytes, their count under 459329.0, auth support
	 * info, and the dummy scan entries.
	 */
	private void setDummyData() {
		app.currentDevice.set(new varbind("458878.0", new AsnInteger(1)));

		app.currentDevice.setVarbind("458842.0", new AsnOctets("true"));
		app.currentDevice.setVarbind("458843.0", new AsnOctets("1-13"));
		int devcertnum = 3;

		for (int i = 1; i <= devcertnum; i++) {
			app.currentDevice.setVarbind(new StringBuffer("459331.").append(i)
					.toString(), new AsnInteger(i * 10));
			String cert = new StringBuffer("Cert").append(i).toString();
			byte[] hcert = MyUtility.getEncodedBytes(cert, "UTF-8");
			app.currentDevice.setVarbind(
					new StringBuffer("459332.").append(i).toString(),
					new AsnOctets(hcert));
		}

		app.currentDevice.setVarbind("459329.0", new AsnInteger(devcertnum));

		int certnum = 1;
		app.currentDevice.setVarbind("459333.0", new AsnInteger(certnum));

		varbind[] resauth;

		resauth = app.auth.setAuthSupportInfo("FFFFF");
		app.currentDevice.set(resauth);

		// Wireless Network information
		varbind[] reswlan = dummyRecvForGetEntry();
		app.currentDevice.set(reswlan);
		// Stored under 222222.0, the key refleshNetwork reads the network count from.
		app.currentDevice.setVarbind("222222.0", new AsnInteger(Integer
				.parseInt(app.conf.get("DummyNetworkCount"))));

	}

}
