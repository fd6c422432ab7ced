package rate;

/**
 * The main class of the project. 
 * Implements main(String[] s) method which controls the whole program.
 */
public class RateChecker {

	/**
	 * The first argument is the home directory holding sys.properties and app.properties.
	 */
	public static void main(String[] s) {
		RateController c = new RateController(s[0]);
		c.run();
	}
}
