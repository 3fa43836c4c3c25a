package evmetix.arif.rechner;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;

/**
 * Organizes double calculations. Operators are a string (not a char) because
 * its possibility to be unicodes.
 */
public class Evaluator {
	/**
	 * The range of the operators. This field is use for branching infix string
	 * to postfix string ( So it build a calculating priority).
	 */
	public static final HashMap<Character, Integer> RANG = new HashMap<>();

	/**
	 * The multiply operator (Unicode).
	 */
	public static final String MUL = "\u00d7";
	/**
	 * The sine function operator (Unicode).
	 */
	public static final String SIN = "\u10af";
	/**
	 * The cosine function operator (Unicode).
	 */
	public static final String COS = "\u10ae";
	/**
	 * The tangent function operator (Unicode).
	 */
	public static final String TAN = "\u10ad";
	/**
	 * The square root function operator (Unicode).
	 */
	public static final String SQRT = "\u221a";

	/**
	 * Negation of a operator (Unicode).
	 */
	public static final String NEG = "\u2212";

	static {
		// Higher rank binds tighter: ^ above the functions, those above × and :, and those above +
		// and -. Keys are single chars, so every operator must be one char after translate.
		RANG.put('+', 2);
		RANG.put('-', 2);
		RANG.put(MUL.charAt(0), 3);
		RANG.put(':', 3);
		RANG.put(SIN.charAt(0), 4);
		RANG.put(COS.charAt(0), 4);
		RANG.put(TAN.charAt(0), 4);
		RANG.put(SQRT.charAt(0), 4);
		RANG.put('^', 5);
	}

	/**
	 * Execute an operator.
	 * 
	 * @param of
	 *            the operator.
	 * @param a
	 *            the left value.
	 * @param b
	 *            the right value.
	 * @return the result.
	 */
	public static double calc(String of, double a, double b) {
		// res stays 0 for an operator not listed, so unknown operators yield 0.
		double res = 0;
		switch (of) {
		case "+":
			return a + b;
		case "-":
			return a - b;
		case MUL:
			return a * b;
		case ":":
			return a / b;
		case SIN:
			// Angles are in degrees, and a is ignored by every function case.
			res = Math.sin(Math.toRadians(normalizeDegrees(b)));
			if (res == 1.2246467991473532E-16)
				return 0.0;// Seems like an integral constant, but indeed its
							// rounding error
			break;
		case COS:
			res = Math.cos(Math.toRadians(normalizeDegrees(b)));
			// Rounding errors of exact zeros
			if (res == 6.123233995736766E-17)
				return 0.0;
			if (res == -1.8369701987210297E-16)
				return 0.0;
			break;
		case TAN:
			if (Math.abs(b % 180) == 90.0)
				throw new ArithmeticException("Error");// -Infinity or +Infinity:
														// A not defined
														// result.
			res = Math.tan(Math.toRadians(normalizeDegrees(b)));
			break;
		case SQRT:
			return Math.sqrt(b);
		case "^":
			return Math.pow(a, b);
		}
		return res;
	}

	/**
	 * % keeps the sign of the dividend: 450 gives 90, -450 gives -90 and 720 gives 0.
	 */
	private static double normalizeDegrees(double degrees) {
		return degrees % 360;
	}

	/**
	 * Does translate a string with abbreviated operators to a string with
	 * unicode operators. This function also gives vars (because it labels like
	 * a operator) the possibility to be a string instead of just a char.
	 * 
	 * @param infix
	 *            the abbreviated string.
	 * @return the translated string.
	 */
	public static String translate(String infix) {
		// Converting to Unicode string
		infix = infix.replaceAll("sin", SIN).replaceAll("cos", COS)
				.replaceAll("sqrt", SQRT).replaceAll(NEG, "0-").replaceAll("tan",
						TAN);
		// This runs after the operator words are replaced, so variable names are matched in the
		// translated string.
		if (FileLocate.exists()) {// does translate vars to content of the
									// registred vars.
			BufferedReader reader = null;
			try {
				for (File var : FileLocate.getVarDir().listFiles()) {
					reader = new BufferedReader(new FileReader(var));

					// The file name is used as a regex, and every match is replaced by the file's
					// first line, the stored value (a leading 0 keeps negative values valid).
					infix = infix.replaceAll(var.getName(), "(0" + reader.readLine() + ")");
					reader.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return infix;
	}

	/**
	 * Checks if the specified char is a operator
	 * 
	 * @param ofs
	 *            the operator to check.
	 * @return true if it is, false otherwise
	 */
	public static boolean isOperator(char ofs) {
		// Parentheses are not keys of RANG, so they are not operators here.
		for (char operator : RANG.keySet())
			if (operator == ofs)
				return true;
		return false;
	}

	/**
	 * Checks if the specified char is a function operator (sin, cos, tan or
	 * square root), which takes only the value after it.
	 * 
	 * @param ofs
	 *            the operator to check.
	 * @return true if it is, false otherwise
	 */
	public static boolean isFunction(char ofs) {
		return (SIN + COS + TAN + SQRT).indexOf(ofs) >= 0;
	}

	/**
	 * Checks if the specified string is a value
	 * 
	 * @param str
	 *            the value to check
	 * @return true if it is, false otherwise
	 */
	public static boolean isValue(String str) {
		// '-' is not a value char, so a negative number must be written as a subtraction from 0.
		// An empty string counts as a value.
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

}
