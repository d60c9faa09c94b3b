/*
 * Builds a four-box editor for a dotted IPv4 address: a panel with no layout manager holds four
 * AddressField boxes side by side, one per part. Each box drops keys other than digits, backspace,
 * delete, tab and left or right arrows, and once it holds three characters it clamps the number
 * and passes focus on. setText spreads a dotted string over the boxes, and getText joins them with
 * dots, writing 0 for an empty box.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.KeyEvent;
import java.util.StringTokenizer;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

//---------------------------------------------------------------------------
//Public Class IPText extends JPanel.
//---------------------------------------------------------------------------
public class IPText extends JPanel {

    private static class AddressField extends JTextField {

        int len;
        final IPText owner;

        public AddressField(IPText text)
        {
            owner = text;
            len = 0;
            // 8L is AWTEvent.KEY_EVENT_MASK, so key events reach processKeyEvent even without
            // listeners.
            enableEvents(8L);
        }

        /**
         * Returning before super.processKeyEvent drops the key, so the box never sees it.
         */
        protected void processKeyEvent(KeyEvent e)
        {
            String validchar = "0123456789";
            boolean charkey = false;
            char c = e.getKeyChar();
            switch(c){
                //cursor: keys with no character are told by their key code
            case KeyEvent.CHAR_UNDEFINED:
                int code = e.getKeyCode();
                if(code == KeyEvent.VK_LEFT || code == KeyEvent.VK_RIGHT
                   || code == KeyEvent.VK_KP_LEFT || code == KeyEvent.VK_KP_RIGHT){
                    break;
                }
                // Other keys without a character, such as Home or the up arrow, are dropped.
                return;
                //backspace
            case 0x08: case 0x7F:
                // A backspace in an already empty box is swallowed.
                if(getText().length() > 0){
                    break;
                }
                return;
                //tab
            case 0x09:
                charkey = true;
                break;
            default:
                if(validchar.indexOf(c) == -1){
                    return;
                }
                charkey = true;
            }
            super.processKeyEvent(e);
            len = getText().length();
            // After a digit or tab leaves three or more characters, "300" becomes "255" and "000"
            // becomes "0", while "007" stays as typed; focus then moves on.
            if(charkey && len >= 3){
                if(Integer.parseInt(getText()) > 255){
                    setText("255");
                }
                if(Integer.parseInt(getText()) == 0){
                    setText("0");
                }
                transferFocus();
            }
        }
    }

    static int DefaultWidth = 40;
    static int DefaultHeight = 24;
    AddressField[] field;

    public IPText()
    {
        // With no layout manager, the boxes sit only where setSize places them.
        super.setLayout(null);
        super.setSize(DefaultWidth*4, DefaultHeight);
        field = new AddressField[4];
        for(int i = 0;i < 4;i++){
            field[i] = new AddressField(this);
            field[i].setSize(DefaultWidth, DefaultHeight);
            field[i].setLocation(i*DefaultWidth, 0);
            field[i].setVisible(true);
            add(field[i]);
        }
    }

    public void setDocument(Document[] d)
    {
        for(int i = 0;i < 4;i++){
            field[i].setDocument(d[i]);
        }
    }

    /**
     * Each box gets a quarter of the width, rounded down: 162 pixels gives four 40-pixel boxes and
     * 2 spare.
     */
    public void setSize(Dimension d)
    {
        int w = d.width/4;
        for(int i = 0;i < 4;i++){
            field[i].setSize(w, d.height);
            field[i].setLocation(i*w, 0);
        }
        super.setSize(d);
    }

    public void setSize(int width, int height)
    {
        int w = width/4;
        for(int i = 0;i < 4;i++){
            field[i].setSize(w, height);
            field[i].setLocation(i*w, 0);
        }
        super.setSize(width, height);
    }

    /**
     * Only the boxes change; the panel's own enabled state is left as it was.
     */
    public void setEnabled(boolean enabled)
    {
        for(int i = 0;i < 4;i++){
            field[i].setEnabled(enabled);
        }
    }

    public void setTextFont(Font f)
    {
        for(int i = 0;i < 4;i++){
            field[i].setFont(f);
        }
    }

    public void clear()
    {
        for(int i = 0;i < 4;i++){
            field[i].setText("");
        }
    }

    /**
     * "192.168.1" fills three boxes and leaves the fourth empty after clear; a missing token ends
     * the loop, and tokens past the fourth are ignored.
     */
    public void setText(String str)
    {
        StringTokenizer st = new StringTokenizer(str, ".");
        clear();
        for(int i = 0;i < 4;i++){
            try{
                String term = st.nextToken();
                field[i].setText(term);
            } catch(Exception e){
                break;
            }
        }
    }

    public int[] getLength()
    {
        int[] l = new int[4];
        for(int i = 0;i < 4;i++){
            l[i] = field[i].getText().length();
        }
        return l;
    }

    public String getText()
    {
        String ret = "";
        String[] t = new String[4];
        for(int i = 0;i < 4;i++){
            t[i] = field[i].getText();
            if(t[i].length() == 0){
                t[i] = "0";
            }
            ret = ret + t[i];
            if(i < 3){
                ret = ret + ".";
            }
        }
        return ret;
    }
}
