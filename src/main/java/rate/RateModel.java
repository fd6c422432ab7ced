package rate;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.Iterator;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.collections.SequencedHashMap;

/**
 * RateModel connects to URL, parses it and provides the data for the view.
 */
public class RateModel {
	protected String url;
	protected String pattern;
	protected Vector currencies;
	protected Vector viewCurrencies;

	public RateModel(String url, String pattern, Vector currencies,
			Vector viewCurrencies) {
		this.url = url;
		this.pattern = pattern;
		this.currencies = currencies;
		this.viewCurrencies = viewCurrencies;
	}

	/**
	 * Downloads contents of URL.
	 * 
	 * @return contents of URL.
	 * @throws RateException
	 */
	protected String getContents() throws RateException {
		// Any failure to open or read the URL becomes "Failed to connect.". Line breaks are
		// rejoined as "\n".
		try {
			URL u = new URL(url);
			URLConnection conn = u.openConnection();
			BufferedReader br = new BufferedReader(new InputStreamReader(conn
					.getInputStream()));
			String line;
			StringBuffer sb = new StringBuffer();
			while ((line = br.readLine()) != null) {
				sb.append(line + "\n");
			}
			return sb.toString();
		} catch (Exception e) {
			throw new RateException("Failed to connect.");
		}
	}

	/**
	 * Returns contents of SequencedHashMap to be visualized by viewer class.
	 * 
	 * @return currencies SequencedHashMap
	 * @throws RateException
	 */
	public SequencedHashMap getData() throws RateException {
		// pattern selects the first matching block. Each matching cell inside it is paired in
		// order with the next entry of currencies. The pairing stops when either cells or
		// currencies run out. No match gives an empty map.
		String contents = getContents();

		SequencedHashMap currencyMap = new SequencedHashMap();

		// Get only part of contents needed for parsing.
		Pattern p = Pattern.compile(pattern);
		Matcher matcher = p.matcher(contents);
		if (matcher.find()) {
			String group = matcher.group();
			// Prepare the matcher for the next parsing
			p = Pattern.compile("<td>([0-9]+\\.[0-9][0-9])([0-9]+)<\\/td>");
			matcher = p.matcher(group);

			// Parse the currency information
			Iterator it = currencies.iterator();
			while (matcher.find() && it.hasNext()) {
				String value = matcher.group(1);
				String currency = (String) it.next();
				if (viewCurrencies.contains(currency)) {
					// SequencedHashMap keeps the source order, and the views display entries in
					// that order.
					currencyMap.put(currency, value);
				}
			}
		}

		return currencyMap;
	}
}
