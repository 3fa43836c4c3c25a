package evmetix.arif.rechner;

import java.io.Serializable;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * A class for calculating the value of a function.
 */
public class Function implements Serializable, Executeable {
	/**
	 * The serial UID.
	 */
	private static final long serialVersionUID = 5459025331178592089L;

	/** The infix. */
	protected String infix;
	
	/** The intern infix. */
	protected String internInfix;

	/**
	 * Does init the function with out executeing the function.
	 * 
	 * @param infix
	 *            the function.
	 */
	public Function(String infix) {
		if (infix.isEmpty())
			throw new IllegalArgumentException("Empty String");

		// infix keeps the source with space runs collapsed to one space, and it drives equals,
		// hashCode and toString.
		infix = infix.replaceAll("  *", " ").trim();// Formatting
		this.infix = infix;
		// Variables are read once here, so later changes to the variable files do not affect this
		// instance.
		internInfix = Evaluator.translate(infix);
	}

	/**
	 * Converts infix string to postfix string an formats them.
	 *
	 * @param infix
	 *            the infix
	 * @return the string
	 */
	protected String toPostfix(String infix) {
		// Each operator pops every stacked operator of equal or higher rank back to an open
		// parenthesis, which keeps + and - left-associative: "2-3+4" gives "2 3 - 4 +". A function
		// has no operand yet when it arrives, so it pops nothing.
		LinkedList<Character> opStack = new LinkedList<>();
		StringBuilder result = new StringBuilder();

		for (int i = 0; i < infix.length(); i++) {
			if (isValue(Character.toString(infix.charAt(i))))
				result.append(infix.charAt(i));
			else if (Evaluator.isOperator(infix.charAt(i))) {
				result.append(' ');
				// An empty stack or '(' on top stops the popping, so no operator pops past an open
				// parenthesis.
				while (!Evaluator.isFunction(infix.charAt(i))
						&& Evaluator.RANG.containsKey(opStack.peek())
						&& Evaluator.RANG.get(opStack.peek()) >= Evaluator.RANG.get(infix.charAt(i)))
					result.append(opStack.pop());
				opStack.push(infix.charAt(i));
			} else if (infix.charAt(i) == '(')
				opStack.push('(');
			else if (infix.charAt(i) == ')')
				while (!opStack.isEmpty())
					if (opStack.peek() == '(') {
						opStack.pop();
						break;
					} else
						result.append(opStack.pop());
		}

		while (!opStack.isEmpty())
			result.append(opStack.pop());

		StringBuilder resultFormatted = new StringBuilder();
		// Spaces around each operator let the later split on " " yield one token per value and
		// operator.
		for (int i = 0; i < result.length(); i++)
			if (Evaluator.RANG.containsKey(result.charAt(i)))
				resultFormatted.append(" ").append(result.charAt(i)).append(" ");
			else
				resultFormatted.append(result.charAt(i));

		return resultFormatted.toString().replaceAll("  *", " ")// Formatting
				.trim();
	}

	/**
	 * Does create a value x for the function.
	 * 
	 * @param x
	 *            the function x.
	 * @return the function value as result of the execution.
	 * @throws ArithmeticException
	 *             when an arithmetical error occurs.
	 * @throws SyntaxException
	 *             when a syntax error occurs.
	 */
	public Number y(String x) throws ArithmeticException, SyntaxException {
		// Replace all x symbols (a leading 0 keeps negative values valid)
		String specPostfix = internInfix.replaceAll("x",
				"(0" + Evaluator.translate(x) + ")");
		// Convert a infix string to a postfix string
		specPostfix = toPostfix(specPostfix);

		LinkedList<String> inbox = new LinkedList<>(
				Arrays.asList(specPostfix.split(" ")));
		LinkedList<Double> numbers = new LinkedList<>();

		while (!inbox.isEmpty()) {
			String inboxPopped = inbox.pop();
			if (isValue(inboxPopped)) {
				numbers.push(Double.parseDouble(inboxPopped));
				continue;
			}
			Double puffer;
			double b, a;
			// The first value polled was pushed last, so it is the right operand b.
			b = (puffer = numbers.poll()) == null ? 0 : puffer;// Missing
																// operands
																// count as 0.
			// A function (sin, cos, tan, √) uses only b, so it takes no a.
			a = Evaluator.isFunction(inboxPopped.charAt(0))
					|| (puffer = numbers.poll()) == null ? 0 : puffer;

			numbers.push(Evaluator.calc(inboxPopped, a, b));
		}
		double res = numbers.pop();

		// Division by zero yields infinity and is reported as an ArithmeticException.
		if (Double.isInfinite(res))// The result does have no value.
			throw new ArithmeticException("Error");

		// Integral results come back as Long, so 2×3 gives 6, not 6.0.
		if (res == Math.floor(res))// Casts a integral double value to a long.
			return (long) res;

		return res;// Return a double.
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see evmetix.arif.rechner.Executeable#exe()
	 */
	@Override
	public Number exe() throws SyntaxException {
		return y("0");
	}

	/**
	 * Does check if the string does represent a value.
	 * 
	 * @param str
	 *            the string.
	 * @return weather the string does represent a value or not.
	 */
	public static boolean isValue(String str) {
		char[] values = { 'x', '.', '0', '1', '2', '3', '4', '5', '6', '7',
				'8', '9' };
		for (int i = 0; i < str.length(); i++) {
			boolean is = false;
			for (int k = 0; k < values.length; k++)
				if (str.charAt(i) == values[k]) {
					is = true;
					break;
				}
			if (!is)
				return false;
		}
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Source texts are compared as written, so "2+x" and "2 + x" are unequal though they
		// evaluate alike.
		if (obj instanceof Function)
			return infix.equals(((Function) obj).infix);

		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return infix.hashCode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return infix;
	}
}
