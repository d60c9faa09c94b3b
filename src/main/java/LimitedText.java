import javax.swing.JTextField;

//---------------------------------------------------------------------------
//LimitedText
//---------------------------------------------------------------------------
public class LimitedText extends JTextField {

    final static int AlphaNumUnderMode = 4;
    int mode;
    int limitlen;
    int len;

    public LimitedText(int limitMode, int limitLen)
    {
        mode = limitMode;
        limitlen = limitLen;
        len = 0;
        enableEvents(8L);
    }

    /**
     * Cuts the text when it is longer than the new limit; the stored length is refreshed
     * afterwards.
     */
    public void setLimitLength(int limitlen)
    {
        this.limitlen = limitlen;
        if(getText().length() > limitlen){
            //limit over
            setText(getText().substring(0, limitlen));
            len = getText().length();
        }
    }
}
