/*
 * Sends a wireless LAN setup to a device over USB on a background thread while a progress bar
 * animates, then polls the device for the outcome and records it as a status code. startSubmit
 * stores the wizard and device, works out the per-step bar delay and starts the thread whose run
 * calls sendConfig. sendConfig builds the entry list with setSendData, sends it through
 * sendConfigData, waits, then polls with getSettingResult or getSettingResult_Rocket depending on
 * the configuration mode. Each step writes the shared status field. When the work ends, run stops
 * the bar and hides the parent dialog.
 */
import java.util.ArrayList;

import javax.swing.JDialog;
import javax.swing.JProgressBar;

import uk.co.westhawk.snmp.stack.*;

public class SubmitUSB extends AbstractCommunication implements Runnable {

	/**
	 * Result codes held in status and returned by getStatus; only sendConfig and the methods it
	 * calls change status after startSubmit sets LinkOK.
	 */
	static final int SubmitStatusLinkOK		= 0;
	static final int SubmitStatusLinkFailed		= 1;
	static final int SubmitStatusCommErr		= 2;
	static final int SubmitStatusError		= 3;
	static final int SubmitStatusUSBFatalErr	= 4;

	/**
	 * Used as the pause after sending, as the pause between polls that report 0, and, multiplied
	 * by the retry count, as the overall poll limit: 15000 * 12 = 180000 ms normally, or 15000 *
	 * 26 = 390000 ms in Rocket mode.
	 */
	private static int SettingWait = 15*1000;
	private static final int RetryCountWlanSetting = 12;
	private static final int RetryCountWlanForRocket = 26;

	/**
	 * Hex strings longer than this are sent as two entries with ".0" and ".1" suffixes; a
	 * 120-character string becomes the first 95 characters plus "=" and "=" plus the last 25.
	 */
	private static int PJL_DIVCHAR_SIZE = 95;

	Printer		dev;

	SetupWiz	app;
	JDialog		parent;
	JProgressBar	bar;

	/**
	 * Static, so it is shared by every instance; it ends the bar's inner sweep, and startSubmit
	 * resets it to false before each run.
	 */
	static volatile boolean StopProgressThread = false;
	static int DefaultWaitComplete = 5*1000;
	static int LoopCnt = 100;
	/**
	 * Milliseconds per bar step: the configured total is divided by LoopCnt, so 3000 gives 30 ms
	 * per step, and zero or a negative value falls back to 5000 / 100 = 50 ms.
	 */
	int WaitComplete;

	Thread submitthread;

	/**
	 * Stays -1 until startSubmit runs.
	 */
	private int status = -1;

	public void setStatus(int arg) {
		status = arg;
	}

	public int getStatus() {
		return status;
	}

	SubmitUSB(JDialog par, JProgressBar b) {
		parent = par;
		bar = b;
	}

	public void startSubmit(SetupWiz arg, Printer d) {
		app = arg;
		dev = d;

		status = SubmitStatusLinkOK;	// default
		StopProgressThread = false;
		// Integer.parseInt throws on non-numeric text, and that happens before the worker thread
		// is started.
		WaitComplete = Integer.parseInt(app.conf.get("ProgressBarCompleteWaitTime"));
		if(WaitComplete <= 0)
			WaitComplete = DefaultWaitComplete/LoopCnt;
		else
			WaitComplete /= LoopCnt;

		submitthread = new Thread(this);
		submitthread.start();
	}

	/**
	 * Runs on the thread started by startSubmit; the bar animates on its own thread for the whole
	 * of sendConfig.
	 */
	public void run() {
		BarLevel b = new BarLevel();
		b.startProgress(bar);

		if(submitthread != null)
		{
			sendConfig();
			try {Thread.sleep(500);} catch(Exception e){}
		}

		// Clears the bar's outer loop, resets the bar, then sets StopProgressThread so that the
		// sweep in progress also ends before the dialog is hidden.
		b.stopProgress();
		submitthread = null;
		bar.setValue(0);
		try {Thread.sleep(50);} catch(Exception e){}
		StopProgressThread = true;
		parent.setVisible(false);
	}

	/**
	 * If sendConfigData returns false, the status it set is kept; an exception from the wait or
	 * from polling turns the status into USBFatalErr.
	 */
	public void sendConfig() {
		ArrayList vars = setSendData();
		if(status == SubmitStatusError) {
			return;
		}

		/////////// conversion of the format
		varbind req[] = new varbind[vars.size()];
		// The raw list is cast entry by entry into the array that sendConfigData passes to
		// Printer.set.
		for (int i=0; i<vars.size(); i++) req[i] = (varbind)vars.get(i);

		if(SetupWizard.debugLevel>0) {
			System.err.println("\nSubmit settings");
			for (int i=0; i<req.length; i++) {
				String oid = req[i].getOid().toString();
				AsnObject val = req[i].getValue();
				String valstr;
				if(val == null)
					valstr = "(null)";
				else
					valstr = val.toString();
				System.err.println(oid + " : " + valstr);
			}
		}
		try {
			if(sendConfigData(req) == false) {
				return;
			}

			// Gives the device 15 s before the first result query.
			Thread.sleep(SettingWait);

			if(app.conf.isRocketMode() == true) {
				getSettingResult_Rocket();
			}
			else {
				getSettingResult();
			}
		}
		catch(Exception e) {
			if(SetupWizard.debugLevel>0) {
				System.err.println("Error in sending the configuration to the device");
			}
			status = SubmitStatusUSBFatalErr;
		}
	}

	/**
	 * Status starts as LinkFailed, so if all 12 polls read 0 the method ends with LinkFailed. The
	 * reply is read back from dev under the key being queried: 1 means success, 0 means wait 15 s
	 * and poll again, any other non-negative value is failure, and -1 (entry missing or not an
	 * integer) retries at once without using up a count until 180000 ms have passed. Any SendPJL
	 * result other than SuccessMitanor ends with CommErr.
	 */
	private void getSettingResult() throws Exception {
		/////////// 2.Send to query of the setting result
		Printer resultpjl = new Printer();
		resultpjl.setVarbind("458867", new AsnOctets(""));

		try {
			status = SubmitStatusLinkFailed;
			long starttime = System.currentTimeMillis();
			for(int i=0; i<RetryCountWlanSetting; i++) {
				int ret = app.usb.SendPJL(resultpjl, 5);
				if(ret == USBConnect.SuccessMitanor) {

					int result = -1;
					try{
						result = ((AsnInteger)dev.getValue("458867")).getValue();
					}
					catch(Exception e) {
					}

					if(result == 0) {
						// Resetting dev's entry to empty octets means a later read gives an
						// integer only if one is stored there again; otherwise the cast fails and
						// the result stays -1.
						dev.setVarbind("458867", new AsnOctets(""));
						Thread.sleep(SettingWait);
					}
					else if(result == 1) {
						status = SubmitStatusLinkOK;
						return;
					}
					else if(result >= 0){	// fail
						status = SubmitStatusLinkFailed;
						return;
					}
					else {
						if(System.currentTimeMillis()-starttime > SettingWait*RetryCountWlanSetting) {
							status = SubmitStatusCommErr;
							return;
						}
						// The decrement cancels the loop increment, so only 0 readings use up the
						// retry count and only the elapsed time ends this path.
						i--;
						continue;
					}
				}
				else {
					status = SubmitStatusCommErr;
					return;
				}
			}
		}
		catch(Exception e) {
			throw e;
		}
		return;
	}

	/**
	 * Same loop as getSettingResult, but on key 459463 with 26 retries and a limit of 390000 ms.
	 */
	private void getSettingResult_Rocket() throws Exception {
		/////////// 2.Send to query of the setting result
		Printer resultpjl = new Printer();
		resultpjl.setVarbind("459463", new AsnOctets(""));

		try {
			status = SubmitStatusLinkFailed;
			long starttime = System.currentTimeMillis();
			for(int i=0; i<RetryCountWlanForRocket; i++) {
				int ret = app.usb.SendPJL(resultpjl, 5);
				if(ret == USBConnect.SuccessMitanor) {

					int result = -1;
					try{
						result = ((AsnInteger)dev.getValue("459463")).getValue();
					}
					catch(Exception e) {
					}

					if(result == 0) {
						dev.setVarbind("459463", new AsnOctets(""));
						Thread.sleep(SettingWait);
					}
					else if(result == 1) {
						status = SubmitStatusLinkOK;
						return;
					}
					else if(result >= 0){	// fail
						status = SubmitStatusLinkFailed;
						return;
					}
					else {
						if(System.currentTimeMillis()-starttime > SettingWait*RetryCountWlanForRocket) {
							status = SubmitStatusCommErr;
							return;
						}
						i--;
						continue;
					}
				}
				else {
					status = SubmitStatusCommErr;
					return;
				}
			}
		}
		catch(Exception e) {
			throw e;
		}
		return;
	}

	/**
	 * Only a Timeout result counts as sent and returns true; ErrorConnect sets CommErr, any other
	 * result sets Error, and an exception sets USBFatalErr while ret stays false.
	 */
	private boolean sendConfigData(varbind[] req) {
		/////////// 1.Send pjl
		boolean ret = false;
		Printer configpjl = new Printer();
		configpjl.set(req);
		try {
			int result = app.usb.SendPJL(configpjl, 0);
			if(result == USBConnect.ErrorConnect) {
				status = SubmitStatusCommErr;
				ret = false;
			}
			else if(result == USBConnect.Timeout) {
				ret = true;
			}
			else {
				status = SubmitStatusError;
				ret = false;
			}
		}
		catch(Exception e) {
			status = SubmitStatusUSBFatalErr;
			if(SetupWizard.debugLevel>0) System.err.println(e);
		}
		return ret;
	}

	/**
	 * The list order is the order of the entries sent, and the association entry always comes
	 * last. Any exception stops the building and sets SubmitStatusError, so sendConfig sends
	 * nothing.
	 */
	private ArrayList setSendData() {
		ArrayList vars = new ArrayList();

		try {
			/* prepare the data */
			if(app.conf.isRocketMode() == true) {
				// The result key for the current mode is first set to 0, and it is the same key
				// that the matching poll method reads later.
				vars.add(new varbind("459463", new AsnInteger(0)));
			}
			else {
				vars.add(new varbind("458867", new AsnInteger(0)));
			}
			vars.add(new varbind("459138.2", new AsnInteger(1)));
			vars.add(new varbind("459138.1", new AsnInteger(0)));
			vars.add(new varbind("458876", (AsnInteger)dev.getValue("458876.0")));
			String ssid = MyUtility.getDecodedString((AsnOctets)dev.getValue("458877.0"), app.conf.get("CharacterSet"));
			vars.add(new varbind("458877", new AsnOctets(MyUtility.stringToHexFormatString(ssid))));
			vars.add(new varbind("458878", (AsnInteger)dev.getValue("458878.0")));
			// 458879 is added only when the value of 458878 is 2 or more.
			if(((AsnInteger)dev.getValue("458878.0")).getValue() >= 2) {
				vars.add(new varbind("458879", (AsnInteger)dev.getValue("458879.0")));
			}

			if(app.currentDevice.useSimpleWiz) {
				String passwd = MyUtility.getDecodedString((AsnOctets)dev.getValue("459288.0"), app.conf.get("CharacterSet"));
				String tmpstr = MyUtility.stringToHexFormatString(passwd);

				// Long hex strings are split at PJL_DIVCHAR_SIZE; shorter ones go out under the
				// bare key with no suffix.
				if(tmpstr.length() > PJL_DIVCHAR_SIZE) {
					String passwd1 = tmpstr.substring(0, PJL_DIVCHAR_SIZE) + "=";	// divide into 2 strings
					String passwd2 = "=" + tmpstr.substring(PJL_DIVCHAR_SIZE);
					vars.add(new varbind("459288.0", new AsnOctets(passwd1)));
					vars.add(new varbind("459288.1", new AsnOctets(passwd2)));
				}
				else {
					vars.add(new varbind("459288", new AsnOctets(MyUtility.stringToHexFormatString(passwd))));
				}
			}
			else {
				vars.add(new varbind("458881", (AsnInteger)dev.getValue("458881.0")));
				vars.add(new varbind("458880", (AsnInteger)dev.getValue("458880.0")));
				int auth = ((AsnInteger)dev.getValue("458881.0")).getValue();
				int enc = ((AsnInteger)dev.getValue("458880.0")).getValue();
				// Applies when auth is 1 with enc 2, or whenever auth is 2: entry 458885 is set to
				// 1 and key entries for index 1 are sent.
				if((auth == 1 && enc == 2) || auth == 2) {
					vars.add(new varbind("458885", new AsnInteger(1)));
					vars.add(new varbind("458887.1", (AsnInteger)dev.getValue("458887.1.1")));
					vars.add(new varbind("458888.1", (AsnInteger)dev.getValue("458888.1.1")));
					int keytype = ((AsnInteger)dev.getValue("458888.1.1")).getValue();
					String wepkey = MyUtility.getDecodedString((AsnOctets)dev.getValue("458889.1.1"), app.conf.get("CharacterSet"));

					// A key type of 1 is converted with the WEP hex formatter; every other type
					// uses the plain hex formatter.
					if(keytype == 1) {
						vars.add(new varbind("458889.1", new AsnOctets(MyUtility.stringToWEPHexFormatString(wepkey))));
					}
					else {
						vars.add(new varbind("458889.1", new AsnOctets(MyUtility.stringToHexFormatString(wepkey))));
					}
				}
				else if(auth == 3) {
					String nwkey = MyUtility.getDecodedString((AsnOctets)dev.getValue("458890.0"), app.conf.get("CharacterSet"));
					String tmpstr = MyUtility.stringToHexFormatString(nwkey);

					if(tmpstr.length() > PJL_DIVCHAR_SIZE) {
						String nwkey1 = tmpstr.substring(0, PJL_DIVCHAR_SIZE) + "=";
						String nwkey2 = "=" + tmpstr.substring(PJL_DIVCHAR_SIZE);
						vars.add(new varbind("458890.0", new AsnOctets(nwkey1)));
						vars.add(new varbind("458890.1", new AsnOctets(nwkey2)));
					}
					else {
						vars.add(new varbind("458890", new AsnOctets(MyUtility.stringToHexFormatString(nwkey))));
					}
				}
				else if(auth == 7) {
					String userid = MyUtility.getDecodedString((AsnOctets)dev.getValue("459377.0"), app.conf.get("CharacterSet"));
					String tmpstr = MyUtility.stringToHexFormatString(userid);

					if(tmpstr.length() > PJL_DIVCHAR_SIZE) {
						String userid1 = tmpstr.substring(0, PJL_DIVCHAR_SIZE) + "=";
						String userid2 = "=" + tmpstr.substring(PJL_DIVCHAR_SIZE);
						vars.add(new varbind("459377.0", new AsnOctets(userid1)));
						vars.add(new varbind("459377.1", new AsnOctets(userid2)));
					}
					else {
						vars.add(new varbind("459377", new AsnOctets(MyUtility.stringToHexFormatString(userid))));
					}
					String userpass = MyUtility.getDecodedString((AsnOctets)dev.getValue("459378.0"), app.conf.get("CharacterSet"));
					vars.add(new varbind("459378", new AsnOctets(MyUtility.stringToHexFormatString(userpass))));
				}
				else if(auth == 13 || auth == 15 || auth == 16) {
					String userid = MyUtility.getDecodedString((AsnOctets)dev.getValue("459377.0"), app.conf.get("CharacterSet"));
					String tmpstr = MyUtility.stringToHexFormatString(userid);

					if(tmpstr.length() > PJL_DIVCHAR_SIZE) {
						String userid1 = tmpstr.substring(0, PJL_DIVCHAR_SIZE) + "=";
						String userid2 = "=" + tmpstr.substring(PJL_DIVCHAR_SIZE);
						vars.add(new varbind("459377.0", new AsnOctets(userid1)));
						vars.add(new varbind("459377.1", new AsnOctets(userid2)));
					}
					else {
						vars.add(new varbind("459377", new AsnOctets(MyUtility.stringToHexFormatString(userid))));
					}
					String userpass = MyUtility.getDecodedString((AsnOctets)dev.getValue("459378.0"), app.conf.get("CharacterSet"));
					vars.add(new varbind("459378", new AsnOctets(MyUtility.stringToHexFormatString(userpass))));

					vars.add(new varbind("459337", (AsnInteger)dev.getValue("459337.0")));

					vars.add(new varbind("459339", (AsnInteger)dev.getValue("459339.0")));
					if(2 == ((AsnInteger)dev.getValue("459339.0")).getValue()) {
						String tmp_srvid = MyUtility.getDecodedString((AsnOctets)dev.getValue("459338.0"), app.conf.get("CharacterSet"));
						// The decoded text is passed unchanged, with "0x" added in front only when
						// it is two characters long, so only text longer than 95 characters is
						// split.
						String tmpstr1 = setServerIDString(tmp_srvid);

						if(tmpstr1.length() > PJL_DIVCHAR_SIZE) {
							String srvidstr1 = tmpstr1.substring(0, PJL_DIVCHAR_SIZE) + "=";
							String srvidstr2 = "=" + tmpstr1.substring(PJL_DIVCHAR_SIZE);
							vars.add(new varbind("459338.0", new AsnOctets(srvidstr1)));
							vars.add(new varbind("459338.1", new AsnOctets(srvidstr2)));
						}
						else {
							vars.add(new varbind("459338", new AsnOctets(setServerIDString(tmp_srvid))));
						}
					}
				}
				else if(auth == 17) {
					String userid = MyUtility.getDecodedString((AsnOctets)dev.getValue("459377.0"), app.conf.get("CharacterSet"));
					String tmpstr = MyUtility.stringToHexFormatString(userid);

					if(tmpstr.length() > PJL_DIVCHAR_SIZE) {
						String userid1 = tmpstr.substring(0, PJL_DIVCHAR_SIZE) + "=";
						String userid2 = "=" + tmpstr.substring(PJL_DIVCHAR_SIZE);
						vars.add(new varbind("459377.0", new AsnOctets(userid1)));
						vars.add(new varbind("459377.1", new AsnOctets(userid2)));
					}
					else {
						vars.add(new varbind("459377", new AsnOctets(MyUtility.stringToHexFormatString(userid))));
					}
					
					vars.add(new varbind("459340", (AsnInteger)dev.getValue("459340.0")));

					vars.add(new varbind("459339", (AsnInteger)dev.getValue("459339.0")));
					if(2 == ((AsnInteger)dev.getValue("459339.0")).getValue()) {
						String tmp_srvid = MyUtility.getDecodedString((AsnOctets)dev.getValue("459338.0"), app.conf.get("CharacterSet"));
						String tmpstr1 = setServerIDString(tmp_srvid);

						if(tmpstr1.length() > PJL_DIVCHAR_SIZE) {
							String srvidstr1 = tmpstr1.substring(0, PJL_DIVCHAR_SIZE) + "=";
							String srvidstr2 = "=" + tmpstr1.substring(PJL_DIVCHAR_SIZE);
							vars.add(new varbind("459338.0", new AsnOctets(srvidstr1)));
							vars.add(new varbind("459338.1", new AsnOctets(srvidstr2)));
						}
						else {
							vars.add(new varbind("459338", new AsnOctets(setServerIDString(tmp_srvid))));
						}
					}
				}
			}

			// These entries are sent only outside Rocket mode.
			if(!app.conf.isRocketMode()) {
				vars.add(new varbind("458970.2", (AsnInteger)dev.getValue("458970.2.0")));
				// When the value is 7, the three address entries are added, each in its own try,
				// so one that fails to convert is left out without setting SubmitStatusError.
				if(((AsnInteger)dev.getValue("458970.2.0")).getValue() == 7) {
					try {
						String ipstr = MyUtility.getDecodedString((AsnOctets)dev.getValue("458967.2.0"), app.conf.get("CharacterSet"));
						String iphex = MyUtility.stringIPToHexFormatString(ipstr);
						vars.add(new varbind("458967.2", new AsnOctets(iphex)));
					}
					catch(Exception e) {
					}
					try {
						String substr = MyUtility.getDecodedString((AsnOctets)dev.getValue("458968.2.0"), app.conf.get("CharacterSet"));
						String subhex = MyUtility.stringIPToHexFormatString(substr);
						vars.add(new varbind("458968.2", new AsnOctets(subhex)));
					}
					catch(Exception e) {
					}
					try {
						String gatestr = MyUtility.getDecodedString((AsnOctets)dev.getValue("458969.2.0"), app.conf.get("CharacterSet"));
						String gatehex = MyUtility.stringIPToHexFormatString(gatestr);
						vars.add(new varbind("458969.2", new AsnOctets(gatehex)));
					}
					catch(Exception e) {
					}
				}
				// Added without a cast, so it does not fail on the value's type the way the
				// entries above can.
				vars.add(new varbind("458971.2", dev.getValue("458971.2.0")));
			}

			// Rocket with the simple wizard gives 8, Rocket without it gives 7, the simple wizard
			// alone gives 5, and otherwise 1.
			int associate;	// get info about setting associate or Set close
			if(app.conf.isRocketMode() == true) {
				if(app.currentDevice.useSimpleWiz) {
					associate = 8;
				}
				else {
					associate = 7;
				}
			}
			else {
				if(app.currentDevice.useSimpleWiz) {
					associate = 5;
				}
				else {
					associate = 1;
				}
			}
			vars.add(new varbind("458865", new AsnInteger(associate)));
		}
		catch(Exception e) {
			System.err.println("Preparation for Configuration Error");
			status = SubmitStatusError;
		}
		return vars;
	}

	/**
	 * For example "ab" becomes "0xab", while "abc" or "" is returned unchanged.
	 */
	private String setServerIDString(String srvid_hex) {
		String serverid;
		if(srvid_hex.length() == 2)
			serverid = "0x" + srvid_hex;
		else
			serverid = srvid_hex;
		return serverid;
	}

	/**
	 * Builds a one-entry reply with 458867.0 set to 1, the value getSettingResult treats as
	 * success.
	 */
	private varbind[] dummyRecv() {
		varbind[] ret = new varbind[1];
		int i = 0;
		ret[i++] = new varbind("458867.0", new AsnInteger(1));
		return ret;
	}

	/**
	 * Moves the bar from 0 to LoopCnt, one step every WaitComplete ms, and starts again from 0
	 * while f is true. stopProgress only clears f, so the sweep in progress still runs to its end
	 * unless StopProgressThread is set. Interrupts during the pause are ignored.
	 */
	private class BarLevel implements Runnable {
		JProgressBar	b;
		Thread		t;
		volatile boolean	f;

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
			while(f == true) {
				for(int i=0; i<=LoopCnt && StopProgressThread == false; i++) {
					b.setValue(i);
					try {
						Thread.sleep(WaitComplete);
					}
					catch(InterruptedException e) {
					}
				}
			}
		}
	}
}
