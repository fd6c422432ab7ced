package rate;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * A home folder and a rates page in a temporary folder, and what the program
 * prints, for the tests.
 */
public abstract class RateFixture {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	protected ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * The real System.out, put back after each test.
	 */
	private PrintStream out = System.out;

	@Before
	public void capture() {
		// Autoflush, so each line is already in printed when a test reads it.
		System.setOut(new PrintStream(printed, true));
	}

	@After
	public void release() {
		System.setOut(out);
	}

	/**
	 * Returns a rates page: a rate outside the table, then USD, EUR and GBP.
	 */
	protected static String page(String usd) {
		// The 9.9999 cell lies outside the table, so it must not appear; the rates inside are USD,
		// EUR and GBP, in that order.
		return "<html><p><td>9.9999</td></p>\n<table>\n<tr><td>" + usd
				+ "</td></tr>\n<tr><td>0.6178</td></tr>\n"
				+ "<tr><td>0.7265</td></tr>\n</table></html>\n";
	}

	/**
	 * Writes text into a file of the temporary folder.
	 * 
	 * @return URL of the file.
	 */
	protected String write(String name, String text) throws IOException {
		File file = new File(tmp.getRoot(), name);
		FileWriter writer = new FileWriter(file);
		writer.write(text);
		writer.close();
		return file.toURI().toURL().toString();
	}

	/**
	 * Writes both properties files of the home folder and builds the program
	 * on it, showing GBP and USD.
	 */
	protected RateController controller(String viewClass, String url,
			String app) throws IOException {
		// (?s) lets . cross the page's line breaks, and the lazy .*? stops at the first </table>.
		write("sys.properties", "title = Rates\nviewClass = " + viewClass
				+ "\nurl = " + url + "\npattern = (?s)<table>.*?</table>\n"
				+ "currencies = USD, EUR, GBP\n");
		// The view currencies are listed against page order, so the tests show that output keeps
		// page order; app adds lines such as interval.
		write("app.properties", "viewCurrencies = GBP, USD\n" + app);
		return new RateController(tmp.getRoot().getPath());
	}
}
