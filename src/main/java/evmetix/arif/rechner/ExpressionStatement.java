package evmetix.arif.rechner;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * <p>
 * An ExpressionStatement ({@link Executeable}) sets a variable if its called.
 * By example:
 * </p>
 * 
 * <pre>
 * a = 2 + 3
 * </pre>
 * 
 * <p>
 * If the client executes this statement. The client gets
 * <code>2 + 3 = 5</code> and its set the var a to 5.
 * </p>
 */
public class ExpressionStatement implements Executeable {
	/** The referrer. */
	private static String referrers;

	/** The statement. */
	private String statement;

	/**
	 * Instantiates a new {@link ExpressionStatement}.
	 *
	 * @param expressionStatement
	 *            the expression statement
	 */
	public ExpressionStatement(String expressionStatement) {
		// All spaces are removed, so "a = 2 + 3" becomes "a=2+3".
		expressionStatement = expressionStatement.replaceAll("  *", "").trim();
		statement = expressionStatement;
	}

	@Override
	public Number exe() throws SyntaxException, ArithmeticException {
		if (FileLocate.exists()) {
			// referrers is used as a regex. elements[0] is the variable name and elements[1] the
			// expression.
			String[] elements = statement.split(referrers);
			// With a one-char referrer, elements[1] holds none, so this yields a Function or
			// BigFunction.
			Function f = (Function) Interpreter.getExecuteable(elements[1]);
			FileWriter writer = null;

			// Not supported vars.
			if (containsInvalidChars(elements[0], ",", "(", ")", "-", "+", ":",
					"x", "^", ".", "log", "ln", "cos", "sin", "tan", "atan",
					"acos", "asin", "e"))
				throw new SyntaxException();
			// The value is stored as the only line of a file named after the variable, which
			// translate reads later.
			try {
				writer = new FileWriter(new File(FileLocate.getVarDir(),
						elements[0]));
				writer.write(f.y("0") + "");
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (writer != null)
						writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// The expression is evaluated a second time for the returned value.
			return f.y("0");// Client gets the resulting value.
		}
		throw new RuntimeException("Variable Directory is undefined");
	}

	/**
	 * Checks if the statement contains any of the invalid chars.
	 *
	 * @param statement
	 *            the statement
	 * @param invalidChars
	 *            the invalid chars
	 * @return true, if the statement contains one of them
	 */
	private boolean containsInvalidChars(String statement,
			String... invalidChars) {
		for (String invChar : invalidChars)
			if (statement.contains(invChar))
				return true;
		return false;
	}

	/**
	 * Checks if the specified string is a expression statement (with referrers
	 * --> see {@link ExpressionStatement#getReferrers()}
	 * 
	 * @param statement
	 *            the statement to check.
	 * @return true if its a expression statement, false otherwise.
	 */
	public static boolean isExpressionStatement(String statement) {
		// This is true only if removing the referrer shortens the string by one char: "a=2" gives
		// 1 and "a==2" gives 2.
		if ((statement.length() - statement
				.replace(ExpressionStatement.referrers, "").length()) == 1)
			return true;
		return false;
	}

	/**
	 * Sets the referrer of a expression statement
	 * 
	 * @param referrers
	 *            the new referrers.
	 */
	public static void setReferrers(String referrers) {
		ExpressionStatement.referrers = referrers;
	}

	/**
	 * Gets the referrers.
	 *
	 * @return the referrers
	 */
	public static String getReferrers() {
		return referrers;
	}

}
