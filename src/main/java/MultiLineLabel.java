/*
 * Renders text as a vertical stack of JLabels, one per wrapped line, using the component's font
 * and current width. Each setText call removes the previous labels, then wraps character by
 * character when lang is "jpn", "chi" or "cht" or the first token is too wide, and word by word
 * otherwise. Each label's maximum height is raised by addheight. Since getSize is read at call
 * time, wrapping follows the width the component has then. Exceptions are caught and printed only
 * when SetupWizard.debugLevel is above zero.
 */
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.StringTokenizer;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;

public class MultiLineLabel extends JComponent{
	
	/**
	 * Set to an empty string by the no-arg constructor so the equals checks in setText run on a
	 * non-null value.
	 */
	String lang;
	
	MultiLineLabel(){
		lang = "";
		setLayout( new BoxLayout( this,BoxLayout.Y_AXIS ));
	}

	MultiLineLabel( String lang ){
		this.lang = lang;
		setLayout( new BoxLayout( this,BoxLayout.Y_AXIS ));
	}

	public void setText( String text ){
		setText( text,0 );
	}
	
	public void setText( String text,int addheight ){

		// Delimiters are returned as tokens, so spaces stay inside lines and "\n" can force a
		// break in the word loop.
		StringTokenizer st = new StringTokenizer(text," \n",true);
		Font f = this.getFont();
		FontMetrics fm = this.getFontMetrics(f);
		Dimension size = this.getSize();
		String nexttk;

		if( getComponentCount() > 0 )
			removeAll();

		String line = "";
		String line0 = "";

		try{

			if( st.hasMoreTokens() ){

				line0 = st.nextToken();

				// Wrap per character for CJK languages or when the first word does not fit
				if(( fm.stringWidth( line0 ) > size.width ) || lang.equals( "jpn" )
					|| lang.equals( "chi" ) || lang.equals( "cht" ) ){

					// chrest counts down once per character, so the loop visits each character of
					// text once; for "ab\nc", "ab" is flushed at the newline and "c" is left in
					// line0 for the finally block.
					int chrest = text.length();
					int ind = 0;
					int fmwidth;

					line0 = "";
					while(true){
						fmwidth = fm.stringWidth(line0 + text.charAt(ind));
						if(( fmwidth > size.width-2 ) || ( text.charAt(ind) == '\n' )){
							JLabel l = new JLabel( line0 );
							l.setFont(f);
							Dimension maxsize = l.getMaximumSize();
							maxsize.height = maxsize.height + addheight;
							l.setMaximumSize( maxsize );
							add(l);
							line0 = "";
							}
						
						if(text.charAt(ind) == '\n') ind++;
						else line0 += text.charAt(ind++);
						
						if(--chrest <= 0 ) break;
					}
					
					if( ind < chrest ){
						JLabel l = new JLabel( line0 );
						l.setFont(f);
						Dimension maxsize = l.getMaximumSize();
						maxsize.height = maxsize.height + addheight;
						l.setMaximumSize( maxsize );
						add(l);
						line0 = "";
					}
				}
				else
				{
					// Wrap per word
					while(true){
						if(st.hasMoreTokens()){
							nexttk = st.nextToken();
							}
						else
						{
							break;
							}				

						// A line is flushed when adding the token would pass width minus 2 pixels,
						// or at a newline; that token then starts the next line.
						if((fm.stringWidth(line0 + nexttk) > size.width - 2 ) || nexttk.equals("\n"))
						{
							line = line0.trim();
							// Consecutive newlines leave an empty line, which becomes a one-space
							// label instead of empty text.
							if(line.length()==0) line = " ";

							JLabel l = new JLabel(line);
							l.setFont(f);
							Dimension maxsize = l.getMaximumSize();
							maxsize.height = maxsize.height + addheight;
							l.setMaximumSize( maxsize );
							add(l);
							if(nexttk.equals("\n")){
								if(st.hasMoreTokens()) line0 = nexttk;
								else
								{
									line0 = nexttk;
									break;
									}
								}
							else if(st.hasMoreTokens()) line0 = nexttk;
							else
							{
								line0 = nexttk;
								break;
								}
							}
						else
						{
							line0 += nexttk;
							}
					}
				}
			}
		}catch(Exception e){
			if( SetupWizard.debugLevel > 0 ) System.err.println( e );
			}
		finally{
			// Add the remaining text as the last line
			if(line0.length() > 0){
				JLabel l = new JLabel(line0.trim());
				l.setFont(f);
				Dimension maxsize = l.getMaximumSize();
				maxsize.height = maxsize.height + addheight;
				l.setMaximumSize( maxsize );
				add(l);
			}
		}
		
		// Re-lays out the newly added labels.
		validate();
	}
}
