/*
 * Serves as a text field's document that refuses any insert taking the text past limit characters
 * and turns some characters into a backslash. After each accepted insert of committed text, and
 * after each remove, it enables or disables button1 from the contents of the text fields given to
 * the constructor. The constructor chosen picks the rule: with text2 null, text1 must be filled;
 * with text3 and text4 null, text1 and text2; with text4 null, the first three; with all four, any
 * field whose paired radio button is selected.
 */
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;
import javax.swing.text.StyleConstants;

public class KeyTextListener extends PlainDocument {

    int limit = 256;
    SetupWiz app;
    /**
     * When true, the yen sign is kept instead of being turned into a backslash.
     */
    boolean utf = false;
    javax.swing.JTextField text1;
    javax.swing.JTextField text2;
    javax.swing.JTextField text3;
    javax.swing.JTextField text4;
    javax.swing.JButton button1;
    javax.swing.JRadioButton rbutton1;
    javax.swing.JRadioButton rbutton2;
    javax.swing.JRadioButton rbutton3;
    javax.swing.JRadioButton rbutton4;

    /**
     * With only text1 and text2 given, the button needs both filled; passing null for tx2 leaves
     * just text1 to check.
     */
    KeyTextListener(SetupWiz parent, javax.swing.JTextField tx1, javax.swing.JTextField tx2, javax.swing.JButton bt1)
    {
        app = parent;
        text1 = tx1;
        text2 = tx2;
        text3 = null;
        text4 = null;
        button1 = bt1;
    }

    KeyTextListener(SetupWiz parent, javax.swing.JTextField tx1, javax.swing.JTextField tx2, javax.swing.JButton bt1, boolean utfflag)
    {
        app = parent;
        text1 = tx1;
        text2 = tx2;
        text3 = null;
        text4 = null;
        button1 = bt1;
        utf = utfflag;
    }

    KeyTextListener(SetupWiz parent, javax.swing.JTextField tx1, javax.swing.JTextField tx2, javax.swing.JTextField tx3, javax.swing.JButton bt1)
    {
        app = parent;
        text1 = tx1;
        text2 = tx2;
        text3 = tx3;
        text4 = null;
        button1 = bt1;
    }

    /**
     * Only this form sets the radio buttons, which the four-field rule reads.
     */
    KeyTextListener(SetupWiz parent, javax.swing.JTextField tx1, javax.swing.JTextField tx2, javax.swing.JTextField tx3, javax.swing.JTextField tx4,
                    javax.swing.JRadioButton rb1, javax.swing.JRadioButton rb2, javax.swing.JRadioButton rb3, javax.swing.JRadioButton rb4,
                    javax.swing.JButton bt1)
    {
        app = parent;
        text1 = tx1;
        text2 = tx2;
        text3 = tx3;
        text4 = tx4;
        rbutton1 = rb1;
        rbutton2 = rb2;
        rbutton3 = rb3;
        rbutton4 = rb4;
        button1 = bt1;
    }

    /**
     * The whole insert is dropped, not cut, when it would pass the limit: with limit 10 and 8
     * characters present, pasting "abc" inserts nothing and leaves the button as it was.
     */
    public void insertString(int offset, String str, AttributeSet attr)
    {
        int newoffset;
        if(getLength() < limit && (getLength()+str.length() <= limit)){
            //new composed text attribute
            if(attr != null && attr.isDefined(StyleConstants.ComposedTextAttribute)){
                try{
                    super.insertString(offset, str, attr);
                    return;
                }catch(BadLocationException e){}
            }
            newoffset = offset;
            if(str.length() > 0){
                for(int i = 0;i < str.length();i++){
                    char c = str.charAt(i);
                    // The acute accent always becomes a backslash, and the yen sign only when utf
                    // is false, so a yen sign typed in a path is stored as a backslash.
                    if(c == '\u00b4'){
                        c = '\\';
                    }else if(utf == false && c == '\u00a5'){
                        c = '\\';
                    }
                    // Characters go in one at a time; one that fails with BadLocationException is
                    // skipped without moving the offset.
                    try{
                        super.insertString(newoffset, String.valueOf(c), attr);
                        newoffset++;
                    }catch(BadLocationException e){
                    }
                }
            }
            if(button1 != null){
                if(text2 == null){
                    if(text1.getText().length() > 0){
                        button1.setEnabled(true);
                    }else{
                        button1.setEnabled(false);
                    }
                }else if(text3 == null && text4 == null ){
                    if(text1.getText().length() > 0 && text2.getText().length() > 0){
                        button1.setEnabled(true);
                    }else{
                        button1.setEnabled(false);
                    }
                }else if( text4 == null ){
                    if(text1.getText().length() > 0 && text2.getText().length() > 0 && text3.getText().length() > 0){
                        button1.setEnabled(true);
                    }else{
                        button1.setEnabled(false);
                    }
                }else{
                    // In the four-field case the button is enabled when at least one selected
                    // radio button has a non-empty field beside it.
                    if((text1.getText().length() > 0 && rbutton1.isSelected() == true )
                       || (text2.getText().length() > 0 && rbutton2.isSelected() == true )
                       || (text3.getText().length() > 0 && rbutton3.isSelected() == true )
                       || (text4.getText().length() > 0 && rbutton4.isSelected() == true ) ){
                        button1.setEnabled(true);
                    }else{
                        button1.setEnabled(false);
                    }
                }
            }
        }
    }

    /**
     * A failed removal is ignored, yet the button state is still recomputed with the same rules as
     * insertString.
     */
    public void remove(int offset, int len)
    {
        try{
            super.remove(offset, len);
        }catch(BadLocationException e){
        }
        if(button1 != null){
            if(text2 == null){
                if(text1.getText().length() > 0){
                    button1.setEnabled(true);
                }else{
                    button1.setEnabled(false);
                }
            }else if(text3 == null && text4 == null ){
                if(text1.getText().length() > 0 && text2.getText().length() > 0){
                    button1.setEnabled(true);
                }else{
                    button1.setEnabled(false);
                }
            }else if( text4 == null ){
                if(text1.getText().length() > 0 && text2.getText().length() > 0 && text3.getText().length() > 0){
                    button1.setEnabled(true);
                }else{
                    button1.setEnabled(false);
                }
            }else{
                if((text1.getText().length() > 0 && rbutton1.isSelected() == true )
                   || (text2.getText().length() > 0 && rbutton2.isSelected() == true )
                   || (text3.getText().length() > 0 && rbutton3.isSelected() == true )
                   || (text4.getText().length() > 0 && rbutton4.isSelected() == true ) ){
                    button1.setEnabled(true);
                }else{
                    button1.setEnabled(false);
                }
            }
        }
    }

    /**
     * Text longer than the new limit is cleared entirely, not cut: "abcdef" with setLength(4)
     * becomes empty, through remove, which also refreshes the button.
     */
    public void setLength(int len)
    {
        limit = len;
        if(getLength() > limit){
            try{
                remove(0, getLength());
            }catch(Exception e){}
        }
    }
}
