package rate;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * The window of RateViewSwing.
 * Closing it ends the whole program.
 */
public class MyJDialog extends JDialog {

	public MyJDialog() {
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Ends the JVM, so no thread keeps running after the dialog closes.
				System.exit(0);
			}
		});
	}
}
