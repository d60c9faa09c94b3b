/**
 * Holds SNMP object identifiers as dotted strings: standard MIB-2 and Host Resources objects, then
 * entries under one private-enterprise prefix grouped by shared arcs into TCP/IP, wireless LAN,
 * scan, multi-interface and capability sets. Interface fields are implicitly public static final,
 * so implementing classes can use them unqualified.
 */
public interface MyOID{

	//MIB-2
	String sysName = "1.3.6.1.2.1.1.5";
	/**
	 * Differs from sysName only in the last arc of the system group.
	 */
	String sysLocation = "1.3.6.1.2.1.1.6";
	
	/**
	 * A column of the standard interfaces table, so an interface index follows it to address one
	 * row.
	 */
	String ifPhysAddress = "1.3.6.1.2.1.2.2.1.6";

	/**
	 * A column of the Host Resources device table, indexed per device.
	 */
	String hrDeviceDescr = "1.3.6.1.2.1.25.3.2.1.3";

	//Enterprise
	String brAdminCapability = "1.3.6.1.4.1.2435.2.4.3.1.99.1";
	String brBasicSettingConfigured = "1.3.6.1.4.1.2435.2.4.3.1.1.1";
	/**
	 * The basic TCP/IP constants run address, mask, gateway, method in arcs 3 to 6, the same order
	 * the multi-interface set uses in arcs 1 to 4.
	 */
	String brpsTCPIPAddress = "1.3.6.1.4.1.2435.2.4.3.1240.5.2.3";
	String brpsTCPIPSubnetMask = "1.3.6.1.4.1.2435.2.4.3.1240.5.2.4";
	String brpsTCPIPGateway = "1.3.6.1.4.1.2435.2.4.3.1240.5.2.5";
	String brpsTCPIPMethod = "1.3.6.1.4.1.2435.2.4.3.1240.5.2.6";
	/**
	 * Ends in the same arcs as brMultiIFTCPIPUpdate but sits under 2.4.3 rather than 2.4.4, so the
	 * two are distinct objects.
	 */
	String brTCPIPUpdate = "1.3.6.1.4.1.2435.2.4.3.1240.5.2.12";
	
	String brpsVerifyPhysAddress = "1.3.6.1.4.1.2435.2.4.3.1.101.1";

	/**
	 * Mode, name, communication mode and channel settings share the 100.11.1 prefix, while support
	 * and availability entries sit under 100.1.
	 */
	String brpsWLanAPSetupMode = "1.3.6.1.4.1.2435.2.4.3.100.11.1.1";
	String brpsWLanNetSearchSupported = "1.3.6.1.4.1.2435.2.4.3.100.1.11.1";
	String brpsWLanDot11Supported = "1.3.6.1.4.1.2435.2.4.3.100.1.1.1";
	String brpsWLanMode = "1.3.6.1.4.1.2435.2.4.3.100.11.1.2";
	String brpsWLanName = "1.3.6.1.4.1.2435.2.4.3.100.11.1.3";
	String brpsWLanCommMode = "1.3.6.1.4.1.2435.2.4.3.100.11.1.4";
	String brpsWLanAvailableChannel = "1.3.6.1.4.1.2435.2.4.3.100.1.1.2";
	String brpsWLanChannel = "1.3.6.1.4.1.2435.2.4.3.100.11.1.5";

	/**
	 * Encryption, authentication and association constants share the 100.11.11 prefix.
	 */
	String brpsWLanEncryptMode = "1.3.6.1.4.1.2435.2.4.3.100.11.11.1";
	String brpsWLanWepKeyDefaultIndex = "1.3.6.1.4.1.2435.2.4.3.100.11.11.101.1";
	/**
	 * The four WEP key constants differ only in the final arc, 1 to 4.
	 */
	String brpsWLanWepKeyIndex = "1.3.6.1.4.1.2435.2.4.3.100.11.11.101.11.1.1";
	String brpsWLanWepKeySize = "1.3.6.1.4.1.2435.2.4.3.100.11.11.101.11.1.2";
	String brpsWLanWepKeyType = "1.3.6.1.4.1.2435.2.4.3.100.11.11.101.11.1.3";
	String brpsWLanWepKey = "1.3.6.1.4.1.2435.2.4.3.100.11.11.101.11.1.4";
	String brpsWLanNetworkKey = "1.3.6.1.4.1.2435.2.4.3.100.11.11.102.1";
	String brpsWLanAuthMode = "1.3.6.1.4.1.2435.2.4.3.100.11.11.11";
	String brpsWLanAuthEAP = "1.3.6.1.4.1.2435.2.4.3.100.11.11.12";
	String brpsWLanAuthUserID = "1.3.6.1.4.1.2435.2.4.3.100.11.11.13";
	String brpsWLanAuthUserPass = "1.3.6.1.4.1.2435.2.4.3.100.11.11.14";

	String brpsWLanAssociate = "1.3.6.1.4.1.2435.2.4.3.100.11.11.21";
	String brpsWLanAssociateTestResult = "1.3.6.1.4.1.2435.2.4.3.100.11.11.22";
	String brpsWLanAssociateResult = "1.3.6.1.4.1.2435.2.4.3.100.11.11.23";

	String brpsAvailableWLanScan = "1.3.6.1.4.1.2435.2.4.3.100.1.11.2";
	String brpsAvailableWLanCount = "1.3.6.1.4.1.2435.2.4.3.100.1.11.10";
	/**
	 * Index through EncryptMode are arcs 1 to 8 under one scan-result prefix.
	 */
	String brpsAvailableWLanIndex = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.1";
	String brpsAvailableWLanName = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.2";
	String brpsAvailableWLanMode = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.3";
	String brpsAvailableWLanCommMode = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.4";
	String brpsAvailableWLanChannel = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.5";
	String brpsAvailableWLanPowerLevel = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.6";
	String brpsAvailableWLanAuthMode = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.7";
	String brpsAvailableWLanEncryptMode = "1.3.6.1.4.1.2435.2.4.3.100.1.11.11.1.8";

	/**
	 * The multi-interface constants sit under 2.4.4, apart from the 2.4.3 branch used above.
	 */
	String brMultiIFTCPIPAddress = "1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.1";
	String brMultiIFTCPIPSubnetMask = "1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.2";
	String brMultiIFTCPIPGateway = "1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.3";
	String brMultiIFTCPIPMethod = "1.3.6.1.4.1.2435.2.4.4.1240.5.2.1.1.4";
	String brMultiIFTCPIPUpdate = "1.3.6.1.4.1.2435.2.4.4.1240.5.2.12";
	String brMultiIFType = "1.3.6.1.4.1.2435.2.4.4.1240.1.5.1.2";
	String brMultiIFSupported = "1.3.6.1.4.1.2435.2.4.4.1240.1.1";
	String brMultiIFCount = "1.3.6.1.4.1.2435.2.4.4.1240.1.4";
	/**
	 * Wired and wireless differ only in the final arc and share the 1240.1.5.1 prefix with
	 * brMultiIFType.
	 */
	String brMultiIFInterfaceEnable_Wired = "1.3.6.1.4.1.2435.2.4.4.1240.1.5.1.9.1";
	String brMultiIFInterfaceEnable_Wireless = "1.3.6.1.4.1.2435.2.4.4.1240.1.5.1.9.2";

	String brpsAvailableWLanScanWaitTime = "1.3.6.1.4.1.2435.2.4.3.100.1.11.3";
	String brpsWLanCapabilityEncryptModeCount = "1.3.6.1.4.1.2435.2.4.3.100.1.1.3";
	String brpsWLanCapabilityEncryptModeSupported = "1.3.6.1.4.1.2435.2.4.3.100.1.1.4.1.4";
	String brpsWLanCapabilityAuthModeCount = "1.3.6.1.4.1.2435.2.4.3.100.1.1.5";
	String brpsWLanCapabilityAuthModeSupported = "1.3.6.1.4.1.2435.2.4.3.100.1.1.6.1.4";
	String brpsWLanCapabilityAuthEAPCount = "1.3.6.1.4.1.2435.2.4.3.100.1.1.7";
	String brpsWLanCapabilityAuthEAPSupported = "1.3.6.1.4.1.2435.2.4.3.100.1.1.8.1.4";

	/**
	 * Sits alone under the 100.1.15 prefix.
	 */
	String brWlanSimpleWizardPassword = "1.3.6.1.4.1.2435.2.4.3.100.1.15.2";

}
