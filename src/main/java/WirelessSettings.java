/*
 * Reads an access-point description from a fixed XML file, keeps its SSID, key, authentication and
 * encryption text, and checks that the combination is consistent before marking it usable.
 * getWirelessSetting is the entry point: it skips reading when the owning SetupWiz's current
 * device has useAPsetting set. Otherwise getAPSetting parses the file and runs isValidWlanSetting,
 * which alone decides whether apInfoValid becomes true. Callers should check isApInfoValid before
 * using the getters, because the fields stay null when the file is absent.
 */
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class WirelessSettings {
	//
	// Const
	//
	private static final String workfolder = "/tmp/Brother/";
	/**
	 * The full path read and deleted is workfolder followed by apfilename.
	 */
	private static final String apfilename = "apsetting.xml";

	//
	// APinfo
	//
	private String SSID;
	/**
	 * Key stores the result of MyUtility.getMIDecodeString, not the raw file text, and validation
	 * checks that decoded value.
	 */
	private String Key;
	private String Auth;
	private String Enc;
	
	public String getSSID() {
		return this.SSID;
	}
	public String getKey() {
		return this.Key;
	}
	/**
	 * Returns 0 when Auth is null or not one of the three known names.
	 */
	public int getAuthVal() {
		return getAuthValue(this.Auth);
	}
	public int getEncVal() {
		return getEncValue(this.Enc);
	}
	
	
	/**
	 * Set only to true by getAPSetting and never reset here, so a later failed read leaves an
	 * earlier true in place.
	 */
	private boolean apInfoValid = false;
	
	public boolean isApInfoValid() {
		return this.apInfoValid;
	}
	
	SetupWiz app;
	
	WirelessSettings(SetupWiz ap){
		this.app = ap;
	}
	
	/**
	 * The result of delete and any exception are both ignored, so the caller gets no signal of
	 * failure.
	 */
	public static void deleteAPsettingFile(){
		try	{
			File apfile = new File(workfolder+ apfilename);
			if ( apfile.exists() ){	apfile.delete();
				if(SetupWizard.debugLevel > 0){
					System.err.println("Delete AP setting File");
				}
			}
		}catch(Exception e){ 
		}
	}
	
	public void getWirelessSetting(){
		try	{
			// When useAPsetting is true, nothing is read and apInfoValid keeps its previous value.
			if(!app.currentDevice.useAPsetting)	{
				getAPSetting();
			}
		}catch (Exception e){
			if(SetupWizard.debugLevel > 0){
				System.err.println("Error: getAPSetting");
			}
			StringWriter sw = new StringWriter();
			e.printStackTrace(new PrintWriter(sw));
			System.err.println(sw.toString());
		}
	}
	
	
	private void getAPSetting() throws Exception{
		String tmpssid;
		String tmpKey;
		String tmpauth;
		String tmpenc;
		try{
			File apfile = new File(workfolder + apfilename);
			// A missing file returns silently, leaving all fields and apInfoValid unchanged.
			if (!apfile.exists()){	return;
			}
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			// External general and parameter entities are switched off and entity references are
			// not expanded, so the parsed file cannot pull in other content.
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbfactory.setExpandEntityReferences(false);
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			Document doc = builder.parse(apfile);
			Element root = doc.getDocumentElement();
			
			// Only the first element with each tag, found anywhere under the root, is used. If the
			// element is missing or empty, item(0) or getFirstChild is null, the inner catch
			// swallows the error, and the value stays "".
			NodeList list = root.getElementsByTagName("SSID");
			Element ssid = (Element)list.item(0);			
			tmpssid = "";
			try{	tmpssid = ssid.getFirstChild().getNodeValue();
		}catch(Exception e){	}
			SSID = tmpssid;
			
			list = root.getElementsByTagName("KeyMaterial");
			Element key = (Element)list.item(0);			
			tmpKey = "";
			try{	tmpKey = key.getFirstChild().getNodeValue();
		}catch(Exception e){	}
			Key = MyUtility.getMIDecodeString(tmpKey, "");
			
			
			list = root.getElementsByTagName("Authentication");
			Element auth = (Element)list.item(0);			
			tmpauth = "";
			try{	tmpauth = auth.getFirstChild().getNodeValue();
		}catch(Exception e){	}
			Auth = tmpauth;
			
			list = root.getElementsByTagName("Encryption");
			Element enc = (Element)list.item(0);			
			tmpenc = "";
			try{	tmpenc = enc.getFirstChild().getNodeValue();
		}catch(Exception e){	}
			Enc = tmpenc;
			
			if(SetupWizard.debugLevel > 0){
				System.err.println("AP SSID: " + SSID);
				// The key is masked in the log, showing only whether it is null.
				System.err.println("AP Key : " + (Key == null ? "null" : "********"));
				System.err.println("AP Auth: " + Auth);
				System.err.println("AP Enc : " + Enc);
			}
			if(isValidWlanSetting()){
				this.apInfoValid = true;
			}
			else{
				if(SetupWizard.debugLevel > 0){
					System.err.println("Invalid AP WLAN setting");
				}
			}
		}catch(Exception e)	{	
			throw e;
		}
	}
	
	
	private static final String WlanAuthOpenSystem	 = "open";
	private static final String WlanAuthShardKey	 = "shared";
	private static final String WlanAuthWPAPSK		 = "WPAWPA2";
	private static final String WlanEncNone			 = "none";
	private static final String WlanEncWEP			 = "WEP";
	private static final String WlanEncTKIP			 = "TKIP";
	private static final String WlanEncAES			 = "AES";
	
	
	
	/**
	 * The comparison ignores case, as isValidWlanSetting does, so "OPEN" maps to 1.
	 */
	private int getAuthValue(String authstr)
	{
		// A null authstr throws inside the try, and the catch turns it into 0, as does any unknown
		// name; for example, "wpawpa2" gives 3.
		int authmode = 0;
		try{
			if (authstr.equalsIgnoreCase(WlanAuthOpenSystem)){
				authmode = 1;
			}
			else if (authstr.equalsIgnoreCase(WlanAuthShardKey)){
				authmode = 2;
			}
			else if (authstr.equalsIgnoreCase(WlanAuthWPAPSK)){
				authmode = 3;
			}
		}catch(Exception e){
		}
		return authmode;
	}
	private int getEncValue(String encstr)
	{
		// Works like getAuthValue: "aes" gives 4, while null or unknown text gives 0.
		int encmode = 0;
		try	{
			if (encstr.equalsIgnoreCase(WlanEncNone)){
				encmode = 1;
			}
			else if (encstr.equalsIgnoreCase(WlanEncWEP)){
				encmode = 2;
			}
			else if (encstr.equalsIgnoreCase(WlanEncTKIP)){
				encmode = 3;
			}
			else if (encstr.equalsIgnoreCase(WlanEncAES)){
				encmode = 4;
			}
	}catch(Exception e){	}
		return encmode;
	}
	
	
	
	/**
	 * Checks run in order: SSID, then auth in the allowed set, then encryption in the allowed set,
	 * then the pairing of the two. Open with none is the only pair that skips the key check.
	 */
	private boolean isValidWlanSetting(){
		
		if(!isValidSsid()){
			return false;
		}
		//Authentication
		//		none				open
		//		WEP					open,shared
		//		WPA-PSK/WPA2-PSK	WPA-PSK/WPA2-PSK,
		if( (!Auth.equalsIgnoreCase(WlanAuthOpenSystem)) && (!Auth.equalsIgnoreCase(WlanAuthShardKey)) && (!Auth.equalsIgnoreCase(WlanAuthWPAPSK)) ){
			return false;
		}
		//Encryption
		//		open	none
		//		shared	WEP
		//		WPA/WPA2-PSK TKIP	/ AES
		if( (! Enc.equalsIgnoreCase(WlanEncNone)) && (! Enc.equalsIgnoreCase(WlanEncWEP)) && (! Enc.equalsIgnoreCase(WlanEncTKIP)) && (! Enc.equalsIgnoreCase(WlanEncAES)) ) {
			return false;
		}
		if(! (Auth.equalsIgnoreCase(WlanAuthOpenSystem) && Enc.equalsIgnoreCase(WlanEncNone)) ){
			// Example: Auth "shared" with Enc "none" is not the open/none pair, so it lands here,
			// passes the encryption test, and must still pass isValidWepKey.
			if( Auth.equalsIgnoreCase(WlanAuthOpenSystem) || Auth.equalsIgnoreCase(WlanAuthShardKey) ){
				if(! (Enc.equalsIgnoreCase(WlanEncNone) || Enc.equalsIgnoreCase(WlanEncWEP)) ){
					return false;
				}
				if( ! isValidWepKey(this.Key) ){
					return false;
				}
			}
			else{
				if(! (Enc.equalsIgnoreCase(WlanEncTKIP) || Enc.equalsIgnoreCase(WlanEncAES)) ){
					return false;
				}
				if( ! isValidPassphrase(this.Key) ){
					return false;
				}
			}
		}
		return true;
	}
		
	
	/**
	 * Lengths 5 and 13 accept any characters, while 10 and 26 must be hex; "abc12" passes, and an
	 * 8-character key fails.
	 */
	boolean isValidWepKey(String key)	{
			int iLength = key.length();
			if( (iLength==5) || (iLength==13) ) {
				return true;
			}
			if( (iLength == 10) || (iLength==26) )	{
				//0-9A-Fa-F
				for(int i=0;i<iLength;i++)	{
					int nChar = key.charAt(i);
					if((('0'<=nChar) && (nChar<='9')) || (('a'<=nChar) && (nChar<='f')) || (('A'<=nChar) && (nChar<='F')) )	{
					}
					else	{
						return false;
					}
				}
				return true;
			}
			return false;
		}
	/**
	 * Accepts 8 to 63 printable ASCII characters, or exactly 64 hex digits; 64 characters
	 * containing 'g' fail.
	 */
	boolean isValidPassphrase(String key)	{
			int iLength = key.length();
			if( (iLength<8) || (64<iLength) )	{
				return false;
			}
			if(iLength == 64)	{
				//0-9A-Fa-F
				if(isHexString(key))	{
					return true;
				}
				else	{
					return false;
				}
			}
			else	{
				//Ascii
				if(isAsciiString(key))	{
					return true;
				}
				else	{
					return false;
				}
			}
		}
	/**
	 * Accepts only characters 32 to 126 (space through tilde); an empty string returns true.
	 */
	boolean isAsciiString(String value){
			int nChar;
			for(int i=0;i<value.length();i++)	{
				nChar = value.charAt(i);
				if((32<=nChar) && (nChar<=126))	{
				}
				else	{
					return false;
				}
			}
			return true;
		}
	/**
	 * An empty string returns true, but isValidPassphrase only calls this for length 64.
	 */
	boolean isHexString(String value){
			int nChar;
			for(int i=0;i<value.length();i++)	{
				nChar = value.charAt(i);
				if((('0'<=nChar) && (nChar<='9'))|| (('a'<=nChar) && (nChar<='f')) || (('A'<=nChar) && (nChar<='F')) )	{
				}
				else	{
					return false;
				}
			}
			return true;
		}
	/**
	 * The SSID must be 1 to 32 printable ASCII characters; "", as left by a missing tag, fails the
	 * length test.
	 */
	boolean isValidSsid(){
			if(!isAsciiString(SSID))	{
				return false;
			}
			if( (SSID.length()!=0) && (SSID.length()<=32) )
			{
				return true;
			}
			return false;
		}
		
}
