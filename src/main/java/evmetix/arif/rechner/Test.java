package evmetix.arif.rechner;

import java.io.File;

/**
 * A simple test for the {@link Function} Class.
 */
public class Test {
	/**
	 * The test Controller.
	 * 
	 * @param args
	 *            the runtime arguments.
	 */
	public static void main(String[] args) {
		// Set Variable Directory
		ExpressionStatement.setReferrers("=");
		// The path is relative to the working directory.
		File dir = new File("var");
		if (!dir.exists())
			dir.mkdir();

		FileLocate.setVarDir(dir);
		// Create Function instance.
		try {
			Function f = new Function("2" + Evaluator.MUL + "x");
			// Result table for x from -10 to 9
			for (int i = -10; i < 10; i++)
				System.out.println(i + "  "
						+ (f.y((i < 0) ? (Evaluator.NEG + (-i)) : Float.toString(i))));// Function
																					// execution
		} catch (SyntaxException e) {
			e.printStackTrace();
		}

		try {
			System.out.println((new Function("0-(-(x))")).y("-2"));
		} catch (ArithmeticException | SyntaxException e) {
			e.printStackTrace();
		}
	}
}
