/*
 * Builds every wizard page and every progress or dialog layout on one panel that has no layout
 * manager, so each child is placed by explicit pixel coordinates. The constructor loads the shared
 * header images and derives two fonts from `parent.conf`. `LoadPanel(page)` then maps a page id to
 * one builder method, which makes its components through small factory helpers, gives each button
 * an action command, attaches `parent.sinario` as the shared listener, and adds the components.
 * Builders store the components the rest of the program reads or changes later in fields. The
 * `PlainDocument` subclasses enable or disable a page's Next button as text is typed.
 * `IconTextRenderer` draws the icon-plus-text cells of the network list.
 */
import java.awt.Component;
import java.awt.Font;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

//
// Panel class is the container of each page panels.
//
public class Panel extends JPanel
{
	//
	// Class variables.
	//
	static final int MaxPage = 14;
	/**
	 * Wizard page ids run from 0 to 13, one below `MaxPage`. `LoadPanel` has a case for each of
	 * them, and any other value builds nothing.
	 */
	static final int WelcomePage = 0;
	static final int IpAddressPage = 1;
	static final int NetworkNamePage = 2;
	static final int NetworkListPage = 3;
	static final int AuthenticationPage = 4;
	static final int CertificatePage = 5;
	static final int UserAuthPage = 6;
	static final int SubmitSettingPage = 7;
	static final int FailedSimpleWizPage = 8;
	static final int FailedEnterprisePage = 9;
	static final int NetworkKeyPage = 10;
	static final int InstallConfirmPage = 11;
	static final int DetectWlanSettingPage = 12;
	static final int FailedConnectPage = 13;
	/**
	 * Ids from 101 up select progress and dialog layouts. They are not consecutive, and only the
	 * values listed here have a case in `LoadPanel`.
	 */
	static final int NetFindPage = 101;
	static final int SubmitPage = 102;
	static final int InterruptPage = 104;
	static final int NetAttentionPage = 105;
	static final int CommErrorPage = 108;
	static final int USBCommErrorPage = 109;
	static final int KeyAscErrorPage = 110;
	static final int KeyHexErrorPage = 111;
	static final int PassLenErrorPage = 113;
	static final int NetworkKeyLenErrPage = 117;
	static final int RocketBoxConnErrorPage = 118;

	/**
	 * These pixel constants exist because the panel has no layout manager. `l0pos` is the x of
	 * page titles and subtitles, `l0w` the title width, `l0width` the subtitle width, and
	 * `tblwidth` the table width.
	 */
	static final int l0pos = 15;
	static final int l0width = 565;
	static final int l0w = 360;
	static final int tblwidth = 540;

	/**
	 * `l1pos` is the x of indented text on the welcome and network list pages.
	 */
	static final int l1pos = 30;
	static final int l1width = 545;

	/**
	 * These two columns hold form rows: captions start at x 55 and input controls at x 290.
	 */
	static final int l3pos = 55;
	static final int l3width = 190;
	static final int l4pos = 290;
	static final int l4width = 185;

	static final int l5pos = 200;
	static final int l5width = 350;

	/**
	 * Titles sit at y 10 with height 48, and subtitles start at y 65, just below the header band.
	 */
	static final int t0pos = 10;
	static final int t0h = 48;
	static final int t1pos = 65;

	/**
	 * In the bottom button row at y 340, Help uses `b0xpos`, Back `b1xpos`, Next `b2xpos` and
	 * Cancel `b3xpos`. Each button is 125×30, so Next (330 to 455) and Cancel (460 to 585) leave a
	 * 5-pixel gap.
	 */
	static final int b0xpos = 25;
	static final int b1xpos = 200;
	static final int b2xpos = 330;
	static final int b3xpos = 460;
	static final int b0ypos = 340;
	static final int b0width = 125;
	static final int b0height = 30;

	/**
	 * This is the wide button at the upper right (x 300, y 90, 280 wide), used for the SSID and
	 * network key shortcuts.
	 */
	static final int b4xpos = 300;
	static final int b4ypos = 90;
	static final int b4width = 280;

	/**
	 * The border strip is 570×2. Most pages place it at y 59+0+51 = 110; pages with an extra row
	 * under the subtitle use +76, giving 135.
	 */
	static final int BoaderLeft = 15;	// Left of Boarder Image
	static final int BoarderWidth = 570;
	static final int BoarderHeight = 2;
	/**
	 * The logo starts at x 370, which equals `WhiteWidth`, so the white strip (0 to 370) and the
	 * logo (370 to 600) form one header band. The `*Height2` variants are 74 pixels tall and are
	 * used only by the wlan detection page.
	 */
	static final int ImgTop = 0;		// Top of Logo Image
	static final int ImgLeft = 370;		// Left of Logo Image
	static final int ImgWidth = 230;	// Width of Logo Image
	static final int ImgHeight = 59;
	static final int ImgHeight2 = 74;

	/**
	 * The white background image fills the header band left of the logo, in the same two heights
	 * as the logo.
	 */
	static final int WhiteTop = 0;		// Top of White Background Image
	static final int WhiteLeft = 0;
	static final int WhiteWidth = 370;	// Width of White Background
	static final int WhiteHeight = 59;
	static final int WhiteHeight2 = 74;

	/**
	 * These are relative file names passed to `ImageIcon`, so they resolve against the process
	 * working directory.
	 */
	static final String BmpName = "header.gif";		// Logo Image
	static final String BmpName2 = "header2.gif";		// Logo Image
	static final String WhiteName = "white.gif";		// White Background Image
	static final String WhiteName2 = "white2.gif";		// White Background Image
	static final String NoticeName = "notice.gif";		// Notice Image
	static final String ExclamName = "07attention.gif";	// Exclamation Mark Image
	static final String BoarderImg = "boarder.gif";		// Boarder Image

	// for Dialog
	static final int dlgTitleLen = 380;
	/**
	 * Dialog layouts put the title at x 65 (380 wide) and body text at x 50 (430 wide). A single
	 * button sits at x 205; a pair sits at x 120 and x 290, each 110 wide.
	 */
	static final int dlgTitlePos = 65;
	static final int dlgLabelLen = 430;
	static final int dlgLabelPos = 50;
	static final int dlgBtnPos = 205;
	static final int dlgBtnWidth = 110;
	static final int dlg2BtnPos0 = 120;
	static final int dlg2BtnPos1 = 290;

	//
	// Instance varriables.
	//
	Icon icon;
	/**
	 * Each icon is loaded once in the constructor and reused by every page that shows it.
	 * `icon`/`white` are the 59-pixel header pair and `icon2`/`white2` the 74-pixel pair.
	 */
	Icon icon2;
	Icon white;
	Icon white2;
	Icon notice;
	Icon exclam;
	Icon boarder;
	/**
	 * `parent` supplies `conf`, `message`, `sinario` and `curWLanMode`, all of which the builders
	 * read or write.
	 */
	SetupWiz parent;		// Parent object
	/**
	 * `hugefont` is built once in the constructor and used for titles; `middlefont` is used for
	 * everything else.
	 */
	Font hugefont;
	Font middlefont;
	JProgressBar devbar;	// general purpose progress
	/**
	 * `netbar` is assigned only by `panelNetFind`, with the default `JProgressBar` range of 0 to
	 * 100; code that drives the bar must read the field after that page is built.
	 */
	JProgressBar netbar;	//
	/**
	 * `subbar` is assigned only by `panelSubmit`, with the default range of 0 to 100.
	 */
	JProgressBar subbar;	//
	/**
	 * `netListModel` is replaced by a new model with four column titles each time the network list
	 * page is built, so any earlier reference holds the old rows.
	 */
	NetworkListModel netListModel;
	/**
	 * `netListIndList` becomes a new empty `Vector` on each network list build, alongside
	 * `netListModel`.
	 */
	Vector netListIndList;
	/**
	 * `SSIDName` is shared by five pages, and each of them replaces it with a new empty label. It
	 * therefore points at the label of whichever of those pages was built last.
	 */
	JLabel SSIDName;

	MultiLineLabel p03jLabel1;
	JTable p03jTable1;
	JButton p03jButton1;
	MultiLineLabel p03jLabel3;

	// for IP Address Panel
	IPText IPText1;
	/**
	 * Only `IPText1` and `IPText2` get length-tracking documents, so only they affect the IP
	 * page's Next button; `IPText3` does not.
	 */
	IPText IPText2;
	IPText IPText3;
	JLabel IPLabel1;
	JLabel IPLabel2;
	JLabel IPLabel3;
	/**
	 * `IPTextListener` reads this radio button and updates slot lengths only while it is not
	 * selected.
	 */
	JRadioButton p05jRadioButton1;
	JRadioButton p05jRadioButton2;
	/**
	 * `IPTextListener` enables or disables this Next button from the eight slot lengths in
	 * `IPAddrlen`.
	 */
	JButton p05jButton1;

	// for Network Name Panel
	LimitedText p06jTextField1;
	/**
	 * The combo box is created with a single empty entry and starts disabled.
	 */
	JComboBox p06jComboBox1;
	JCheckBox p06jCheckBox1;
	JButton p06jButton1;

	// for Network List Panel
	JButton p07jButton1;
	JTable p07jTable1;		// Table for Network list
	JButton p07jButton2;

	// for Authentication Panel
	JButton p08jButton1;
	/**
	 * All three authentication combo boxes are created with no entries here.
	 */
	JComboBox comboBoxAuth;
	JComboBox comboBoxEnc;
	JComboBox comboBoxInAuth;
	JLabel p08jLabel1;
	JLabel p08jLabel2;
	LimitedText p08jTextField1;
	/**
	 * This listener is the document of `p08jTextField1` and is handed `p08jButton1`.
	 */
	KeyTextListener p08listener1;

	// for Certificate Panel
	JButton p44jButton1;
	JComboBox comboBoxCLCert;
	JComboBox comboBoxSVCertVeri;
	JLabel p44jLabel1;
	JLabel p44jLabel2;
	JLabel p44jLabel3;
	LimitedText p44jTextField1;
	KeyTextListener p44listener1;

	// for UserAuth Panel
	JButton p21jButton1;
	LimitedText p21jTextField1;
	LimitedText p21jTextField2;
	KeyTextListener p21listener1;
	KeyTextListener p21listener2;
	JLabel p21jLabel1;
	NetNameTextListener p21listenerID;

	// for Setting Submission Panel
	JLabel p09TjLabel4b;
	JLabel p09TjLabel4c;
	JLabel p09TjLabel5;
	JLabel p09TjLabel6;
	JLabel p09TjLabel7;
	JLabel p09TjLabel8;
	JLabel p09TjLabel9;
	/**
	 * These value labels sit in the right column at x 270 and start empty; this class never sets
	 * their text.
	 */
	JLabel p09jLabel2;
	JLabel p09jLabel2b;
	JLabel p09jLabel2c;
	JLabel p09jLabel3;
	JLabel p09jLabel4;
	JLabel p09jLabel5;
	JLabel p09jLabel6;
	JLabel p09jLabel7;
	JButton p09jButton1;

	JLabel p28jLabel4;
	JLabel p28jLabel5;
	JLabel p28jLabel6;
	JLabel p28jLabel7;
	JLabel p28jLabel8;
	JButton p28jButton1;
	JCheckBox p28jCheckBox1;

	// for Net Security Attention
	JLabel p105jLabel3;

	JButton p400jButton1;

	// for Network Key Panel
	JButton p18jButton1;
	/**
	 * This field is created with limit argument 26, and its document is given length 64.
	 */
	LimitedText p18jTextField1;
	KeyTextListener p18listener1;

	// for Retry Personal Panel
	JLabel p45TjLabel1;
	/**
	 * This value label is a `MultiLineLabel` rather than a `JLabel`, so long text can wrap within
	 * its 390×40 area.
	 */
	MultiLineLabel p45TjLabel2;

	// for Install Confirm
	JCheckBox p11jCheckBox1;
	/**
	 * This Next button starts disabled, and nothing in this class enables it. The checkbox beside
	 * it sends `CONFIRMED` to `parent.sinario`.
	 */
	JButton p11jButton1;

	// for Detect WireLess Setting
	JButton p12jButton1;
	/**
	 * The radio buttons have no action commands or listeners, so their choice can only be read
	 * through these fields.
	 */
	JRadioButton p12jRadioButton1;
	JRadioButton p12jRadioButton2;

	//
	// Constructor.
	//
	Panel(SetupWiz par, int w, int h)
	{
	    // `parent` must be non-null and its `conf` must yield the font keys below. The values are
	    // parsed and compared directly, so a missing key or a non-numeric size throws out of the
	    // constructor.
	    parent = par;
	    icon = new ImageIcon(BmpName);
	    icon2 = new ImageIcon(BmpName2);
	    white = new ImageIcon(WhiteName);
	    white2 = new ImageIcon(WhiteName2);
	    notice = new ImageIcon(NoticeName);
	    exclam = new ImageIcon(ExclamName);
	    boarder = new ImageIcon(BoarderImg);

	// Configured sizes are scaled by 1.25 and truncated. A size of "16" gives 20; "11" gives
	// 13.75, stored as 13.
	float sizerate = 1.25f;
	int hugesize = (int)(Float.parseFloat(parent.conf.get("HugeFontSize")) * sizerate);
	int middlesize = (int)(Float.parseFloat(parent.conf.get("MiddleFontSize")) * sizerate);

	    // The style is compared case-insensitively, so "bold" and "Bold" also match; any other
	    // value gives a plain huge font.
	    if (parent.conf.get("HugeFontStyle").equalsIgnoreCase("BOLD")){
	    hugefont = new Font(parent.conf.get("HugeFont"), Font.BOLD, hugesize);
	    }
	    else{
	    hugefont = new Font(parent.conf.get("HugeFont"), Font.PLAIN, hugesize);
	    }
	    // The middle font is always plain, whatever style is configured.
	    middlefont = new Font(parent.conf.get("MiddleFont"), Font.PLAIN, middlesize);
	    // With a null layout, the `setLocation`/`setSize` calls in the helpers are final, and the
	    // panel itself is sized to `w`×`h`.
	    setLayout(null);
	    setSize(w, h);
	}

	//
	// Builds the components of the given page.
	//
	public void LoadPanel(int page)
	{
	// Any exception from a builder, such as a failed `conf` lookup, a parse error or a bad cast in
	// `table`, is caught here. It is printed only when `SetupWizard.debugLevel` is above 0, and
	// components already added by then stay on the panel.
	try
	{
	  // Builders only add components; nothing here removes earlier ones, so loading a second page
	  // into the same panel stacks both sets.
	  switch (page)
	  {
	case WelcomePage:
	    panelWelcome();
	    break;

	case IpAddressPage:
	    panelIpAddress();
	    break;

	case NetworkNamePage:
	    panelNetworkName();
	    break;

	case NetworkListPage:
	    panelNetworkList();
	    break;

	case AuthenticationPage:
	    panelAuthentication();
	    break;

	case CertificatePage:
	    panelCertificate();
	    break;

	case UserAuthPage:
	    panelUserAuth();
	    break;

	case SubmitSettingPage:
	    panelSubmitSetting();
	    break;

	case FailedSimpleWizPage:
	    panelRetryPersonal();
	    break;

	case FailedEnterprisePage:
	    panelRetryEnterprise();
	    break;

	case NetworkKeyPage:
	    panelNetworkKey();
	    break;

	case InstallConfirmPage:
	    panelInstallConfirm();
	    break;

	case DetectWlanSettingPage:
	    panelDetectWlanSetting();
	    break;

	case FailedConnectPage:
	    panelRetryConnect();
	    break;

	case NetFindPage:
	    panelNetFind();
	    break;

	case SubmitPage:
	    panelSubmit();
	    break;

	case InterruptPage:
	    panelInterrupt();
	    break;

	case NetAttentionPage:
	    panelNetSecAtt();
	    break;

	case CommErrorPage:
	    panelCommError();
	    break;

	case USBCommErrorPage:
	    panelUSBCommError();
	    break;

	case KeyAscErrorPage:
	    panelKeyAscError();
	    break;

	case KeyHexErrorPage:
	    panelKeyHexError();
	    break;

	case PassLenErrorPage:
	    panelPassLenError();
	    break;

	case NetworkKeyLenErrPage:
	    panelNetworkKeyLenErr();
	    break;

	case RocketBoxConnErrorPage:
	    panelRocketBoxConnError();
	    break;

	// `MaxPage` and any id without a case fall through here and add nothing.
	default:
	    break;
	  }
	}
	catch(Exception e) {
		if ( SetupWizard.debugLevel > 0 ) System.err.println(e);
	}
	}

	// Each panels implementation.
	private void panelWelcome()
	{
	  // Welcome normal message.
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS02010010") );
	  // Subtitle text comes from the message catalogue like every other caption; only the version
	  // line and the Dialog button use literal text.
	  MultiLineLabel jLabel2 = multiline( l1pos, t1pos, l1width, 40, middlefont, getMessage("WS02010020") );
	  // The program version is literal text, and the resource version comes from message
	  // WS01000040, joined into one label.
	  MultiLineLabel jLabel8 = multiline( l1pos, 290   , l1width, 32, middlefont, "Program Version : 1.02.0002  Resource Version : "+getMessage("WS01000040") );

	  // Button
	  JButton jButton1 = button(b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton3 = button(b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton4 = button(b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );

	  // This Dialog button sends `ERRDLG`, and it is added only when `SetupWizard.dummySequence`
	  // is true.
	  JButton jButton5 = button(b0xpos, 310, b0width, b0height, middlefont, "Dialog" );

	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );
	  // The border y is 59+0+51 = 110, just under the subtitle.
	  JLabel bdr = bitmap( BoaderLeft, ImgHeight + WhiteTop + 51, BoarderWidth, BoarderHeight, boarder );

	  // Set Action to button.
	  jButton1.setActionCommand("NEXT");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("HELP");
	  jButton5.setActionCommand("ERRDLG");
	  // Every button shares `parent.sinario` as its listener, which tells them apart only by the
	  // action command string. Renaming a command string breaks the wiring.
	  jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel8);
	  add(jButton1);
	  add(jButton3);
	  // Welcome has no Back button; only Next, Cancel and optionally Help are shown.
	  if (SetupWizard.dummySequence) add(jButton5);
	  // Help appears only when this page's help-file key in `conf` is non-empty. Each page repeats
	  // this check with its own key.
	  if (parent.conf.get("WS02010HelpFile").length() > 0) add(jButton4);
	  // Header images are added last, so they fall at the back of Swing's z-order and the earlier
	  // text stays painted over them.
	  add(bmp);
	  add(lbmp);
	  add(bdr);
	}

	/**
	 * Builds the IP page: a DHCP/static choice, three address rows, and a Next button whose state
	 * `IPTextListener` controls while static addressing is chosen.
	 */
	private void panelIpAddress()
	{
	  // Init objects.
	  ButtonGroup bg = new ButtonGroup();

	  // Page Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS04000010") );
	  // The subtitle gets a 37-pixel height here, two rows of middle text.
	  MultiLineLabel jLabel2 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS04000020") );

	  // Select Radio Button
	  p05jRadioButton1 = radio(55, 120, 475, 30, middlefont, getMessage("WS04000030") );
	  p05jRadioButton2 = radio(55, 156, 475, 30, middlefont, getMessage("WS04000050") );

	  // Address
	  IPLabel1 = label(110, 192, 150, 20, middlefont, SwingConstants.LEFT, getMessage("WS04000060"));
	  // Captions sit at x 110 and fields at x 265, so each 150-wide caption ends 5 pixels before
	  // its field.
	  IPText1 = iptext(265, 192, 180, 20, middlefont);
	  IPLabel2 = label(110, 222, 150, 20, middlefont, SwingConstants.LEFT, getMessage("WS04000070"));
	  IPText2 = iptext(265, 222, 180, 20, middlefont);
	  IPLabel3 = label(110, 252, 150, 20, middlefont, SwingConstants.LEFT, getMessage("WS04000080"));
	  IPText3 = iptext(265, 252, 180, 20, middlefont);

	  // Button
	  p05jButton1 = button(b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button(b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button(b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton5 = button(b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );
	  JLabel bdr = bitmap( BoaderLeft, ImgHeight + WhiteTop + 51, BoarderWidth, BoarderHeight, boarder );

	  // Install Text Listeners
	  IPTextListener[] ipaddrlsn = new IPTextListener[4];
	  // `IPText1` gets listeners with indexes 0 to 3 and `IPText2` gets 4 to 7, matching the eight
	  // slots of `IPAddrlen`.
	  for (int i=0; i<4; i++) ipaddrlsn[i] = new IPTextListener(this, i);
	  IPText1.setDocument(ipaddrlsn);
	  IPTextListener[] subnetlsn = new IPTextListener[4];
	  // The offset of 4 keeps `IPText2`'s four listeners from overwriting `IPText1`'s slots.
	  for (int i=0; i<4; i++) subnetlsn[i] = new IPTextListener(this, i+4);
	  IPText2.setDocument(subnetlsn);

	  // Default Settings
	  p05jRadioButton1.setSelected(true);
	  IPText1.setEnabled(false);
	  IPText2.setEnabled(false);
	  IPText3.setEnabled(false);
	  IPLabel1.setEnabled(false);
	  IPLabel2.setEnabled(false);
	  IPLabel3.setEnabled(false);

	  // Next/Back/Cancel/Help use the same command names on every page, so the listener tells
	  // pages apart by its own state, not by the command.
	  p05jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton5.setActionCommand("HELP");
	  // The radio buttons send `DHCP`/`STATIC` to `parent.sinario`. This class does not toggle the
	  // fields itself.
	  p05jRadioButton1.setActionCommand("DHCP");
	  p05jRadioButton2.setActionCommand("STATIC");
	  p05jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);
	  p05jRadioButton1.addActionListener(parent.sinario);
	  p05jRadioButton2.addActionListener(parent.sinario);

	  // Set
	  bg.add(p05jRadioButton1);
	  bg.add(p05jRadioButton2);

	  add(jButton2);
	  add(p05jButton1);
	  add(jButton3);
	  // The help key follows the page's message prefix: WS04000 here.
	  if (parent.conf.get("WS04000HelpFile").length() > 0 ) add(jButton5);
	  add(jLabel1);
	  add(jLabel2);
	  add(p05jRadioButton1);
	  add(p05jRadioButton2);
	  add(IPLabel1);
	  add(IPLabel2);
	  add(IPLabel3);
	  add(IPText1);
	  add(IPText2);
	  add(IPText3);
	  add(bmp);
	  add(lbmp);
	  add(bdr);
	}

	/**
	 * Builds the manual network name page: a 32-character name field, an `ADHOC` checkbox and a
	 * disabled channel combo box.
	 */
	private void panelNetworkName()
	{
	  // Add SSID.
	  String[] channels = { "" };

	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS05020010") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS05020020") );

	  // Control
	  JLabel jLabel3 = label( l3pos, 140, l3width+20, 20, middlefont, SwingConstants.LEFT, getMessage("WS05020030") );
	  // The limit argument 32 matches the `setLength(32)` given to the document below.
	  p06jTextField1 = limittext( l4pos, 140, l4width, 20, 32, middlefont);
	  // The checkbox has no text; its caption is the separate multiline label beside it at x 80.
	  p06jCheckBox1 = check( 55, l3pos+123, 25, 35, middlefont, "");
	  MultiLineLabel jTextPane2 = multiline( 80, 190, l0w+120, 50, middlefont, getMessage("WS05020040") );
	  JLabel jLabel5 = label( l3pos, 240, l3width+20, 20, middlefont, SwingConstants.LEFT, getMessage("WS05020060") );

	  // `channels` holds one empty string, so the combo box shows a blank entry until it is filled
	  // elsewhere.
	  p06jComboBox1 = combo( l4pos, 240, l4width, 24, middlefont, channels );

	  // Button
	  p06jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton5 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  // Set the action command to handle.
	  p06jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton5.setActionCommand("HELP");
	  p06jCheckBox1.setActionCommand("ADHOC");
	  p06jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);
	  p06jCheckBox1.addActionListener(parent.sinario);
	  // The channel combo box starts disabled. This class never enables it, and the checkbox
	  // action goes to `parent.sinario`.
	  p06jComboBox1.setEnabled(false);

	  // `NetNameTextListener` turns Next on when the name is non-empty and off when it becomes
	  // empty, with a limit of 32 characters.
	  NetNameTextListener listener = new NetNameTextListener(this, p06jButton1);
	  listener.setLength(32);
	  // The document must be installed after `setLength`; the limit is read on each insert, so
	  // changing it later only affects later typing.
	  p06jTextField1.setDocument(listener);

	  // disable OK button if empty SSID
	  if (!SetupWizard.dummySequence)
	    p06jButton1.setEnabled(false);

	  // Next starts disabled because the document is empty; under `dummySequence` it stays enabled
	  // so the flow can proceed without typing.
	  add(jLabel1);
	  add(jLabel3);
	  add(jButton2);
	  add(p06jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS05020HelpFile").length() > 0) add(jButton5);
	  add(jTextPane1);
	  add(p06jTextField1);
	  add(p06jCheckBox1);
	  add(jTextPane2);
	  add(jLabel5);
	  add(p06jComboBox1);
	  add(bmp);
	  add(lbmp);
	}

	/**
	 * Builds the network list page: a scrolled four-column table, a legend for the two network
	 * icons, and Refresh, Advanced and SSID buttons.
	 */
	private void panelNetworkList()
	{
	  String[] title = { getMessage("WS05040040"), getMessage("WS05040050"), getMessage("WS05040060"),
	    getMessage("WS05040070") };
	  // The model is created from the four translated column titles, so the header language
	  // follows the message catalogue.
	  netListModel = new NetworkListModel(title);
	  netListIndList = new Vector();

	  // Page Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS05040010") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS05040020") );

	  // The position given here is overridden, because the table is shown only inside the scroll
	  // pane below.
	  p07jTable1 = table( l1pos, t1pos+40, tblwidth, 115, middlefont, netListModel );
	  JButton jButton4 = button( b0xpos, 235, b0width, b0height, middlefont, getMessage("WS99010070") );
	  // For the legend
	  JLabel icon1 = bitmap( 270, 220, 36, 40, new ImageIcon("accesspoint.gif") );
	  MultiLineLabel jLabel2 = multiline( 315, 235, 100, 40, middlefont, getMessage("WS05040080") );
	  JLabel icon2 = bitmap( 420, 220, 36, 40, new ImageIcon("adhoc.gif") );
	  MultiLineLabel jLabel3 = multiline( 465, 235, 100, 40, middlefont, getMessage("WS05040090") );
	  p07jButton2 = button( b0xpos, 285, b0width, b0height, middlefont, getMessage("WS99010100") );
	  MultiLineLabel jTextPane2 = multiline( 160, 287, 420, 60, middlefont, getMessage("WS05040100") );

	  // Button
	  p07jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton6 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );

	  // SSID
	  JButton jButton7 = button( b4xpos, b4ypos, b4width, 30, middlefont, getMessage("WS99010130") );

	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  // Network list table in a scroll pane
	  JScrollPane scroll = new JScrollPane(p07jTable1);
	  scroll.setLocation(30, 125);
	  scroll.setSize(540, 100);
	  scroll.setOpaque(false);
	  // Setting the header font separately keeps header text the same size as the cells.
	  JTableHeader header = p07jTable1.getTableHeader();
	  header.setFont(middlefont);
	  // A row height of 16 matches the 16-pixel text label in `IconTextRenderer`.
	  p07jTable1.setRowHeight(16);
	  p07jTable1.setColumnSelectionAllowed(false);
	  // Single selection means at most one network row is chosen at a time.
	  p07jTable1.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	  // Only column 0 gets the icon renderer; the other columns use the default text renderer.
	  p07jTable1.getColumnModel().getColumn(0).setCellRenderer(new IconTextRenderer(this));
	  // The preferred widths sum to 430, which is less than 540. `JTable`'s default auto-resize
	  // mode spreads the difference across the columns.
	  p07jTable1.getColumnModel().getColumn(0).setPreferredWidth(160);
	  p07jTable1.getColumnModel().getColumn(1).setPreferredWidth(60);
	  p07jTable1.getColumnModel().getColumn(2).setPreferredWidth(165);
	  p07jTable1.getColumnModel().getColumn(3).setPreferredWidth(45);

	  // button actions
	  p07jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("REFRESH");
	  p07jButton2.setActionCommand("ADVANCED");
	  jButton6.setActionCommand("HELP");
	  jButton7.setActionCommand("SSID");
	  p07jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);
	  p07jButton2.addActionListener(parent.sinario);
	  jButton6.addActionListener(parent.sinario);
	  jButton7.addActionListener(parent.sinario);

	  // add objects
	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel3);
	  add(icon1);
	  add(icon2);
	  add(jTextPane1);
	  add(jButton2);
	  add(p07jButton1);
	  add(jButton3);
	  add(jButton4);
	  add(jTextPane2);
	  add(p07jButton2);
	  // Help appears only when WS05040HelpFile is non-empty.
	  if (parent.conf.get("WS05040HelpFile").length() > 0) add(jButton6);
	  add(jButton7);
	  add(bmp);
	  add(lbmp);
	  // The scroll pane is added after the header images, so it sits behind them in z-order; they
	  // do not overlap, since the table starts at y 125.
	  add(scroll);

	}

	/**
	 * Builds the network key entry page: one key field, a `NETWORKKEY` shortcut button, and Next
	 * disabled until the document allows it.
	 */
	private void panelNetworkKey()
	{
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS43000000") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS43000010") );

	  // The caption is reused from the authentication page (WS06000050).
	  JLabel jLabel5 = label(l3pos, 170, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000050") );
	  // The field is placed at x 200 and width 350, wider than the standard input column.
	  p18jTextField1 = limittext(200, 167, 350, 24, 26, middlefont);
	  // An `addheight` of 4 is passed through to `MultiLineLabel.setText`, giving this text extra
	  // height.
	  MultiLineLabel jLabel3 = multiline( l0pos, 250, l0width, 55, middlefont, getMessage("WS43000020"), 4 );

	  p18jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton4 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );

	  // The shortcut uses the upper-right wide-button slot (`b4xpos`, `b4ypos`).
	  JButton jButton5 = button( b4xpos, b4ypos, b4width, b0height, middlefont, getMessage("WS99010140") );

	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  p18jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("HELP");
	  jButton5.setActionCommand("NETWORKKEY");
	  p18jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  // disable OK button until a network key is entered
	  p18jButton1.setEnabled(false);

	  // `KeyTextListener` receives this field, a null second field, `p18jButton1` and `true`, the
	  // same argument pattern used on the authentication and certificate pages.
	  p18listener1 = new KeyTextListener(parent, p18jTextField1, null, p18jButton1, true);
	  p18listener1.setLength(64);
	  p18jTextField1.setDocument(p18listener1);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jButton2);
	  add(p18jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS43000HelpFile").length() > 0) add(jButton4);
	  add(jButton5);
	  add(p18jTextField1);
	  add(jLabel5);
	  add(jLabel3);
	  add(bmp);
	  add(lbmp);
	}

	/**
	 * Builds the authentication page: an SSID label, three empty combo boxes and a key field. It
	 * resets `parent.curWLanMode` to 0.
	 */
	private void panelAuthentication()
	{
	  // Create displaying items.
	  String[] mode = {};
	  String[] eap = {};

	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS06000010") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS06000020") );
	  JLabel jLabel6 = label( l3pos, 103, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000070") );

	  // `SSIDName` is replaced here with a new empty label; its text is set elsewhere.
	  SSIDName = label( l4pos, 103, l4width, 20, middlefont, SwingConstants.LEFT, "" );

	  JLabel jLabel3 = label( l3pos, 145, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000030") );
	  // `comboBoxAuth` and `comboBoxInAuth` are built from the same empty array.
	  comboBoxAuth = combo( l4pos, 142, l4width, 30, middlefont, mode);

	  p08jLabel1 = label( l3pos, 185, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000080") );
	  comboBoxInAuth = combo( l4pos, 182, l4width, 30, middlefont, mode);

	  JLabel jLabel2 = label( l3pos, 225, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000040") );
	  comboBoxEnc = combo( l4pos, 222, l4width, 30, middlefont, eap);

	  p08jLabel2 = label( l3pos, 275, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS06000050") );
	  p08jTextField1 = limittext( l4pos, 273, l4width, 24, 26, middlefont);

	  // Button
	  p08jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton4 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );
	  // The border drops to y 135 (59+0+76) because this page has an SSID row at y 103.
	  JLabel bdr = bitmap( BoaderLeft, ImgHeight + WhiteTop + 76, BoarderWidth, BoarderHeight, boarder );

	  // Each build resets `parent.curWLanMode` to 0, so a value set by an earlier visit does not
	  // carry over.
	  parent.curWLanMode = 0;

	  p08jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("HELP");
	  // Only the Auth and Enc combo boxes send commands; the inner-auth combo box has no listener.
	  comboBoxAuth.setActionCommand("AUTH");
	  comboBoxEnc.setActionCommand("ENC");
	  p08jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);
	  comboBoxAuth.addActionListener(parent.sinario);
	  comboBoxEnc.addActionListener(parent.sinario);

	  // The key field starts disabled. Unlike the key and certificate pages, Next is not disabled
	  // here.
	  p08jTextField1.setEnabled(false);

	  // The length given to the listener is 64, while the field's limit argument is 26.
	  p08listener1 = new KeyTextListener(parent, p08jTextField1, null, p08jButton1, true);
	  p08listener1.setLength(64);
	  p08jTextField1.setDocument(p08listener1);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jLabel6);
	  add(SSIDName);
	  add(jButton2);
	  add(p08jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS06000HelpFile").length() > 0) add(jButton4);
	  add(jLabel3);
	  add(p08jTextField1);
	  add(p08jLabel2);
	  add(comboBoxAuth);
	  add(comboBoxEnc);
	  add(comboBoxInAuth);
	  add(jLabel2);
	  add(p08jLabel1);
	  add(bmp);
	  add(lbmp);
	  add(bdr);
	}

	/**
	 * Builds the certificate page: an SSID label, client-certificate and server-verification combo
	 * boxes, and one text field with limit 64.
	 */
	private void panelCertificate()
	{
	  // Init displaying variables.
	  String[] mode = { };

	  // Message.
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS44000010") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS44000020") );
	  JLabel jLabel2 = label( l3pos, 103, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS44000030") );

	  // `SSIDName` is replaced again; a later build of any of the five SSID pages replaces it once
	  // more.
	  SSIDName = label( l4pos, 103, l4width, 20, middlefont, SwingConstants.LEFT, "" );

	  p44jLabel1 = label( l3pos, 145, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS44000040") );
	  comboBoxCLCert = combo( l4pos, 142, l4width, 30, middlefont, mode);

	  p44jLabel3 = label( l3pos, 182, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS44000050") );
	  comboBoxSVCertVeri = combo( l4pos, 180, l4width, 30, middlefont, mode);

	  p44jLabel2 = label( l3pos, 219, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS44000060") );
	  // The field and its document both use 64 as their limit.
	  p44jTextField1 = limittext( l4pos, 216, l4width, 24, 64, middlefont);

	  // Button.
	  p44jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton4 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );

	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );
	  JLabel bdr = bitmap( BoaderLeft, ImgHeight + WhiteTop + 76, BoarderWidth, BoarderHeight, boarder );
	  p44jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("HELP");
	  // Only the server-verification combo box reports changes (`SERVERCERT`); the
	  // client-certificate combo box has no listener.
	  comboBoxSVCertVeri.setActionCommand("SERVERCERT");
	  p44jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);
	  comboBoxSVCertVeri.addActionListener(parent.sinario);

	  // Next starts disabled, and the listener below is handed this button.
	  p44jButton1.setEnabled(false);

	  p44listener1 = new KeyTextListener(parent, p44jTextField1, null, p44jButton1, true);
	  p44listener1.setLength(64);
	  p44jTextField1.setDocument(p44listener1);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jLabel2);
	  add(SSIDName);
	  add(jButton2);
	  add(p44jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS44000HelpFile").length() > 0) add(jButton4);
	  add(p44jLabel1);
	  add(p44jTextField1);
	  add(p44jLabel2);
	  add(comboBoxCLCert);
	  add(comboBoxSVCertVeri);
	  add(p44jLabel3);
	  add(bmp);
	  add(lbmp);
	  add(bdr);
	}

	/**
	 * Builds the user authentication page: two text fields whose shared listeners hold the Next
	 * button.
	 */
	private void panelUserAuth()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS21000010") );
	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0width, 37, middlefont, getMessage("WS21000020") );
	  JLabel jLabel2 = label( l3pos, 103, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS21000030") );

	  // The row at y 145 (`jLabel3`) has no control beside it; the text fields start at y 180.
	  SSIDName = label( l4pos, 103, l4width, 20, middlefont, SwingConstants.LEFT, "" );

	  JLabel jLabel3 = label( l3pos, 145, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS21000040") );
	  JLabel jLabel4 = label( l3pos, 182, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS21000050") );
	  // The first field allows 64 and the second 26 by their limit arguments, while their
	  // documents get 64 and 32.
	  p21jTextField1 = limittext( l4pos, 180, l4width, 24, 64, middlefont);

	  p21jLabel1 = label( l3pos, 219, l3width+25, 20, middlefont, SwingConstants.LEFT, getMessage("WS21000060") );

	  p21jTextField2 = limittext( l4pos, 217, l4width, 24, 26, middlefont);

	  // Button
	  p21jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton2 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton4 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );
	  JLabel bdr = bitmap( BoaderLeft, ImgHeight + WhiteTop + 76, BoarderWidth, BoarderHeight, boarder );

	  p21jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("BACK");
	  jButton3.setActionCommand("CANCEL");
	  jButton4.setActionCommand("HELP");
	  p21jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton4.addActionListener(parent.sinario);

	  // Next starts disabled until a listener enables it.
	  p21jButton1.setEnabled(false);
	  // Both listeners receive both fields, a null fourth argument and `p21jButton1`, unlike the
	  // other pages' four-argument form.
	  p21listener1 = new KeyTextListener(parent, p21jTextField1, p21jTextField2, null, p21jButton1);
	  p21listener1.setLength(64);
	  p21jTextField1.setDocument(p21listener1);
	  // Each field has its own listener instance, even though both instances get the same field
	  // pair.
	  p21listener2 = new KeyTextListener(parent, p21jTextField1, p21jTextField2, null, p21jButton1);
	  p21listener2.setLength(32);
	  p21jTextField2.setDocument(p21listener2);

	  p21listenerID = new NetNameTextListener(this, p21jButton1);
	  p21listenerID.setLength(64);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jLabel2);
	  add(SSIDName);
	  add(jButton2);
	  add(p21jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS21000HelpFile").length() > 0) add(jButton4);
	  add(jLabel3);
	  add(jLabel4);
	  add(p21jTextField1);
	  add(p21jLabel1);
	  add(p21jTextField2);
	  add(bmp);
	  add(lbmp);
	  add(bdr);
	}

	/**
	 * Builds the settings summary page: captions in the left column, empty value labels in the
	 * right column, and a `SETIP` button. In rocket mode the first row is omitted.
	 */
	private void panelSubmitSetting()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS07000010") );
	  MultiLineLabel jLabel2 = multiline( l0pos, t1pos, l0width, 40, middlefont, getMessage("WS07000020") );
	    // Rows run at 20-pixel steps, with a 30-pixel gap between groups: 110, 130, 150, then 180
	    // through 260.
	    JLabel jLabel4 = label( l3pos, 110, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000190") );
	    p09TjLabel4b = label( l3pos, 130, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000200") );
	    p09TjLabel4c = label( l3pos, 150, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000210") );
	    p09TjLabel5 = label( l3pos, 180, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000060") );
	    p09TjLabel6 = label( l3pos, 200, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000090") );
	    p09TjLabel7 = label( l3pos, 220, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000230") );
	    p09TjLabel9 = label( l3pos, 240, l3width+20, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000280") );
	    p09TjLabel8 = label( l3pos, 260, l3width+10, 20, middlefont, SwingConstants.LEFT, getMessage("WS07000240") );

	    // Setting values, filled in later
	    p09jLabel2 = label( 270, 110, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    // The `SETIP` button sits to the right of the first value row. At 440+150 it extends to x
	    // 590.
	    JButton jButton6 = button( 440, 110, 150, 30, middlefont, getMessage("WS07000270") );
	    p09jLabel2b = label( 270, 130, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    p09jLabel2c = label( 270, 150, l4width, 20, middlefont, SwingConstants.LEFT, "" );

	    // Values are paired with captions by y, not by name: `p09jLabel7` is at 240 next to
	    // `p09TjLabel9`, and `p09jLabel6` at 260 next to `p09TjLabel8`.
	    p09jLabel3 = label( 270, 180, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    p09jLabel4 = label( 270, 200, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    p09jLabel5 = label( 270, 220, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    p09jLabel7 = label( 270, 240, l4width, 20, middlefont, SwingConstants.LEFT, "" );
	    p09jLabel6 = label( 270, 260, l4width, 20, middlefont, SwingConstants.LEFT, "" );

	// Button
	JButton jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	// On this page Back is kept in a field, `p09jButton1`, rather than Next.
	p09jButton1 = button( b1xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010040") );
	JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	JButton jButton5 = button( b0xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010060") );
	JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	// `SETIP` is the only command on this page beyond the standard four.
	jButton1.setActionCommand("NEXT");
	p09jButton1.setActionCommand("BACK");
	jButton3.setActionCommand("CANCEL");
	jButton5.setActionCommand("HELP");
	jButton6.setActionCommand("SETIP");
	// Actionを反応させる
	jButton1.addActionListener(parent.sinario);
	p09jButton1.addActionListener(parent.sinario);
	jButton3.addActionListener(parent.sinario);
	jButton5.addActionListener(parent.sinario);
	jButton6.addActionListener(parent.sinario);

	add(jLabel1);
	add(jLabel2);
	// In rocket mode the first caption, its value and the `SETIP` button are left out. The other
	// rows keep their positions, so y 110 stays blank.
	if (!parent.conf.isRocketMode()) add(jLabel4);
	add(p09TjLabel4b);
	add(p09TjLabel4c);
	add(p09TjLabel5);
	add(p09TjLabel6);
	add(p09TjLabel7);
	add(p09TjLabel8);
	add(p09TjLabel9);
	if (!parent.conf.isRocketMode()) add(p09jLabel2);
	add(p09jLabel2b);
	add(p09jLabel2c);
	add(p09jLabel3);
	add(p09jLabel4);
	add(p09jLabel5);
	add(p09jLabel6);
	add(p09jLabel7);

	add(jButton1);
	add(p09jButton1);
	add(jButton3);
	if (parent.conf.get("WS07000HelpFile").length() > 0) add(jButton5);
	// `SETIP` is added only when `isRocketMode()` is false, the same test used for the first row.
	if (!parent.conf.isRocketMode()) add(jButton6);
	add(bmp);
	add(lbmp);

	}

	/**
	 * Builds a failure notice with one wide button sending `NEXT`. There is no Back, Cancel or
	 * Help.
	 */
	private void panelRetryEnterprise()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, 360, t0h, hugefont, getMessage("WS41000010") );
	  MultiLineLabel jLabel2 = multiline( l0pos, t1pos, l0width, 80, middlefont, getMessage("WS41000020") );
	  MultiLineLabel jLabel3 = multiline( l0pos, 150, l0width, 30, middlefont, getMessage("WS41000030") );

	  // Button
	  JButton jButton1 = button( 330, 340, 145, 30, middlefont, getMessage("WS99010150") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  jButton1.setActionCommand("NEXT");
	  jButton1.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel3);
	  add(jButton1);
	  add(bmp);
	  add(lbmp);
	}

	/**
	 * Builds the personal-network retry page: SSID and key summaries, guidance text, `SSID` and
	 * `NETWORKKEY` shortcut buttons, and one extra line shown only in rocket mode.
	 */
	private void panelRetryPersonal()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, 360, t0h, hugefont, getMessage("WS45000010") );
	  MultiLineLabel jLabel2 = multiline( l0pos, t1pos, 272, 90, middlefont, getMessage("WS45000020") );
	  MultiLineLabel jLabel3 = multiline( l0pos, t1pos+65, l1width, 50, middlefont, getMessage("WS45000030") );

	  JLabel jLabel4 = label( 45, 150, 190, 20, middlefont, SwingConstants.LEFT, getMessage("WS45000040") );
	  // The SSID value label starts empty at x 200.
	  p45TjLabel1 = label( 200, 150, 290, 20, middlefont, SwingConstants.LEFT, "" );

	  JLabel jLabel5 = label( 45, 170, 190, 20, middlefont, SwingConstants.LEFT, getMessage("WS45000050") );

	  // The second value uses a multiline label 40 pixels tall, allowing two lines.
	  p45TjLabel2 = multiline( 200, 170, 390, 40, middlefont, "");
	  // Guidance blocks pass an `addheight` of 4 to `MultiLineLabel.setText`.
	  MultiLineLabel jLabel6 = multiline( l0pos, 200, l0width, 55, middlefont, getMessage("WS45000060"), 4 );
	  MultiLineLabel jLabel7 = multiline( 45, 220, l0width-30, 55, middlefont, getMessage("WS45000070"), 4 );
	  MultiLineLabel jLabel8 = multiline( 45, 260, l0width-30, 55, middlefont, getMessage("WS45000080"), 4 );
	  // `jLabel10` is built for every call but added only in rocket mode (see the end of this
	  // method).
	  MultiLineLabel jLabel10 = multiline( 45, 280, l0width-30, 55, middlefont, getMessage("WS45000100"), 4 );
	MultiLineLabel jLabel9 = multiline( l0pos, 310, l0width, 55, middlefont, getMessage("WS45000090"),4 );

	  JButton jButton1 = button( 330, 340, 145, 30, middlefont, getMessage("WS99010150") );
	  // The shortcut buttons sit at y 70 and 105, above the summary rows.
	  JButton jButton2 = button( 300, 70, 280, 30, middlefont, getMessage("WS99010130") );
	  JButton jButton3 = button( 300, 105, 280, 30, middlefont, getMessage("WS99010140") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  jButton1.setActionCommand("NEXT");
	  jButton2.setActionCommand("SSID");
	  jButton3.setActionCommand("NETWORKKEY");
	  jButton1.addActionListener(parent.sinario);
	  jButton2.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel3);
	  add(jLabel4);
	  add(jLabel5);
	  add(jLabel6);
	  add(jLabel7);
	  add(jLabel8);
	  add(jLabel9);
	  add(p45TjLabel1);
	  add(p45TjLabel2);
	  add(jButton1);
	  add(jButton2);
	  add(jButton3);
	  add(bmp);
	  add(lbmp);
	  // This line is added after the header images, so it lies behind them in z-order; its
	  // position is clear of the header.
	  if (parent.conf.isRocketMode()) add(jLabel10);

	}

	/**
	 * Builds the install confirmation page, whose Next button starts disabled and whose checkbox
	 * sends `CONFIRMED`.
	 */
	private void panelInstallConfirm()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, 360, t0h, hugefont, getMessage("WS50000010") );

	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0w+205, 48, middlefont, getMessage("WS50000020") );
	  // The caption is a separate label at x 80, so clicking the caption text does not toggle the
	  // checkbox.
	  p11jCheckBox1 = check( 55, 230, 25, 35, middlefont, "" );
	  JLabel jLabel2 = label( 80, 240, l3width+20, 20, middlefont, SwingConstants.LEFT, getMessage("WS50000030") );

	  // button
	  p11jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  // Next starts disabled, and enabling it is left to whatever handles `CONFIRMED`.
	  p11jButton1.setEnabled(false);
	  p11jButton1.setActionCommand("NEXT");
	  jButton3.setActionCommand("CANCEL");
	  // The checkbox reports each toggle to `parent.sinario` as `CONFIRMED`.
	  p11jCheckBox1.setActionCommand("CONFIRMED");
	  p11jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  p11jCheckBox1.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(p11jButton1);
	  add(jButton3);
	  add(jTextPane1);
	  add(p11jCheckBox1);
	  add(bmp);
	  add(lbmp);
	}

	/**
	 * Builds the wlan detection page: it shows a detected SSID and offers two radio choices. It
	 * uses the taller header pair and no border.
	 */
	private void panelDetectWlanSetting()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, 360, 68, hugefont, getMessage("WS51000010") );

	  MultiLineLabel jTextPane1 = multiline( l0pos, 80, l0w+205, 48, middlefont, getMessage("WS51000020") );
	  MultiLineLabel jTextPane2 = multiline( l0pos, 135, l0w+205, 48, middlefont, getMessage("WS51000030") );
	  JLabel jLabel2 = label( 45, 175, 190, 20, middlefont, SwingConstants.LEFT, getMessage("WS51000040") );
	  // `SSIDName` is replaced with a label at x 110 on this page.
	  SSIDName = label( 110, 175, 290, 20, middlefont, SwingConstants.LEFT, "" );

	  MultiLineLabel jTextPane3 = multiline( l0pos, 220, l0w+205, 48, middlefont, getMessage("WS51000050") );

	  ButtonGroup bg = new ButtonGroup();
	  p12jRadioButton1 = radio(55, 250, 200, 30, middlefont, getMessage("WS51000060") );
	  p12jRadioButton2 = radio(55, 290, 200, 30, middlefont, getMessage("WS51000070") );

	  // button
	  p12jButton1 = button( b2xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010050") );
	  JButton jButton3 = button( b3xpos, b0ypos, b0width, b0height, middlefont, getMessage("WS99010020") );
	  // Only this page uses `icon2` and `white2`, with `ImgHeight2` and `WhiteHeight2`.
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight2, icon2 );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight2, white2 );

	  p12jButton1.setActionCommand("NEXT");
	  jButton3.setActionCommand("CANCEL");
	  p12jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  // The first radio button starts selected, so one choice is always set before Next.
	  p12jRadioButton1.setSelected(true);
	  bg.add(p12jRadioButton1);
	  bg.add(p12jRadioButton2);

	  add(jLabel1);
	  add(jLabel2);
	  add(p12jButton1);
	  add(jButton3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jTextPane3);
	  add(SSIDName);
	  add(p12jRadioButton1);
	  add(p12jRadioButton2);
	  add(bmp);
	  add(lbmp);
	}

	/**
	 * Builds the connection retry page: an SSID row and a wide Next button beside Cancel.
	 */
	private void panelRetryConnect()
	{
	  // Message
	  MultiLineLabel jLabel1 = multiline( l0pos, t0pos, l0w, t0h, hugefont, getMessage("WS52000010") );

	  MultiLineLabel jTextPane1 = multiline( l0pos, t1pos, l0w+205, 48, middlefont, getMessage("WS52000020") );

	  JLabel jLabel2 = label( 45, 140, 190, 20, middlefont, SwingConstants.LEFT, getMessage("WS52000030") );
	  SSIDName = label( 110, 140, 290, 20, middlefont, SwingConstants.LEFT, "" );

	  MultiLineLabel jTextPane2 = multiline( l0pos, 230, l0w+205, 48, middlefont, getMessage("WS52000040") );

	  // button
	  JButton jButton1 = button( 320, 340, 145, 30, middlefont, getMessage("WS99010150") );
	  JButton jButton3 = button( 470, 340, b0width, b0height, middlefont, getMessage("WS99010020") );
	  JLabel bmp = bitmap( ImgLeft, ImgTop, ImgWidth, ImgHeight, icon );
	  JLabel lbmp = bitmap( WhiteLeft, WhiteTop, WhiteWidth, WhiteHeight, white );

	  jButton1.setActionCommand("NEXT");
	  jButton3.setActionCommand("CANCEL");
	  jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jButton1);
	  add(jButton3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(SSIDName);
	  add(bmp);
	  add(lbmp);
	}

	// Progress and dialog pages.
	private void panelNetFind()
	{
	  // Builds the network search progress view. Its caption depends on rocket mode, and its bar
	  // is exposed through `netbar`.
	  String msg;
	  if (!parent.conf.isRocketMode())
	    msg = getMessage("WS05030010");
	  else
	    msg = getMessage("WS05030020");
	  JLabel jLabel1 = label( 45, 60, 440, 30, middlefont, SwingConstants.CENTER, msg );
	  // The bar is stored in a field so code that drives it can update it after the page is built.
	  netbar = progress( 65, 140, 400, 20 );
	  setLayout(null);
	  add(jLabel1);
	  add(netbar);
	}

	/**
	 * Builds the submit progress view: one caption and the bar stored in `subbar`.
	 */
	private void panelSubmit()
	{
	  JLabel jLabel1 = label( 45, 60, 440, 30, middlefont, SwingConstants.CENTER, getMessage("WS08010010") );
	  // Like `netbar`, this bar has the default range of 0 to 100.
	  subbar = progress( 65, 140, 400, 20 );
	  setLayout(null);
	  add(jLabel1);
	  add(subbar);
	}

	/**
	 * Builds the interrupt dialog with resume and exit buttons, and an optional help button.
	 */
	private void panelInterrupt()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98070010") );
	  // Each multiline label joins two messages with a newline, so the second starts on a new
	  // line.
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 60, middlefont, getMessage("WS98070020")+"\n"+getMessage("WS98070050") );
	  MultiLineLabel jTextPane3 = multiline( dlgLabelPos, 120, dlgLabelLen, 80, middlefont, getMessage("WS98070030")+"\n"+getMessage("WS98070040") );
	  // Resume is at x 120 and exit at x 290 on y 230. Help sits at x 120 on y 200, directly above
	  // resume.
	  JButton jButton1 = button( dlg2BtnPos0, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010090") );
	  JButton jButton3 = button( dlg2BtnPos1, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010030") );
	  JButton jButton5 = button( dlg2BtnPos0, 200, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  // Dialog commands carry an `INTR` prefix so the shared listener can tell them apart from
	  // page buttons.
	  jButton1.setActionCommand("INTRRESUME");
	  jButton3.setActionCommand("INTREXIT");
	  jButton5.setActionCommand("INTRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS98070HelpFile").length() > 0) add(jButton5);
	  add(jTextPane3);
	}

	/**
	 * Builds the network security warning dialog: an exclamation icon, an empty value label, and
	 * OK/Cancel/Help commands prefixed `SECATT`.
	 */
	private void panelNetSecAtt()
	{
	  JLabel jLabel1 = label(dlgTitlePos, 34, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS05060010") );
	  // The 54×54 icon is added first, so it sits on top of the title label it overlaps.
	  JLabel excicon = bitmap(130, 20, 54, 54, exclam);
	  JLabel jLabel3 = label(50, 90, 150, 20, middlefont, SwingConstants.LEFT,getMessage("WS05060040"));
	  // The value label starts empty; code holding `p105jLabel3` fills it.
	  p105jLabel3 = label(200, 90, 300, 20, middlefont, SwingConstants.LEFT,"");
	  MultiLineLabel jTextPane1 = multiline(dlgLabelPos, 120, dlgLabelLen, 40, middlefont,
	      getMessage("WS05060020"));
	  MultiLineLabel jLabel2 = multiline(dlgLabelPos, 160, dlgLabelLen, 40, middlefont,
	      getMessage("WS05060030"));

	  JButton jButton1 = button( dlg2BtnPos0, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton3 = button( dlg2BtnPos1, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010020") );
	  JButton jButton5 = button( dlg2BtnPos0, 200, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  jButton1.setActionCommand("SECATTOK");
	  jButton3.setActionCommand("SECATTCAN");
	  jButton5.setActionCommand("SECATTHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton3.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(excicon);
	  add(jLabel1);
	  add(jLabel3);
	  add(p105jLabel3);
	  add(jTextPane1);
	  add(jLabel2);
	  add(jButton1);
	  add(jButton3);
	  if (parent.conf.get("WS05060HelpFile").length() > 0) add(jButton5);
	}

	/**
	 * Builds the communication error dialog: OK sends `ERROK`, and Help sends `ERRHELP` only when
	 * WS98030HelpFile is set.
	 */
	private void panelCommError()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98030010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98030020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 110, dlgLabelLen, 60, middlefont, getMessage("WS98030030") );
	  // OK is centred at x 205 and Help sits at the left at x 50.
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  jButton1.setActionCommand("ERROK");
	  jButton5.setActionCommand("ERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jButton1);
	  if (parent.conf.get("WS98030HelpFile").length() > 0) add(jButton5);
	}

	/**
	 * Builds the USB communication error dialog with a single OK (`ERROK`) and no help button.
	 */
	private void panelUSBCommError()
	{
	  JLabel jLabel1 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98160010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98160020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 110, dlgLabelLen, 60, middlefont, getMessage("WS98160030") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );

	  setLayout(null);

	  jButton1.setActionCommand("ERROK");
	  jButton1.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jButton1);
	}

	/**
	 * Builds a four-paragraph error dialog with a single OK (`ERROK`).
	 */
	private void panelRocketBoxConnError()
	{
	  // The title uses message group WS98170, which is shared by all five text elements of this
	  // dialog.
	  JLabel jLabel1 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98170010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 60, middlefont, getMessage("WS98170020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 100, dlgLabelLen, 100, middlefont, getMessage("WS98170030") );
	  MultiLineLabel jTextPane3 = multiline( dlgLabelPos, 130, dlgLabelLen, 100, middlefont, getMessage("WS98170040") );
	  MultiLineLabel jTextPane4 = multiline( dlgLabelPos, 170, dlgLabelLen, 60, middlefont, getMessage("WS98170050") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );

	  setLayout(null);

	  jButton1.setActionCommand("ERROK");
	  jButton1.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jTextPane3);
	  add(jTextPane4);
	  add(jButton1);
	}
	

	/**
	 * Builds the key-format error dialog for one input form, with `ASCERROK` and an optional
	 * `ASCERRHELP`.
	 */
	private void panelKeyAscError()
	{
	  JLabel jLabel1 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98050010") );
	  JLabel jLabel2 = label( dlgTitlePos, 40, dlgTitleLen, 20, middlefont, SwingConstants.CENTER,getMessage("WS98050020") );
	  // Each body label joins two messages with a newline. Message 060 is shown after 030, not in
	  // numeric order.
	  MultiLineLabel jLabel5 = multiline( dlgLabelPos, 80, dlgLabelLen, 50, middlefont, getMessage("WS98050030")+"\n"+getMessage("WS98050060") );
	  MultiLineLabel jLabel3 = multiline( dlgLabelPos, 130, dlgLabelLen, 50, middlefont, getMessage("WS98050040")+"\n"+getMessage("WS98050050") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  // Distinct commands let the listener return to the right field after this dialog.
	  jButton1.setActionCommand("ASCERROK");
	  jButton5.setActionCommand("ASCERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel3);
	  add(jLabel5);
	  add(jButton1);
	  if (parent.conf.get("WS98050HelpFile").length() > 0) add(jButton5);
	}

	/**
	 * Builds the other key-format error dialog, with commands `HEXERROK` and `HEXERRHELP`.
	 */
	private void panelKeyHexError()
	{
	  JLabel jLabel1 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98060010") );
	  JLabel jLabel2 = label( dlgTitlePos, 40, dlgTitleLen, 20, middlefont, SwingConstants.CENTER,getMessage("WS98060020") );
	  MultiLineLabel jLabel3 = multiline( dlgLabelPos, 80, dlgLabelLen, 50, middlefont, getMessage("WS98060030")+"\n"+getMessage("WS98060040") );
	  MultiLineLabel jLabel5 = multiline( dlgLabelPos, 130, dlgLabelLen, 50, middlefont, getMessage("WS98060050")+"\n"+getMessage("WS98060060") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  // These commands mirror the `ASC` pair above, so the listener can tell which dialog closed.
	  jButton1.setActionCommand("HEXERROK");
	  jButton5.setActionCommand("HEXERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel1);
	  add(jLabel2);
	  add(jLabel3);
	  add(jLabel5);
	  add(jButton1);
	  if (parent.conf.get("WS98060HelpFile").length() > 0) add(jButton5);
	}

	private void panelRetypeError()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98080010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98080020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 110, dlgLabelLen, 60, middlefont, getMessage("WS98080030") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  jButton1.setActionCommand("ERROK");
	  jButton5.setActionCommand("ERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jButton1);
	  if (parent.conf.get("WS98080HelpFile").length() > 0) add(jButton5);
	}

	/**
	 * Builds the passphrase length error dialog. OK sends `TKIPERROK`, while Help uses the generic
	 * `ERRHELP`.
	 */
	private void panelPassLenError()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98100010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98100020") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  // OK gets its own command, and Help shares `ERRHELP` with other dialogs.
	  jButton1.setActionCommand("TKIPERROK");
	  jButton5.setActionCommand("ERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jButton1);
	  if (parent.conf.get("WS98100HelpFile").length() > 0) add(jButton5);
	}

	private void panelRetypeErrorPass()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98140010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98140020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 110, dlgLabelLen, 60, middlefont, getMessage("WS98140030") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  jButton1.setActionCommand("ERROK");
	  jButton5.setActionCommand("ERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jButton1);
	  if (parent.conf.get("WS98140HelpFile").length() > 0) add(jButton5);
	}

	/**
	 * Builds the network key length error dialog, whose OK sends `NETWORKKEYERROK`.
	 */
	private void panelNetworkKeyLenErr()
	{
	  JLabel jLabel3 = label( dlgTitlePos, 10, dlgTitleLen, 30, hugefont, SwingConstants.CENTER,getMessage("WS98150010") );
	  MultiLineLabel jTextPane1 = multiline( dlgLabelPos, 60, dlgLabelLen, 50, middlefont, getMessage("WS98150020") );
	  MultiLineLabel jTextPane2 = multiline( dlgLabelPos, 110, dlgLabelLen, 60, middlefont, getMessage("WS98150030") );
	  JButton jButton1 = button( dlgBtnPos, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010010") );
	  JButton jButton5 = button( 50, 230, dlgBtnWidth, b0height, middlefont, getMessage("WS99010060") );

	  setLayout(null);

	  // Help again uses the shared `ERRHELP` command; only OK is specific to this dialog.
	  jButton1.setActionCommand("NETWORKKEYERROK");
	  jButton5.setActionCommand("ERRHELP");
	  jButton1.addActionListener(parent.sinario);
	  jButton5.addActionListener(parent.sinario);

	  add(jLabel3);
	  add(jTextPane1);
	  add(jTextPane2);
	  add(jButton1);
	  if (parent.conf.get("WS98150HelpFile").length() > 0) add(jButton5);
	}
	
	// Utilities.
	//
	// Label Creation
	private JLabel label(int x, int y, int w, int h, Font f, int align, String text)
	{
	    // Every label is visible, sized and fonted here; `align` controls where the text sits
	    // within the w×h box.
	    JLabel l = new JLabel();
	    l.setLocation(x, y);
	    l.setSize(w, h);
	    l.setFont(f);
	    // `LEADING` affects only the text's position relative to an icon; labels made here carry
	    // no icon.
	    l.setHorizontalTextPosition(SwingConstants.LEADING);
	    l.setHorizontalAlignment(align);
	     l.setText(text);
	    l.setVisible(true);
	    return l;
	}

	/**
	 * Passing an `addheight` of 0 means the text gets no extra height.
	 */
	private MultiLineLabel multiline(int x, int y, int w, int h, Font f, String text) {
	    return multiline(x, y, w, h, f, text, 0);
	}

	private MultiLineLabel multiline(int x, int y, int w, int h, Font f, String text, int addheight) {
	    // `MultiLineLabel` is given the configured Language value when it is constructed.
	    MultiLineLabel tp = new MultiLineLabel(parent.conf.get("Language"));
	    tp.setLocation(x, y);
	    tp.setSize(w, h);
	    tp.setFont(f);
	    tp.setText(text, addheight);
		// The label is non-opaque, so the panel background shows through its unused area.
		tp.setOpaque(false);
	    tp.setVisible(true);
	    return tp;
	}

	private JLabel bitmap(int x, int y, int w, int h, Icon image)
	{
	    // The image is centred in a w×h box; a smaller image leaves margins and a larger one is
	    // clipped.
	    JLabel bmp = new JLabel(image, SwingConstants.CENTER);
	    bmp.setSize(w ,h);
	    bmp.setLocation(x, y);
	    bmp.setVisible(true);
	    return bmp;
	}

	// Button Creation
	private JButton button(int x, int y, int w, int h, Font f, String text)
	{
	    // Size and location are set directly, since the panel has no layout manager to compute
	    // them.
	    JButton btn = new JButton();
	    btn.setLocation(x, y);
	    btn.setSize(w, h);
	    btn.setFont(f);
	    btn.setText(text);
	    btn.setVisible(true);
	    return btn;
	}

	// RadioButton Creation
	private JRadioButton radio(int x, int y, int w, int h, Font f, String text)
	{
	    // Radio buttons are non-opaque so they do not paint a background block over the page.
	    JRadioButton rb =  new JRadioButton();
	    rb.setLocation(x, y);
	    rb.setSize(w, h);
	    rb.setFont(f);
	    rb.setText(text);
	    rb.setOpaque(false);
	    rb.setVisible(true);
	    return rb;
	}

	// CheckButton Creation
	private JCheckBox check(int x, int y, int w, int h, Font f, String text)
	{
	    // Checkboxes are created with empty text on every page here, with their captions as
	    // separate labels.
	    JCheckBox cb = new JCheckBox();
	    cb.setLocation(x, y);
	    cb.setSize(w, h);
	    cb.setFont(f);
	    cb.setText(text);
		cb.setOpaque(false);
	    cb.setVisible(true);
	    return cb;
	}

	// TextField Creation
	private JTextField text(int x, int y, int w, int h, Font f)
	{
	    JTextField tf = new JTextField();
	    tf.setLocation(x, y);
	    tf.setSize(w, h);
	    tf.setFont(f);
	    tf.setVisible(true);
	    return tf;
	}

	// TextField Creation for limited length
	private LimitedText limittext(int x, int y, int w, int h, int len, Font f)
	{
	    // `LimitedText` always gets 4 as its first argument; `len` is the caller's per-field
	    // limit.
	    LimitedText tf = new LimitedText(4, len);
	    tf.setLocation(x, y);
	    tf.setSize(w, h);
	    tf.setFont(f);
	    tf.setVisible(true);
	    return tf;
	}

	// TextField for IP Address
	private IPText iptext(int x, int y, int w, int h, Font f)
	{
	    // `IPText` sets its font through `setTextFont` rather than `setFont`.
	    IPText ip = new IPText();
	    ip.setLocation(x, y);
	    ip.setSize(w, h);
	    // `setTextFont` is `IPText`'s own method; `setFont` is not called on this component.
	    ip.setTextFont(f);
	    ip.setVisible(true);
	    return ip;
	}

	// Table
	private JTable table(int x, int y, int w, int h, Font f, DefaultTableModel model)
	{
	    // The table shares `model`, so rows added to `netListModel` appear in it.
	    JTable tb = new JTable(model);
	    TableCellRenderer renderer = tb.getTableHeader().getDefaultRenderer();
	    // The cast relies on the header's default renderer being a `JLabel`, as Swing's stock
	    // renderer is. A `ClassCastException` here ends up in `LoadPanel`'s catch.
	    JLabel label = (JLabel)renderer;
	    label.setHorizontalAlignment(SwingConstants.LEFT);
	    tb.setLocation(x, y);
	    tb.setSize(w, h);
	    tb.setFont(f);
	    tb.setVisible(true);
	    return tb;
	}

	// ComboBox.
	private JComboBox combo(int x, int y, int w, int h, Font f, String[] list)
	{
	    // The combo box is non-opaque, matching the other input helpers.
	    JComboBox cb = new JComboBox(list);
	    cb.setLocation(x, y);
	    cb.setSize(w, h);
	    cb.setFont(f);
		cb.setOpaque(false);
	    cb.setVisible(true);
	    return cb;
	}

	// ProgressBar Creation.
	private JProgressBar progress(int x, int y, int w, int h)
	{
	    // The bar is created with the default range of 0 to 100 and an initial value of 0.
	    JProgressBar pr = new JProgressBar();
	    pr.setLocation(x, y);
	    pr.setSize(w, h);
	    pr.setVisible(true);
	    return pr;
	}

	/**
	 * All page text is looked up here by message id through `parent.message`, so captions change
	 * with the message catalogue, not this code.
	 */
	private String getMessage(String msgid)
	{
	    return parent.message.getMessage(msgid);
	}

	// Inner classes.

	private static class NetNameTextListener extends PlainDocument
	{
	    /**
	     * `limit` is the maximum document length in characters; it defaults to 256 until
	     * `setLength` is called.
	     */
	    int limit;
	    JButton button;
	    final Panel owner;

	    NetNameTextListener(Panel panel, JButton bt) {
		owner = panel;
		// This default applies only when a page does not call `setLength`; every page shown here
		// calls it.
		limit = 256; // Maximum number
		button = bt;
	    }

	    /**
	     * The whole insertion is refused if it would exceed the limit; there is no partial insert.
	     * With limit 32, length 30 and a 5-character paste, 35 > 32, so nothing changes and the
	     * button is not updated.
	     */
	    public void insertString(int offs, String str, AttributeSet a) {
		// The first test is covered by the second whenever `str` is non-empty.
		if ((getLength() >= limit) || (getLength() + str.length() > limit)) {
		    // We don't have enough space
		    return;
		}

		// Input-method composition text is inserted unchanged and returns early, skipping the
		// character mapping and the button update.
		if ((a != null) && a.isDefined(StyleConstants.ComposedTextAttribute))
		{
		    // This is composing text, so insert directly
		    try {
			super.insertString(offs, str, a);
			return;
		    }
		    catch (BadLocationException e)
		    {
		    }
		}
		// `offset` advances only after a successful single-character insert, so the characters
		// keep their order.
		int offset = offs;
		if (str.length() > 0)
		{
		    for (int i = 0; i < str.length(); i++) 
		    {
			char s = str.charAt(i);
			// These two code points are each stored as a backslash; every other character is
			// inserted as typed.
			if (s == '\u00b4' || s == '\u00a5')
			{
			    s = '\\'; 
			}
			try {
			    // A `BadLocationException` for one character is ignored, and the remaining
			    // characters still go in at the same offset.
			    super.insertString(offset, String.valueOf(s), a);
			    offset++;
			}
			catch (BadLocationException e)
			{
			}
		    }
		}
		{
		    // After any non-composed insert, the button is on exactly when the document is
		    // non-empty, even if nothing was inserted.
		    if (getLength() > 0)
			button.setEnabled(true);
		    else  
			button.setEnabled(false);
		}
	    }

	    /**
	     * Removal applies the same rule. Deleting the last character turns the button off, and a
	     * failed removal still re-checks the length.
	     */
	    public void remove(int offs, int len) {
		try {
		    super.remove(offs, len);
		}
		catch (BadLocationException e)
		{
		}
		{
		    // This check uses the length after the removal attempt, so a failed removal leaves the
		    // button matching the unchanged text.
		    if (getLength() > 0)
			button.setEnabled(true);
		    else  
			button.setEnabled(false);
		}
	    }

	    /**
	     * A new limit affects later inserts only; text already longer than the new limit is not
	     * trimmed.
	     */
	    public void setLength(int max) {
		limit = max;
	    }
	}

	// Inner classes for IP.
	//
	static int[] IPAddrlen = new int[8];
	/**
	 * `IPTextListener` tracks the length of one part of an IP field and re-evaluates whether the
	 * IP page's Next button should be enabled.
	 */
	private static class IPTextListener extends PlainDocument
	{
	    /**
	     * `index` selects which `IPAddrlen` slot this document updates, from 0 to 7.
	     */
	    int index;
	    final Panel owner;

	    IPTextListener(Panel panel, int index) { 
		owner = panel;
		this.index = index; 
	    }

	    /**
	     * Text is inserted without filtering; only the slot bookkeeping and the button state
	     * follow.
	     */
	    public void insertString(int offs, String str, AttributeSet a) {
		try {
		    super.insertString(offs, str, a);
		}
		catch (BadLocationException e) { }
		// While DHCP is selected, the slot keeps its previous value, so after switching to static
		// the button reflects the last lengths recorded.
		if (!owner.p05jRadioButton1.isSelected()) {
		    // Only this document's slot is refreshed; the other seven keep the values their own
		    // documents last wrote.
		    IPAddrlen[index] = getLength();
		    // Next is enabled only when all eight slots are positive. With `IPText1` full and
		    // three parts of `IPText2` filled, slot 7 is 0 and Next stays off.
		    if (IPAddrlen[0]>0 & IPAddrlen[1]>0 & IPAddrlen[2]>0 & IPAddrlen[3]>0 &
			    IPAddrlen[4]>0 & IPAddrlen[5]>0 & IPAddrlen[6]>0 & IPAddrlen[7]>0) {
			owner.p05jButton1.setEnabled(true);
		    }
		    else {
			owner.p05jButton1.setEnabled(false);
		    }
		}
	    }

	    /**
	     * Removal mirrors insertion: it updates the slot only when static addressing is selected,
	     * then re-tests all eight slots.
	     */
	    public void remove(int offs, int len) {
		try {
		    super.remove(offs, len);
		}
		catch (BadLocationException e) { }
		if (!owner.p05jRadioButton1.isSelected()) {
		    // Clearing any one part sets its slot to 0, which turns Next off until that part has
		    // text again.
		    IPAddrlen[index] = getLength();
		    if (IPAddrlen[0]>0 & IPAddrlen[1]>0 & IPAddrlen[2]>0 & IPAddrlen[3]>0 &
			    IPAddrlen[4]>0 & IPAddrlen[5]>0 & IPAddrlen[6]>0 & IPAddrlen[7]>0) {
			owner.p05jButton1.setEnabled(true);
		    }
		    else {
			owner.p05jButton1.setEnabled(false);
		    }
		}
	    }
	}

	// Inner class for Icons and Text
	private static class IconTextRenderer extends DefaultTableCellRenderer
	{
	    final Panel owner;

	    private IconTextRenderer(Panel panel) { owner = panel; }

	    /**
	     * Each call builds a new cell panel from the value string: the leading digit chooses the
	     * icon and the rest is the text.
	     */
	    public Component getTableCellRendererComponent(JTable table, Object value,
		    boolean isSelected, boolean hasFocus, int row, int column)
	    {
		// A null value returns no component instead of drawing an empty cell.
		if (value == null) {
		    return null;
		}
		// The cell uses fixed coordinates: the icon is 36×13 at x 4 and the text is 500×16 at x
		// 40, fitting the 16-pixel rows.
		JPanel cell = new JPanel();
		cell.setLayout(null);
		// The first character of the value selects the icon
		int type = Integer.parseInt(((String)value).substring(0, 1));
		Icon ic = null;
		// Type 1 gets the access-point image and types 2 and 3 the ad hoc image. Any other digit
		// leaves `ic` null, so the label shows no icon.
		switch (type)
		{
		    case 1:
			ic = new ImageIcon("accesspoint.gif");
			break;

		    case 2:
		    case 3:
			ic = new ImageIcon("adhoc.gif");
			break;
		}
		// A `JLabel` built with a null icon is simply empty, so unknown types still show their
		// text.
		JLabel l1 = new JLabel(ic);
		l1.setSize(36, 13);
		l1.setLocation(4, 0);

		// The text is everything after the first character; the digit itself is never shown.
		JLabel l2 = new JLabel(((String)value).substring(1));
		l2.setSize(500, 16);
		l2.setLocation(40, 0);
		l2.setFont(owner.middlefont);
		cell.add(l1);
		cell.add(l2);

		// The background follows the table's selection colours, and the `JPanel` is opaque by
		// default, so the selected row is highlighted.
		if (isSelected) {
		    cell.setBackground(table.getSelectionBackground());
		}
		else {
		    cell.setBackground(table.getBackground());
		}

		return cell;
	    }
	}

}
