/*
 * Collects settings as string pairs in one Properties table, filled from command-line arguments by
 * set(String[]), from a Property source by set(Property) and singly by set(key, value), then read
 * through get, hasConfig and the typed checks. Arguments should be applied before set(Property),
 * which keeps a non-empty Language but overwrites the other keys it copies. The remaining helpers
 * expand channel lists and check, split or format IPv4 address text without touching the table.
 */
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Properties;
import java.util.StringTokenizer;

public class Config{
    public static final String CHARSET_RFC3808_UTF8 = "106";

    Properties list = new Properties();

    /**
     * Empty keys are ignored; a null value makes Properties throw NullPointerException.
     */
    public void set(String key, String value)
    {
        if(key.length() > 0){
            list.setProperty(key, value);
        }
    }

    /**
     * Each argument is tested against the options below in order, ignoring case, and only the
     * first match is stored. Every argument needs at least two characters, because the -X test
     * reads two without a length check.
     */
    public void set(String[] args)
    {
        for(int i = 0; i < args.length; i++){
            if((args[i].length() >= 7) && (args[i].substring(0, 7).equalsIgnoreCase("-FOLDER"))){
                list.setProperty("Folder", getOptionValue(args[i])+"/");
            }else if(args[i].substring(0, 2).equalsIgnoreCase("-X")){
                // Any argument starting with -X matches: "-X=120" stores "120", and a bare "-X"
                // stores an empty string.
                list.setProperty("-X", getOptionValue(args[i]));
            }else if(args[i].substring(0, 2).equalsIgnoreCase("-Y")){
                list.setProperty("-Y", getOptionValue(args[i]));
            }else if(args[i].equalsIgnoreCase("-TITLE")){
                // Only the exact word matches; "-TITLE=NO" falls to the generic branch and is
                // stored under "-TITLE", which isTitle does not read.
                list.setProperty("Title", "YES");
            }else if((args[i].length() >= 6) && (args[i].substring(0, 6).equalsIgnoreCase("-MODEL"))){
                // The model value is the text after "=", as for -FOLDER=: "-MODEL=A" is stored as
                // "A".
                list.setProperty("model", getOptionValue(args[i]));
            }else if((args[i].length() >= 7) && (args[i].substring(0, 7).equalsIgnoreCase("-rocket"))){
                list.setProperty("rocket", "YES");
            }else if((args[i].length() >= 6) && (args[i].substring(0, 6).equalsIgnoreCase("-debug"))){
                // Stored under DEBUG; isDebug reads DebugMode instead, which set(Property) fills.
                list.setProperty("DEBUG", "DebugMode");
            }else{
	      // Other arguments are read as KEY=value with the key upper-cased: "lang=en" stores LANG
	      // as "en". Empty pieces are skipped, so "a=b=c" stores "b", an argument with no value is
	      // dropped, and one made only of '=' throws NoSuchElementException.
	      StringTokenizer st = new StringTokenizer(args[i].trim(), "=");
	      String key = st.nextToken();
	      if(st.hasMoreTokens()){
		String val = st.nextToken();
		if(key.length() > 0){
		  list.setProperty(key.toUpperCase(), val);
		}
	      }
            }
        }
    }

    /**
     * Language is copied only when not already set, for example by set(key, value); DebugMode is
     * always overwritten, and dummy networks are loaded only when it equals YES.
     */
    public void set(Property prop)
    {
      //language
      if(!hasConfig("Language")){
	list.setProperty("Language", prop.get("WDSW_SYSTEM", "Language"));
      }
      //debug
      list.setProperty("DebugMode", prop.get("DEBUG", "DebugMode"));
      // isDebug reads the DebugMode stored just above, so these steps must keep this order.
      if(isDebug()){
	getDummyNetwork(prop);
      }
      //other
      list.setProperty("ProgressBarCompleteWaitTime", prop.get("WDSW_SYSTEM", "ProgressBarCompleteWaitTime"));
      list.setProperty("HugeFont", prop.get("WDSW_SYSTEM", "HugeFont"));
      list.setProperty("HugeFontStyle", prop.get("WDSW_SYSTEM", "HugeFontStyle"));
      list.setProperty("HugeFontSize", prop.get("WDSW_SYSTEM", "HugeFontSize"));
      list.setProperty("MiddleFont", prop.get("WDSW_SYSTEM", "MiddleFont"));
      list.setProperty("MiddleFontSize", prop.get("WDSW_SYSTEM", "MiddleFontSize"));
      //help file
      list.setProperty("WS02010HelpFile", prop.get("WDSW_SYSTEM", "WS02010HelpFile"));
      list.setProperty("WS03020HelpFile", prop.get("WDSW_SYSTEM", "WS03020HelpFile"));
      list.setProperty("WS05040HelpFile", prop.get("WDSW_SYSTEM", "WS05040HelpFile"));
      list.setProperty("WS05020HelpFile", prop.get("WDSW_SYSTEM", "WS05020HelpFile"));
      list.setProperty("WS43000HelpFile", prop.get("WDSW_SYSTEM", "WS43000HelpFile"));
      list.setProperty("WS06000HelpFile", prop.get("WDSW_SYSTEM", "WS06000HelpFile"));
      list.setProperty("WS21000HelpFile", prop.get("WDSW_SYSTEM", "WS21000HelpFile"));
      list.setProperty("WS07000HelpFile", prop.get("WDSW_SYSTEM", "WS07000HelpFile"));
      list.setProperty("WS07001HelpFile", prop.get("WDSW_SYSTEM", "WS07001HelpFile"));
      list.setProperty("WS04000HelpFile", prop.get("WDSW_SYSTEM", "WS04000HelpFile"));
      list.setProperty("WS05021HelpFile", prop.get("WDSW_SYSTEM", "WS05021HelpFile"));
      list.setProperty("WS43001HelpFile", prop.get("WDSW_SYSTEM", "WS43001HelpFile"));
      list.setProperty("WS44000HelpFile", prop.get("WDSW_SYSTEM", "WS44000HelpFile"));
      list.setProperty("WS05060HelpFile", prop.get("WDSW_SYSTEM", "WS05060HelpFile"));
      list.setProperty("WS25000HelpFile", prop.get("WDSW_SYSTEM", "WS25000HelpFile"));
      list.setProperty("WS26000HelpFile", prop.get("WDSW_SYSTEM", "WS26000HelpFile"));
      list.setProperty("WS40000HelpFile", prop.get("WDSW_SYSTEM", "WS40000HelpFile"));
      list.setProperty("WS41000HelpFile", prop.get("WDSW_SYSTEM", "WS41000HelpFile"));
      list.setProperty("WS45000HelpFile", prop.get("WDSW_SYSTEM", "WS45000HelpFile"));
      list.setProperty("WS09000HelpFile", prop.get("WDSW_SYSTEM", "WS09000HelpFile"));
      list.setProperty("WS98020HelpFile", prop.get("WDSW_SYSTEM", "WS98020HelpFile"));
      list.setProperty("WS98030HelpFile", prop.get("WDSW_SYSTEM", "WS98030HelpFile"));
      list.setProperty("WS98050HelpFile", prop.get("WDSW_SYSTEM", "WS98050HelpFile"));
      list.setProperty("WS98060HelpFile", prop.get("WDSW_SYSTEM", "WS98060HelpFile"));
      list.setProperty("WS98070HelpFile", prop.get("WDSW_SYSTEM", "WS98070HelpFile"));
      list.setProperty("WS98080HelpFile", prop.get("WDSW_SYSTEM", "WS98080HelpFile"));
      list.setProperty("WS98140HelpFile", prop.get("WDSW_SYSTEM", "WS98140HelpFile"));
      list.setProperty("WS98150HelpFile", prop.get("WDSW_SYSTEM", "WS98150HelpFile"));
    }

    /**
     * For a count of "2", copies the seven Ini_brpsAvailableWLan keys with suffix 1 and then
     * suffix 2 from the DEBUG section.
     */
    public void getDummyNetwork(Property prop){
      String str = prop.get("DEBUG", "DummyNetworkCount");
      if(str != ""){

	// A non-numeric count throws NumberFormatException out through set(Property); a count of zero
	// or less copies no network keys.
	int num = Integer.parseInt(str);

	list.setProperty("DummyNetworkCount", prop.get("DEBUG", "DummyNetworkCount"));
	for(int i = 0;i < num;i++){
	  String n = String.valueOf(i+1);

	  list.setProperty("Ini_brpsAvailableWLanName" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanName" + n));
	  list.setProperty("Ini_brpsAvailableWLanMode" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanMode" + n));
	  list.setProperty("Ini_brpsAvailableWLanCommMode" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanCommMode" + n));
	  list.setProperty("Ini_brpsAvailableWLanChannel" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanChannel" + n));
	  list.setProperty("Ini_brpsAvailableWLanPowerLevel" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanPowerLevel" + n));
	  list.setProperty("Ini_brpsAvailableWLanAuthMode" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanAuthMode" + n));
	  list.setProperty("Ini_brpsAvailableWLanEncryptMode" + n, prop.get("DEBUG", "Ini_brpsAvailableWLanEncryptMode" + n));
	}
      }else{
	list.setProperty("DummyNetworkCount", "0");
      }
    }

    /**
     * Never returns null: a missing key gives an empty string, which callers cannot tell apart
     * from a value stored empty.
     */
    public String get(String key)
    {
        if(list == null){
	  return new String("");
	}
        String val = list.getProperty(key);
        if(val == null){
	  return new String("");
	}
        return val;
    }

    public boolean hasConfig(String key)
    {
      String val = list.getProperty(key);
      if(val == null || val.length() <= 0){
	return false;
      }
      return true;
    }

    /**
     * Returns -1 when no -X was given; "-X=120" gives 120, while a bare "-X" or a non-numeric
     * value throws NumberFormatException.
     */
    public int hasInitialX()
    {
        String val = list.getProperty("-X");
        if (val == null){
	  return -1;	
	}
        return Integer.valueOf(val).intValue();
    }

    public int hasInitialY()
    {
        String val = list.getProperty("-Y");
        if (val == null){
	  return -1;	
	}
        return Integer.valueOf(val).intValue();
    }

    /**
     * Only YES, in any case, means on.
     */
    public boolean isDebug()
    {
        String val = list.getProperty("DebugMode");
        if (val == null){
	  return false;	
	}
        if(val.equalsIgnoreCase("YES")){
	  return true;
	}
        return false;
    }
    
    /**
     * Any value other than NO counts as on; -TITLE stores YES.
     */
    public boolean isTitle()
    {
      String val = list.getProperty("Title");
      if(val == null){
	return false;
      }
      if(val.equalsIgnoreCase("NO")){
	return false;
      }
      return true;
    }

    public boolean isRocketMode()
    {
        String val = list.getProperty("rocket");
        if (val == null){
	  return false;	
	}
        if(val.equalsIgnoreCase("NO")){
	  return false;
	}
        return true;
    }

    /**
     * Splits on ';' or ',' and expands "a-b" inclusively: "1-3;6" gives 1, 2, 3, 6. The local list
     * hides the settings field. A leading '-' is not a range, a start above the end adds nothing,
     * and "5-" or a non-numeric bound throws.
     */
    public String[] getAvChannel(String src)
    {
        ArrayList list = new ArrayList();
        StringTokenizer st = new StringTokenizer(src, ";,");
        while(st.hasMoreTokens()){
            String token = st.nextToken();
            if(token.indexOf('-') > 0){
                StringTokenizer st1 = new StringTokenizer(token, "-");
                String start = st1.nextToken();
                String end = st1.nextToken();
                for(int ch = Integer.parseInt(start);ch <= Integer.parseInt(end);ch++){
                    list.add(String.valueOf(ch));
                }
            }else{
                list.add(token);
            }
        }
        String[] ret = new String[list.size()];
        for(int i = 0;i < list.size();i++){
            ret[i] = (String)list.get(i);
        }
        return ret;
    }

    /**
     * An empty string gives true.
     */
    public boolean isHexString(String s)
    {
        for(int i = 0;i < s.length();i++){
            char c = s.charAt(i);
            if(!((c >= '0' && c <= '9') || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F'))){
                return false;
            }
        }
        return true;
    }

    public boolean isValidMyAddress(String s)
    {
        if(s.equals("0.0.0.0")){
            return false;
        }
        if(s.equals("127.0.0.1")){
            return false;
        }
        return true;
    }

    public static boolean isAPIPA(String address){
      boolean ret = false;
      int[] intArray;
      if(isDotIP(address)){
	String[] addressArray = addressSplitter(address);
	//range 169.254.0.1 to 169.254.255.254
	intArray = new int[4];
	for(int i=0;i<4;i++){
	  intArray[i] = 0;
	  // Integer.decode reads a leading 0 as octal, so "010" is 8; an empty part, as in
	  // "169.254..1", passes isDotIP but throws NumberFormatException here.
	  intArray[i] = java.lang.Integer.decode(addressArray[i]).intValue();
	}
	if (intArray[0]==169 && intArray[1]==254 && intArray[2]>=0 && intArray[2]<=255 && 1<=intArray[3] && intArray[3]<=254){
	  ret = true;
	}else{
	  ret = false;
	}
      }else{
	ret = false;
      }
      return ret;
    }

    static boolean isDotIP(String address){
      byte[] b = address.getBytes();
      int piliod = 0;
      boolean ret = false;
      for(int i =0;i<b.length;i++){
	if(b[i]=='.'){
	  piliod++;
	}else{
	  if((0x2f<b[i]) && (b[i]<0x3a)){
	  }else{
	    break;
	  }
	}
      }
      if(piliod==3){ // IP address has 3 dot//
	ret = true;
      }else{
	ret = false;
      }
      return ret;
    }

    public static String[] addressSplitter(String s){
      String[] ret = new String[4];
      byte[] b = s.getBytes();
      int p = 0;
      for(int i=0;i<4;i++){
	int k = 0;
	while(b[p+k] != '.'){
	  k++;
	  if(p+k==b.length){
	    break;
	  }
	}
	byte[] b2 = new byte[k];
	for(int j=0;j<k;j++){
	  b2[j] = b[p++];
	}
	ret[i] = new String(b2);
	p++;	
      }
      return ret;
    }

    /**
     * Writes the first four bytes as unsigned decimals: byte -64 (0xC0) becomes 12*16 + 0 = 192.
     */
    String convertToString(InetAddress addr)
    {
        String ret = "";
        byte[] b = addr.getAddress();
        for(int i = 0;i < 4;i++){
            int ival = ((b[i] >> 4) & 0xF) * 16;
            ival += (b[i] & 0xF);
            ret = ret + String.valueOf(ival);
            if(i < 3){
                ret = ret + ".";
            }
        }
        return ret;
    }

    /**
     * Returns the text between the first '=' and the next, or an empty string: "-FOLDER=/tmp"
     * gives "/tmp", and "-X==5" gives "5" because empty pieces are skipped.
     */
    String getOptionValue(String opt)
    {
      StringTokenizer st = new StringTokenizer(opt.trim(), "=");
      st.nextToken();
      String val = "";
      if(st.hasMoreTokens()){
	val = st.nextToken();
      }
      return val;
    }

}
