/*
 * Loads a UTF-8 file of key,value lines into the parallel lists keylist and vallist, and
 * getMessage returns the value paired with a key. When the file cannot be read, a dialog is shown
 * and the shared MessageError flag is set.
 */
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

public class Message{
    Vector keylist = new Vector();
    Vector vallist = new Vector();
    public static boolean MessageError = false;

    Message(String name)
    {
        try{
            BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(name), "UTF-8"));
            String line;
            while((line = reader.readLine()) != null){
                if(line.length() > 0){
                    // The comma comes back as its own token and nextToken("") takes the rest, so
                    // "OK,Yes, go" stores "Yes, go" and a line without a comma gets an empty
                    // value.
                    StringTokenizer st = new StringTokenizer(line, ",", true);
                    String key, val;
                    try{
                        key = st.nextToken();
                    }catch(Exception e){
                        continue;
                    }
                    try{
                        st.nextToken();
                        val = st.nextToken("");
                    }catch(Exception e){
                        val = "";
                    }
                    keylist.add(key);
                    vallist.add(removeAmp(val));
                    if(SetupWizard.debugLevel > 3){
		      System.err.println(key + " : " + val);
                    }
                }
            }
            reader.close();
        }catch(IOException e){
            new MessageDialog("Can not read Message file");
            MessageError = true;
         }catch(Exception e){}
    }

    public String getMessage(String key)
    {
        // The first line with a given key wins; an unknown key comes back as itself.
        int index = keylist.indexOf(key);
        if(index >= 0){
            return (String)vallist.elementAt(index);
        }
        return key;
    }

    /**
     * Drops each '&' and keeps the character after it: "&Save" gives "Save", and "A&&B" gives
     * "A&B".
     */
    public String removeAmp(String src)
    {
        String ret = "";
        boolean esc = false;
        for(int i = 0;i < src.length();i++){
            char c = src.charAt(i);
            if(c == '&' && esc == false){
                esc = true;
            }else{
                ret = ret + c;
                esc = false;
            }
        }
        return ret;
    }
}
