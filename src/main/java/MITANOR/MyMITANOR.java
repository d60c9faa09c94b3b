/*
 * Gathers the string keys and integer codes for wireless-network and TCP/IP settings in one
 * interface, so classes that implement or import it can use them without qualification. The String
 * constants are keys: most are numeric text, and some end in ".1" or ".2". The int constants are
 * codes grouped by the key whose value they describe, in MIBVAL_, NOMIBVAL_ and NONMIBVAL_
 * families. The interface has no methods and holds no state, and every field is implicitly public,
 * static and final.
 */
package MITANOR;

public interface MyMITANOR {
	static final String OBJbrpsAvailableWLanScan = "458845";
	static final String OBJbrpsWLanAvailableChannel = "458843";
	/**
	 * Holds the same string as OBJbrMultiIFTCPIPUpdate further down, so both names give the same
	 * key; editing only one of them makes the two diverge.
	 */
	static final String OBJbrMultiIFTCPIPUpdate_2 = "458971.2";
	static final String OBJbrCertificateDeviceCertNum = "459329";
	static final String OBJbrCertificateDeviceCertInfoCertIndex = "459331";
	static final String OBJbrCertificateDeviceCertInfoCertName = "459332";
	static final String OBJbrCertificateCACertNum = "459333";
	
	/**
	 * This is the only key here that is not numeric text.
	 */
	static final String OBJbrpsWLanCapabilityAuthModeSupported            = "Auth";
	static final String OBJbrpsWLanDot11Supported = "458842";
    /**
     * These keys share one prefix and differ only in the suffix .1 to .8. The suffixes follow the
     * same order as the MIBVAL_brpsWLanAuthMode_ codes below, from Open through EAPTLS.
     */
    static final String OBJInfoWLanAuthMode_Open = "777777.1";
    static final String OBJInfoWLanAuthMode_SharedKey = "777777.2";
    static final String OBJInfoWLanAuthMode_WPAPSK = "777777.3";
    static final String OBJInfoWLanAuthMode_LEAP = "777777.4";
    static final String OBJInfoWLanAuthMode_EAPFAST = "777777.5";
    static final String OBJInfoWLanAuthMode_PEAP = "777777.6";
    static final String OBJInfoWLanAuthMode_EAPTTLS = "777777.7";
    static final String OBJInfoWLanAuthMode_EAPTLS = "777777.8";
	
	static final String OBJInfoAvailableWLan                   = "111111";
	static final String OBJInfoAvailableWLanCount              = "222222";
	static final String OBJbrpsAvailableWLanName               = "458848";
	static final String OBJbrpsAvailableWLanMode               = "458849";
	static final String OBJbrpsAvailableWLanCommMode           = "458850";
	static final String OBJbrpsAvailableWLanChannel            = "458851";
	static final String OBJbrpsAvailableWLanPowerLevel         = "458852";
	static final String OBJbrpsAvailableWLanAuthMode           = "458853";
	static final String OBJbrpsAvailableWLanEncryptMode        = "458854";
	static final String OBJbrpsWLanAssociateResult             = "458867";
	
	/**
	 * The two entries differ only in their .1 or .2 suffix, and the two names carry the suffix in
	 * reverse order to their values.
	 */
	static final String OBJbrMultiIFInterfaceEnableImmediate_2  = "459138.2";
	static final String OBJbrMultiIFInterfaceEnableImmediate_1  = "459138.1";
	
	static final String OBJbrpsWLanMode                        = "458876";
	static final String OBJbrpsWLanName                        = "458877";
	static final String OBJbrpsWLanCommMode                    = "458878";
	static final String OBJbrpsWLanChannel                     = "458879";
	static final String OBJbrpsWLanAuthMode                    = "458881";
	static final String OBJbrpsWLanInnerAuthMode               = "459337";
	static final String OBJbrpsWLanEncryptMode                 = "458880";
	static final String OBJbrpsWLanWepKeyDefaultIndex          = "458885";
	/**
	 * Size, type and key all use the same ".1" suffix, so they address one set of WEP key entries.
	 */
	static final String OBJbrpsWLanWepKeySize                  = "458887.1";
	static final String OBJbrpsWLanWepKeyType                  = "458888.1";
	static final String OBJbrpsWLanWepKey                      = "458889.1";
	static final String OBJbrpsWLanNetworkKey                  = "458890";
	static final String OBJbrpsPJLWLanAuthUserID               = "459377";
	static final String OBJbrpsPJLWLanAuthUserPass             = "459378";
	static final String OBJbrWlanSimpleWizardPassword          = "459288";
	static final String OBJbrpsWLanAuthClientCertIndex = "459340";
	static final String OBJbrpsWLanServerCertVerification = "459339";
	static final String OBJbrpsWLanAuthServerID = "459338";
	static final String OBJbrMultiIFTCPIPMethod				= "458970.2";
	static final String OBJbrMultiIFTCPIPAddress			= "458967.2";
	static final String OBJbrMultiIFTCPIPSubnetMask			= "458968.2";
	static final String OBJbrMultiIFTCPIPGateway			= "458969.2";
	static final String OBJbrMultiIFTCPIPUpdate				= "458971.2";

	static final String OBJbrpsWLanAssociate                   = "458865";
	static final String OBJbrAssociateReqTask                   = "459105";
	static final String OBJbrpjlWLanAssociateResult             = "459463";
	/**
	 * The value 8 equals MIBVAL_brpsWLanAssociate_SIMPLEWIZ_ROCKET, so the number alone does not
	 * show which family a value belongs to.
	 */
	static final int NONMIBVAL_brAssociateReqTask_USB = 8;
	
	/**
	 * The mode codes skip 4: they are 1, 2, 3, 5 and 6.
	 */
	static final int MIBVAL_brpsWLanMode_AUTO                  = 1;
	static final int MIBVAL_brpsWLanMode_B                     = 2;
	static final int MIBVAL_brpsWLanMode_G                     = 3;
	static final int MIBVAL_brpsWLanMode_BGNAUTO               = 5;
	static final int MIBVAL_brpsWLanMode_N                     = 6;
	/**
	 * Scan results use only these three coarse classes, not the per-method codes of
	 * brpsWLanAuthMode.
	 */
	static final int MIBVAL_brpsAvailableWLanAuthMode_None         = 1;
	static final int MIBVAL_brpsAvailableWLanAuthMode_Personal     = 2;
	static final int MIBVAL_brpsAvailableWLanAuthMode_Enterprise   = 3;
	
	static final int MIBVAL_brpsAvailableWLanEncryptMode_None      = 1;
	static final int MIBVAL_brpsAvailableWLanEncryptMode_Active    = 2;
	/**
	 * These codes are not contiguous (1, 2, 3, 7, 13, 15, 16, 17), so they cannot serve as array
	 * indices. The first three match the numbers that WirelessSettings.getAuthValue returns: open
	 * 1, shared 2, WPAWPA2 3.
	 */
	static final int MIBVAL_brpsWLanAuthMode_Open                  = 1;
	static final int MIBVAL_brpsWLanAuthMode_SharedKey             = 2;
	static final int MIBVAL_brpsWLanAuthMode_WPAPSK                = 3;
	static final int MIBVAL_brpsWLanAuthMode_LEAP                  = 7;
	static final int MIBVAL_brpsWLanAuthMode_EAPFAST               = 13;
	static final int MIBVAL_brpsWLanAuthMode_PEAP                  = 15;
	static final int MIBVAL_brpsWLanAuthMode_EAPTTLS               = 16;
	static final int MIBVAL_brpsWLanAuthMode_EAPTLS                = 17;

	
	/**
	 * NoSet (0) is separate from None (1), so an unset inner mode can be told apart from an
	 * explicit "none".
	 */
	static final int MIBVAL_brpsWLanInnerAuthMode_NoSet            = 0;
	static final int MIBVAL_brpsWLanInnerAuthMode_None             = 1;
	static final int MIBVAL_brpsWLanInnerAuthMode_Chap             = 2;
	static final int MIBVAL_brpsWLanInnerAuthMode_MSChap           = 3;
	static final int MIBVAL_brpsWLanInnerAuthMode_MSChapv2         = 4;
	static final int MIBVAL_brpsWLanInnerAuthMode_PAP              = 5;
	static final int MIBVAL_brpsWLanInnerAuthMode_GTC              = 6;
	
	/**
	 * Codes 1 to 4 match WirelessSettings.getEncValue: none 1, WEP 2, TKIP 3, AES 4. CKIP (5) has
	 * no counterpart there.
	 */
	static final int MIBVAL_brpsWLanEncryptMode_None               = 1;
	static final int MIBVAL_brpsWLanEncryptMode_WEP                = 2;
	static final int MIBVAL_brpsWLanEncryptMode_TKIP               = 3;
	static final int MIBVAL_brpsWLanEncryptMode_AES                = 4;
	static final int MIBVAL_brpsWLanEncryptMode_CKIP               = 5;
	/**
	 * Unlike most families here, these codes start at 0.
	 */
	static final int MIBVAL_brpsWLanServerCertVerification_NoVerf             = 0;
	static final int MIBVAL_brpsWLanServerCertVerification_CACert             = 1;
	static final int MIBVAL_brpsWLanServerCertVerification_CACertServerID     = 2;
	
	static final int MIBVAL_brpsWLanCommMode_INFRA                 = 1;
	static final int MIBVAL_brpsWLanCommMode_ADHOC                 = 2;
	/**
	 * Only 0 and 7 are defined, and no values in between are given.
	 */
	static final int MIBVAL_brpsTCPIPMethod_AUTO                   = 0;
	static final int MIBVAL_brpsTCPIPMethod_STATIC                 = 7;
	/**
	 * Code 1 is a 40-bit key and code 2 a 104-bit key. These match the WEP lengths that
	 * WirelessSettings.isValidWepKey accepts: 5 ASCII or 10 hex characters, and 13 ASCII or 26 hex
	 * characters.
	 */
	static final int MIBVAL_brpsWLanWepKeySize_40                  = 1;
	static final int MIBVAL_brpsWLanWepKeySize_104                 = 2;
	static final int MIBVAL_brpsWLanWepKeyType_HEX                 = 1;
	static final int MIBVAL_brpsWLanWepKeyType_ASCII               = 2;
	
	/**
	 * Associate request codes are 1, 5, 7 and 8, with gaps.
	 */
	static final int MIBVAL_brpsWLanAssociate_UPDATE               = 1;
	static final int MIBVAL_brpsWLanAssociate_SIMPLEWIZ            = 5;
	static final int MIBVAL_brpsWLanAssociate_UPDATE_ROCKET        = 7;
	static final int MIBVAL_brpsWLanAssociate_SIMPLEWIZ_ROCKET     = 8;
	
	/**
	 * Initial (0) and LinkOK (1) agree across both families, but FailToAssociate is 3 here and 2
	 * in NOMIBVAL_. A result must therefore be compared only with constants of its own family.
	 */
	static final int MIBVAL_brpsWLanAssociateResult_Initial        = 0;
	static final int MIBVAL_brpsWLanAssociateResult_LinkOK         = 1;
	static final int MIBVAL_brpsWLanAssociateResult_NoSuchNetwork          = 2;
	static final int MIBVAL_brpsWLanAssociateResult_FailToAssociate= 3;
	static final int MIBVAL_brpsWLanAssociateResult_WrongPassword  = 4;
	static final int NOMIBVAL_brpsWLanAssociateResult_Initial      = 0;
	static final int NOMIBVAL_brpsWLanAssociateResult_LinkOK       = 1;
	static final int NOMIBVAL_brpsWLanAssociateResult_FailToAssociate= 2;
}
