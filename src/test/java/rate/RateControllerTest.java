/*
 * Checks that the controller reloads the page from its own thread and fetches it through a
 * configured proxy, judging each case by the text printed to the captured System.out.
 */
package rate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class RateControllerTest extends RateFixture {

	@Test
	public void threadShowsChangedPage() throws Exception {
		String url = write("rates.html", page("0.5312"));
		RateController c = controller("rate.RateViewConsole", url,
				"interval = 1\n");
		// The page is rewritten only after the controller has loaded it once, so 0.54 can come
		// only from the thread's load.
		write("rates.html", page("0.5499"));
		c.setDaemon(true);
		c.start();
		// Polls at most 50 times, 100 ms apart, so the wait is about five seconds.
		for (int i = 0; i < 50 && !printed.toString().contains("USD: 0.54"); i++) {
			Thread.sleep(100);
		}
		c.interval = Integer.MAX_VALUE;
		assertTrue(printed.toString().contains("Loading...\nUSD: 0.54\n"));
	}

	@Test
	public void proxyCarriesDownload() throws Exception {
		// Port 0 takes any free port, and the socket listens on loopback only.
		final ServerSocket proxy = new ServerSocket(0, 1, InetAddress
				.getLoopbackAddress());
		final String[] request = new String[1];
		new Thread() {
			@Override
			public void run() {
				try {
					Socket s = proxy.accept();
					BufferedReader in = new BufferedReader(
							new InputStreamReader(s.getInputStream()));
					request[0] = in.readLine();
					while (in.readLine().length() > 0) {
					}
					s.getOutputStream().write(
							("HTTP/1.0 200 OK\r\n\r\n" + page("0.5312")).getBytes());
					s.close();
				} catch (IOException e) {
				}
			}
		}.start();
		// The .invalid host can never resolve, so the printed rates show that the page came
		// through the proxy.
		controller("rate.RateViewConsole", "http://rates.invalid/rates.html",
				"interval = 60\nproxyHost = localhost\nproxyPort = "
						+ proxy.getLocalPort() + "\n");
		assertEquals("GET http://rates.invalid/rates.html HTTP/1.1", request[0]);
		assertTrue(printed.toString().endsWith("USD: 0.53\nGBP: 0.72\n"));
	}
}
