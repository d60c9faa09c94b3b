/*
 * Static helpers for a network-device tool: checking and ordering dotted IPv4 address text,
 * loading localized UI text from a cached resource bundle, and converting between strings and
 * bytes in a charset picked from the default locale. The address checks build on each other:
 * isDotIP screens the characters, addressSplitter cuts the text into four fields, and decodeField
 * reads each field, so isIPAddress, isAPIPA, ipCompare and canControl all accept the same field
 * syntax. Encoding helpers resolve a charset through getCharaSet and fall back to platform-default
 * bytes when the name is null, empty or unsupported. The hex formatters then render those bytes as
 * uppercase two-digit pairs joined by '-'.
 */
import java.net.InetAddress;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import uk.co.westhawk.snmp.stack.*;

/**
 utility class.
 getEncodedBytes(): gets octet string from string data with CharSetName
 getDecodedString(): gets string from octet string object with "Charset"
 */
public class MyUtility {

   /**
    * Debug switch read by printDebug; at its default of 0 nothing is printed.
    */
   static int debug = 0;

   public static void printDebug(String s) {
      if (debug > 0)
         System.out.println(s);
   }

   /**
    * Accepts a name whose default-charset byte form is under 32 bytes and has no '.' byte, so text
    * shaped like an address is refused; otherwise it throws MyException rather than returning a
    * flag.
    */
   public static void isNodeOK(String s) throws MyException {
      boolean ret = true;

      // check char
      byte[] b = s.getBytes();

      // check length
      int size = b.length;
      if (size >= 0 && size < 32) {
         // Do Nothing
      } else {
         ret = false;
      }
      for (int i = 0; i < b.length; i++) {
         if (b[i] == 46) // .
            ret = false;
      }

      if (!ret) {
         throw new MyException("Illegal address!");
      }

   }

   public static boolean isConfiguredIP(String address) {
      if (isIPAddress(address)) {
         if (isDefaultIP(address))
            return false;
         if (isAPIPA(address))
            return false;
         return true;
      }
      return false;
   }

   public static boolean canControl(String address) {
      boolean ret = false;

      if (isDefaultIP(address))
         ret = true;
      else if (isAPIPA(address)) {
         String myAddress = null;
         // If the local address lookup fails, myAddress stays null and the APIPA branch returns
         // true.
         try {
            myAddress = InetAddress.getLocalHost().getHostAddress();
         } catch (Exception e) {
            e.printStackTrace();
         }
         if (myAddress != null && isAPIPA(myAddress)) {
            ret = false;
         } else
            ret = true;
      } else {
         ret = true;
      }

      return ret;
   }

   public static int ipCompare(String ip1, String ip2) {
      int ret = 0;

      if (isIPAddress(ip1) && isIPAddress(ip2)) {
         String[] ipStr1 = addressSplitter(ip1);
         String[] ipStr2 = addressSplitter(ip2);
         for (int i = 0; i < 4; i++) {
            // Fields are read with Integer.decode, as isIPAddress reads them.
            if (Integer.decode(ipStr1[i]).intValue() > Integer.decode(ipStr2[i]).intValue()) {
               ret = 1;
               break;
            } else if (Integer.decode(ipStr1[i]).intValue() < Integer.decode(ipStr2[i]).intValue()) {
               ret = -1;
               break;
            } else if (Integer.decode(ipStr1[i]).intValue() == Integer.decode(ipStr2[i]).intValue())
               ret = 0;
         }
      } else if (isIPAddress(ip1))
         ret = 1;
      else if (isIPAddress(ip2))
         ret = -1;
      else {
         int x = 0;
         x = ip1.compareTo(ip2);
         if (x < 0)
            ret = -1;
         else if (x > 0)
            ret = 1;
         else
            ret = 0;
      }

      return ret;
   }

   public static boolean isDefaultIP(String address) {
      if (address.equals("192.0.0.192")) {
         return true;
      } else {
         return false;
      }
   }

   public static boolean isAPIPA(String address) {
      boolean ret = false;

      if (isDotIP(address)) {
         String[] addressArray = addressSplitter(address);
         int[] intArray = new int[4];
         for (int i = 0; i < 4; i++) {
            intArray[i] = 0;
            // The first two octets must be 169 and 254 and the others 0..255.
            intArray[i] = decodeField(addressArray[i]);
         }
         if ((intArray[0] == 169)
                 && (intArray[1] == 254)
                 && ((intArray[2] >= 0) && (intArray[2] <= 255))
                 && ((intArray[3] >= 0) && (intArray[3] <= 255))) {
            ret = true;
         } else
            ret = false;
      } else
         ret = false;

      return ret;
   }

   /**
    * Reads one address field with Integer.decode, which treats a leading zero as octal, so "010"
    * is read as 8. A field that is not a number, such as "" or "08", gives -1.
    */
   private static int decodeField(String field) {
      try {
         return Integer.decode(field).intValue();
      } catch (NumberFormatException e) {
         return -1;
      }
   }

   /**
    * Walks the default-charset bytes, cutting at each '.' byte into exactly four fields; "1.2"
    * gives {"1","2","",""}, and anything after a fourth dot is dropped, so "1.2.3.4.5" gives
    * {"1","2","3","4"}.
    */
   public static String[] addressSplitter(String s) {
      String[] ret = new String[4];

      byte[] b = s.getBytes();
      int p = 0;
      for (int i = 0; i < 4; i++) {
         int k = 0;
         while (p + k < b.length && b[p + k] != 46) {
            k = k + 1;
         }
         byte[] b2 = new byte[k];
         for (int j = 0; j < k; j++) {
            b2[j] = b[p++];
         }
         ret[i] = new String(b2);
         // Steps past the '.' that ended the field; once p passes the end, later fields come out
         // empty.
         p = p + 1;
      }
      return ret;
   }

   public static boolean isIPAddress(String address) {
      boolean ret = true;

      if (isDotIP(address)) {
         String[] addressArray = addressSplitter(address);

         for (int i = 0; i < 4; i++) {
            int temp = decodeField(addressArray[i]);
            if ((temp < 0) || (temp > 255)) {
               ret = false;
            }
         }

      } else {
         ret = false;
      }
      return ret;
   }

   /**
    * Same test as isIPAddress, but a bad address throws MyException, so a normal return is always
    * true.
    */
   public static boolean isIP(String address) throws MyException {
      boolean ret = true;

      ret = isIPAddress(address);

      if (ret == false)
         throw new MyException("Illegal address!");

      return ret;
   }


   /**
    * Counts dots only in the leading run of digits and dots; counting stops at the first other
    * byte, and the result is true only when that run holds exactly three dots, so "1.2.3.4.5"
    * gives false.
    */
   static boolean isDotIP(String address) {
      byte[] b = address.getBytes();
      int piliod = 0;
      boolean ret = false;
      for (int i = 0; i < b.length; i++) {
         if (b[i] == 46) {
            piliod++;
         } else if (47 < b[i] && b[i] < 58) {
            // do nothing
         } else
            break;
      }
      if (piliod == 3)
         ret = true;
      else
         ret = false;

      return ret;
   }

   static class MyException extends Exception {
      public MyException(String message) {
         super(message);
      }
   }


   /**
    * A missing key prints a message and returns "Could not find resource: " plus the key and two
    * spaces, so callers never get null.
    */
   public static String getString(String key) {
      String value = null;
      try {
         value = getResourceBundle().getString(key);
      } catch (MissingResourceException e) {
         System.out.println(new StringBuffer().append("java.util.MissingResourceException: Couldn't find value for: ").append(key).toString());
      }
      if (value == null) {
         value = new StringBuffer().append("Could not find resource: ").append(key).append("  ").toString();
      }
      return value;
   }

   /**
    * Filled on the first call to getResourceBundle and reused after that.
    */
   static ResourceBundle myResources = null;

   public static final String CHARASET_ASCII = "ASCII";

   public static final String CHARASET_SJIS = "SJIS";

   public static final String CHARASET_LATIN1 = "ISO8859_1";

   public static final String CHARASET_LATIN2 = "ISO8859_2";

   public static final String CHARASET_CYRILLIC = "ISO8859_5";

   public static final String CHARASET_LATIN5 = "ISO8859_9";

   public static final String CHARASET_GB2312 = "EUC_CN";

   public static final String CHARASET_BIG5 = "Big5";

   public static final String CHARASET_UTF8 = "UTF-8";

   /**
    * Loads "MyResources" for the default locale on first use; later locale changes do not reload
    * it.
    */
   public static ResourceBundle getResourceBundle() {
      if (myResources == null) {
         myResources = ResourceBundle.getBundle("MyResources");
      }
      return myResources;
   }

   /**
    * Takes the first character of the localized value; an empty value makes charAt throw
    * StringIndexOutOfBoundsException.
    */
   public static char getMnemonic(String key) {
      return (getString(key)).charAt(0);
   }

   public static byte[] getEncodedBytes(String s) {
      byte[] bt;
      Locale currentLocale = Locale.getDefault();
      String charaset = getCharaSet(currentLocale);
      bt = getEncodedBytes(s, charaset);
      return bt;
   }

   /**
    * An unsupported charset name raises UnsupportedEncodingException, which is caught here, so the
    * caller gets platform-default bytes instead.
    */
   public static byte[] getEncodedBytes(String s, String charaset) {
      byte[] bt;
      if (charaset == null || charaset.equals("")) {
         bt = s.getBytes();
      } else {
         try {
            bt = s.getBytes(charaset);
         } catch (Exception e) {
            bt = s.getBytes();
         }
      }
      return bt;
   }

   public static String getDecodedString(AsnOctets obj) {
      String st;
      Locale currentLocale = Locale.getDefault();
      String charaset = getCharaSet(currentLocale);
      st = getDecodedString(obj, charaset);
      return st;
   }

   /**
    * Falls back to AsnOctets.getValue when no charset is given or decoding with the named one
    * throws.
    */
   public static String getDecodedString(AsnOctets obj, String charaset) {
      String st = null;
      if (charaset == null || charaset.equals("")) {
         st = obj.getValue();
      } else {
         try {
            byte[] bt = obj.getBytes();
            st = new String(bt, charaset);
         } catch (Exception e) {
            st = obj.getValue();
         }
      }
      return st;
   }

   /**
    * Returns null for languages not listed, which makes the encode and decode helpers use the
    * platform default; for example en_NO gives ISO8859_1, zh_CN gives EUC_CN and zh_TW gives Big5.
    */
   private static String getCharaSet(Locale locale) {
      String charaset = null;

      String lang = locale.getLanguage();
      if (lang.equals("en")) {
         if ((locale.getCountry()).equals("NO"))
            charaset = CHARASET_LATIN1;
         else
            charaset = CHARASET_ASCII;
      } else if (lang.equals("fr") ||
              lang.equals("de") ||
              lang.equals("it") ||
              lang.equals("es") ||
              lang.equals("pt") ||
              lang.equals("nl") ||
              lang.equals("no") ||
              lang.equals("sv") ||
              lang.equals("da") ||
              lang.equals("fi")) {
         charaset = CHARASET_LATIN1;
      } else if (lang.equals("zh")) {
         if ((locale.getCountry()).equals("CN")) {
            charaset = CHARASET_GB2312;
         } else
            charaset = CHARASET_BIG5;
      } else if (lang.equals("ja")) {
         charaset = CHARASET_SJIS;
      } else if (lang.equals("ru") || lang.equals("bg")) {
         charaset = CHARASET_CYRILLIC;
      }

      return charaset;
   }


   /**
    * Reports the language the loaded bundle actually resolved to, which can differ from the
    * default locale when no matching bundle exists.
    */
   public static String getLanguageCode() {
      Locale locale = MyUtility.getResourceBundle().getLocale();
      return locale.getLanguage();
   }

   /**
    WEP Application: inserts a '-' after every two characters.

    @param str the key text
    @return the formatted text
    */
   public static String stringToWEPHexFormatString(String str) {
      // point counts output positions; each third position (point % 3 == 2) gets '-' without
      // consuming input, so "A1B2C3" becomes "A1-B2-C3" and "A1B" becomes "A1-B", with no trailing
      // dash.
      int point = 0;
      StringBuffer hex = new StringBuffer();
      for (int i = 0; i < str.length(); ) {
         if (point % 3 != 2) {
            String tmp = String.valueOf(str.charAt(i));
            hex.append(tmp);
            i++;
         } else {
            String tmp = String.valueOf('-');
            hex.append(tmp);
         }
         point++;
      }
      return hex.toString();
   }

   public static String stringToHexFormatString(String str) {
      StringBuffer hex = new StringBuffer();
      //based on Locale.getDefault()
      Locale currentLocale = Locale.getDefault();
      String charaset = getCharaSet(currentLocale);
      byte[] bstr = MyUtility.getEncodedBytes(str, charaset);

      for (int i = 0; i < bstr.length; i++) {
         String tmp = Integer.toHexString(bstr[i] & 0xFF).toUpperCase();
         tmp = (tmp.length() == 1) ? new StringBuffer().append('0').append(tmp).toString() : tmp;
         // Only a one-byte result gets the "0x" prefix: "A" becomes "0x41", while "AB" becomes
         // "41-42".
         tmp = (bstr.length == 1) ? new StringBuffer().append("0x").append(tmp).toString() : tmp;
         tmp = (i == 0) ? tmp : new StringBuffer().append("-").append(tmp).toString();
         hex.append(tmp);
      }
      return hex.toString();
   }

   /**
    * Like the one-argument form but always without the "0x" prefix; a null or empty charset falls
    * back to the locale charset.
    */
   public static String stringToHexFormatString(String str, String charaset) {
      StringBuffer hex = new StringBuffer();

      byte[] bstr;
      if (charaset == null || charaset.equals("")) {
         Locale currentLocale = Locale.getDefault();
         String defcharaset = getCharaSet(currentLocale);
         bstr = MyUtility.getEncodedBytes(str, defcharaset);
      } else {
         try {
            bstr = MyUtility.getEncodedBytes(str, charaset);
         } catch (Exception e) {
            Locale currentLocale = Locale.getDefault();
            String defcharaset = getCharaSet(currentLocale);
            bstr = MyUtility.getEncodedBytes(str, defcharaset);
         }
      }
      for (int i = 0; i < bstr.length; i++) {
         String tmp = Integer.toHexString(bstr[i] & 0xFF).toUpperCase();
         tmp = (tmp.length() == 1) ? new StringBuffer().append('0').append(tmp).toString() : tmp;
         tmp = (i == 0) ? tmp : new StringBuffer().append("-").append(tmp).toString();
         hex.append(tmp);
      }
      return hex.toString();
   }

   public static String byteToHexFormatString(byte[] bstr) {
      StringBuffer hex = new StringBuffer();
      for (int i = 0; i < bstr.length; i++) {
         // Masking with 0xFF turns a negative byte into 0..255, so -1 becomes "FF" rather than
         // "FFFFFFFF".
         String tmp = Integer.toHexString(bstr[i] & 0xFF).toUpperCase();
         tmp = (tmp.length() == 1) ? new StringBuffer().append('0').append(tmp).toString() : tmp;
         tmp = (i == 0) ? tmp : new StringBuffer().append("-").append(tmp).toString();
         hex.append(tmp);
      }
      return hex.toString();
   }

   public static String stringIPToHexFormatString(String ipaddress)
   {
      StringBuffer hex = new StringBuffer();

      // split takes a regular expression, so the dot is escaped; fewer than four fields makes
      // ip[i] throw ArrayIndexOutOfBoundsException.
      String[] ip = ipaddress.split("\\.");
      for (int i=0;i<4;i++) {
         String tmp = Integer.toHexString(Integer.parseInt(ip[i])).toUpperCase();
         tmp = (tmp.length() == 1) ? new StringBuffer().append('0').append(tmp).toString() : tmp;
         tmp = (i == 0) ? tmp : new StringBuffer().append("-").append(tmp).toString();
         hex.append(tmp);
      }
      return hex.toString();
   }
   
   public static String getMIDecodeString( String str, String charaset) {
      StringBuffer decStr = new StringBuffer();
      byte[] bstr;

      if (charaset == null || charaset.equals("")) {
         Locale currentLocale = Locale.getDefault();
         String defcharaset = getCharaSet(currentLocale);
         bstr = MyUtility.getEncodedBytes(str, defcharaset);
      } else {
         try {
            bstr = MyUtility.getEncodedBytes(str, charaset);
         } catch (Exception e) {
            Locale currentLocale = Locale.getDefault();
            String defcharaset = getCharaSet(currentLocale);
            bstr = MyUtility.getEncodedBytes(str, defcharaset);
         }
      }
      // each pair of characters encodes one byte as two inverted nibbles
      for (int idx = 0; idx < bstr.length;idx+=2) {
         // Each byte must lie in 0x40..0x4F ('@' to 'O'), and an odd byte count makes the pair
         // check fail, so either case returns null; empty input returns "".
         if ( (bstr[idx] < 0x40) || (bstr[idx] > 0x4F))
            return null;
         else if ( (idx + 1 == bstr.length) || (bstr[idx+1] < 0x40) || (bstr[idx+1] > 0x4F))
            return null;
         else {
            // Each character's low nibble is inverted: "KN" gives 0x4B -> 0xB ^ 0xF = 4 and 0x4E
            // -> 0xE ^ 0xF = 1, so the pair decodes to 0x41, 'A'.
            byte highChar = (byte)( ( bstr[idx] & 0xf ) ^ 0xf);
            byte lowChar = (byte)( ( bstr[idx+1] & 0xf ) ^ 0xf);
            // The char is built straight from the 0..255 value, with no charset decoding of the
            // result.
            char ch = (char)((highChar * 16) | lowChar);
            decStr.append(ch);
         }
      } 
      return decStr.toString();
   }

}
