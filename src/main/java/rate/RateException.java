package rate;

/**
 * An exception class for some little differences in RateController program
 * behavior.
 */
public class RateException extends Exception {
	/**
	 * update in RateView shows this message to the user in place of the data.
	 */
	public RateException(String s) {
		super(s);
	}
}
