package evmetix.arif.rechner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Its like {@link Function} but this class has better precision, because it
 * uses {@link BigDecimal} instead of float values (double).
 */
public class BigFunction extends Function {
	/**
	 * The serial version UID.
	 */
	private static final long serialVersionUID = 5054429259051644339L;

	/**
	 * Does init the function with out executing the function.
	 * 
	 * @param infix
	 *            the function.
	 */
	public BigFunction(String infix) {
		super(infix);
	}

	@Override
	public Number y(String x) throws ArithmeticException {
		// Replaces all x values (a leading 0 keeps negative values valid)
		String specPostfix = internInfix.replaceAll("x",
				"(0" + Evaluator.translate(x) + ")");
		// Converts as infix to postfix.
		specPostfix = toPostfix(specPostfix);

		LinkedList<String> inbox = new LinkedList<>(
				Arrays.asList(specPostfix.split(" ")));
		LinkedList<BigDecimal> numbers = new LinkedList<>();

		// Postfix evaluation: values are pushed, and each operator takes the top two (a function
		// the top one) and pushes its result.
		while (!inbox.isEmpty()) {
			String inboxPopped = inbox.pop();
			if (isValue(inboxPopped)) {
				numbers.push(new BigDecimal(inboxPopped));
				continue;
			}
			// The first value polled is the one pushed last, so it becomes the right operand b.
			BigDecimal b, a;
			b = (b = numbers.poll()) == null ? new BigDecimal(0) : b;// Missing
																		// operands
																		// count
																		// as 0.
			// A function (sin, cos, tan, √) uses only b, so it takes no a.
			a = Evaluator.isFunction(inboxPopped.charAt(0))
					|| (a = numbers.poll()) == null ? new BigDecimal(0) : a;

			numbers.push(BigEvaluator.calc(inboxPopped, a, b));
		}
		// Values left beneath the top of the stack are ignored.
		return numbers.pop();
	}
}
