/*
 * Holds one device's values as SNMP varbinds in a Hashtable keyed by OID string, alongside
 * wireless authentication settings kept as plain fields. Callers add or replace entries with set
 * or setVarbind and read them back with getValue or getVarbind, which return null for an unknown
 * OID.
 */
import java.util.Enumeration;
import java.util.Hashtable;

import uk.co.westhawk.snmp.stack.*;

public class Printer {
	/**
	 * set(varbind) keys by vb.getOid().toString(); the other methods key by the string passed in.
	 */
	Hashtable paramVarbinds;

	boolean isSecuredWirelessNetwork;
	int multiIFIndex;

	String NetworkKey;
	String UserID;
	String UserPW;
	int CLindex;
	int SVCertVeri;
	String ServerID;
	boolean useSimpleWiz;
	boolean useAPsetting;
	int AuthMode;

	Printer() {
		paramVarbinds= new Hashtable();
		isSecuredWirelessNetwork = false;
		// multiIFIndex starts at -1; AuthMode is not set here and keeps the default 0.
		multiIFIndex = -1;
		NetworkKey = "";
		UserID = "";
		UserPW = "";
		CLindex = 0;
		SVCertVeri = 0;
		ServerID = "";
		useSimpleWiz = false;
		useAPsetting = false;
	}

	void set(varbind vb) {
		try {
			// Hashtable rejects null keys and values with NullPointerException, which is caught
			// and printed, so that entry is simply not stored.
			paramVarbinds.put(vb.getOid().toString(), vb);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void set(varbind[] vbs) {
		for (int i = 0; i < vbs.length; i++) {
			set(vbs[i]);
		}
	}

	void set() {
		// Registers nine OIDs with varbinds built from the OID alone, replacing any entries
		// already under those keys.
		addVarbind("1.3.6.1.4.1.2435.2.4.3.1.99.1.0"); // 0
		addVarbind("1.3.6.1.2.1.1.5.0"); // 1
		addVarbind("1.3.6.1.4.1.2435.2.4.3.1240.5.2.3.0"); // 2
		addVarbind("1.3.6.1.4.1.2435.2.4.3.1240.5.2.4.0"); // 3
		addVarbind("1.3.6.1.2.1.2.2.1.6.1"); // 4
		addVarbind("1.3.6.1.2.1.25.3.2.1.3.1"); // 5
		addVarbind("1.3.6.1.2.1.1.6.0"); // 6
		addVarbind("1.3.6.1.4.1.2435.2.4.3.100.1.1.1.0"); // 7
		addVarbind("1.3.6.1.4.1.2435.2.4.3.100.1.1.2.0"); // 8
	}

	void addVarbind(String Oid) {
		varbind element = new varbind(Oid);
		try {
			paramVarbinds.put(Oid, element);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void removeVarbind(String Oid) {
		if (paramVarbinds.containsKey(Oid)) {
			paramVarbinds.remove(Oid);
		}
	}

	AsnObject getValue(String Oid) {
		varbind element = (varbind) paramVarbinds.get(Oid);
		if (element != null) {
			return element.getValue();
		} else {
			return null;
		}
	}

	varbind getVarbind(String Oid) {
		return (varbind) paramVarbinds.get(Oid);
	}

	/**
	 * Fills the array in Hashtable enumeration order, which is unrelated to insertion order.
	 */
	varbind[] getVarbinds() {
		int i = 0;
		int size = paramVarbinds.size();
		varbind[] vars = new varbind[size];
		Enumeration e = paramVarbinds.elements();
		while (e.hasMoreElements()) {
			vars[i++] = (varbind) e.nextElement();
		}
		return vars;
	}

	void setVarbind(String Oid, AsnObject val) {
		varbind element = new varbind(Oid, val);
		paramVarbinds.remove(Oid);
		try {
			paramVarbinds.put(Oid, element);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	int getSize() {
		return paramVarbinds.size();
	}

	public void printVars() {
		Enumeration e = paramVarbinds.elements();
		while (e.hasMoreElements()) {
			varbind v = (varbind) e.nextElement();
			System.err.println(v.toString());
		}
	}

	/**
	 * Clears the credential fields only; isSecuredWirelessNetwork, multiIFIndex, the two use flags
	 * and AuthMode keep their values.
	 */
	public void initAuthParam() {
		NetworkKey = "";
		UserID = "";
		UserPW = "";
		CLindex = 0;
		SVCertVeri = 0;
		ServerID = "";
	}
}
