/*
 * Loads settings from sys.properties and then app.properties in the given directory, builds the
 * model and the view (whose class is named in the settings), and keeps refreshing the view on a
 * timer. The view asks the controller for data, and the controller passes the request to the
 * model. So the controller, view and model call each other in a loop.
 */
package rate;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Vector;

import org.apache.commons.collections.ExtendedProperties;
import org.apache.commons.collections.SequencedHashMap;

/**
 * RateController is a central part of the project.
 * It controls the refresh of the view and interaction between model and view.
 */
public class RateController extends Thread {
	protected RateModel model;
	protected RateView view;
	protected int interval;

	public RateController(String homeDir) {
		try {
			String configFile;
			ExtendedProperties props;
			String title;
			String viewClass;
			String url;
			String pattern;
			Vector currencies;
			Vector viewCurrencies;
			String proxyHost;
			String proxyPort;

			// Read system properties first
			props = new ExtendedProperties();
			configFile = homeDir + System.getProperty("file.separator")
					+ "sys.properties";
			props.load(new FileInputStream(configFile));
			title = props.getString("title");
			viewClass = props.getString("viewClass");
			url = props.getString("url");
			pattern = props.getString("pattern");
			currencies = props.getVector("currencies");

			// Then read application properties
			props.load(new FileInputStream(homeDir
					+ System.getProperty("file.separator") + "app.properties"));
			viewCurrencies = props.getVector("viewCurrencies");
			// The setting is in seconds and sleep needs milliseconds, so a setting of 60 becomes
			// 60000.
			interval = props.getInt("interval") * 1000;

			proxyHost = props.getString("proxyHost");
			// If a proxy setting is missing or empty, the JVM's proxy settings stay as they are;
			// otherwise both HTTP and HTTPS use the same value.
			if ((proxyHost != null) && (proxyHost.length() > 0)) {
				System.setProperty("http.proxyHost", proxyHost);
				System.setProperty("https.proxyHost", proxyHost);
			}
			proxyPort = props.getString("proxyPort");
			if ((proxyPort != null) && (proxyPort.length() > 0)) {
				System.setProperty("http.proxyPort", proxyPort);
				System.setProperty("https.proxyPort", proxyPort);
			}

			// Initialize model and view objects
			model = new RateModel(url, pattern, currencies, viewCurrencies);
			// The view class needs a public no-argument constructor. The model must already be
			// assigned here, because init shows the view, and showing it calls update, which
			// reaches getData.
			view = (RateView) Class.forName(viewClass).newInstance();
			view.init(title, this);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);
		}
	}

	/**
	 * Returns SequencedHashMap object with all information needed for the view.
	 * 
	 * @throws RateException
	 */
	public SequencedHashMap getData() throws RateException {
		return model.getData();
	}

	@Override
	public void run() {
		// The loop never ends by itself: it waits one interval before each refresh, so the first
		// timed refresh comes one interval after startup.
		while (true) {
			try {
				sleep(interval);
			} catch (InterruptedException e) {
				// An interrupt during the wait ends the whole process with status 0.
				System.exit(0);
			}
			view.update();
		}
	}
}
