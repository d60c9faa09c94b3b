/*
 * Runs a multi-page setup wizard for a device's wireless and address settings. actionPerformed
 * receives every button and combo command and passes it to the handler for the page in
 * parent.currentpage. Each handler calls pageChange to turn the command into a target page, or -1
 * when the page should not change. Before a page is left, the handler copies its widget values
 * into parent.currentDevice as keyed varbinds, and the setup methods copy those values back into
 * the widgets before a page is shown. The visitedPage stack records the pages left by NEXT so BACK
 * can return to them, which means every push made for a refused move must be popped again.
 * SetupWizard.dummySequence switches NEXT to one fixed chain through all pages and skips most
 * device writes.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.Stack;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import uk.co.westhawk.snmp.stack.*;

/**
 * Each page handler returns a change code to actionPerformed: 0 keeps the page, 2 moves backward,
 * and 1 or 3 move forward.
 */
public class Sequence implements ActionListener{

	/**
	 * The wizard window. Every handler reads and writes its currentpage, its contents panels, its
	 * dialogs and its currentDevice.
	 */
	SetupWiz parent;
	/**
	 * Holds page numbers as decimal strings. NEXT pushes the page being left, and BACK parses and
	 * pops one. Example: NEXT on NetworkListPage pushes that page's number, so BACK from
	 * NetworkKeyPage returns to the list.
	 */
	Stack visitedPage = new Stack();

	/**
	 * Selectors for pageHelp. HelpDefault picks the help file from the current page; the other two
	 * pick fixed files for the name help and the key help.
	 */
	static final int HelpDefault = 0;  
	static final int HelpSSID = 1;  
	static final int HelpNetworkKey = 2;

	/**
	 * Set when a NEXT from the name page or the list page leaves a different name stored under
	 * 458877.0. setupAuthCombo reads it and clears it.
	 */
	boolean changeInSSID = false;
	/**
	 * Starts true and is set true again by REFRESH on the network list page; nothing in this class
	 * clears it.
	 */
	boolean isNeedReflesh = true;

	Sequence(SetupWiz par){
		parent = par;
	}

	/**
	 * Dispatches on the page shown when the event arrives. The handler has already updated
	 * parent.currentpage, so changePage sees the new page. Code 2 passes true to changePage and
	 * any other nonzero code passes false.
	 */
	public void actionPerformed(ActionEvent ev){

		// Stays 1 when currentpage matches no case, so changePage still runs for such a page.
		int change = 1;

		int page = parent.currentpage;

		switch(page){
			case Panel.WelcomePage:
				change = procWelcome(ev);
				break;
			case Panel.IpAddressPage:
				change = procIpAddress(ev);
				break;
			case Panel.NetworkNamePage:
				change = procNetworkName(ev);
				break;
			case Panel.NetworkListPage:
				change = procNetworkList(ev);
				break;
			case Panel.AuthenticationPage:
				change = procAuthentication(ev);
				break;
			case Panel.CertificatePage:
				change = procCertificate(ev);
				break;
			case Panel.UserAuthPage:
				change = procUserAuth(ev);
				break;
			case Panel.SubmitSettingPage:
				change = procSubmitSetting(ev);
				break;
			case Panel.FailedSimpleWizPage:
				change = procFailedSimpleWiz(ev);
				break;
			case Panel.FailedEnterprisePage:
				change = procFailedEnterprise(ev);
				break;
			case Panel.NetworkKeyPage:
				change = procNetworkKey(ev);
				break;
			case Panel.InstallConfirmPage:
				change = procInstallConfirm(ev);
				break;
			case Panel.DetectWlanSettingPage:
				change = procDetectWlanSetting(ev);
				break;
			case Panel.FailedConnectPage:
				change = procFailedConnect(ev);
				break;
		}

		if (change != 0){
			parent.changePage(change == 2);
		}

	}

	/**
	 * Maps a command to the next page number, or to -1 when the command only opens help, shows or
	 * hides a dialog, or is not known here. Panel.MaxPage together with a SetupWizard.exitstatus
	 * ends the wizard. NEXT and BACK also push or pop visitedPage here, so a handler that then
	 * refuses to move has to pop again.
	 */
	private int pageChange(ActionEvent ev){

		int nextpage = -1;

		if (ev.getActionCommand() == "CANCEL"){

			parent.doInterrupt();

		}else if (ev.getActionCommand() == "HELP"){

			pageHelp(HelpDefault);

		}else if (ev.getActionCommand() == "SSID"){

			pageHelp(HelpSSID);

		}else if (ev.getActionCommand() == "NETWORKKEY"){

			pageHelp(HelpNetworkKey);

		}else if (ev.getActionCommand() == "INTRRESUME"){

			parent.interruptdlg.setVisible(false);

		}else if (ev.getActionCommand() == "INTREXIT"){

			parent.interruptdlg.setVisible(false);
			// Leaving through the interrupt dialog ends the wizard with StatusCancel.
			nextpage = Panel.MaxPage;
			SetupWizard.exitstatus = SetupWizard.StatusCancel;

		}else if(ev.getActionCommand() == "ERROK"){

			// ERROK is shared by several error dialogs, so one command hides all of them,
			// whichever one was showing.
			parent.commerrdlg.setVisible(false);
			parent.usbcommerrdlg.setVisible(false);
			parent.rocketconnerrdlg.setVisible(false);
			parent.commerrdlg.setVisible(false);
			parent.usbcommerrdlg.setVisible(false);

		}else if(ev.getActionCommand() == "SECATTOK"){
		
			parent.secattentdlg.setVisible(false);
		
		}else if(ev.getActionCommand() == "SECATTCAN"){
		
			parent.secattentdlg.setVisible(false);

		}else if(ev.getActionCommand() == "ASCERROK"){
		
			parent.keyascerrdlg.setVisible(false);
		
		}else if(ev.getActionCommand() == "HEXERROK"){
		
			parent.keyhexerrdlg.setVisible(false);
		
		}else if(ev.getActionCommand() == "TKIPERROK"){
		
			parent.passlenerrdlg.setVisible(false);
		
		}else if(ev.getActionCommand() == "NETWORKKEYERROK"){
		
			parent.networkkeylenerrdlg.setVisible(false);
		
		}else if(ev.getActionCommand() == "ERRDLG"){

			parent.doUSBCommError();
			parent.doRocketBoxConnError();
			parent.doNetworkkeyLenErr();
			parent.doInvalKeyASCError();
			parent.doInvalKeyHexError();
			parent.doPassLenError();

		}else if(ev.getActionCommand() == "NEXT"){

			// In normal mode NEXT follows the real flow. For example, Welcome goes to
			// NetworkListPage, and NetworkListPage goes to NetworkKeyPage, a target
			// procNetworkList may replace with AuthenticationPage.
			if (! SetupWizard.dummySequence){

				// The IP page is opened from the summary by SETIP, which pushes SubmitSettingPage.
				// NEXT here returns to that summary, so the pop removes that entry instead of
				// pushing the IP page, and the stack is as it was before SETIP.
				if (parent.currentpage != Panel.IpAddressPage){
					visitedPage.push(Integer.toString(parent.currentpage));
				}else{
					try {
						visitedPage.pop();
					} catch (EmptyStackException ex) {
						System.err.println("pop is not possible: Stack is empty");
					}
				}

				switch(parent.currentpage){
					case Panel.WelcomePage:
						nextpage = Panel.NetworkListPage;
						break;
					case Panel.IpAddressPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.NetworkNamePage:
						nextpage = Panel.AuthenticationPage;
						break;
					case Panel.NetworkListPage:
						nextpage = Panel.NetworkKeyPage;
						break;
					case Panel.AuthenticationPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.CertificatePage:
						nextpage = Panel.UserAuthPage;
						break;
					case Panel.UserAuthPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.SubmitSettingPage:
						// NEXT on the summary targets the summary itself; procSubmitSetting
						// performs the submit there.
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.FailedSimpleWizPage:
						nextpage = Panel.NetworkListPage;
						break;
					case Panel.FailedEnterprisePage:
						nextpage = Panel.NetworkListPage;
						break;
					case Panel.NetworkKeyPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.InstallConfirmPage:
						nextpage = Panel.DetectWlanSettingPage;
						break;
					case Panel.DetectWlanSettingPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.FailedConnectPage:
						nextpage = Panel.NetworkListPage;
						break;
					// A page with no normal forward route ends the wizard with StatusError.
					default:
						// Exit dialog
						nextpage = Panel.MaxPage;
						SetupWizard.exitstatus = SetupWizard.StatusError;
						break;
				}

			}else{

				// In dummy mode each NEXT pushes and walks one fixed chain: Welcome, NetworkList,
				// NetworkName, NetworkKey, Authentication, Certificate, UserAuth, SubmitSetting,
				// IpAddress, FailedSimpleWiz, FailedEnterprise, InstallConfirm, DetectWlanSetting,
				// FailedConnect. After that the wizard exits with StatusNormal.
				visitedPage.push(Integer.toString(parent.currentpage));
				switch(parent.currentpage){
					case Panel.WelcomePage:
						nextpage = Panel.NetworkListPage;
						break;
					case Panel.IpAddressPage:
						nextpage = Panel.FailedSimpleWizPage;
						break;
					case Panel.NetworkNamePage:
						nextpage = Panel.NetworkKeyPage;
						break;
					case Panel.NetworkListPage:
						nextpage = Panel.NetworkNamePage;
						break;
					case Panel.AuthenticationPage:
						nextpage = Panel.CertificatePage;
						break;
					case Panel.CertificatePage:
						nextpage = Panel.UserAuthPage;
						break;
					case Panel.UserAuthPage:
						nextpage = Panel.SubmitSettingPage;
						break;
					case Panel.SubmitSettingPage:
						nextpage = Panel.IpAddressPage;
						break;
					case Panel.FailedSimpleWizPage:
						nextpage = Panel.FailedEnterprisePage;
						break;
					case Panel.FailedEnterprisePage:
						nextpage = Panel.InstallConfirmPage;
						break;
					case Panel.NetworkKeyPage:
						nextpage = Panel.AuthenticationPage;
						break;
					case Panel.InstallConfirmPage:
						nextpage = Panel.DetectWlanSettingPage;
						break;
					case Panel.DetectWlanSettingPage:
						nextpage = Panel.FailedConnectPage;
						break;
					case Panel.FailedConnectPage:
						nextpage = Panel.MaxPage;
						SetupWizard.exitstatus = SetupWizard.StatusNormal;
						break;
				}

			}

		}else if(ev.getActionCommand() == "BACK"){

			// BACK from the network list, or from the welcome page when conf.isTitle() is false,
			// leaves the wizard with StatusBack instead of popping.
			if (((parent.conf.isTitle() == false) && (parent.currentpage == Panel.WelcomePage)) 
					|| (parent.currentpage == Panel.NetworkListPage)){

				nextpage = Panel.MaxPage;
				SetupWizard.exitstatus = SetupWizard.StatusBack;

			}else{

				// If the stack is empty, a message is printed and nextpage stays -1, so the
				// handler treats BACK as no move.
				try {
					nextpage = Integer.parseInt(visitedPage.pop().toString());
				} catch (EmptyStackException ex) {
					System.err.println("pop is not possible: Stack is empty");
				}
			}
		}

		return nextpage;
	}

	/**
	 * The welcome page has no widgets to save, so only the target from pageChange matters.
	 */
	private int procWelcome(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;
		}else{
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procIpAddress(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed

			Panel p = parent.contents[parent.currentpage];

			// DHCP disables the three address fields and their labels, and STATIC enables them.
			// Both then recompute whether NEXT may be enabled.
			if (ev.getActionCommand() == "DHCP"){

				p.IPText1.setEnabled(false);
				p.IPText2.setEnabled(false);
				p.IPText3.setEnabled(false);

				p.IPLabel1.setEnabled(false);
				p.IPLabel2.setEnabled(false);
				p.IPLabel3.setEnabled(false);

				setIPAddrPageNextState();

			}else if(ev.getActionCommand() == "STATIC"){

				p.IPText1.setEnabled(true);
				p.IPText2.setEnabled(true);
				p.IPText3.setEnabled(true);

				p.IPLabel1.setEnabled(true);
				p.IPLabel2.setEnabled(true);
				p.IPLabel3.setEnabled(true);

				setIPAddrPageNextState();

			}

			change = 0;

		}else{
			// Some page changed

			Panel p = parent.contents[Panel.IpAddressPage];
			parent.currentpage = nextpage;

			// NEXT writes the addresses and the mode to the device. It then clears the fields if
			// the first radio button, which updateIPAddress maps to mode 0, is selected. BACK
			// clears them the same way but writes nothing.
			if (ev.getActionCommand() == "NEXT"){
				if (! SetupWizard.dummySequence){
					updateIPAddress();
					if (p.p05jRadioButton1.isSelected()){
						p.IPText1.clear();
						p.IPText2.clear();
						p.IPText3.clear();
					}
				}

			}else if (ev.getActionCommand() == "BACK"){
				if (p.p05jRadioButton1.isSelected()){
					p.IPText1.clear();
					p.IPText2.clear();
					p.IPText3.clear();
				}
				// Code 2 makes actionPerformed ask changePage for a backward move.
				change = 2;
			}

		}

		return change;
	}

	private int procNetworkName(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed

			if (ev.getActionCommand() == "ADHOC"){

				// The channel combo can be used only while the ADHOC checkbox is selected.
				if (parent.contents[parent.currentpage].p06jCheckBox1.isSelected()){
					parent.contents[parent.currentpage].p06jComboBox1.setEnabled(true);
				}else{
					parent.contents[parent.currentpage].p06jComboBox1.setEnabled(false);
				}

			}

			change = 0;

		}else{
			// Some page changed

			parent.currentpage = nextpage;

			if (ev.getActionCommand() == "NEXT"){

				// The stored name is read before and after updateNetworkName so the two can be
				// compared; a failed read leaves an empty string. Example: "Office" before and
				// "office " after are equal once trimmed and compared without case, so the auth
				// parameters are kept.
				String tempSSID = "";
				try{
					tempSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                        parent.conf.get("CharacterSet"));
				}catch(Exception e){
				}

				updateNetworkName();

				String newSSID = "";
				try{
					newSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                        parent.conf.get("CharacterSet"));
				}catch(Exception e){
					System.err.println("newSSID");
				}

				if (newSSID.trim().equalsIgnoreCase(tempSSID.trim())){
					changeInSSID = false;
				}else{
					// A different name resets the device's auth parameters and tells
					// setupAuthCombo not to restore the earlier selections.
					changeInSSID = true;
					parent.currentDevice.initAuthParam();
				}

				// A network entered by hand is not limited to enterprise authentication modes.
				parent.isOnlyEnterprise = false;

			}else if (ev.getActionCommand() == "BACK"){
				// BACK also stores the fields in the device, and then returns code 2.
				updateNetworkName();

				change = 2;
			}

		}

		return change;
	}

	private int procNetworkList(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed

			change = 0;

			// REFRESH shows this page again with code 3, which actionPerformed passes to
			// changePage as a forward move, and sets isNeedReflesh.
			if (ev.getActionCommand() == "REFRESH"){

				if (! SetupWizard.dummySequence){
					nextpage = Panel.NetworkListPage;
					change = 3;
					isNeedReflesh = true;
				}

			} else if (ev.getActionCommand() == "ADVANCED"){

				// ADVANCED opens the name page by hand. It pushes the list page here because
				// pageChange pushes only on NEXT.
				if (! SetupWizard.dummySequence){
					nextpage = Panel.NetworkNamePage;
					visitedPage.push(Integer.toString(parent.currentpage));
					change = 1;
				}

			} else if (ev.getActionCommand() == "SECATTOK"){

				// SECATTOK accepts the unsecured network that the last NEXT refused. It sets both
				// 458881.0 and 458880.0 to 1 and jumps to the summary. The entry pushed by that
				// NEXT stays, so BACK from the summary returns to the list.
				parent.secattentdlg.setVisible(false);

				if (! SetupWizard.dummySequence){
					int assmode = 1;
					int encmode = 1;
					parent.currentDevice.set(new varbind("458881.0", new AsnInteger(assmode)));
					parent.currentDevice.set(new varbind("458880.0", new AsnInteger(encmode)));

					setTmpAddressMode(parent.currentDevice);
					setupSubmitSettingPage();

					nextpage = Panel.SubmitSettingPage;
					change = 1;

				}else{

					change = 1;

				}

			} else if (ev.getActionCommand() == "SECATTCAN"){

				// SECATTCAN keeps the list page and pops the entry pushed by the refused NEXT.
				parent.secattentdlg.setVisible(false);

				try {
					visitedPage.pop();
				} catch (EmptyStackException ex) {
					System.err.println("pop is not possible: Stack is empty");
				}
			}

		}else if (ev.getActionCommand() == "NEXT"){

			if (! SetupWizard.dummySequence){

				// netListIndList maps the selected table row to an index in the device list.
				// Device keys are numbered from index+1, so index 0 reads keys ending in ".1".
				int row = parent.contents[Panel.NetworkListPage].p07jTable1.getSelectedRow();
				int index = (Integer)parent.contents[Panel.NetworkListPage].netListIndList.get(row);

				String tempSSID = "";
				try{
					tempSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                        parent.conf.get("CharacterSet"));
				}catch(Exception e){
				}

				updateNetworkList(index);

				String newSSID = "";
				try{
					newSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                        parent.conf.get("CharacterSet"));
				}catch(Exception e){
					System.err.println("newSSID");
				}

				if (newSSID.trim().equalsIgnoreCase(tempSSID.trim())){
					changeInSSID = false;
				}else{
					changeInSSID = true;
					parent.currentDevice.initAuthParam();
				}

				// If checkSecurity returns false, the warning dialog opens and the page stays; the
				// SECATT commands above finish that choice. If updateNetworkList read AuthMode 3
				// and enterprise is supported, the key page is skipped and the authentication page
				// is shown with only enterprise modes.
				if (checkSecurity(index)){

					change = 1;

					if(parent.currentDevice.AuthMode == 3
							&& parent.auth.isEnterpriseSupported()){
						nextpage = Panel.AuthenticationPage;
						parent.isOnlyEnterprise = true;
					}

				}else{

					change = 0;

				}

			}else{

				// In dummy mode the warning is shown without a check, and the page still moves to
				// pageChange's target.
				int row = parent.contents[Panel.NetworkListPage].p07jTable1.getSelectedRow();
				int index = (Integer)parent.contents[Panel.NetworkListPage].netListIndList.get(row);

				updateNetworkList(index);

				String name = parent.netusb.dev.getValue("458848." + String.valueOf(index+1)).toString();
				parent.doSecureAttention(name);
			}

		}else if(ev.getActionCommand() == "BACK"){

			// Refreshes the IP page's NEXT state before BACK leaves the wizard from this page.
			setIPAddrPageNextState();

			change = 2;

		}

		// currentpage is assigned only on a move, so a refused NEXT keeps the list page.
		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procNetworkKey(ActionEvent ev){

		int change = 1;
		Panel p = parent.contents[Panel.NetworkKeyPage];
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

		}else if (ev.getActionCommand() == "NEXT"){

			if (! SetupWizard.dummySequence){

				// If the device has no address mode, it gets mode 0 before setupSubmitSettingPage
				// reads one.
				setTmpAddressMode(parent.currentDevice);

				if (p.p18jTextField1.isEnabled()){

					String key = p.p18jTextField1.getText();

					// Accepted key lengths are 5, or 8 through 63. For example, 7 or 64 characters
					// show the length error, keep the page and pop the entry pushed by NEXT. The
					// check is skipped when the field is disabled.
					if(key.length() == 5 || (key.length() >= 8 && key.length() < 64)){

						// key OK

					}else{
						parent.doNetworkkeyLenErr();
						change = 0;
						try {
							visitedPage.pop();
						} catch (EmptyStackException ex) {
							System.err.println("pop is not possible: Stack is empty");
						}
					}

				}

				if (change != 0){

					// The key is stored even when the field is disabled; the field is then emptied
					// and its button disabled.
					updateNetworkKey();

					if (!p.p18jTextField1.isEnabled()){
						p.p18jTextField1.setText("");
						p.p18jButton1.setEnabled(false);
					}
					setupSubmitSettingPage();

				}

			}

		}else if (ev.getActionCommand() == "BACK"){

			// In dummy mode BACK stores nothing and keeps code 1, so changePage gets false.
			if (! SetupWizard.dummySequence){

				updateNetworkKey();

				if (!p.p18jTextField1.isEnabled()){
					p.p18jTextField1.setText("");
					p.p18jButton1.setEnabled(false);
				}

				change = 2;

			}

		}

		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procAuthentication(ActionEvent ev){

		int change = 1;
		Panel p = parent.contents[Panel.AuthenticationPage];
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

			// AUTH and ENC come from the two combos. They rebuild the dependent controls without
			// changing the page.
			if (ev.getActionCommand() == "AUTH"){

				manageAuthCombo();

			}else if (ev.getActionCommand() == "ENC"){

				manageEncCombo();
			}

		}else if (ev.getActionCommand() == "NEXT"){

			setTmpAddressMode(parent.currentDevice);

			if (p.p08jTextField1.isEnabled()){

				String key = p.p08jTextField1.getText();

				int encmode = 1;
				int authmode = 1;
				int check = 0;
				String encstr = "";
				String authstr = "";

				// No check runs when the encryption combo is empty. Check 1 applies when encmode
				// is 2, or when authmode is 2 and encmode is 1. Check 2 applies when encmode is 3
				// or 4 and authmode is 3.
				if (p.comboBoxEnc.getItemCount() > 0){

					encstr = (String)p.comboBoxEnc.getSelectedItem();
					authstr = (String)p.comboBoxAuth.getSelectedItem();
					encmode = parent.auth.getEncValue(encstr);
					authmode = parent.auth.getAuthValue(authstr);

					if (encmode == 2){
						check = 1;
					}
					if ((encmode == 3 || encmode == 4)
							&& authmode == 3){
						check = 2;
					}
					if (authmode == 2 && encmode == 1){
						check = 1;
					}

					if (check == 1){
						// Under check 1, 5 or 13 characters pass as they are, while 10 or 26 must
						// pass conf.isHexString. For example, 12 characters give the ASCII-key
						// error. Each error keeps the page and pops the entry pushed by NEXT.
						if(key.length() == 5 || key.length() == 13){
							// key OK
						}else if (key.length() == 10 || key.length() == 26){
							if (!parent.conf.isHexString(key)){
								parent.doInvalKeyHexError();
								change = 0;
								try {
									visitedPage.pop();
								} catch (EmptyStackException ex) {
									System.err.println("pop is not possible: Stack is empty");
								}
							}
						}else{
							parent.doInvalKeyASCError();
							change = 0;
							try {
								visitedPage.pop();
							} catch (EmptyStackException ex) {
								System.err.println("pop is not possible: Stack is empty");
							}
						}
					}else if (check == 2){
						// Under check 2 the key must be 8 through 63 characters long.
						if (key.length() >= 8 && key.length() < 64){
							// key OK
						}else{
							parent.doPassLenError();
							change = 0;
							try {
								visitedPage.pop();
							} catch (EmptyStackException ex) {
								System.err.println("pop is not possible: Stack is empty");
							}
						}
					}

				}

			}

			if (change != 0){

				updateAuthentication();

				// When the key field is disabled, its text is cleared, and the button is enabled
				// only if either combo has items.
				if (!p.p08jTextField1.isEnabled()){
					p.p08jTextField1.setText("");
					if (p.comboBoxAuth.getItemCount() == 0
							&& p.comboBoxEnc.getItemCount() == 0){
						p.p08jButton1.setEnabled(false);
					}else{
						p.p08jButton1.setEnabled(true);
					}
				}
				// The selected auth mode chooses the next page: 7 goes to user auth, and 13, 15,
				// 16 and 17 go to certificates. Any other mode keeps pageChange's summary target
				// and fills the summary first.
				int authmode = parent.auth.getAuthValue((String)p.comboBoxAuth.getSelectedItem());

				if(authmode == 7){

					nextpage = Panel.UserAuthPage;

				}else if ((authmode == 15)
							|| (authmode == 13)
							|| (authmode == 17)
							|| (authmode == 16)){

					nextpage = Panel.CertificatePage;

				}else {

					setupSubmitSettingPage();

				}

			}

		}else if (ev.getActionCommand() == "BACK"){

			// As on the key page, BACK in dummy mode stores nothing and keeps code 1.
			if (! SetupWizard.dummySequence){

				updateAuthentication();
				change = 2;

			}
		}

		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procCertificate(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

			// SERVERCERT recomputes the server ID field and the NEXT button from the verification
			// combo.
			if (ev.getActionCommand() == "SERVERCERT"){

				manageSeverCertVerificationCombo();

			}

		}else if (ev.getActionCommand() == "NEXT"){

			// Certificate choices are written to the device on NEXT and on BACK, except in dummy
			// mode.
			if (! SetupWizard.dummySequence){
				updateCertificate();
			}

		}else if (ev.getActionCommand() == "BACK"){

			if (! SetupWizard.dummySequence){
				updateCertificate();
				change = 2;
			}

		}

		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procUserAuth(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

		}else if (ev.getActionCommand() == "NEXT"){

			if (change != 0){
				updateUserAuth();
				setupSubmitSettingPage();
			}

		}else if (ev.getActionCommand() == "BACK"){

			// BACK stores the user fields as well, in dummy mode too.
			updateUserAuth();
			change = 2;

		}

		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procSubmitSetting(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

			// SETIP fills the IP page from the device and pushes the summary, so that the IP
			// page's NEXT or BACK can pop back to it.
			if (ev.getActionCommand() == "SETIP"){

				if (! SetupWizard.dummySequence){

					setupIPAddress();

					nextpage = Panel.IpAddressPage;
					visitedPage.push(Integer.toString(parent.currentpage));
					change = 1;
				}

			}

		}else if (ev.getActionCommand() == "NEXT"){

			// NEXT submits the collected settings. pageChange's target is the summary itself, so
			// the page number stays the same.
			if (! SetupWizard.dummySequence){
				parent.doSubmit();
				change = 1;
			}

		}else if (ev.getActionCommand() == "BACK"){

			change = 2;

		}

		if (change != 0){
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procInstallConfirm(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage < 0){
			// No page changed
			change = 0;

			if (ev.getActionCommand() == "CONFIRMED"){

				// The install button is enabled only while the confirmation checkbox is selected.
				if (parent.contents[Panel.InstallConfirmPage].p11jCheckBox1.isSelected()){
					parent.contents[Panel.InstallConfirmPage].p11jButton1.setEnabled(true);
				}else{
					parent.contents[Panel.InstallConfirmPage].p11jButton1.setEnabled(false);
				}

			}

		}else{
			parent.currentpage = nextpage;
		}

		return change;
	}

	private int procDetectWlanSetting(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage >= 0){

			if (! SetupWizard.dummySequence && ev.getActionCommand() == "NEXT"){

				Panel p = parent.contents[parent.currentpage];
				// When the second option is chosen, the detected settings are ignored and the flow
				// returns to the network list. Otherwise the detected settings are applied and the
				// flow continues to the summary. Only NEXT does this; the exit from the interrupt
				// dialog keeps its page.
				if (p.p12jRadioButton2.isSelected()){

					nextpage = Panel.NetworkListPage;

				}else{

					updateDetectWlanSetting();
					setTmpAddressMode(parent.currentDevice);
					setupSubmitSettingPage();

				}
			}
			parent.currentpage = nextpage;
		}

		return change;
	}

	/**
	 * Any move away from this page, forward or back, replaces currentDevice with a new Printer and
	 * sets subusb status to -1.
	 */
	private int procFailedEnterprise(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage >= 0){

			Printer newDevice = new Printer();
			parent.currentDevice = newDevice;
			parent.subusb.setStatus(-1);
			parent.currentpage = nextpage;
		}

		return change;
	}

	/**
	 * Resets the same way as procFailedEnterprise: a new Printer and subusb status -1 on any move.
	 */
	private int procFailedSimpleWiz(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage >= 0){

			Printer newDevice = new Printer();
			parent.currentDevice = newDevice;
			parent.subusb.setStatus(-1);
			parent.currentpage = nextpage;
		}

		return change;
	}

	/**
	 * Keeps currentDevice and resets only the subusb status when moving.
	 */
	private int procFailedConnect(ActionEvent ev){

		int change = 1;
		int nextpage = pageChange(ev);

		if (nextpage >= 0){

			parent.subusb.setStatus(-1);
			parent.currentpage = nextpage;
		}

		return change;
	}

	/**
	 * Turns the selector and the current page into a help key, looks up the file name for that key
	 * in conf, and opens it with doHelp.
	 */
	private void pageHelp(int helppage){

		String helpfile = "";

		if (helppage == HelpDefault){
			switch(parent.currentpage){
				case Panel.WelcomePage:
					helpfile = "WS02010HelpFile";
					break;
				case Panel.IpAddressPage:
					helpfile = "WS04000HelpFile";
					break;
				case Panel.NetworkNamePage:
					helpfile = "WS05020HelpFile";
					break;
				case Panel.NetworkListPage:
					helpfile = "WS05040HelpFile";
					break;
				case Panel.AuthenticationPage:
					helpfile = "WS06000HelpFile";
					break;
				case Panel.CertificatePage:
					helpfile = "WS44000HelpFile";
					break;
				case Panel.UserAuthPage:
					helpfile = "WS21000HelpFile";
					break;
				case Panel.SubmitSettingPage:
					// The summary page picks one of two help keys depending on
					// conf.isRocketMode().
					if (!parent.conf.isRocketMode()){
						helpfile = "WS07000HelpFile";
					}else{
						helpfile = "WS07001HelpFile";
					}
					break;
				case Panel.NetworkKeyPage:
					helpfile = "WS43000HelpFile";
					break;
			}
		}else if (helppage == HelpSSID){
			helpfile = "WS05021HelpFile";
		}else if (helppage == HelpNetworkKey){
			helpfile = "WS43001HelpFile";
		}

		// Pages with no help entry leave helpfile empty, and nothing opens.
		if (helpfile != ""){
			doHelp(parent.conf.get(helpfile));
		}

	}

	/**
	 * Returns true and records index in parent.netListIndex when updateNetworkList marked the
	 * entry as secured. Otherwise it shows the warning with the entry's decoded name and returns
	 * false. Example: an entry with auth 1 and encryption 1 is unsecured and is refused here.
	 */
	public boolean checkSecurity(int index){

		boolean change = true;

		boolean issec;

		if (parent.currentDevice.isSecuredWirelessNetwork){
			issec = true;
		}else{
			issec = false;
		}

		if (! issec){

			String name = MyUtility.getDecodedString((AsnOctets)parent.netusb.dev.getValue("458848." + String.valueOf(index+1)),
                                parent.conf.get("CharacterSet")); 

			parent.doSecureAttention(name);

			change = false;

		}else{

			parent.netListIndex = index;

		}

		return change;

	}

	/**
	 * The first radio button enables NEXT directly. Otherwise the four segment lengths of the
	 * address field and of the subnet field are copied into the shared static Panel.IPAddrlen,
	 * slots 0-3 and 4-7. NEXT is enabled only when all eight are above zero; the gateway field is
	 * not checked.
	 */
	private void setIPAddrPageNextState(){

		Panel p = parent.contents[Panel.IpAddressPage];

		if (p.p05jRadioButton1.isSelected()){
			p.p05jButton1.setEnabled(true);
		}else{
			int[] lenlist = p.IPText1.getLength();
			for (int i=0; i<4; i++){
				Panel.IPAddrlen[i] = lenlist[i];
			}
			lenlist = p.IPText2.getLength();
			for (int i=0; i<4; i++){
				Panel.IPAddrlen[i+4] = lenlist[i];
			}
			if (Panel.IPAddrlen[0]>0 && Panel.IPAddrlen[1]>0 && Panel.IPAddrlen[2]>0 && Panel.IPAddrlen[3]>0
					&& Panel.IPAddrlen[4]>0 && Panel.IPAddrlen[5]>0 && Panel.IPAddrlen[6]>0 && Panel.IPAddrlen[7]>0){
				p.p05jButton1.setEnabled(true);
			}else{
				p.p05jButton1.setEnabled(false);
			}
		}

	}

	/**
	 * Replaces the items in list order. JComboBox fires action events when the selection changes
	 * during this, which is why callers detach parent.sinario first.
	 */
	public void refleshCombo(JComboBox combo, String[] list){

		combo.removeAllItems();
		for (int i = 0; i<list.length; i++){
			combo.addItem(list[i]);
		}

	}

	/**
	 * Mode 0 hides the second and third address rows and places the rows at 30-pixel steps from y
	 * 140. Mode 7 shows those rows and uses 20-pixel steps from y 180. isinauth pushes the last
	 * row down one step. Example: mode 7 with isinauth puts p09TjLabel8 at y 260. Other modes
	 * leave the layout as it is.
	 */
	public void setupSubmitSettingPageLocation(Panel p, int auto, boolean isinauth){

		if (auto == 0){

			p.p09TjLabel4b.setVisible(false);
			p.p09TjLabel4c.setVisible(false);

			p.p09TjLabel5.setLocation(55,140);
			p.p09TjLabel6.setLocation(55,170);
			p.p09TjLabel7.setLocation(55,200);
			p.p09TjLabel9.setLocation(55,230);

			p.p09jLabel2b.setVisible(false);
			p.p09jLabel2c.setVisible(false);

			p.p09jLabel3.setLocation(270,140);
			p.p09jLabel4.setLocation(270,170);
			p.p09jLabel5.setLocation(270,200);
			p.p09jLabel7.setLocation(270,230);

			int space = 0;
			if(isinauth){
				space = 30;
			}
			p.p09TjLabel8.setLocation(55,230 + space);
			p.p09jLabel6.setLocation(270,230 + space);

		}else if(auto == 7){

			p.p09TjLabel4b.setVisible(true);
			p.p09TjLabel4c.setVisible(true);

			p.p09TjLabel5.setLocation(55,180);
			p.p09TjLabel6.setLocation(55,200);
			p.p09TjLabel7.setLocation(55,220);
			p.p09TjLabel9.setLocation(55,240);

			p.p09jLabel2b.setVisible(true);
			p.p09jLabel2c.setVisible(true);

			p.p09jLabel3.setLocation(270,180);
			p.p09jLabel4.setLocation(270,200);
			p.p09jLabel5.setLocation(270,220);
			p.p09jLabel7.setLocation(270,240);

			int space = 0;
			if(isinauth){
				space = 20;
			}
			p.p09TjLabel8.setLocation(55,240 + space);
			p.p09jLabel6.setLocation(270,240 + space);

		}

	}

	/**
	 * Mode 0 selects the first radio button and clears and disables the fields. Mode 7 selects the
	 * second and shows the three stored addresses. A missing or non-integer mode is caught, and
	 * the page is left as it was.
	 */
	public void setupIPAddress(){

		Panel p = parent.contents[Panel.IpAddressPage];
		Printer dev = parent.currentDevice;

		try{
			int automode = ((AsnInteger) dev.getValue("458970.2.0")).getValue();

			if (automode == 0){

				p.p05jRadioButton1.setSelected(true);
				p.IPText1.clear();
				p.IPText2.clear();
				p.IPText3.clear();

				p.IPText1.setEnabled(false);
				p.IPText2.setEnabled(false);
				p.IPText3.setEnabled(false);

				p.IPLabel1.setEnabled(false);
				p.IPLabel2.setEnabled(false);
				p.IPLabel3.setEnabled(false);

			}else if (automode == 7){

				p.p05jRadioButton2.setSelected(true);
				p.IPText1.setText(dev.getValue("458967.2.0").toString());
				p.IPText2.setText(dev.getValue("458968.2.0").toString());
				p.IPText3.setText(dev.getValue("458969.2.0").toString());

				p.IPText1.setEnabled(true);
				p.IPText2.setEnabled(true);
				p.IPText3.setEnabled(true);

				p.IPLabel1.setEnabled(true);
				p.IPLabel2.setEnabled(true);
				p.IPLabel3.setEnabled(true);

			}

		}catch(Exception e){}

	}

	/**
	 * Auth mode 17 uses only the ID field, with its own document, and disables the password field;
	 * other modes restore both fields. Documents are set before the text so the text goes into the
	 * new documents.
	 */
	public void setupUserAuth(){

		Panel p = parent.contents[Panel.UserAuthPage];
		Printer dev = parent.currentDevice;

		int auth = ((AsnInteger)dev.getValue("458881.0")).getValue();

		p.p21listener1.button1.setEnabled(false);

		if (auth == 17){

			p.p21jTextField2.setEnabled(false);
			p.p21jLabel1.setEnabled(false);
			p.p21jTextField1.setDocument(p.p21listenerID);
			p.p21jTextField2.setText("");
			p.p21jTextField1.setText(dev.UserID);

		}else{

			p.p21jTextField1.setDocument(p.p21listener1);
			p.p21jTextField2.setDocument(p.p21listener2);
			p.p21jTextField2.setEnabled(true);
			p.p21jLabel1.setEnabled(true);
			p.p21jTextField1.setText(dev.UserID);
			p.p21jTextField2.setText(dev.UserPW);

		}

	}

	/**
	 * Fills the summary page from currentDevice. Each row is read separately, and a failed read
	 * blanks only that row. In dummy mode, placeholder text is shown instead.
	 */
	public void setupSubmitSettingPage(){

		Panel p = parent.contents[Panel.SubmitSettingPage];
		Printer dev = parent.currentDevice;

		int automode;

		if (SetupWizard.debugLevel > 0){
			dev.printVars();
		}

		try{

			// automode controls the address text and, at the end, the layout. A failed read counts
			// as 0.
			automode = ((AsnInteger) dev.getValue("458970.2.0")).getValue();

			if (automode == 0){

				p.p09jLabel2.setText(parent.message.getMessage("WS07000150"));

			}else if (automode == 7){

				p.p09jLabel2.setText(dev.getValue("458967.2.0").toString());
				p.p09jLabel2b.setText(dev.getValue("458968.2.0").toString());
				p.p09jLabel2c.setText(dev.getValue("458969.2.0").toString());

			}

		}catch(Exception e){
			automode =0;
			p.p09jLabel2.setText("");
		}

		try{

			int commmode = ((AsnInteger) dev.getValue("458878.0")).getValue();

			// Comm mode 1 shows one message. Any other mode shows a second message followed by the
			// channel from 458879.0.
			if (commmode == 1){

				p.p09jLabel3.setText(parent.message.getMessage("WS07000070"));

			}else{

				p.p09jLabel3.setText(parent.message.getMessage("WS07000080")
					+ " (" + parent.message.getMessage("WS07000220") 
					+ ((AsnInteger) dev.getValue("458879.0")).toString() + ")");

			}

		}catch(Exception e){

			if (SetupWizard.dummySequence){

				p.p09jLabel3.setText(parent.message.getMessage("WS07000080") + " (" + parent.message.getMessage("WS07000220") + "6)"); 

			}else{

				p.p09jLabel3.setText(""); 

			}

		}

		try{

			// NUL characters in the stored name are shown as spaces.
			String tmpname = MyUtility.getDecodedString((AsnOctets) dev.getValue("458877.0"), parent.conf.get("CharacterSet")) + "\n";
			p.p09jLabel4.setText(tmpname.replace('\0',' '));

		}catch(Exception e){

			if (SetupWizard.dummySequence){

				p.p09jLabel4.setText("HELLO");

			}else{

				p.p09jLabel4.setText(""); 

			}

		}

		// Settings from the simple wizard or from AP detection hide the auth and encryption rows.
		if(dev.useSimpleWiz || parent.currentDevice.useAPsetting){

			p.p09jLabel5.setVisible(false);
			p.p09jLabel6.setVisible(false);
			p.p09TjLabel7.setVisible(false);
			p.p09TjLabel9.setVisible(false);
			p.p09TjLabel8.setVisible(false);
			p.p09jLabel7.setText("");

		}else{

			p.p09jLabel5.setVisible(true);
			p.p09jLabel6.setVisible(true);
			p.p09TjLabel7.setVisible(true);
			p.p09TjLabel8.setVisible(true);
			p.p09TjLabel9.setVisible(false);
			p.p09jLabel7.setText("");
			int authmode = 1;

			try{

				authmode = ((AsnInteger) dev.getValue("458881.0")).getValue();

				p.p09jLabel5.setText(parent.auth.getAuthString(authmode));

			}catch(Exception e){
				p.p09jLabel5.setText("");
			}

			// The inner-auth row is shown only for auth 13, 15 or 16 with a nonzero inner value.
			if(authmode == 13
					|| authmode == 15
					|| authmode == 16){
				try{

					int inauthmode = ((AsnInteger) dev.getValue("459337.0")).getValue();
					if (inauthmode != 0){

						p.p09jLabel7.setText(parent.auth.getInnerAuthString(inauthmode));
						p.p09TjLabel9.setVisible(true);
					}

				}catch(Exception e){
				}
			}

			int encmode = 1;

			try{

				encmode = ((AsnInteger) dev.getValue("458880.0")).getValue();

				p.p09jLabel6.setText(parent.auth.getEncString(encmode));

			}catch(Exception e){
				p.p09jLabel6.setText("");
				p.p09TjLabel8.setVisible(false);
			}

		}

		// With useAPsetting, the address-setting button is both disabled and hidden.
		if (parent.currentDevice.useAPsetting){

			p.p09jButton1.setEnabled(false);
			p.p09jButton1.setVisible(false);

		}else{

			p.p09jButton1.setEnabled(true);
			p.p09jButton1.setVisible(true);

		}

		// Runs last because the layout depends on the p09TjLabel9 visibility set above.
		setupSubmitSettingPageLocation(p, automode, p.p09TjLabel9.isVisible());

	}

	/**
	 * The first radio button stores mode 0, otherwise mode 7. Each address is parsed with
	 * InetAddress.getByName and stored as octets. An UnknownHostException skips the remaining
	 * address writes, but the mode is still written.
	 */
	public void updateIPAddress(){

		Panel p = parent.contents[Panel.IpAddressPage];

		String ip = p.IPText1.getText();
		String subnet = p.IPText2.getText();
		String gateway = p.IPText3.getText();
		int automode;

		if (p.p05jRadioButton1.isSelected()){

			automode = 0;

		}else{

			automode = 7;

		}

		try{
			parent.currentDevice.set(new varbind("458967.2.0",
							new AsnOctets(InetAddress.getByName(ip))));
			parent.currentDevice.set(new varbind("458968.2.0",
							new AsnOctets(InetAddress.getByName(subnet))));
			parent.currentDevice.set(new varbind("458969.2.0",
							new AsnOctets(InetAddress.getByName(gateway))));
		}catch(UnknownHostException e){}

		parent.currentDevice.set(new varbind("458970.2.0",
							new AsnInteger(automode)));

	}

	public void updateNetworkName(){

		String name = parent.contents[Panel.NetworkNamePage].p06jTextField1.getText();
		parent.currentSSID = name;

		byte[] bname = MyUtility.getEncodedBytes(name, parent.conf.get("CharacterSet"));

		int adhoc;

		if (parent.contents[Panel.NetworkNamePage].p06jCheckBox1.isSelected()){
			adhoc = 2;
		}else{
			adhoc = 1;
		}

		// The channel combo's items must parse as integers.
		int channel = Integer.parseInt((String)parent.contents[Panel.NetworkNamePage].p06jComboBox1.getSelectedItem());

		// A network entered by hand counts as secured, so checkSecurity does not refuse it.
		parent.currentDevice.isSecuredWirelessNetwork = true;

		String dot11 = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458842.0"),
                                parent.conf.get("CharacterSet"));

		// 458876.0 is set to 5 when 458842.0 decodes to "true", and to 1 otherwise.
		if (dot11.equals("true")){

			parent.currentDevice.set(new varbind("458876.0", new AsnInteger(5)));

		}else{

			parent.currentDevice.set(new varbind("458876.0", new AsnInteger(1)));

		}

		parent.currentDevice.set(new varbind("458877.0", new AsnOctets(bname)));
		parent.currentDevice.set(new varbind("458878.0", new AsnInteger(adhoc)));
		parent.currentDevice.set(new varbind("458879.0", new AsnInteger(channel)));

		// -1 records that no list entry was chosen.
		parent.netListIndex = -1;

	}

	/**
	 * Copies list entry index+1 from the netusb device into currentDevice. For example, index 2
	 * reads 458848.3, 458849.3 and so on. The numbers are parsed with Integer.decode, which also
	 * takes "0x" hex text.
	 */
	public void updateNetworkList(int index){

		String indstr = "." + String.valueOf(index+1);

		String lanname = MyUtility.getDecodedString((AsnOctets)parent.netusb.dev.getValue(
                                "458848" + indstr), parent.conf.get("CharacterSet"));

		int lanmode = Integer.decode(parent.netusb.dev.getValue("458849" + indstr).toString()).intValue();
		int commode = Integer.decode(parent.netusb.dev.getValue("458850" + indstr).toString()).intValue();
		int channel = 0;
		// The channel is read and written only when commode is 2 or more.
		if (commode >= 2){
			channel = Integer.decode(parent.netusb.dev.getValue("458851" + indstr).toString()).intValue();
		}
		int authmode = Integer.decode(parent.netusb.dev.getValue("458853" + indstr).toString()).intValue();
		parent.currentDevice.AuthMode = authmode;
		int encmode  = Integer.decode(parent.netusb.dev.getValue("458854" + indstr).toString()).intValue();

		// An entry is unsecured only when neither its auth mode nor its encryption mode is 2.
		if ((authmode != 2) && (encmode != 2)){
			parent.currentDevice.isSecuredWirelessNetwork = false;
		}else{
			parent.currentDevice.isSecuredWirelessNetwork = true;
		}

		parent.currentSSID = lanname;
		byte[] bname = MyUtility.getEncodedBytes(lanname, parent.conf.get("CharacterSet"));

		parent.currentDevice.set(new varbind("458877.0", new AsnOctets(bname)));
		parent.currentDevice.set(new varbind("458876.0", new AsnInteger(lanmode)));
		parent.currentDevice.set(new varbind("458878.0", new AsnInteger(commode)));

		if (commode >= 2){
			parent.currentDevice.set(new varbind("458879.0", new AsnInteger(channel)));
		}

	}

	/**
	 * Stores the authentication page's choices and key in currentDevice, in the form that
	 * updateDetectWlanSetting also uses.
	 */
	public void updateAuthentication(){

		String modestr = (String)parent.contents[Panel.AuthenticationPage].comboBoxAuth.getSelectedItem();
		int authmode = parent.auth.getAuthValue(modestr);

		String encstr = (String)parent.contents[Panel.AuthenticationPage].comboBoxEnc.getSelectedItem();
		int encmode = parent.auth.getEncValue(encstr);

		String instr = (String)parent.contents[Panel.AuthenticationPage].comboBoxInAuth.getSelectedItem();
		int inauthmode = parent.auth.getInnerEncValue(instr);

		String key = parent.contents[Panel.AuthenticationPage].p08jTextField1.getText();

		int keysize = -1;
		int keytype = -1;

		// Encryption 3 or 4 gives type 2 and leaves size -1. Otherwise the key length decides: 5
		// gives size 1 type 2, 10 size 1 type 1, 13 size 2 type 2, and 26 size 2 type 1. Any other
		// length leaves both at -1.
		if (encmode == 3 || encmode == 4){

			keytype = 2;

		}else{
		
			int l = key.length();

			if (l == 5 || l == 10){

				keysize = 1;

			}else if (l == 13 || l == 26){

				keysize = 2;

			}

			if (l == 5 || l == 13){

				keytype = 2;

			}else if (l == 10 || l == 26){

				keytype = 1;

			}

		}

		byte[] bkey = MyUtility.getEncodedBytes(key, parent.conf.get("CharacterSet"));

		parent.currentDevice.setVarbind("458881.0", new AsnInteger(authmode));
		parent.currentDevice.setVarbind("458880.0", new AsnInteger(encmode));
		parent.currentDevice.setVarbind("459337.0", new AsnInteger(inauthmode));
		parent.currentDevice.NetworkKey = key;

		// These keys are written for encryption 2, or for encryption 1 with auth 2. For auth 3,
		// the key goes into 458890.0 instead.
		if (encmode == 2 || (encmode == 1 && authmode == 2)){

			parent.currentDevice.setVarbind("458885.0", new AsnInteger(1));
			parent.currentDevice.setVarbind("458887.1.1", new AsnInteger(keysize));
			parent.currentDevice.setVarbind("458888.1.1", new AsnInteger(keytype));
			parent.currentDevice.setVarbind("458889.1.1", new AsnOctets(bkey));

		}else if (authmode == 3){

			parent.currentDevice.set(new varbind("458890.0", new AsnOctets(bkey)));

		}

		// Clearing useSimpleWiz lets the summary show the auth rows. currentSSID is read again
		// from the stored name.
		parent.currentDevice.useSimpleWiz = false;
		parent.currentSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                parent.conf.get("CharacterSet"));

	}

	public void updateCertificate(){

		int maxSIDsize = 64;
		int auth = ((AsnInteger) parent.currentDevice.getValue("458881.0")).getValue();

		if (auth == 17){

			// For auth 17, the selected client certificate position n maps to the value stored
			// under 459331.(n+1). The position itself is kept in CLindex for setupCertCombo.
			int selectedcl = parent.contents[Panel.CertificatePage].comboBoxCLCert.getSelectedIndex();
			if (selectedcl >= 0){
				int clindex = ((AsnInteger)parent.currentDevice.getValue(
                                        "459331." + (selectedcl+1))).getValue();
				parent.currentDevice.setVarbind("459340.0",
							new AsnInteger(clindex));
				parent.currentDevice.CLindex = selectedcl;
			}

		}

		// The verification choice is stored as the combo position, both as a varbind and in
		// SVCertVeri.
		int svcvmode = parent.contents[Panel.CertificatePage].comboBoxSVCertVeri.getSelectedIndex();

		parent.currentDevice.setVarbind("459339.0",
					new AsnInteger(svcvmode));
		parent.currentDevice.SVCertVeri = svcvmode;

		String serverID = parent.contents[Panel.CertificatePage].p44jTextField1.getText();

		// An empty ID leaves the stored ID unchanged. Otherwise the ID is encoded as UTF-8
		// whatever CharacterSet says, cut to 64 bytes and stored as hex text. Example: a 70-byte
		// ID keeps its first 64 bytes.
		if (! serverID.equals("")){

			byte[] bid = MyUtility.getEncodedBytes(serverID, "UTF-8");// Ignore configuration
			int sIDsize = bid.length < maxSIDsize ? bid.length : maxSIDsize;
			byte[] bidlimit = new byte[sIDsize];

			for (int i=0; i<sIDsize; i++){
				bidlimit[i] = bid[i];
			}

			String bserverID = MyUtility.byteToHexFormatString(bidlimit);
			parent.currentDevice.setVarbind("459338.0",
                                new AsnOctets(bserverID));
			parent.currentDevice.ServerID = serverID;
		}

	}

	/**
	 * Stores the ID and password both as varbinds and as device fields, which setupUserAuth reads
	 * back.
	 */
	public void updateUserAuth(){

		Panel p = parent.contents[Panel.UserAuthPage];

		String userID = p.p21jTextField1.getText();
		String userPW = p.p21jTextField2.getText();

		parent.currentDevice.set(new varbind("459377.0",
					new AsnOctets(userID)));
		parent.currentDevice.set(new varbind("459378.0",
					new AsnOctets(userPW)));
		parent.currentDevice.UserID = userID;
		parent.currentDevice.UserPW = userPW;

	}

	/**
	 * Setting useSimpleWiz makes the summary hide the auth and encryption rows.
	 */
	public void updateNetworkKey(){

		String key = parent.contents[Panel.NetworkKeyPage].p18jTextField1.getText();

		parent.currentDevice.set(new varbind("459288.0", new AsnOctets(key)));
		parent.currentDevice.NetworkKey = key;
		parent.currentDevice.useSimpleWiz = true;
		parent.currentSSID = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458877.0"),
                                parent.conf.get("CharacterSet"));

	}

	/**
	 * Works like updateAuthentication, but takes its values from parent.wset. It stores inner auth
	 * 0, the detected name and comm mode 1, and sets useAPsetting, which hides the summary's
	 * address button.
	 */
	public void updateDetectWlanSetting(){

		int authmode = parent.wset.getAuthVal();
		int encmode = parent.wset.getEncVal();

		String key = parent.wset.getKey();

		int keysize = -1;
		int keytype = -1;

		if (encmode == 3 || encmode == 4){

			keytype = 2;

		}else{
		
			int l = key.length();

			if (l == 5 || l == 10){

				keysize = 1;

			}else if (l == 13 || l == 26){

				keysize = 2;

			}

			if (l == 5 || l == 13){

				keytype = 2;

			}else if (l == 10 || l == 26){

				keytype = 1;

			}

		}

		byte[] bkey = MyUtility.getEncodedBytes(key, parent.conf.get("CharacterSet"));

		parent.currentDevice.setVarbind("458881.0", new AsnInteger(authmode));
		parent.currentDevice.setVarbind("458880.0", new AsnInteger(encmode));
		parent.currentDevice.setVarbind("459337.0", new AsnInteger(0));
		parent.currentDevice.NetworkKey = key;

		if (encmode == 2 || (encmode == 1 && authmode == 2)){

			parent.currentDevice.setVarbind("458885.0", new AsnInteger(1));
			parent.currentDevice.setVarbind("458887.1.1", new AsnInteger(keysize));
			parent.currentDevice.setVarbind("458888.1.1", new AsnInteger(keytype));
			parent.currentDevice.setVarbind("458889.1.1", new AsnOctets(bkey));

		}else if (authmode == 3){

			parent.currentDevice.set(new varbind("458890.0", new AsnOctets(bkey)));

		}

		parent.currentDevice.useAPsetting = true;
		parent.currentSSID = parent.wset.getSSID();

		byte[] bname = MyUtility.getEncodedBytes(parent.currentSSID, parent.conf.get("CharacterSet"));

		parent.currentDevice.set(new varbind("458877.0", new AsnOctets(bname)));

		String dot11 = MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue("458842.0"),
                                parent.conf.get("CharacterSet"));

		if (dot11.equals("true")){

			parent.currentDevice.set(new varbind("458876.0", new AsnInteger(5)));

		}else{

			parent.currentDevice.set(new varbind("458876.0", new AsnInteger(1)));

		}

		parent.currentDevice.set(new varbind("458878.0", new AsnInteger(1)));

	}

	/**
	 * A missing or non-integer mode leaves -1 and becomes mode 0; a stored negative value is
	 * replaced the same way.
	 */
	private void setTmpAddressMode(Printer dev){

		int automode = -1;
		try{

			automode = ((AsnInteger) dev.getValue("458970.2.0")).getValue();

		}catch(Exception e){}

		if (automode < 0){
			// Temporally IP address mode is set to be DHCP
			dev.set(new varbind("458970.2.0", new AsnInteger(0)));
		}

	}

	/**
	 * uniqueAdd skips an item that is already present and returns true in both cases.
	 */
	static class UniqueArrayList extends ArrayList
	{
		boolean uniqueAdd(Object item) {
			if (!contains(item)){
				return add(item);
			}else{
				return true;
			}
		}

	}

	/**
	 * Rebuilds the auth, encryption and inner-auth combos for the authentication page. The key
	 * field is disabled and emptied. Unless the name just changed, the stored modes and key are
	 * restored into the widgets.
	 */
	public void setupAuthCombo(JComboBox comboAuth, JComboBox comboEnc,
						JComboBox comboInAuth, JTextField text1, 
						JButton button1){

		UniqueArrayList authList = new UniqueArrayList();
		UniqueArrayList encList = new UniqueArrayList();
		UniqueArrayList inauthList = new UniqueArrayList();

		int changed = 0;

		// After a name change, 458970.2.0 is set through a varbind with no value, and the earlier
		// selections are not restored.
		if (changeInSSID){
			parent.currentDevice.set(new varbind("458970.2.0"));
			changed = 1;
			changeInSSID = false;
		}

		parent.curWLanMode = ((AsnInteger)parent.currentDevice.getValue("458878.0")).getValue();

		authList = parent.auth.getAuthList(parent.isOnlyEnterprise);
		encList = parent.auth.getEncList(1);

		// These lines stop combo events while the items are rewritten.
		comboAuth.removeActionListener(parent.sinario);
		comboEnc.removeActionListener(parent.sinario);

		String[] authArray = new String[authList.size()];
		String[] encArray = new String[encList.size()];
		// inauthList is still empty here, so the inner-auth combo is cleared; manageAuthCombo
		// fills it later.
		String[] inauthArray = new String[inauthList.size()];
		refleshCombo(comboAuth, (String[])authList.toArray(authArray));
		refleshCombo(comboEnc, (String[])encList.toArray(encArray));
		refleshCombo(comboInAuth, (String[])inauthList.toArray(inauthArray));
		text1.setText("");
		text1.setEnabled(false);

		comboAuth.addActionListener(parent.sinario);
		comboEnc.addActionListener(parent.sinario);

		// Enterprise-only mode selects position 1, so the auth list must have at least two items,
		// or setSelectedIndex throws.
		if (parent.isOnlyEnterprise){

			comboAuth.setSelectedIndex(1);

		}else{

			if (comboAuth.getItemCount() > 0){
				comboAuth.setSelectedIndex(0);
			}

		}

		if (comboAuth.getItemCount() == 0
				&& comboEnc.getItemCount() == 0){
			button1.setEnabled(false);
		}

		if (changed == 0){

			int auth = 0;
			int enc = 0;
			int inauth = 0;

			// Restores only when all three keys have values. A mode string that getAuthString and
			// the others do not know leaves the current selection.
			if (parent.currentDevice.getValue("458881.0") != null
					&& parent.currentDevice.getValue("458880.0") != null
					&& parent.currentDevice.getValue("459337.0") != null){
				auth = Integer.parseInt(((AsnInteger)parent.currentDevice.getValue(
									"458881.0")).toString());
				enc = Integer.parseInt(((AsnInteger)parent.currentDevice.getValue(
									"458880.0")).toString());
				inauth = Integer.parseInt(((AsnInteger)parent.currentDevice.getValue(
									"459337.0")).toString());

				// Only these modes hold a key.
				if (auth == 1
						|| auth == 3
						|| auth == 2){
						
						text1.setText(parent.currentDevice.NetworkKey);

				}

				String authstr = parent.auth.getAuthString(auth);
				if (authstr != null){
					comboAuth.setSelectedItem(authstr);
				}

				String encstr = parent.auth.getEncString(enc);
				if (encstr != null){
					comboEnc.setSelectedItem(encstr);
				}

				String inauthstr = parent.auth.getInnerAuthString(inauth);
				if (inauthstr != null){
					comboInAuth.setSelectedItem(inauthstr);
				}

			}else if (SetupWizard.dummySequence){

					text1.setText(parent.currentDevice.NetworkKey);
			}

		}

	}

	/**
	 * Rebuilds the encryption and inner-auth combos for the selected auth mode and enables the key
	 * field, labels and button to match. The comparisons use message texts, so they follow the
	 * loaded messages. Any exception disables NEXT, and so does an empty auth combo.
	 */
	public void manageAuthCombo(){

		Panel p = parent.contents[Panel.AuthenticationPage];
		UniqueArrayList inauthList = new UniqueArrayList();
		UniqueArrayList encList = new UniqueArrayList();
		JComboBox combo1 = p.comboBoxAuth;
		JComboBox combo2 = p.comboBoxEnc;
		JComboBox combo3 = p.comboBoxInAuth;

		if (combo1.getItemCount() > 0){

			String authstr = (String)combo1.getSelectedItem();
			int authMode = parent.auth.getAuthValue(authstr);

			inauthList = parent.auth.getInnerAuthList(authMode);
			encList = parent.auth.getEncList(authMode);
			combo2.removeActionListener(parent.sinario);

			String[] in = new String[inauthList.size()];
			String[] e = new String[encList.size()];
			refleshCombo(combo2, (String[])encList.toArray(e));
			refleshCombo(combo3, (String[])inauthList.toArray(in));

			combo2.addActionListener(parent.sinario);
			combo3.setEnabled(false);
			p.p08jLabel1.setEnabled(true);
			p.p08jLabel2.setEnabled(true);

			// comboEnc may have no encryption mode option, so check its length.
			if (combo2.getItemCount() > 0){
				combo2.setSelectedIndex(0);
			}
			String encStr = (String)combo2.getSelectedItem();

			try{
				if (authstr.equals(parent.message.getMessage("WS99020110"))
						|| authstr.equals(parent.message.getMessage("WS99020120"))){

					p.p08jTextField1.setEnabled(true);
					p.p08jLabel1.setEnabled(false);
					if (p.p08jTextField1.getText().length()>0){
						p.p08jButton1.setEnabled(true);
					}else{
						p.p08jButton1.setEnabled(false);
					}

				}else if (authstr.equals(parent.message.getMessage("WS99020100"))){

					if (encStr.equals(parent.message.getMessage("WS99020200"))){

						p.p08jTextField1.setEnabled(false);
						p.p08jLabel1.setEnabled(false);
						p.p08jLabel2.setEnabled(false);
						p.p08jButton1.setEnabled(true);

					}else{

						p.p08jTextField1.setEnabled(true);
						p.p08jLabel1.setEnabled(false);
						if (p.p08jTextField1.getText().length()>0){
							p.p08jButton1.setEnabled(true);
						}else{
							p.p08jButton1.setEnabled(false);
						}

					}

				}else if (authstr.equals(parent.message.getMessage("WS99020160"))
						|| authstr.equals(parent.message.getMessage("WS99020500"))){

					p.p08jLabel1.setEnabled(false);
					p.p08jLabel2.setEnabled(false);
					p.p08jTextField1.setEnabled(false);
					p.p08jButton1.setEnabled(true);

				}else if (authstr.equals(parent.message.getMessage("WS99020170"))
						|| authstr.equals(parent.message.getMessage("WS99020180"))
						|| authstr.equals(parent.message.getMessage("WS99020190"))){

					p.p08jLabel2.setEnabled(false);
					p.p08jTextField1.setEnabled(false);
					p.p08jButton1.setEnabled(true);
					combo3.setEnabled(true);

				}
			}catch(Exception ex){
				p.p08jButton1.setEnabled(false);
			}

		}else{
			p.p08jButton1.setEnabled(false);
		}

	}

	/**
	 * For the one auth text it checks, a single encryption text disables the key field and enables
	 * NEXT. Any other encryption enables the key field, and NEXT only once it holds text.
	 */
	public void manageEncCombo(){

		Panel p = parent.contents[Panel.AuthenticationPage];

		String authstr = (String)p.comboBoxAuth.getSelectedItem();
		String encstr = (String)p.comboBoxEnc.getSelectedItem();

		if (authstr.equals(parent.message.getMessage("WS99020100"))){

			if (encstr.equals(parent.message.getMessage("WS99020200"))){

				p.p08jTextField1.setEnabled(false);
				p.p08jLabel2.setEnabled(false);
				p.p08jButton1.setEnabled(true);

			}else{

				p.p08jTextField1.setEnabled(true);
				p.p08jLabel2.setEnabled(true);
				if (p.p08jTextField1.getText().length()>0){
					p.p08jButton1.setEnabled(true);
				}else{
					p.p08jButton1.setEnabled(false);
				}

			}

		}

	}

	/**
	 * Rebuilds the certificate combos from parent.auth. The client list is enabled only for auth
	 * 17, and server verification is disabled for auth 1, 2, 3 and 7. The stored server ID and
	 * positions are then restored, and the dependent controls are recomputed.
	 */
	public void setupCertCombo(JComboBox comboCLCert, JComboBox comboSVCertVeri, LimitedText serverID, JButton nextButton){

		UniqueArrayList clList = new UniqueArrayList();
		UniqueArrayList svList = new UniqueArrayList();

		int changed = 0;

		clList = parent.auth.getClientCertList();
		svList = parent.auth.getServerCertVerificationList();

		// This line can stop generating itemStateChange event of combo before writing to comboSVCertVeri.
		comboSVCertVeri.removeActionListener(parent.sinario);

		String[] clArray = new String[clList.size()];
		String[] svArray = new String[svList.size()];
		refleshCombo(comboCLCert, (String[])clList.toArray(clArray));
		refleshCombo(comboSVCertVeri, (String[])svList.toArray(svArray));
		serverID.setText("");
		serverID.setEnabled(false);

		comboSVCertVeri.addActionListener(parent.sinario);

		if (comboCLCert.getItemCount() > 0){
			comboCLCert.setSelectedIndex(0);
		}

		// Where a combo does not apply, it gets a single empty item, so a later getSelectedIndex
		// returns 0.
		int auth = ((AsnInteger)parent.currentDevice.getValue("458881.0")).getValue();

		if (auth == 17){

			parent.contents[Panel.CertificatePage].p44jLabel1.setEnabled(true);
			comboCLCert.setEnabled(true);

		}else{

			parent.contents[Panel.CertificatePage].p44jLabel1.setEnabled(false);
			comboCLCert.removeAllItems();
			comboCLCert.addItem("");
			comboCLCert.setEnabled(false);

		}

		if (auth == 1
				|| auth == 2
				|| auth == 3
				|| auth == 7){

			parent.contents[Panel.CertificatePage].p44jLabel3.setEnabled(false);
			comboSVCertVeri.removeAllItems();
			comboSVCertVeri.addItem("");
			comboSVCertVeri.setEnabled(false);

		}else{

			parent.contents[Panel.CertificatePage].p44jLabel3.setEnabled(true);
			comboSVCertVeri.setEnabled(true);

		}

		if (changed == 0){

			try{
				serverID.setText(parent.currentDevice.ServerID);
			}catch(Exception e){
				serverID.setText("");
			}
			int clindex = parent.currentDevice.CLindex;
			int svindex = parent.currentDevice.SVCertVeri;

			// Index 0 is the default selection, so it is not set again. A mode without client
			// certificates leaves one empty item, where the saved index does not apply.
			if (clindex != 0 && clindex < comboCLCert.getItemCount()){
				comboCLCert.setSelectedIndex(clindex);
			}

			if (svindex != 0){
				comboSVCertVeri.setSelectedIndex(svindex);
			}

			manageSeverCertVerificationCombo();

		}

	}

	/**
	 * Only the verification choice with message key WS44000053 enables the server ID field. That
	 * choice then enables NEXT only when the field has text; every other choice enables NEXT
	 * directly.
	 */
	public void manageSeverCertVerificationCombo(){

		Panel p = parent.contents[Panel.CertificatePage];

		if (p.comboBoxSVCertVeri.getItemCount() > 0){

			String scvStr = (String)p.comboBoxSVCertVeri.getSelectedItem();

			if (scvStr.equals(parent.message.getMessage("WS44000053"))){

				p.p44jLabel2.setEnabled(true);
				p.p44jTextField1.setEnabled(true);
				if(p.p44jTextField1.getText().length()>0){
					p.p44jButton1.setEnabled(true);
				}else{
					p.p44jButton1.setEnabled(false);
				}

			}else{

				p.p44jLabel2.setEnabled(false);
				p.p44jTextField1.setEnabled(false);
				p.p44jButton1.setEnabled(true);

			}

		}else{

			p.p44jButton1.setEnabled(false);

		}

	}

	/**
	 * Turns each pair of hex characters into one byte, high nibble first. Example: "3F" gives 3<<4
	 * = 0x30, then adds 15, which makes 0x3F. An odd final character is ignored, so 5 characters
	 * give 2 bytes.
	 */
	public byte[] encodeHex(String str){

		byte[] ret = new byte[str.length() / 2];
		byte[] src = str.getBytes();

		for (int i = 0; i<ret.length; i++){

			byte c0;

			c0 = src[i * 2];
			if (c0 >= '0' && c0 <= '9'){
				c0 -= '0';
			}else if (c0 >= 'a' && c0 <= 'f'){
				c0 = (byte)(c0 - 'a' + 10);
			}else if (c0 >= 'A' && c0 <= 'F'){
				c0 = (byte)(c0 - 'A' + 10);
			}

			ret[i] = (byte)(c0 << 4);

			c0 = src[i * 2 + 1];
			if (c0 >= '0' && c0 <= '9'){
				c0 -= '0';
			}else if (c0 >= 'a' && c0 <= 'f'){
				c0 = (byte)(c0 - 'a' + 10);
			}else if (c0 >= 'A' && c0 <= 'F'){
				c0 = (byte)(c0 - 'A' + 10);
			}

			ret[i] += (byte)(c0 & 0x0f);
		}

		return ret;
	}

	/**
	 * The string is turned into bytes with the platform default charset.
	 */
	public byte[] encodeBSES (String src){

		return encodeBSES(src.getBytes());

	}

	/**
	 * XORs each byte with the key byte at position i mod 16, so byte 17 uses key[1]. The output
	 * has the same length as the input.
	 */
	public byte[] encodeBSES (byte[] src){

		byte[] key = {
					(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
					(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
					(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00,
					(byte)0x00,(byte)0x00,(byte)0x00,(byte)0x00
				};
		byte[] ret = new byte[src.length];

		int keyind=0;
		for (int i = 0; i<src.length; i++){
			ret[i] = (byte)(src[i] ^ key[keyind]);
			keyind++;
			if (keyind >= key.length){
				keyind = 0;
			}
		}

		return ret;
	}

	/**
	 * Runs the external "open" command on conf's Folder value joined with the file name. A null or
	 * empty name does nothing, and a failed exec only prints a message.
	 */
	public void doHelp(String helpfile){

		if (helpfile != null && helpfile.length()>0){

			String[] cmd={"open", parent.conf.get("Folder") + helpfile};

			try{
				Runtime.getRuntime().exec(cmd);
			}catch(Exception e){
				System.err.println("Error in opening help file");
			}
		}
	}

}
