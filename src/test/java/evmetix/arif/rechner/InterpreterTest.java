/*
 * Checks that Interpreter picks a Function, BigFunction or ExpressionStatement for an input line,
 * that assignments store variables as files in the variable directory, and that the example
 * program prints its table. Interpreter, ExpressionStatement and FileLocate hold static settings,
 * so every test saves and restores them.
 */
package evmetix.arif.rechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.math.BigDecimal;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests statements run through {@link Interpreter}, the variables they store
 * and the example program.
 */
public class InterpreterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private String referrers;
	private File varDir;
	private boolean big;

	@Before
	public void setUp() {
		referrers = ExpressionStatement.getReferrers();
		varDir = FileLocate.getVarDir();
		big = Interpreter.isReturningBigValues();
		// The tests expect = as the assignment sign, and tearDown puts back the saved value so
		// later tests see the previous setting.
		ExpressionStatement.setReferrers("=");
	}

	@After
	public void tearDown() {
		ExpressionStatement.setReferrers(referrers);
		FileLocate.setVarDir(varDir);
		Interpreter.setReturningBigValues(big);
	}

	@Test
	public void interpreterGivesMatchingExecuteable() throws Exception {
		assertEquals(Function.class, Interpreter.getExecuteable("2×x").getClass());
		assertEquals(7L, Interpreter.getExecuteable("2+5").exe());
		assertEquals(ExpressionStatement.class, Interpreter.getExecuteable("a = 2 + 3").getClass());

		Interpreter.setReturningBigValues(true);
		assertEquals(BigFunction.class, Interpreter.getExecuteable("2×x").getClass());
		assertEquals(new BigDecimal("7"), Interpreter.getExecuteable("2+5").exe());
	}

	@Test
	public void assignmentStoresVariableForLaterExpressions() throws Exception {
		FileLocate.setVarDir(folder.getRoot());
		// An assignment returns its value and also writes it as the first line of a file named
		// after the variable.
		assertEquals(5L, Interpreter.getExecuteable("a = 2 + 3").exe());
		assertEquals("5", Files.readAllLines(new File(folder.getRoot(), "a").toPath()).get(0));
		assertEquals(10L, Interpreter.getExecuteable("a×2").exe());
		assertEquals(-4L, Interpreter.getExecuteable("c = 0-4").exe());
		assertEquals(-8L, Interpreter.getExecuteable("2×c").exe());

		assertThrows(SyntaxException.class, () -> Interpreter.getExecuteable("max = 3").exe());
		FileLocate.setVarDir(null);
		// Without a variable directory, the assignment fails in exe with exactly this message.
		RuntimeException e = assertThrows(RuntimeException.class,
				() -> Interpreter.getExecuteable("b = 1").exe());
		assertEquals("Variable Directory is undefined", e.getMessage());
	}

	@Test
	public void exampleProgramPrintsTable() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			// Fully qualified because the imported JUnit Test annotation has the same simple name.
			evmetix.arif.rechner.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString("UTF-8").split("\\R");
		// There are twenty table rows for x from -10 to 9, followed by one final line reading -2.
		assertEquals(21, lines.length);
		for (int x = -10; x < 10; x++)
			assertEquals(x + "  " + 2 * x, lines[x + 10]);
		assertEquals("-2", lines[20]);
	}
}
