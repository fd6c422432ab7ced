/*
 * Builds the Swing view on a written page and checks the dialog's labels before and after mouse
 * clicks, reading the dialog straight from the controller's view field.
 */
package rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JLabel;

import org.junit.Assume;
import org.junit.Test;

public class RateViewSwingTest extends RateFixture {

	@Test
	public void dialogShowsRatesAndDoubleClickRefreshes() throws Exception {
		// Skipped when there is no display.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String url = write("rates.html", page("0.5312"));
		RateController c = controller("rate.RateViewSwing", url,
				"interval = 60\n");
		MyJDialog frame = ((RateViewSwing) c.view).frame;
		try {
			assertTrue(frame.isShowing());
			assertEquals("Rates", frame.getTitle());
			assertEquals("[USD, 0.53, GBP, 0.72]", labels(frame));
			write("rates.html", page("0.5499"));
			// One click must keep the old rates; two must show the rewritten page.
			click(frame, 1);
			assertEquals("[USD, 0.53, GBP, 0.72]", labels(frame));
			click(frame, 2);
			assertEquals("[USD, 0.54, GBP, 0.72]", labels(frame));
		} finally {
			// Disposed, not closed, since closing the window would end the JVM through MyJDialog.
			frame.dispose();
		}
	}

	private static void click(MyJDialog frame, int count) {
		frame.dispatchEvent(new MouseEvent(frame, MouseEvent.MOUSE_CLICKED,
				System.currentTimeMillis(), MouseEvent.BUTTON1_MASK, 10, 10,
				count, false));
	}

	/**
	 * Returns the texts of the labels in the dialog.
	 */
	private static String labels(MyJDialog frame) {
		Vector texts = new Vector();
		// The first component of the content pane holds the labels, currency and rate in turn.
		Container panel = (Container) frame.getContentPane().getComponent(0);
		for (Component label : panel.getComponents()) {
			texts.add(((JLabel) label).getText());
		}
		return texts.toString();
	}
}
