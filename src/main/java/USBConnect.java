/*
 * Drives a device through an external helper program by exchanging files in a fixed working
 * folder. SendPJL is the entry point. When no device URI is configured, it first writes a
 * getPrinterList command and matches the returned printer list against the configured model. It
 * then writes a sendPJLCommand file and a PJL job built from the Printer's varbinds, runs the
 * helper, reads the status file's error code and parses the raw response. Parsed values are stored
 * as varbinds on app.currentDevice, and resultLines carries partial response lines from one call
 * to the next.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import uk.co.westhawk.snmp.stack.*;


/**
 * Every instance uses the same fixed file names under workfolder, so two sends running at once
 * would overwrite each other's command, status and response files.
 */
public class USBConnect {

	/**
	 * Set by the constructor when the working folder can't be made. It is static, so it stays set
	 * for later instances too, and nothing here resets it.
	 */
	public static boolean MakeFolderError = false;
	
	private static final String pjlDrvExe = "BrFirmDataProvider.app/Contents/MacOS/BrFirmDataProvider";
	private static final String deviceuri = "deviceURI";
	
	/**
	 * PJLSuccess and PJLTimeout are values of the status file's errorCode, and any other code maps
	 * to ErrorConnect. PJLRequestAgain is not a status code: getResponseData returns it, and it
	 * makes SendPJL send again.
	 */
	private static final int PJLRequestAgain = 12;
	private static final int PJLTimeout = 8;
	private static final int PJLSuccess = 0; 

	private static final int RepeatMaxCount = 5;

	/**
	 * Every exchanged file lives here, and the trailing slash is needed because file names are
	 * appended by plain concatenation.
	 */
	private static final String workfolder ="/tmp/uwsw/";
	private static final String printerlist = "printerlist.xml";
	private static final String cmdfname = "command.xml";
	private static final String statfname = "status.xml";
	private static final String resfname = "response.raw";
	private static final String outputfname = "output.raw";
	private static final String debugfname = "debug.txt";
	
	/**
	 * SuccessMitanor means the reply was a single quoted OID:value record. ScanWait means the
	 * reply's count equalled WlanScanning (-1), so the caller should ask again later.
	 */
	static final int SuccessMitanor = 3;
	
	static final int ScanWait = 2;
	
	static final int Success = 1;
	static final int Timeout = 0;
	static final int ErrorConnect = -2;
	static final int ErrorInvalidData = -3;
	static final int ErrorRocketBoxConnect = -4;
	
	SetupWiz app;
	String LDEVlabel;
	String LCElabel;
	String LAPlabel;
	
	/**
	 * Owned by this instance; only getResponseData adds to it or clears it.
	 */
	private ArrayList resultLines = new ArrayList(20);
	
	/**
	 * Creates workfolder with mkdir, which makes only the last folder, so /tmp must already exist.
	 * On failure it shows a message dialog and sets MakeFolderError instead of throwing, so the
	 * object is still constructed.
	 */
	USBConnect(SetupWiz ap){
		app = ap;
		
		try {
			File tmpfolder = new File(USBConnect.workfolder);
			if (!tmpfolder.exists() && !tmpfolder.mkdir()){
				throw new IOException();
			}
		} catch (Exception e){
			if (SetupWizard.debugLevel > 0){
				System.err.println(e);
			}
			new MessageDialog("Can not make working directory");
			MakeFolderError = true;
		}
		
	}

	/**
	 * Finds the device URI. It deletes any old status file, writes a getPrinterList command file,
	 * runs the helper, waits for it to exit, then reads printerlist.xml through getPrinterURI. The
	 * status file is not checked here; the result depends only on whether a model matched.
	 */
	private int sendPrinterListCommand() throws Exception { 
		try {
			
			File statfile = new File(workfolder + statfname);
			if (statfile.exists()){
				statfile.delete();
			}
			
			makeGetPrinterListCommandFile();
			Runtime rt = Runtime.getRuntime();
			// The helper path is relative to the JVM's working directory, and the helper receives
			// the command file path as its only argument. waitFor blocks until it exits, with no
			// time limit.
			Process pr = rt.exec("./" + pjlDrvExe+" "+workfolder+cmdfname);
			pr.waitFor();
			
			int ret = this.getPrinterURI();
			return ret;
		} catch (Exception e) {
		throw e;
		}
	}

	
	/**
	 * Returns Success, SuccessMitanor, ScanWait, Timeout or an error code. The check comes before
	 * the increment, so the command is sent at most RepeatMaxCount + 1 times, which is six, before
	 * Timeout is returned.
	 */
	int SendPJL(Printer senddata, int timeout) throws Exception {

		int ret = Success;
		int sendcnt = 0;
		
		try {
			// An empty deviceURI means no device has been chosen yet. The printer list is fetched
			// and the URI stored in app.conf, so later calls skip this step.
			if (app.conf.get(deviceuri).equals("")){
				ret = sendPrinterListCommand();
				if(ret != Success) return ret;
			}

			do{	
				if (sendcnt > RepeatMaxCount) return Timeout; 						
				sendcnt++; 
				
				sendPJLData(senddata, timeout);
				
				// A non-success status ends the loop at once, without reading the response file.
				ret = checkStatusXML();
				if(ret != Success) return ret;
				
				// With no response timeout the job is only sent. Timeout is returned even after a
				// successful send, and the response file is never read.
				if (timeout <= 0) return Timeout;
				// Only PJLRequestAgain repeats the loop. Every other parsed result, including
				// ScanWait and SuccessMitanor, goes straight back to the caller.
				ret = this.getResponseData();
			}while(ret == PJLRequestAgain);
			return ret;
			
		} catch (Exception e) {
			// The stack trace is printed only in debug mode; the exception is then rethrown
			// unchanged.
			if (SetupWizard.debugLevel > 0){
				StringWriter sw = new StringWriter();
			    e.printStackTrace(new PrintWriter(sw));
				System.err.println(sw.toString());
			}
			throw e;
		}
	}

	/**
	 * Allows at most one 2000 ms pause for the helper's status file to appear. If it is still
	 * missing after that, IOException is thrown. Error code 0 maps to Success, 8 to Timeout, and
	 * any other code, for example 5, to ErrorConnect.
	 */
	private int checkStatusXML() throws Exception{
		
		File statfile;
		int defWaittime = 2000;
		int statusCode;
		boolean waitFlag = false;
		statfile = new File(workfolder + statfname);

		while(!statfile.exists()){ 
			if(waitFlag) throw new IOException();
			waitFlag = true;
			sleep(defWaittime);
		}

		statusCode = this.getStatusCode();

		int ret;
		switch(statusCode){
			case PJLSuccess:
				ret = Success;
				break;
		
			case PJLTimeout:
				ret = Timeout;
				break;
				
			default:
				ret = ErrorConnect;
				break;
		}

		return ret;
	}
		
	/**
	 * Writes the command file and the PJL job, then runs the helper. A timeout of zero or less is
	 * written to the command file as 3, so the helper always gets a positive value: timeout 0
	 * writes 3, timeout 10 writes 10.
	 */
	private void sendPJLData(Printer senddata, int timeout) throws Exception{
		
		int TimeoutMargin = 500;
		int NoResTimeout = 3;

		try {		
			int resTimeout = (timeout > 0)?timeout:NoResTimeout;

			// The old status file is deleted first, because checkStatusXML only tests whether the
			// file exists and could otherwise pick up an earlier run's result.
			File statfile = new File(workfolder + statfname);
			if (statfile.exists()){
				statfile.delete();
			}
			
			makeCommandFile(resTimeout);
			makePJLFile(senddata);
			Runtime rt = Runtime.getRuntime();
			Process pr = rt.exec("./" + pjlDrvExe+" "+workfolder+cmdfname);
			try { pr.waitFor(); } catch (Exception e) {
				throw e;
			}
			
			// The extra 500 ms pause after the helper exits happens only when a response is
			// expected.
			if (timeout > 0){
				this.sleep(TimeoutMargin);
			}
			
		} catch (Exception e){
			throw e;
		}

	}

	/**
	 * Pauses the calling thread with Object.wait on this instance, which is why the method is
	 * synchronized: wait needs the monitor. An interrupt ends the pause early and is not passed
	 * on.
	 */
	private synchronized void sleep(long msec)
	{	try	
			{ wait(msec); }
		catch(InterruptedException e){ }
	}
	

	/**
	 * Builds command.xml asking the helper for the printer list. commandBody holds getPrinterList,
	 * the status and printer list paths, and a limit of 100 entries. The file is rewritten each
	 * time, so it holds only the latest command.
	 */
	private void makeGetPrinterListCommandFile() throws Exception {


		int plistmax = 100;

		try {

			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			DOMImplementation domImpl = builder.getDOMImplementation();
			Document doc = domImpl.createDocument("", "commandBody", null);
			Element root = doc.getDocumentElement();
						
			Element cmdNode = doc.createElement("command");
			Element statusPathNode = doc.createElement("statusFilePath");
			Element plistNode = doc.createElement("printerListFilePath");
			Element plistmaxNode = doc.createElement("printerListMax");
			
			cmdNode.appendChild(doc.createTextNode("getPrinterList"));
			statusPathNode.appendChild(doc.createTextNode(workfolder + statfname));
			plistNode.appendChild(doc.createTextNode(workfolder + printerlist));
			plistmaxNode.appendChild(doc.createTextNode(Integer.toString(plistmax)));

			root.appendChild(cmdNode);
			root.appendChild(statusPathNode);
			root.appendChild(plistNode);
			root.appendChild(plistmaxNode);				
			
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            File newXML = new File(workfolder + cmdfname);
            FileOutputStream os = new FileOutputStream(newXML);
            StreamResult result = new StreamResult(os);
            transformer.transform(source, result);
            os.close();
            return;
		} catch (Exception e) {
			throw e;
		}
	}

	/**
	 * Same layout as the printer list command, but it carries sendPJLCommand, the configured
	 * device URI, the response and output file paths, and the timeout. The output path is the file
	 * makePJLFile writes the job to.
	 */
	private void makeCommandFile(int timeout) throws Exception {

				
		try {
			
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			DOMImplementation domImpl = builder.getDOMImplementation();
			Document doc = domImpl.createDocument("", "commandBody", null);
			Element root = doc.getDocumentElement();
			Element cmdNode = doc.createElement("command");
			Element statusPathNode = doc.createElement("statusFilePath");
			Element devNode = doc.createElement("deviceURI");
			Element resPathNode = doc.createElement("responseFilePath");
			Element outPathNode = doc.createElement("outputFilePath");
			Element timeoutNode = doc.createElement("timeOut");
			
			cmdNode.appendChild(doc.createTextNode("sendPJLCommand"));
			statusPathNode.appendChild(doc.createTextNode(workfolder + statfname));
			devNode.appendChild(doc.createTextNode(app.conf.get(deviceuri)));
			resPathNode.appendChild(doc.createTextNode(workfolder + resfname));
			outPathNode.appendChild(doc.createTextNode(workfolder + outputfname));
			timeoutNode.appendChild(doc.createTextNode(Integer.toString(timeout)));

			root.appendChild(cmdNode);
			root.appendChild(statusPathNode);
			root.appendChild(devNode);
			root.appendChild(resPathNode);
			root.appendChild(outPathNode);
			root.appendChild(timeoutNode);				
			
			
            TransformerFactory transFactory = TransformerFactory.newInstance();
            Transformer transformer = transFactory.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            DOMSource source = new DOMSource(doc);
            File newXML = new File(workfolder + cmdfname);
            FileOutputStream os = new FileOutputStream(newXML);
            StreamResult result = new StreamResult(os);
            transformer.transform(source, result);
            os.close();
		} catch (Exception e) {
			throw e;
		}
	}
	
	
	private void makePJLFile(Printer senddata) throws Exception {
		
		// HEADER opens the job and FOOTER closes it. Each body line starts with PREFIX and ends
		// with CRLF.
		String HEADER = "\u001B%-12345X@PJL";
		String FOOTER = "\u001B%-12345X";
		String PREFIX = "@PJL ";

		String DEFPJL = "DEFAULT OBJBRNET=";
		String INQUIRE = "INQUIRE OBJBRNET";
		String AVAILABLEWLAN = "INFO AVAILABLEWLAN";
		
		FileWriter pjlwriter = null;
		boolean div_passphrase = false;
		boolean div_userid = false;
		boolean div_simplewiz = false;
		boolean div_serverid = false;
		String passphrase1 = "";
		String passphrase2 = "";
		String userid1 = "";
		String userid2 = "";
		String simplewiz1 = "";
		String simplewiz2 = "";
		String serverid1 = "";
		String serverid2 = "";
		
		StringBuffer pjl = new StringBuffer();
		StringBuffer pjlInitial = new StringBuffer();
		StringBuffer pjlAssociate = new StringBuffer();
		
		pjlInitial.append(HEADER).append("\r\n");
		
		Enumeration e = senddata.paramVarbinds.elements();
		while(e.hasMoreElements()){

			varbind v = (varbind)e.nextElement();	

			// In rocket mode, 458845 also puts 459105 set to 8 into the initial block, ahead of
			// all general settings. 458845 itself stays in the general block.
			if ( "458845".equals(v.getOid().toString())){
				if (app.conf.isRocketMode()){
					pjlInitial.append(PREFIX + DEFPJL + "\"" + "459105");
					pjlInitial.append(":" + "8" + "\"");
					pjlInitial.append("\r\n");
				}
				pjl.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());
				if (!v.getValue().toString().equals("")){
					pjl.append(":" + v.getValue().toString() + "\"");
				}
				pjl.append("\r\n");
				continue;
		    }
			// Entry 111111 is not a setting. It becomes an INFO AVAILABLEWLAN request, and
			// getResponseData accepts a reply whose first line is HEADER1.
			if ( "111111".equals(v.getOid().toString())){
				pjl.append(PREFIX + AVAILABLEWLAN + "\r\n");
				continue;
			}			
			// With an empty value, 458867 is queried rather than set: its OID is written with no
			// value and an INQUIRE line follows. getResponseData handles a quoted 458867 record by
			// storing it and returning SuccessMitanor.
			if ( "458867".equals(v.getOid().toString())){
				if(v.getValue().toString().equals("")) {
					pjlInitial.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());
					pjlInitial.append("\"\r\n");
					pjlInitial.append(PREFIX + INQUIRE + "\r\n");
					continue;
				}
				pjlInitial.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());	
				pjlInitial.append(":" + v.getValue().toString() + "\"");	
				pjlInitial.append("\r\n");
				continue;
			}
            // When empty, 459463 works like 458867. When it has a value, 459105 set to 8 is
            // written just before it in the initial block.
            if ( "459463".equals(v.getOid().toString())){
            	if (v.getValue().toString().equals("")){
					pjlInitial.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());
					pjlInitial.append("\"\r\n");
					pjlInitial.append(PREFIX + INQUIRE + "\r\n");
					continue;
				}
				pjlInitial.append(PREFIX + DEFPJL + "\"" + "459105");
				pjlInitial.append(":" + "8" + "\"");
				pjlInitial.append("\r\n");
				pjlInitial.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());	
				pjlInitial.append(":" + v.getValue().toString() + "\"");
				pjlInitial.append("\r\n");

				continue;
            }
            // 458865 is held back in pjlAssociate, which goes after every other setting, including
            // the split values.
            if ( "458865".equals(v.getOid().toString())){
            	pjlAssociate.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());	
            	pjlAssociate.append(":" + v.getValue().toString() + "\"");
            	pjlAssociate.append("\r\n");
				continue;
            }
            
            // Values split into two parts are collected and sent after the other settings
            if (v.getOid().toString().startsWith("459288.0"))
			{
            	// Only the .0 part sets its flag, so a .1 part on its own is stored but never
            	// written. The same holds for the passphrase, server id and user id pairs below.
            	simplewiz1 = v.getValue().toString();
            	
            	div_simplewiz = true;
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("459288.1"))
            {
            	simplewiz2 = v.getValue().toString();
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("458890.0"))
            {
            	passphrase1 = v.getValue().toString();
            	
            	div_passphrase = true;
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("458890.1"))
            {
            	passphrase2 = v.getValue().toString();
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("459338.0"))
            {
            	serverid1 = v.getValue().toString();
            	
            	div_serverid = true;
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("459338.1"))
            {
            	serverid2 = v.getValue().toString();
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("459377.0"))
            {
            	userid1 = v.getValue().toString();
            	
            	div_userid = true;
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }
            if (v.getOid().toString().startsWith("459377.1"))
            {
            	userid2 = v.getValue().toString();
            	
            	
            	if (SetupWizard.debugLevel > 0){
	            	System.err.println("Send PJL: " + v.getOid().toString() + ":" + v.getValue().toString());
	            }
            	
            	continue;
            }

			// Any other OID is written as it is; with an empty value no ":value" part is added.
			pjl.append(PREFIX + DEFPJL + "\"" + v.getOid().toString());

			if (!v.getValue().toString().equals("")){
				pjl.append(":" + v.getValue().toString() + "\"");	
			}
			pjl.append("\r\n");
		}
		
		// Each split pair is written as two lines under the base OID, first part first. For
		// example, 459288.0 = abc and 459288.1 = def give "459288:abc" and then "459288:def". If
		// no .1 part arrived, the second line carries an empty value.
		if (div_simplewiz)
		{
			pjl.append(PREFIX + DEFPJL + "\"" + "459288");
			pjl.append(":" + simplewiz1 + "\"");
			pjl.append("\r\n");
			
			pjl.append(PREFIX + DEFPJL + "\"" + "459288");
			pjl.append(":" + simplewiz2 + "\"");
			pjl.append("\r\n");
		}
        if (div_passphrase)
        {
        	pjl.append(PREFIX + DEFPJL + "\"" + "458890");
        	pjl.append(":" + passphrase1 + "\"");
        	pjl.append("\r\n");
        	
        	pjl.append(PREFIX + DEFPJL + "\"" + "458890");
        	pjl.append(":" + passphrase2 + "\"");
        	pjl.append("\r\n");
        }
        if (div_serverid)
        {
        	pjl.append(PREFIX + DEFPJL + "\"" + "459338");
        	pjl.append(":" + serverid1 + "\"");
        	pjl.append("\r\n");
        	
        	pjl.append(PREFIX + DEFPJL + "\"" + "459338");
        	pjl.append(":" + serverid2 + "\"");
        	pjl.append("\r\n");
        }
        if (div_userid)
        {
        	pjl.append(PREFIX + DEFPJL + "\"" + "459377");
        	pjl.append(":" + userid1 + "\"");
        	pjl.append("\r\n");
        	
        	pjl.append(PREFIX + DEFPJL + "\"" + "459377");
        	pjl.append(":" + userid2 + "\"");
        	pjl.append("\r\n");
        }
        
        // Order: header and initial settings, then settings, then association
        pjlInitial.append(pjl);
        pjlInitial.append(pjlAssociate);
        // pjl now refers to the combined buffer, so the footer and the debug output cover the
        // whole job.
        pjl = pjlInitial;
		
		pjl.append(FOOTER);
		
		try {
			File pjlfile = new File(workfolder + outputfname);
			// FileWriter replaces any earlier job file and writes with the platform's default
			// charset.
			pjlwriter = new FileWriter(pjlfile);
			pjlwriter.write(pjl.toString());
			
		} catch (Exception excep) {
			throw excep;
		} finally {
			try {
				if (pjlwriter != null) {
					pjlwriter.close();
				}
			} catch (Exception ex) {
				if (SetupWizard.debugLevel > 0){
					System.err.println(ex);
				}
			}
		}	
		
		// Debug mode also appends the whole job to debug.txt with a timestamp.
		if (SetupWizard.debugLevel > 0){
			debugOutput(pjl);
			System.err.println("Send PJL:" + "\r\n" + pjl);
		}
		
	}
			
	/**
	 * Appends a blank-line gap, a medium date-time stamp and the text to debug.txt, creating the
	 * file on first use. Any I/O error is swallowed, so logging can't break a send.
	 */
	private void debugOutput(StringBuffer strbuff){	
		FileWriter debugwriter = null;
		try {
			File debugpjl = new File(workfolder + debugfname);
			if (debugpjl.exists()){
				debugwriter = new FileWriter(debugpjl, true);
			} else {
				debugwriter = new FileWriter(debugpjl, false);
			}
			Date date = new Date();
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
			debugwriter.write("\r\n\r\n" + df.format(date) + "\r\n");
			debugwriter.write(strbuff.toString());
			
		} catch (Exception e){
		} finally {
			try {
				if (debugwriter != null) {
					debugwriter.close();
				}
			} catch (Exception e){}
		}
	}
	/**
	 * Same as the StringBuffer overload; used for single response lines.
	 */
	private void debugOutput(String str){	
		FileWriter debugwriter = null;
		try {
			File debugpjl = new File(workfolder + debugfname);
			if (debugpjl.exists()){
				debugwriter = new FileWriter(debugpjl, true);
			} else {
				debugwriter = new FileWriter(debugpjl, false);
			}
			Date date = new Date();
			DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM);
			debugwriter.write("\r\n\r\n" + df.format(date) + "\r\n");
			debugwriter.write(str);
			
		} catch (Exception e){
		} finally {
			try {
				if (debugwriter != null) {
					debugwriter.close();
				}
			} catch (Exception e){}
		}
	}

	/**
	 * Reads the integer in the first errorCode element of status.xml, with external entities
	 * turned off for the parser. A missing element or non-numeric text throws, and SendPJL passes
	 * that on to its caller.
	 */
	private int getStatusCode() throws Exception{
		
		
		try {
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			Document doc = builder.parse(new File(workfolder + statfname));
			Element root = doc.getDocumentElement();			
		
			int ret;
			NodeList list = root.getElementsByTagName("errorCode");
			Element errorcode = (Element)list.item(0);
			ret = Integer.parseInt(errorcode.getFirstChild().getNodeValue());			
			if (SetupWizard.debugLevel > 0){
				System.err.println("Status code: " + errorcode.getFirstChild().getNodeValue());
			}
			return ret;
		} catch (Exception e) {
			throw e;
		}
	}


	/**
	 * The first deviceInformation whose modelName matches the configured model, ignoring case,
	 * gives the device URI. An empty URI, when no model matches, counts as failure.
	 */
	private int getPrinterURI() throws Exception{
		
		
		try {
		
			DocumentBuilderFactory dbfactory = DocumentBuilderFactory.newInstance();
			dbfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder builder = dbfactory.newDocumentBuilder();
			Document doc = builder.parse(new File(workfolder + printerlist));
			Element root = doc.getDocumentElement();
			
			NodeList list = root.getElementsByTagName("deviceInformation");
			
			// break keeps the first match, so later entries with the same model are ignored. If
			// nothing matches, deviceuri stays empty, since SendPJL only gets here when it is
			// empty.
			for(int i=0;i< list.getLength();++i){
				Element element = (Element)list.item(i);
				NodeList modellist = element.getElementsByTagName("modelName");
				Element modelElement = (Element)modellist.item(0);
				String modelName = modelElement.getFirstChild().getNodeValue();
				if(modelName.equalsIgnoreCase(app.conf.get("model"))){
					NodeList devURI = element.getElementsByTagName("deviceURI");
					Element devElement = (Element)devURI.item(0);
					app.conf.set(deviceuri, devElement.getFirstChild().getNodeValue());
					break;
				}else{
					continue;
				}
			}
			int ret;
			if(app.conf.get(deviceuri).equals("")){
				ret = ErrorConnect;
			}else{
				ret = Success;
			}
			
			return ret;
			
		} catch (Exception e) {
			throw e;
		}
	}
	
	/**
	 * Parses response.raw. The first line must echo one of the two requests; any other first line
	 * returns PJLRequestAgain so that SendPJL sends again. The next non-form-feed line is either a
	 * quoted OID:value record or a count n of data lines that follow, and negative counts are
	 * error codes. Data lines are label lines (LDEV, LCE, LAP) that name fields, and value lines
	 * (VDEV, VCE, VAP) that hold the values in the same positions.
	 */
	private int getResponseData() throws Exception{

		final String HEADER1 = "@PJL INFO AVAILABLEWLAN";
		final String HEADER2 = "@PJL INQUIRE OBJBRNET";
		// For the first record, -1, -2 and -3 map to ScanWait, ErrorConnect and
		// ErrorRocketBoxConnect, and any other negative number gives ErrorInvalidData.
		final int WlanScanSuccess = 0;
		final int WlanScanError = -2;
		final int WlanScanning = -1;
		final int WlanScanRocketErr = -3;
		
		BufferedReader reader = null;
				
		try {			
			int ret = Success, devcertnum, wlannum;
			String line, devlabel, celabel, aplabel;
			ArrayList records = new ArrayList(20);
			devlabel = null; celabel = null; aplabel = null;
			devcertnum = 0; wlannum = 0;

			String[] labels, strs;

			reader = new BufferedReader(new FileReader(workfolder + resfname));
			
			// An empty file skips this check and ends up as an empty record list.
			if((line = reader.readLine()) != null){
				if (!HEADER1.equals(line) && !HEADER2.equals(line)){
					reader.close();
					if (SetupWizard.debugLevel > 0){
						debugOutput(line);
					}
					return PJLRequestAgain;
				}
			}
		
			while((line = reader.readLine()) != null){
				// Form-feed lines are dropped, so they never count toward the expected number of
				// records.
				if(!line.equals("\f")){
					records.add(line);
					if (SetupWizard.debugLevel > 0){
						debugOutput(line);
						System.err.println("Get PJL: " + line);
					}
				}
			}
						
			// A reply with no record is not ready yet.
			if (records.isEmpty())
				return PJLRequestAgain;
			// Worked case: the record "458867:5", quotes included, splits at the first colon into
			// "458867 and 5". The leading and trailing quotes are cut, and 5 is stored as an
			// integer varbind. Any other quoted OID is not stored, but SuccessMitanor is still
			// returned.
			if (records.get(0).toString().charAt(0) == '"'){
				strs = records.get(0).toString().split(":",2);
				String mitanor = strs[0].substring(1);
				if("458867".equals(mitanor)){
					int result = Integer.parseInt(strs[1].substring(0, strs[1].length()-1));
					app.currentDevice.setVarbind("458867", new AsnInteger(result));
					return SuccessMitanor;
				} else if("459463".equals(mitanor)){
					int result = Integer.parseInt(strs[1].substring(0, strs[1].length()-1));
					app.currentDevice.setVarbind("459463", new AsnInteger(result));
				}
				return SuccessMitanor;
			}
			
			// Here the first record must be a plain integer; otherwise parseInt throws, and the
			// exception reaches SendPJL's caller.
			int nRecord = Integer.parseInt((String)records.get(0));			
			if(nRecord == WlanScanning)
				return ScanWait;
			else if(nRecord == WlanScanError)
				return ErrorConnect;
			else if(nRecord == WlanScanRocketErr)
				return ErrorRocketBoxConnect;
			else if(nRecord < 0)
				return ErrorInvalidData;
			
			// resultLines is a field so lines from an incomplete reply stay and the next reply
			// adds to them. For example a count of 3 with only 2 data lines returns
			// PJLRequestAgain and keeps those 2. The list is cleared once the reply is complete,
			// so an invalid reply leaves nothing behind for the next search.
			for(int i =1; i< records.size(); i++)
				resultLines.add(records.get(i));
			
			// Complete means at least n + 1 records in this reply, counting the count line, so n =
			// 3 needs 4. Only this reply's size is tested, not the size of resultLines.
			if(records.size() < nRecord + 1)
				return PJLRequestAgain;
			// A copy is taken before clearing, so the parse below works on this complete set while
			// resultLines starts empty for the next request.
			ArrayList lines = new ArrayList(resultLines);
			resultLines.clear();


			// The first pass only finds label lines, so a value line may come before its label
			// line. If a tag appears twice, the last label line wins.
			for (int i = 0; i < lines.size(); i++){
				line = (String)lines.get(i);
				// $$ is reduced to $ before splitting. The lookbehind splits only on commas not
				// preceded by $, so "LAP,a$,b,c" gives "LAP" and "a$,b,c".
				String labelline = line.replaceAll("\\$\\$", "\\$");
				labels = labelline.split("(?<!\\$),", 2);
				if (labels[0].equals("LDEV")){
					devlabel = labelline;
				} else if (labels[0].equals("LCE")){
					celabel = labelline;
				} else if (labels[0].equals("LAP")){
					aplabel = labelline;
				}
			}
			String[] valuestr;
			// The second pass checks each value line against its label. The first bad line stops
			// parsing with ErrorInvalidData, and any varbinds already set are kept.
			for (int i = 0; i < lines.size(); i++){
				line = (String)lines.get(i);
				String valueline = line.replaceAll("\\$\\$", "\\$");
				valuestr = valueline.split("(?<!\\$),", 2);
				if (valuestr[0].equals("VDEV")){
					if (devlabel.length() == 0){
						return ErrorInvalidData;
					}
					if (!this.analyzeDEVLine(devlabel, valueline)){
						return ErrorInvalidData;
					}
				} else if (valuestr[0].equals("VCE")){
					if (celabel.length() == 0){
						return ErrorInvalidData;
					}
					if (!this.analyzeCELine(celabel, valueline, devcertnum)){
						return ErrorInvalidData;
					}
					// devcertnum and wlannum count accepted entries and are passed in as
					// zero-based indexes. The analyze methods add one to form the OID suffix.
					devcertnum++;
				} else if (valuestr[0].equals("VAP")){
					if (aplabel.length() == 0){
						return ErrorInvalidData;
					}
					if (!this.analyzeAPLine(aplabel, valueline, wlannum)){
						return ErrorInvalidData;
					}
					wlannum++;
				}
			}

			// The totals are stored even when zero; a reply with no VAP lines sets 222222.0 to 0.
			app.currentDevice.setVarbind("459329.0", new AsnInteger(devcertnum));
			app.currentDevice.setVarbind("222222.0", new AsnInteger(wlannum));

			return ret;
		} catch (Exception e){
			throw e;
		} finally {
			if (reader != null)
				reader.close();
		}
	}
	
	/**
	 * Pairs each label field with the value at the same index and stores the known ones as
	 * varbinds with the one-based entry number as suffix, so the first entry (wlannum 0) sets
	 * 458848.1. The entry is valid only when the name is non-empty and all six numeric fields are
	 * above zero.
	 */
	private boolean analyzeAPLine(String aplabel, String valueline, int wlannum){
		
		String name = null;
		int wlanmode, commmode, channel, powerlevel, authmode, encmode;
		wlanmode = 0; commmode = 0; channel = 0; powerlevel = 0; authmode = 0; encmode = 0;

		String[] labeltmp, valuetmp;
		
		labeltmp = aplabel.split("(?<!\\$),");
		valuetmp = valueline.split("(?<!\\$),");
		
		// Changes only the local copy; the caller's count is not changed.
		wlannum++;

		for (int i = 0; i < labeltmp.length; i++){
			// Escaped commas ($,) become plain commas only after splitting, so a network name sent
			// as a$,b is stored as a,b.
			String label = labeltmp[i].replaceAll("\\$,",",");
			String value = valuetmp[i].replaceAll("\\$,",",");
			if (label.equals("458848.*")){
				app.currentDevice.setVarbind("458848."+wlannum, new AsnOctets(value));
				name = value;
			} else if (label.equals("458849.*")) {
				app.currentDevice.setVarbind("458849."+wlannum, new AsnInteger(Integer.parseInt(value)));
				wlanmode = Integer.parseInt(value);
			} else if (label.equals("458850.*")) {
				app.currentDevice.setVarbind("458850."+wlannum, new AsnInteger(Integer.parseInt(value)));
				commmode = Integer.parseInt(value);
			} else if (label.equals("458851.*")) {
				app.currentDevice.setVarbind("458851."+wlannum, new AsnInteger(Integer.parseInt(value)));
				channel = Integer.parseInt(value);
			} else if (label.equals("458852.*")) {
				app.currentDevice.setVarbind("458852."+wlannum, new AsnInteger(Integer.parseInt(value)));
				powerlevel = Integer.parseInt(value);
			} else if (label.equals("458853.*")) {
				app.currentDevice.setVarbind("458853."+wlannum, new AsnInteger(Integer.parseInt(value)));
				authmode = Integer.parseInt(value);
			} else if (label.equals("458854.*")) {
				app.currentDevice.setVarbind("458854."+wlannum, new AsnInteger(Integer.parseInt(value)));
				encmode = Integer.parseInt(value);
			}
		}
		if (name.length() != 0 && wlanmode > 0 && commmode > 0 && channel > 0 && powerlevel > 0 && authmode > 0 && encmode > 0){
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Stores the index (459331) and the certificate field (459332) of one entry under suffix
	 * devcertnum + 1. The certificate text has its dashes removed before it goes to
	 * app.sinario.encodeHex, so "AB-CD" is passed on as "ABCD". The entry is valid only if both
	 * fields were found and are non-empty.
	 */
	private boolean analyzeCELine(String celabel, String valueline, int devcertnum){
	
		String index = null;
		String name = null;
		String[] label, value;
		
		label = celabel.split("(?<!\\$),");
		value = valueline.split("(?<!\\$),");
	
		for (int i = 0; i < label.length; i++){
			if (label[i].equals("459331.*")){
				app.currentDevice.setVarbind("459331."+(devcertnum+1), new AsnInteger(Integer.parseInt(value[i])));
				index = value[i];
			} else if (label[i].equals("459332.*")){
				String cert = value[i].replaceAll("-", "");
				byte[] bcert= app.sinario.encodeHex(cert);
				app.currentDevice.setVarbind("459332."+(devcertnum+1), new AsnOctets(bcert));
				name = value[i];
			}
		}
		if (!index.equals("") && !name.equals("")){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 459333 is optional. The result is true only when 458843, 458971.2, Auth and 458842 were all
	 * present and Auth got a non-null response from app.auth.setAuthSupportInfo.
	 */
	private boolean analyzeDEVLine(String devlabel, String valueline){

		boolean channelok = false;
		boolean tcpipupdateok = false;
		boolean authsupportok = false;
		boolean dot11supportok = false;
		String[] label, value;
		
		label = devlabel.split("(?<!\\$),");
		value = valueline.split("(?<!\\$),");
		
		for (int i = 0; i < label.length; i++){
			if (label[i].equals("458843")){
				app.currentDevice.setVarbind("458843.0", new AsnOctets(value[i]));
				channelok = true;
			} else if (label[i].equals("458971.2")){
				app.currentDevice.setVarbind("458971.2.0", new AsnOctets(value[i]));
				tcpipupdateok = true;
			} else if (label[i].equals("Auth")){
				varbind[] response;
				response = app.auth.setAuthSupportInfo(value[i]);
				if (response != null){
					app.currentDevice.set(response);
					authsupportok = true;
				}
			} else if (label[i].equals("458842")){
				int dot11;
				// 458842 is parsed as hex, and bit 0x10 decides the stored flag: "1F" (31) gives
				// true and "0F" (15) gives false.
				dot11 = Integer.parseInt(value[i], 16);
				if ((dot11&0x10) != 0){
					app.currentDevice.setVarbind("458842.0", new AsnOctets("true"));
				} else {
					app.currentDevice.setVarbind("458842.0", new AsnOctets("false"));
				}
				dot11supportok = true;
			} else if (label[i].equals("459333")){
				app.currentDevice.setVarbind("459333.0", new AsnInteger(Integer.parseInt(value[i])));
			}
		}
		
		if (channelok && tcpipupdateok && authsupportok && dot11supportok)
			return true;
		else
			return false;
	}

}
