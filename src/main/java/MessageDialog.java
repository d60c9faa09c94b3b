/*
 * Shows a modal, non-resizable 400 by 200 dialog centered on screen with one centered message line
 * and an Abort button; the constructor builds and opens it, and the button only hides it.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class MessageDialog extends JDialog implements ActionListener{

	MessageDialog( String message )
	{
		super();
		setModal( true );
		setResizable( false );
		setSize( 400,200 );
		// With a null layout, every component needs its explicit location and size.
		getContentPane().setLayout( null );
		setLocationRelativeTo(null);

		JLabel lbl = new JLabel();
		lbl.setLocation( 40,50 );
		lbl.setSize( 320,30 );
		lbl.setHorizontalTextPosition( SwingConstants.LEADING );
		lbl.setHorizontalAlignment(SwingConstants.CENTER);
		lbl.setText( message );
		lbl.setVisible( true );

		JButton btn = new JButton();
		btn.setLocation( 150,120 );
		btn.setSize( 100,30 );
		btn.setText( "Abort" );
		btn.setVisible( true );
		btn.addActionListener( this );

		getContentPane().add( lbl );
		getContentPane().add( btn );

		// Because the dialog is modal, this call blocks the constructing thread until
		// actionPerformed hides it.
		setVisible( true );

	}

	public void actionPerformed(ActionEvent e){
		setVisible( false );
	}

}
