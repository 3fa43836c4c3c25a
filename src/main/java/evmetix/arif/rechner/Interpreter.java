package evmetix.arif.rechner;

/**
 * Creates the matching {@link Executeable} for a statement, either an
 * {@link ExpressionStatement} or a function that returns double values or
 * {@link java.math.BigDecimal} values.
 */
public class Interpreter {

	/** Whether {@link BigFunction} instances are created. */
	private static boolean returningBigValues;

	/**
	 * Gets the executeable.
	 *
	 * @param statement the statement
	 * @return the executeable
	 */
	public static Executeable getExecuteable(String statement) {
		// The flag is static and applies to all later calls. Assignments give an
		// ExpressionStatement in either mode, and its expression is built through this method
		// again.
		if (returningBigValues)
			return ExpressionStatement.isExpressionStatement(statement) ? new ExpressionStatement(
					statement) : new BigFunction(statement);
		return ExpressionStatement.isExpressionStatement(statement) ? new ExpressionStatement(
				statement) : new Function(statement);
	}

	/**
	 * Checks if is returning big values.
	 *
	 * @return true, if is returning big values
	 */
	public static boolean isReturningBigValues() {
		return returningBigValues;
	}

	/**
	 * Sets the returning big values.
	 *
	 * @param returningBigValues the new returning big values
	 */
	public static void setReturningBigValues(boolean returningBigValues) {
		Interpreter.returningBigValues = returningBigValues;
	}
}
