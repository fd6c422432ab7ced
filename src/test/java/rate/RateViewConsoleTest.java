/*
 * Checks the console view's printed output for a readable page and for a missing one, and that a
 * pattern found nowhere leaves the model empty.
 */
package rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class RateViewConsoleTest extends RateFixture {

	@Test
	public void printsChosenRatesInPageOrder() throws Exception {
		String url = write("rates.html", page("0.5312"));
		controller("rate.RateViewConsole", url, "interval = 60\n");
		// EUR is not in viewCurrencies, and GBP follows USD as it does on the page; 0.7265 is
		// expected as 0.72.
		assertEquals("Application Rates started.\nLoading...\n"
				+ "USD: 0.53\nGBP: 0.72\n", printed.toString());
	}

	@Test
	public void printsFailureOfUnreachablePage() throws Exception {
		String url = tmp.getRoot().toURI().toURL() + "missing.html";
		controller("rate.RateViewConsole", url, "interval = 60\n");
		assertEquals("Application Rates started.\nLoading...\n"
				+ "Failed to connect.\n", printed.toString());
	}

	@Test
	public void patternMatchingNothingGivesNoRates() throws Exception {
		Vector currencies = new Vector(Arrays.asList("USD", "EUR", "GBP"));
		// The page has no such tag, so getData is expected to be empty.
		RateModel model = new RateModel(write("rates.html", page("0.5312")),
				"<table id=\"none\">", currencies, currencies);
		assertTrue(model.getData().isEmpty());
	}
}
