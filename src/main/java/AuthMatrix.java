import MITANOR.MyMITANOR;

import uk.co.westhawk.snmp.stack.*;

/**
 * Turns the authentication and encryption pairs that the device supports into the texts of the
 * combos on the authentication and certificate pages, and turns those texts back into the MIB
 * values that are sent. The supported pairs are kept in the current device under the
 * OBJInfoWLanAuthMode_* identifiers, one encryption bit mask per authentication mode.
 */
public class AuthMatrix implements MyMITANOR {

	/**
	 * Bit n of the device's "Auth" hex value set means pair n is supported, so "FFFFF" supports
	 * them all.
	 */
	static final int[][] AuthEncPairs = {
		{ MIBVAL_brpsWLanAuthMode_Open, MIBVAL_brpsWLanEncryptMode_None },
		{ MIBVAL_brpsWLanAuthMode_Open, MIBVAL_brpsWLanEncryptMode_WEP },
		{ MIBVAL_brpsWLanAuthMode_SharedKey, MIBVAL_brpsWLanEncryptMode_WEP },
		{ MIBVAL_brpsWLanAuthMode_WPAPSK, MIBVAL_brpsWLanEncryptMode_TKIP },
		{ MIBVAL_brpsWLanAuthMode_WPAPSK, MIBVAL_brpsWLanEncryptMode_AES },
		{ MIBVAL_brpsWLanAuthMode_LEAP, MIBVAL_brpsWLanEncryptMode_CKIP },
		{ MIBVAL_brpsWLanAuthMode_EAPFAST, MIBVAL_brpsWLanEncryptMode_TKIP },
		{ MIBVAL_brpsWLanAuthMode_EAPFAST, MIBVAL_brpsWLanEncryptMode_AES },
		{ MIBVAL_brpsWLanAuthMode_PEAP, MIBVAL_brpsWLanEncryptMode_TKIP },
		{ MIBVAL_brpsWLanAuthMode_PEAP, MIBVAL_brpsWLanEncryptMode_AES },
		{ MIBVAL_brpsWLanAuthMode_EAPTTLS, MIBVAL_brpsWLanEncryptMode_TKIP },
		{ MIBVAL_brpsWLanAuthMode_EAPTTLS, MIBVAL_brpsWLanEncryptMode_AES },
		{ MIBVAL_brpsWLanAuthMode_EAPTLS, MIBVAL_brpsWLanEncryptMode_TKIP },
		{ MIBVAL_brpsWLanAuthMode_EAPTLS, MIBVAL_brpsWLanEncryptMode_AES }
	};

	// Authentication modes in list order; the modes after WPA-PSK are the enterprise ones.
	static final int[] AuthModes = {
		MIBVAL_brpsWLanAuthMode_Open, MIBVAL_brpsWLanAuthMode_SharedKey,
		MIBVAL_brpsWLanAuthMode_WPAPSK, MIBVAL_brpsWLanAuthMode_LEAP,
		MIBVAL_brpsWLanAuthMode_EAPFAST, MIBVAL_brpsWLanAuthMode_PEAP,
		MIBVAL_brpsWLanAuthMode_EAPTTLS, MIBVAL_brpsWLanAuthMode_EAPTLS };
	/**
	 * AuthModes, AuthOids and AuthMsgs are parallel: entry i of each is the same mode, so they
	 * must keep one order and length.
	 */
	static final String[] AuthOids = {
		OBJInfoWLanAuthMode_Open, OBJInfoWLanAuthMode_SharedKey,
		OBJInfoWLanAuthMode_WPAPSK, OBJInfoWLanAuthMode_LEAP,
		OBJInfoWLanAuthMode_EAPFAST, OBJInfoWLanAuthMode_PEAP,
		OBJInfoWLanAuthMode_EAPTTLS, OBJInfoWLanAuthMode_EAPTLS };
	/**
	 * Message ids of the combo texts, in AuthModes order.
	 */
	static final String[] AuthMsgs = {
		"WS99020100", "WS99020110", "WS99020120", "WS99020160",
		"WS99020170", "WS99020180", "WS99020190", "WS99020500" };

	/**
	 * EncModes and EncMsgs are parallel, as are InnerModes and InnerMsgs below.
	 */
	static final int[] EncModes = {
		MIBVAL_brpsWLanEncryptMode_None, MIBVAL_brpsWLanEncryptMode_WEP,
		MIBVAL_brpsWLanEncryptMode_TKIP, MIBVAL_brpsWLanEncryptMode_AES,
		MIBVAL_brpsWLanEncryptMode_CKIP };
	static final String[] EncMsgs = {
		"WS99020200", "WS99020210", "WS99020220", "WS99020230", "WS99020240" };

	static final int[] InnerModes = {
		MIBVAL_brpsWLanInnerAuthMode_Chap, MIBVAL_brpsWLanInnerAuthMode_MSChap,
		MIBVAL_brpsWLanInnerAuthMode_MSChapv2, MIBVAL_brpsWLanInnerAuthMode_PAP,
		MIBVAL_brpsWLanInnerAuthMode_GTC };
	static final String[] InnerMsgs = {
		"WS99020300", "WS99020310", "WS99020320", "WS99020330", "WS99020340" };

	// Inner methods of the tunnelled modes: EAP-FAST and PEAP, then EAP-TTLS.
	static final int[] FastPeapInner = {
		MIBVAL_brpsWLanInnerAuthMode_MSChapv2, MIBVAL_brpsWLanInnerAuthMode_GTC };
	static final int[] TtlsInner = {
		MIBVAL_brpsWLanInnerAuthMode_Chap, MIBVAL_brpsWLanInnerAuthMode_MSChap,
		MIBVAL_brpsWLanInnerAuthMode_MSChapv2, MIBVAL_brpsWLanInnerAuthMode_PAP };

	// The combo index is the MIBVAL_brpsWLanServerCertVerification_* value.
	static final String[] ServerCertMsgs = { "WS44000051", "WS44000052", "WS44000053" };

	/**
	 * Read at every call, so the lists follow whatever device, settings and messages the parent
	 * holds at that moment.
	 */
	SetupWiz parent;

	AuthMatrix(SetupWiz par){
		parent = par;
	}

	/**
	 * Reads the device's "Auth" hex value. Returns one varbind per authentication mode holding
	 * the bit mask of its encryption modes (bit n for encryption value n), or null when the value
	 * is not hex.
	 */
	public varbind[] setAuthSupportInfo(String hex){

		// An empty string, a non-hex digit or a value too large for a long all fail here and give
		// null.
		long bits;
		try{
			bits = Long.parseLong(hex, 16);
		}catch(Exception e){
			return null;
		}

		varbind[] ret = new varbind[AuthModes.length];
		// Bits past the last pair are ignored, so "FFFFF" gives the same masks as "3FFF".
		for (int i = 0; i < AuthModes.length; i++){
			int encs = 0;
			for (int n = 0; n < AuthEncPairs.length; n++){
				// For "1009" (bits 0, 3 and 12), Open gets the None bit, and WPA-PSK and EAP-TLS
				// each get the TKIP bit.
				if (AuthEncPairs[n][0] == AuthModes[i] && ((bits >> n) & 1) != 0){
					// An int shift, so encryption values must stay below 32.
					encs |= 1 << AuthEncPairs[n][1];
				}
			}
			// A mode none of whose pairs is set still gets a varbind, holding 0.
			ret[i] = new varbind(AuthOids[i], new AsnInteger(encs));
		}
		return ret;
	}

	/**
	 * The encryption bit mask of one authentication mode; 0 when the device has none stored.
	 */
	private int getEncBits(int authMode){

		// A mode whose stored value is missing or not an AsnInteger counts as having no
		// encryption.
		for (int i = 0; i < AuthModes.length; i++){
			if (AuthModes[i] == authMode){
				AsnObject obj = parent.currentDevice.getValue(AuthOids[i]);
				if (obj instanceof AsnInteger){
					return ((AsnInteger)obj).getValue();
				}
			}
		}
		return 0;
	}

	public boolean isEnterpriseSupported(){

		// True when at least one mode past WPA-PSK has an encryption bit set.
		return getAuthList(true).size() > 0;
	}

	public Sequence.UniqueArrayList getAuthList(boolean onlyEnterprise){

		Sequence.UniqueArrayList list = new Sequence.UniqueArrayList();
		for (int i = 0; i < AuthModes.length; i++){
			if (getEncBits(AuthModes[i]) != 0
					&& (!onlyEnterprise || AuthModes[i] > MIBVAL_brpsWLanAuthMode_WPAPSK)){
				// Texts already in the list are not added again.
				list.uniqueAdd(getMessage(AuthMsgs[i]));
			}
		}
		return list;
	}

	public Sequence.UniqueArrayList getEncList(int authMode){

		Sequence.UniqueArrayList list = new Sequence.UniqueArrayList();
		int encs = getEncBits(authMode);
		for (int i = 0; i < EncModes.length; i++){
			if ((encs & (1 << EncModes[i])) != 0){
				list.uniqueAdd(getMessage(EncMsgs[i]));
			}
		}
		return list;
	}

	/**
	 * Only EAP-FAST, PEAP and EAP-TTLS have inner methods; every other mode gives an empty list.
	 */
	public Sequence.UniqueArrayList getInnerAuthList(int authMode){

		Sequence.UniqueArrayList list = new Sequence.UniqueArrayList();
		// Starts empty, so modes without inner methods give an empty list.
		int[] inner = {};
		if (authMode == MIBVAL_brpsWLanAuthMode_EAPFAST || authMode == MIBVAL_brpsWLanAuthMode_PEAP){
			inner = FastPeapInner;
		}else if (authMode == MIBVAL_brpsWLanAuthMode_EAPTTLS){
			inner = TtlsInner;
		}
		for (int i = 0; i < inner.length; i++){
			list.uniqueAdd(getInnerAuthString(inner[i]));
		}
		return list;
	}

	/**
	 * The names of the device's client certificates 459332.1 to 459332.N, N being 459329.0.
	 */
	public Sequence.UniqueArrayList getClientCertList(){

		Sequence.UniqueArrayList list = new Sequence.UniqueArrayList();
		AsnObject num = parent.currentDevice.getValue(OBJbrCertificateDeviceCertNum + ".0");
		// A missing or non-integer count gives an empty list.
		int count = (num instanceof AsnInteger) ? ((AsnInteger)num).getValue() : 0;
		for (int i = 1; i <= count; i++){
			// Each name must be an AsnOctets, or the cast throws; it is decoded with the
			// CharacterSet setting.
			list.uniqueAdd(MyUtility.getDecodedString((AsnOctets)parent.currentDevice.getValue(
					OBJbrCertificateDeviceCertInfoCertName + "." + i), parent.conf.get("CharacterSet")));
		}
		return list;
	}

	/**
	 * No verification, then the two CA certificate choices when the device holds a CA
	 * certificate (459333.0 above 0).
	 */
	public Sequence.UniqueArrayList getServerCertVerificationList(){

		Sequence.UniqueArrayList list = new Sequence.UniqueArrayList();
		list.uniqueAdd(getMessage(ServerCertMsgs[MIBVAL_brpsWLanServerCertVerification_NoVerf]));
		AsnObject num = parent.currentDevice.getValue(OBJbrCertificateCACertNum + ".0");
		// Without an integer count above 0, the two CA choices are left out.
		if (num instanceof AsnInteger && ((AsnInteger)num).getValue() > 0){
			list.uniqueAdd(getMessage(ServerCertMsgs[MIBVAL_brpsWLanServerCertVerification_CACert]));
			list.uniqueAdd(getMessage(ServerCertMsgs[MIBVAL_brpsWLanServerCertVerification_CACertServerID]));
		}
		return list;
	}

	/**
	 * Text to value; an unknown text gives 0.
	 */
	public int getAuthValue(String str){
		return toValue(str, AuthMsgs, AuthModes);
	}

	public int getEncValue(String str){
		return toValue(str, EncMsgs, EncModes);
	}

	/**
	 * Returns the inner authentication value, MIBVAL_brpsWLanInnerAuthMode_NoSet for an unknown
	 * text.
	 */
	public int getInnerEncValue(String str){
		return toValue(str, InnerMsgs, InnerModes);
	}

	/**
	 * Value to text; an unknown value gives null.
	 */
	public String getAuthString(int value){
		return toText(value, AuthModes, AuthMsgs);
	}

	public String getEncString(int value){
		return toText(value, EncModes, EncMsgs);
	}

	public String getInnerAuthString(int value){
		return toText(value, InnerModes, InnerMsgs);
	}

	private int toValue(String str, String[] msgs, int[] values){
		for (int i = 0; i < msgs.length; i++){
			// The text is compared with the translated message, so only texts from the current
			// message file match; a null text matches nothing.
			if (getMessage(msgs[i]).equals(str)){
				return values[i];
			}
		}
		// 0 doubles as "not found", so no listed value may be 0.
		return 0;
	}

	private String toText(int value, int[] values, String[] msgs){
		for (int i = 0; i < values.length; i++){
			if (values[i] == value){
				return getMessage(msgs[i]);
			}
		}
		// An unknown value, such as auth mode 4, gives null.
		return null;
	}

	private String getMessage(String msgid){
		return parent.message.getMessage(msgid);
	}
}
