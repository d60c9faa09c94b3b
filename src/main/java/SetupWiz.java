/*
 * Runs a page-by-page wireless setup wizard in one fixed-size window. The constructor loads
 * settings from the command line, an ini file and a message file, builds every page into a
 * CardLayout plus a set of modal progress and error dialogs, then shows the start page. changePage
 * is called with currentpage already set; it shows that card and, for each page, fills fields from
 * the current device's values, runs the network search or reads the submit result, and may jump to
 * another page or end the process. Search and submit run through NetworkUSB and SubmitUSB while
 * their modal dialog blocks the caller, and the status they leave picks the next step. Every exit
 * in this class first deletes the AP setting file, and a nested handler routes the Mac OS Quit and
 * About menu items into this window.
 */
import com.apple.mrj.MRJAboutHandler;
import com.apple.mrj.MRJApplicationUtils;
import com.apple.mrj.MRJQuitHandler;

import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.InetAddress;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTable;

import uk.co.westhawk.snmp.stack.*;

public class SetupWiz extends JDialog implements ActionListener{
  /**
   * Size of the main window and of every page Panel built in the constructor.
   */
  static int PanelWidth = 600;
  static int PanelHeight = 400;
  /**
   * Size of each modal progress and error dialog and of the Panel inside it; setDialogLocation
   * centres dialogs of this size on the main window.
   */
  static int DialogWidth = 520;
  static int DialogHeight = 300;

  static String IniFileName = "wdsw.ini";
  static String MsgFatalError = "Fatal ERROR";

  Config conf;
  CardLayout cl = new CardLayout ();

  String title;
  /**
   * One Panel per page, indexed by page number; the index as a string is also that page's
   * CardLayout key.
   */
  Panel[] contents;
  /**
   * Page to show next; changePage treats any value of Panel.MaxPage or more as the end of the
   * wizard.
   */
  int     currentpage;

  /**
   * Modal dialogs, each holding one Panel loaded with a single page code; showing one blocks the
   * caller until it is hidden.
   */
  JDialog  devfinddlg;
  JDialog  netfinddlg;
  JDialog  submitdlg;
  JDialog  interruptdlg;
  JDialog  secattentdlg;
  JDialog  commerrdlg;
  JDialog  usbcommerrdlg;
  JDialog  keyascerrdlg;
  JDialog  keyhexerrdlg;
  JDialog  passlenerrdlg;
  JDialog  networkkeylenerrdlg;
  JDialog  rocketconnerrdlg;

  Panel devfindpanel;
  Panel netfindpanel;
  Panel submitpanel;
  Panel interruptpanel;
  Panel secattentpanel;
  Panel invlclerrpanel;
  Panel commerrpanel;
  Panel usbcommerrpanel;
  Panel keyascerrpanel;
  Panel keyhexerrpanel;
  Panel passlenerrpanel;
  Panel networkkeylenerrpanel;
  Panel rocketconnerrpanel;

  /**
   * Each is built with its own dialog and the progress bar on that dialog's panel.
   */
  NetworkUSB netusb;
  SubmitUSB  subusb;
  InetAddress bindaddr = null;

  Printer currentDevice;
  int  currentDevIndex = 0;
  Sequence sinario;
  Message  message;
  /**
   * -1 after a fresh search, otherwise the selected row of the network table, which changePage
   * turns into a 1-based key suffix.
   */
  int      netListIndex;
  int      curWLanMode;

  String     currentSSID;

  boolean isOnlyEnterprise = false;
  AuthMatrix auth;
  USBConnect usb;
  WirelessSettings wset;
  MacOSQuitHandler quitHandler;

  /**
   * Settings come from the command line first and then from the ini file; a failure at any load
   * step ends the process.
   */
  public SetupWiz(String[] args){
    setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

    conf = new Config();
    conf.set(args);

    // A missing model stops start-up; as with every exit here, the AP setting file is removed
    // first and the exit code is StatusError.
    if (conf.get("model").equals("")){
      new MessageDialog("Model Parameter ERROR");
      WirelessSettings.deleteAPsettingFile();
      System.exit(SetupWizard.StatusError);
    }

    // The ini path uses the Folder value, so the command-line settings must already be in conf;
    // the file's values are then merged in by conf.set(prop).
    Property prop = new Property(conf.get("Folder")+IniFileName);
    if (Property.PropertyError){
      WirelessSettings.deleteAPsettingFile();
      System.exit(SetupWizard.StatusError);
    }
    conf.set(prop);
    // USBConnect, Property and Message each report failure through a static flag that is checked
    // right after construction.
    usb = new USBConnect(this);
    if (USBConnect.MakeFolderError){
      WirelessSettings.deleteAPsettingFile();
      System.exit(SetupWizard.StatusError);
    }
    wset = new WirelessSettings(this);
    conf.set("JavaVersion",System.getProperty("java.version"));

    // Mac OSのQuitなどを実装するために登録
    quitHandler = new MacOSQuitHandler(this, this);

    // hasConfig is checked first so isDebug is asked only when a DebugMode entry exists; the flag
    // sends every later changePage call into its second branch.
    if(conf.hasConfig("DebugMode") && conf.isDebug()){
      SetupWizard.dummySequence = true;
    }
    sinario = new Sequence(this);
    message = new Message(conf.get("Folder") + conf.get("Language"));
    if(Message.MessageError){
      WirelessSettings.deleteAPsettingFile();
      System.exit(SetupWizard.StatusError);
    }

    // title must be set here, before any dialogIni call, because each dialog copies it as its
    // title.
    title   = message.getMessage("WS01000010");
    auth = new AuthMatrix(this);

    // The page count is also the limit checked in changePage; a page index of MaxPage (14) or
    // more means the wizard is finished.
    contents = new Panel[Panel.MaxPage];

    // Each page Panel is loaded with its own index and registered under that index as a string,
    // the same key cl.show uses in changePage.
    for (int i=0;i<Panel.MaxPage;i++){
      contents[i] = new Panel(this,PanelWidth,PanelHeight);
      contents[i].setSize(PanelWidth, PanelHeight);
      contents[i].setLocation(0,0);
      contents[i].LoadPanel(i);
      cl.addLayoutComponent(contents[i],Integer.toString(i));
      getContentPane().add(contents[i]);
    }
    getContentPane().setLayout(cl);

    // The search dialog and panel must exist before NetworkUSB, which is handed the dialog and the
    // panel's netbar.
    netfinddlg = dialogIni();
    netfindpanel = panelIni(netfinddlg, Panel.NetFindPage);
    netusb = new NetworkUSB(this,netfinddlg,netfindpanel.netbar);

    submitdlg = dialogIni();
    submitpanel = panelIni(submitdlg, Panel.SubmitPage);
    subusb = new SubmitUSB(submitdlg,submitpanel.subbar);

    interruptdlg = dialogIni();
    interruptpanel = panelIni(interruptdlg, Panel.InterruptPage);

    secattentdlg = dialogIni();
    secattentpanel = panelIni(secattentdlg, Panel.NetAttentionPage);

    commerrdlg = dialogIni();
    commerrpanel = panelIni(commerrdlg, Panel.CommErrorPage);

    usbcommerrdlg = dialogIni();
    usbcommerrpanel = panelIni(usbcommerrdlg, Panel.USBCommErrorPage);

    keyascerrdlg = dialogIni();
    keyascerrpanel = panelIni(keyascerrdlg, Panel.KeyAscErrorPage);

    keyhexerrdlg = dialogIni();
    keyhexerrpanel = panelIni(keyhexerrdlg, Panel.KeyHexErrorPage);

    passlenerrdlg = dialogIni();
    passlenerrpanel = panelIni(passlenerrdlg, Panel.PassLenErrorPage);

    networkkeylenerrdlg = dialogIni();
    networkkeylenerrpanel = panelIni(networkkeylenerrdlg, Panel.NetworkKeyLenErrPage);

    rocketconnerrdlg = dialogIni();
    rocketconnerrpanel = panelIni(rocketconnerrdlg, Panel.RocketBoxConnErrorPage);

    // Title or debug mode opens on the welcome page; otherwise the wizard starts at the network
    // list, which may start a search in changePage.
    if(SetupWizard.dummySequence || conf.isTitle()){
      currentpage = Panel.WelcomePage;
    }else{
      currentpage = Panel.NetworkListPage;
    }

    setSize(PanelWidth, PanelHeight);
    setResizable(false);

    // 初期位置設定
    int x = conf.hasInitialX();
    // Both negative centres the window on screen; if only one is negative it is clamped to 0, so
    // x=-1, y=200 places the window at (0, 200).
    int y = conf.hasInitialY();
    if(x < 0 && y < 0){
	    setLocationRelativeTo(null);
    }else{
	    if(x < 0) x = 0;
	    if(y < 0) y = 0;
	    setLocation(x, y);
    }
    setTitle(title);
    setVisible(true);
    // back is false, so a start on the network list counts as a forward move.
    changePage(false);
  }
  /**
   * Modal to the wizard and the close button does nothing, so only a setVisible(false) call ends
   * its blocking wait.
   */
  private JDialog dialogIni(){
    JDialog diag = new JDialog(this, true);
    diag.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
    diag.getContentPane().setLayout(null);
    diag.setSize(new Dimension(DialogWidth,DialogHeight));
    diag.setResizable(false);
    diag.setLocationRelativeTo(null);
    diag.setTitle(title);
    return diag;
  }
  /**
   * Returns the Panel so callers can reach its widgets, such as the progress bars and the label
   * set in doSecureAttention.
   */
  private Panel panelIni(JDialog diag, int code){
    Panel pan = new Panel(this,DialogWidth,DialogHeight);
    pan.LoadPanel(code);
    diag.getContentPane().add(pan);
    return pan;
  }
  public void actionPerformed(ActionEvent newEvent){
  }
  /**
   * back tells whether the move was backwards; on the network list page that reuses the selected
   * row instead of searching again.
   */
  public void changePage(boolean back){
    String ssid = "";
    // Past the last page the wizard ends: exit 0 in title mode, otherwise the exitstatus held in
    // SetupWizard.
    if(currentpage >= Panel.MaxPage){
      WirelessSettings.deleteAPsettingFile();
      if(conf.isTitle()){
        System.exit(0);
      }else{
        System.exit(SetupWizard.exitstatus);
      }
    }else{
      cl.show(getContentPane(), Integer.toString(currentpage));
    }
    repaint();

    // The first branch reads device values and acts on results; the debug branch below fills the
    // same pages with fixed text.
    if(!SetupWizard.dummySequence){

      switch(currentpage){

      case Panel.NetworkNamePage:
	// On any exception ssid stays "" and the method carries on.
	try {
	    ssid = MyUtility.getDecodedString((AsnOctets)currentDevice.getValue("458877.0"), conf.get("CharacterSet"));
	}
	catch (Exception e) {} // just in case, nothing to do in the exception
	String channelstr = MyUtility.getDecodedString((AsnOctets)currentDevice.getValue("458843.0"), conf.get("CharacterSet"));
	// refleshCombo refills the channel list from the channels conf allows for the device's value,
	// which is why a kept name re-selects the saved channel afterwards.
	sinario.refleshCombo(contents[currentpage].p06jComboBox1, conf.getAvChannel(channelstr));
	// If the device value differs from the name field, the name, check box and currentSSID are
	// reset; if they match, the user's entries stay.
	if (!ssid.equals(contents[currentpage].p06jTextField1.getText())) {
	    currentSSID = "";
	    contents[Panel.NetworkNamePage].p06jTextField1.setText("");
	    contents[Panel.NetworkNamePage].p06jCheckBox1.setSelected(false);
	} else {
	    // Set the combo back to its original value
	    if (currentDevice.getValue("458879.0") != null) {
		String selectedChannel = currentDevice.getValue("458879.0").toString();
		if (selectedChannel != null) {
		    contents[Panel.NetworkNamePage].p06jComboBox1.setSelectedItem(selectedChannel);
		}
	    }
	}
	break;
      case Panel.NetworkListPage:
	int status;
	// A search runs only on a forward move while sinario.isNeedReflesh is set; the flag is cleared
	// after either path, so revisiting the page does not search again until it is set anew.
	if(!back && sinario.isNeedReflesh){
	  status = doNetFind(contents[Panel.NetworkListPage].netListModel, contents[Panel.NetworkListPage].netListIndList, contents[Panel.NetworkListPage].p07jTable1);
	  // Error and USB fatal statuses end the process; comm and connection errors show their dialog
	  // and leave p07jButton2 disabled.
	  if((status == NetworkUSB.NetStatusError) || (status == NetworkUSB.NetStatusUSBFatalErr)){
	    new MessageDialog(MsgFatalError);
	    WirelessSettings.deleteAPsettingFile();
	    System.exit(SetupWizard.StatusError);
	  }else if(status == NetworkUSB.NetStatusCommErr){
	    doUSBCommError();
	    contents[Panel.NetworkListPage].p07jButton2.setEnabled(false);
          }else if(status == NetworkUSB.NetStatusRocketErr){
            doRocketBoxConnError();
	    contents[Panel.NetworkListPage].p07jButton2.setEnabled(false);
	  }else{
	    // With valid AP info not yet in use by the device, the list is skipped for the install
	    // confirm page; it is shown here because the card shown above is the list, and it starts
	    // with its check box cleared and button disabled.
	    if(wset.isApInfoValid() && !currentDevice.useAPsetting){ // APsetting.txtのパラメーター指定あり＆wscが設定済みでない
	      currentpage = Panel.InstallConfirmPage;
	      contents[Panel.InstallConfirmPage].p11jCheckBox1.setSelected(false);
              contents[Panel.InstallConfirmPage].p11jButton1.setEnabled(false);
              cl.show(getContentPane(),Integer.toString(currentpage));
              repaint();
	    }else{
              contents[Panel.NetworkListPage].p07jButton2.setEnabled(true);
	    }
	  }
	  // -1 marks that no row is chosen after a fresh search; a backward move reads the table
	  // selection, which JTable also returns as -1 when no row is selected.
	  netListIndex = -1;
	}else{
	  netListIndex = contents[Panel.NetworkListPage].p07jTable1.getSelectedRow();
	}
	sinario.isNeedReflesh = false;
	break;
      case Panel.AuthenticationPage:

	String indstr;
	String name;
	// Table rows are 0-based but result keys are 1-based: row 2 gives suffix ".3", so the name is
	// read from netusb.dev under 458848.3; with no row it comes from currentDevice under 458877.0.
	if(netListIndex >= 0){
	  indstr = new StringBuffer(".").append(String.valueOf(netListIndex + 1)).toString();
	  name = MyUtility.getDecodedString((AsnOctets)netusb.dev.getValue(new StringBuffer("458848").append(indstr).toString()), conf.get("CharacterSet"));
	}else{
	  indstr = new String(".0");
	  name = currentDevice.getValue(new StringBuffer("458877").append(indstr).toString()).toString();
	}
	contents[Panel.AuthenticationPage].SSIDName.setText(name);
	sinario.setupAuthCombo(contents[Panel.AuthenticationPage].comboBoxAuth,
			       contents[Panel.AuthenticationPage].comboBoxEnc,
			       contents[Panel.AuthenticationPage].comboBoxInAuth,
			       contents[Panel.AuthenticationPage].p08jTextField1,
			       contents[Panel.AuthenticationPage].p08jButton1);
	break;
      case Panel.CertificatePage:
	contents[Panel.CertificatePage].SSIDName.setText(currentSSID);
	sinario.setupCertCombo(contents[Panel.CertificatePage].comboBoxCLCert,
			       contents[Panel.CertificatePage].comboBoxSVCertVeri,
			       contents[Panel.CertificatePage].p44jTextField1,
			       contents[Panel.CertificatePage].p44jButton1);
	break;
      case Panel.UserAuthPage:
	contents[Panel.UserAuthPage].SSIDName.setText(currentSSID);
	sinario.setupUserAuth();
	break;
      case Panel.SubmitSettingPage:

	sinario.setupSubmitSettingPage();
	// The submit status picks the outcome: link OK exits with StatusNormal, error or USB fatal
	// exits with StatusError, a comm error shows its dialog, and a failed link moves to a failure
	// page.
	status = subusb.getStatus();

	if(status==SubmitUSB.SubmitStatusLinkOK){
	  WirelessSettings.deleteAPsettingFile();
	  System.exit(SetupWizard.StatusNormal);
	}else if((status == SubmitUSB.SubmitStatusError) || (status == SubmitUSB.SubmitStatusUSBFatalErr)){
	  new MessageDialog(MsgFatalError);
	  WirelessSettings.deleteAPsettingFile();
	  System.exit(SetupWizard.StatusError);
	}else if(status==SubmitUSB.SubmitStatusCommErr){
	  doUSBCommError();
	}else if(status==SubmitUSB.SubmitStatusLinkFailed){
	  // Failure pages are tried in order: simple wizard, then AP setting, else enterprise; the
	  // simple and enterprise cases set isNeedReflesh so the list searches again on the next
	  // forward visit.
	  if(currentDevice.useSimpleWiz){
	    currentpage = Panel.FailedSimpleWizPage;
	    contents[Panel.FailedSimpleWizPage].p45TjLabel1.setText(currentSSID);
            contents[Panel.FailedSimpleWizPage].p45TjLabel2.setText(currentDevice.NetworkKey);
	    sinario.isNeedReflesh = true;
          } else if (currentDevice.useAPsetting){
	    currentpage = Panel.FailedConnectPage;
	    contents[Panel.FailedConnectPage].SSIDName.setText(currentSSID);
	  } else {
	    currentpage = Panel.FailedEnterprisePage;
	    sinario.isNeedReflesh = true;
	  }
	  // The failure card is shown here because the submit page was shown at the top of the method.
	  cl.show(getContentPane(),Integer.toString(currentpage));
	  repaint();
	}
	break;
      case Panel.NetworkKeyPage:
	// changeInSSID clears the key field once and resets itself; otherwise the stored NetworkKey
	// refills the field.
	if(sinario.changeInSSID){
	  sinario.changeInSSID = false;
	  contents[Panel.NetworkKeyPage].p18jTextField1.setText("");
        }else{
          contents[Panel.NetworkKeyPage].p18jTextField1.setText(currentDevice.NetworkKey);
	}
	break;
      case Panel.DetectWlanSettingPage:
        contents[Panel.DetectWlanSettingPage].SSIDName.setText(wset.getSSID());
        contents[Panel.DetectWlanSettingPage].p12jRadioButton1.setSelected(true);
        break;
      default:
	break;
      }
    }else{
      // Each page gets fixed text; on the list page any positive status that is not fatal shows
      // the USB comm error dialog.
      switch(currentpage){
      case Panel.NetworkNamePage:
	String channelstr = MyUtility.getDecodedString((AsnOctets)currentDevice.getValue("458843.0"), conf.get("CharacterSet"));
	sinario.refleshCombo(contents[currentpage].p06jComboBox1, conf.getAvChannel(channelstr));
	contents[Panel.NetworkNamePage].p06jTextField1.setText("HELLO");
	break;
      case Panel.NetworkListPage:
	if(!back){
	  int status = doNetFind(contents[Panel.NetworkListPage].netListModel, contents[Panel.NetworkListPage].netListIndList, contents[Panel.NetworkListPage].p07jTable1);
	  if((status == NetworkUSB.NetStatusError) || (status == NetworkUSB.NetStatusUSBFatalErr)){
	    new MessageDialog(MsgFatalError);
	    WirelessSettings.deleteAPsettingFile();
	    System.exit(SetupWizard.StatusError);
	  }else if(status > 0){
	    doUSBCommError();
	  }
	  netListIndex = -1;
	}else{
	  netListIndex = contents[Panel.NetworkListPage].p07jTable1.getSelectedRow();
	}
	break;
      case Panel.AuthenticationPage:
	contents[Panel.AuthenticationPage].SSIDName.setText("HELLO");
	currentDevice.NetworkKey = "12345";
	sinario.setupAuthCombo(contents[Panel.AuthenticationPage].comboBoxAuth,
                               contents[Panel.AuthenticationPage].comboBoxEnc,
                               contents[Panel.AuthenticationPage].comboBoxInAuth,
                               contents[Panel.AuthenticationPage].p08jTextField1,
                               contents[Panel.AuthenticationPage].p08jButton1);
	break;
      case Panel.CertificatePage:
	contents[Panel.CertificatePage].SSIDName.setText("HELLO");
	sinario.setupCertCombo(contents[Panel.CertificatePage].comboBoxCLCert,
			       contents[Panel.CertificatePage].comboBoxSVCertVeri,
			       contents[Panel.CertificatePage].p44jTextField1,
			       contents[Panel.CertificatePage].p44jButton1);
	break;
      case Panel.UserAuthPage:
	contents[Panel.UserAuthPage].SSIDName.setText("HELLO");
	currentDevice.UserID = "12345";
	currentDevice.UserPW = "12345678";
	sinario.setupUserAuth();
	break;
      case Panel.SubmitSettingPage:
	sinario.setupSubmitSettingPage();
	break;
      case Panel.FailedSimpleWizPage:
	contents[Panel.FailedSimpleWizPage].p45TjLabel1.setText(currentSSID);
	contents[Panel.FailedSimpleWizPage].p45TjLabel2.setText(currentDevice.NetworkKey);
	break;
      case Panel.NetworkKeyPage:
        contents[Panel.NetworkKeyPage].p18jTextField1.setText("12345678");
        contents[Panel.NetworkKeyPage].p18jButton1.setEnabled(true);
        break;
      case Panel.InstallConfirmPage:
        contents[Panel.InstallConfirmPage].p11jCheckBox1.setSelected(true);
        contents[Panel.InstallConfirmPage].p11jButton1.setEnabled(true);
        break;
      case Panel.DetectWlanSettingPage:
        contents[Panel.DetectWlanSettingPage].SSIDName.setText("HELLO");
        break;
      case Panel.FailedConnectPage:
	contents[Panel.FailedConnectPage].SSIDName.setText("HELLO");
	break;
      default:
	break;
      }
    }
  }
  /**
   * Starts the search on currentDevice, filling list, index and table, then opens the modal
   * dialog; the status is read only once that dialog is hidden.
   */
  public int doNetFind(NetworkListModel list, Vector index, JTable table){

    netusb.startSearch(currentDevice, list, index, table);
    setDialogLocation(this,netfinddlg);
    netfinddlg.setVisible(true); // <--- ここでストップ！！

    return netusb.getStatus();
  }
  /**
   * Same blocking pattern as doNetFind, but the result stays in subusb for getStatus().
   */
  public void doSubmit(){
    subusb.startSubmit(this,currentDevice);
    setDialogLocation(this, submitdlg);
    submitdlg.setVisible(true); // <--- ここでストップ！！
  }
  public void doInterrupt(){
    setDialogLocation(this, interruptdlg);
    interruptdlg.setVisible(true);
  }
  /**
   * The attention panel is built once and reused, so its label is refreshed with name before each
   * showing.
   */
  public void doSecureAttention(String name){
    secattentpanel.p105jLabel3.setText(name);
    setDialogLocation(this, secattentdlg);
    secattentdlg.setVisible(true);
  }
  public void doCommError(){
    setDialogLocation(this, commerrdlg);
    commerrdlg.setVisible(true);
  }
  public void doUSBCommError(){
    setDialogLocation(this, usbcommerrdlg);
    usbcommerrdlg.setVisible(true);
  }
  public void doRocketBoxConnError(){
    setDialogLocation(this, rocketconnerrdlg);
    rocketconnerrdlg.setVisible(true);
  }
  public void doInvalKeyASCError(){
    setDialogLocation(this, keyascerrdlg);
    keyascerrdlg.setVisible(true);
  }
  public void doInvalKeyHexError(){
    setDialogLocation(this, keyhexerrdlg);
    keyhexerrdlg.setVisible(true);
  }
  public void doPassLenError(){
    setDialogLocation(this, passlenerrdlg);
    passlenerrdlg.setVisible(true);
  }
  public void doNetworkkeyLenErr(){
    setDialogLocation(this, networkkeylenerrdlg);
    networkkeylenerrdlg.setVisible(true);
  }
  /**
   * Centres dlg on parent: parent at (100, 50) sized 600x400 with a 520x300 dialog gives (100+40,
   * 50+50) = (140, 100); integer division drops odd halves.
   */
  public void setDialogLocation(JDialog parent, JDialog dlg){
    Point p = parent.getLocation();
    Dimension pd = parent.getSize();
    Dimension d = dlg.getSize();
    dlg.setLocation(p.x + (pd.width  - d.width)/2,
                    p.y + (pd.height - d.height) / 2);
  }

  /**
   * Registers itself at construction, so the system Quit item opens the interrupt dialog instead
   * of ending the process, and About opens a modal version box.
   */
  static class MacOSQuitHandler implements MRJQuitHandler, MRJAboutHandler{
    SetupWiz parent;
    /**
     * owner gets the Quit call and does the centring, while parent anchors the About box; the
     * wizard passes itself for both.
     */
    final SetupWiz owner;
    
    MacOSQuitHandler(SetupWiz wiz, SetupWiz parent){
      this.owner = wiz;
      this.parent = parent;
      
      MRJApplicationUtils.registerQuitHandler(this);
      MRJApplicationUtils.registerAboutHandler(this);
    }
    
    public void handleQuit(){
      owner.doInterrupt();
    }
    
    public void handleAbout() {
      new AboutDialog(this,parent);
    }

    /**
     * Modal and shows itself: the constructor blocks in setVisible(true) until OK hides the box.
     */
    public static class AboutDialog extends JDialog implements ActionListener {
      final MacOSQuitHandler quitHandler;
      
      AboutDialog(MacOSQuitHandler handler, JDialog parent) {
        quitHandler = handler;
        setModal(true);
        setResizable(false);
        setTitle("About SetupWizard");
        setSize(300,200);
        getContentPane().setLayout(null);
        setLocationRelativeTo(null);
        MultiLineLabel lbl = new MultiLineLabel();
        lbl.setLocation(20,50);
        lbl.setSize(260,50);
        lbl.setFont(new Font("Times", 0, 14));
        // Shows version_id from its tenth character on.
        lbl.setText(SetupWizard.version_id.substring(9));
        lbl.setVisible(true);

        JButton btn = new JButton();
        btn.setLocation(100,130);
        btn.setSize(100,30);
        btn.setFont(new Font("Times",0,14));
        btn.setText("OK");
        btn.setVisible(true);
        btn.addActionListener(this);
        
        getContentPane().add(lbl);
        getContentPane().add(btn);
        // Runs after setLocationRelativeTo(null), so centring on parent replaces the
        // screen-centred position.
        handler.owner.setDialogLocation(parent,this);
        
        setVisible(true);
      }
      
      public void actionPerformed(ActionEvent e) {
        setVisible(false);
      }
    }
  }
}
