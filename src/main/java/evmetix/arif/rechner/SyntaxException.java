package evmetix.arif.rechner;

/**
 * Thrown when a syntax error occurs.
 */
public class SyntaxException extends Exception {

	public SyntaxException() {
		super("Syntax Error");
	}

	public SyntaxException(String msg) {
		// The message follows the fixed prefix after a space, as in "Syntax Error msg".
		super("Syntax Error " + msg);
	}

}
