/*
 * Shows the rates in a fixed-size dialog at the top-right of the screen. The dialog's content is
 * rebuilt either as a single centred message or as a two-column grid of currencies and values. A
 * left double-click forces a refresh between timed updates.
 */
package rate;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Iterator;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RateViewSwing extends RateView {
	protected MyJDialog frame;

	@Override
	protected void view() {
		frame = new MyJDialog();
		frame.setTitle(title);
		update();

		// Prepare a mouse listener for double click events
		MouseListener ml = new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				// The modifier check is an equality test, so a double-click with a modifier key
				// held down does not trigger a refresh.
				if ((e.getModifiers() == MouseEvent.BUTTON1_MASK)
						&& (e.getClickCount() == 2)) {
					update();
				}
			}
		};
		frame.addMouseListener(ml);

		frame.setResizable(false);

		// Determine a position on the screen to show the frame
		Toolkit toolKit = frame.getToolkit();
		Dimension screenSize = toolKit.getScreenSize();
		Rectangle frameSize = frame.getBounds();
		// The bounds come from the first update, which already packed the dialog. For example, a
		// screen 1920 wide and a dialog 200 wide give x = 1720.
		frame.setLocation((screenSize.width - frameSize.width), 0);

		frame.setVisible(true);
	}

	@Override
	protected void showMessage(String message) {
		Container cont = frame.getContentPane();
		cont.removeAll();

		JPanel panel = new JPanel();
		JLabel label = new JLabel(message);
		label.setHorizontalAlignment(SwingConstants.CENTER);
		label.setVerticalAlignment(SwingConstants.CENTER);
		panel.add(label);
		cont.add(panel);

		// Packing sizes the label before painting, and painting at once makes "Loading..." visible
		// before getData blocks on the download.
		frame.pack();
		Dimension d = label.getSize();
		label.paintImmediately(0, 0, d.width, d.height);
	}

	@Override
	protected void updateView() {
		Container cont = frame.getContentPane();
		cont.removeAll();
		JPanel panel = new JPanel();
		// The grid has one row for each entry and two columns: the currency name, and its value
		// aligned to the right.
		panel.setLayout(new GridLayout(data.size(), 2));
		Iterator it = data.sequence().iterator();
		while (it.hasNext()) {
			String currency = (String) it.next();
			String value = (String) data.get(currency);
			JLabel currencyLabel = new JLabel(currency);
			JLabel valueLabel = new JLabel(value);
			valueLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			panel.add(currencyLabel);
			panel.add(valueLabel);
		}
		cont.add(panel);
		frame.pack();
	}
}
