package rate;

import org.apache.commons.collections.SequencedHashMap;

/**
 * Abstract RateView class is an interface between model and a particular view.
 * 
 */
public abstract class RateView {
	protected RateController controller;
	protected SequencedHashMap data;
	protected String title;

	/**
	 * Init metod is basically a full-featured constructor.
	 * 
	 * @param title
	 * @param controller
	 */
	public void init(String title, RateController controller) {
		// Both fields must be set before view(), because view() calls update(), which uses them.
		this.title = title;
		this.controller = controller;
		view();
	}

	/**
	 * Gets fresh data from controller and calls updateView metod.
	 */
	public void update() {
		// If getData throws, the error message replaces the display and data keeps its previous
		// value.
		showMessage("Loading...");
		try {
			data = controller.getData();
			updateView();
		} catch (RateException e) {
			showMessage(e.getMessage());
		}
	}

	/**
	 * Shows a particular view to a user.
	 */
	protected abstract void view();

	/**
	 * Shows a simple text message.
	 * 
	 * @param message
	 */
	protected abstract void showMessage(String message);

	/**
	 * Shows updated data.
	 */
	protected abstract void updateView();
}
