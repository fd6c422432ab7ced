/*
 * Writes everything to standard output: a start line, then one "currency: value" line for each
 * entry, in the order the model added them.
 */
package rate;

import java.util.Iterator;

public class RateViewConsole extends RateView {

	@Override
	protected void showMessage(String message) {
		System.out.println(message);
	}

	@Override
	protected void view() {
		System.out.println("Application " + title + " started.");
		update();
	}

	@Override
	protected void updateView() {
		Iterator it = data.sequence().iterator();
		while (it.hasNext()) {
			String currency = (String) it.next();
			System.out.println(currency + ": " + data.get(currency));
		}
	}
}
