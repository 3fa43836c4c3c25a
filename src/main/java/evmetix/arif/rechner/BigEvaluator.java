package evmetix.arif.rechner;

import java.math.BigDecimal;
import java.math.MathContext;

/**
 * Does execute a operator with {@link BigDecimal} values. It is not possible to
 * uses more than one value as argument ( For example: sin(2, 3) ).
 */
public class BigEvaluator extends Evaluator {
	/**
	 * Does execute a operator.
	 * 
	 * @param of
	 *            the operator
	 * @param a
	 *            the left value.
	 * @param b
	 *            the right value.
	 * @return the result.
	 */
	public static BigDecimal calc(String of, BigDecimal a, BigDecimal b) {
		switch (of) {
		case "+":
			return a.add(b);
		case "-":
			return a.subtract(b);
		case MUL:
			return a.multiply(b);
		case ":":
			// A repeating fraction is rounded to 34 digits.
			return a.divide(b, MathContext.DECIMAL128);
		case SIN:
			// Only b is used, and the double result limits precision.
			return new BigDecimal(Math.sin(Math.toRadians(b.doubleValue())));
		case COS:
			double res;
			return (res = Math.cos(Math.toRadians(b.doubleValue()))) == 6.123233995736766E-17 ? new BigDecimal(0)
					: new BigDecimal(res);
		case TAN:
			if (Math.abs(b.doubleValue() % 180) == 90.0)
				throw new ArithmeticException("Error");// A not defined result.
			return (res = Math.tan(Math.toRadians(b.doubleValue()))) == 0.9999999999999999 ? new BigDecimal(1)
					: new BigDecimal(res);
		case SQRT:
			return new BigDecimal(Math.sqrt(b.doubleValue()));
		case "^":
			return a.pow(b.intValue());
		}
		// An operator not listed yields 0 instead of an error.
		return new BigDecimal(0);
	}
}
