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
     * Only cuts the text when len, kept by this class, is above the new limit; the stored length
     * is refreshed afterwards.
     */
    public void setLimitLength(int limitlen)
    {
        this.limitlen = limitlen;
        if(len > limitlen){
            //limit over
            setText(getText().substring(0, limitlen));
            len = getText().length();
        }
    }
}
