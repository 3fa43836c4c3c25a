/*
 * Checks that Function and BigFunction parse an expression in x and evaluate it for a given x
 * string, covering operator precedence, prefix functions, negative values and the errors raised
 * for bad input.
 */
package evmetix.arif.rechner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigDecimal;

import org.junit.Test;

/**
 * Tests the evaluation of functions of x with double and {@link BigDecimal}
 * values.
 */
public class FunctionTest {

	@Test
	public void functionEvaluatesWithDoubles() throws Exception {
		// Whole results of Function compare equal to Long values and fractional ones to Double, so
		// 2×3+1 must give 7L.
		assertEquals(7L, new Function("2×x+1").y("3"));
		assertEquals(3.5, new Function("7:2").y("0"));
		assertEquals(0L, new Function("cos(90)").y("0"));
		// Negative x, operator order, and functions after a value.
		assertEquals(-20L, new Function("2×x").y("-10"));
		// Here x uses a Unicode minus sign, while the case above uses an ASCII hyphen; both must
		// read as negative.
		assertEquals(9L, new Function("x^2").y("−3"));
		assertEquals(-5L, new Function("2-3×4+5").y("0"));
		assertEquals(5L, new Function("1+√16").y("0"));
		assertEquals(2.5, new Function("2+sin(30)").y("0").doubleValue(), 1e-9);
		assertEquals(2L, new Function("√√16").y("0"));
		assertEquals(16L, new Function("2^√16").y("0"));

		// An empty expression is rejected by the constructor, while division by zero and tangent
		// at 90 or 270 fail only when y is called.
		assertThrows(IllegalArgumentException.class, () -> new Function(""));
		assertThrows(ArithmeticException.class, () -> new Function("1:0").y("0"));
		assertThrows(ArithmeticException.class, () -> new Function("tan(90)").y("0"));
		assertThrows(ArithmeticException.class, () -> new Function("tan(270)").y("0"));
	}

	@Test
	public void bigFunctionEvaluatesWithBigDecimals() throws Exception {
		assertEquals(new BigDecimal("7"), new BigFunction("2×x+1").y("3"));
		assertEquals(new BigDecimal("3.5"), new BigFunction("7:2").y("0"));
		assertEquals(new BigDecimal("-20"), new BigFunction("2×x").y("−10"));
		assertEquals(new BigDecimal("5"), new BigFunction("1+√16").y("0"));
		// Functions take the whole value, and a repeating fraction is rounded.
		assertEquals(0.5105429179, new BigFunction("sin(30.7)").y("0").doubleValue(), 1e-9);
		// BigDecimal.equals also compares scale, so the root must come back as 1.5 with scale 1.
		assertEquals(new BigDecimal("1.5"), new BigFunction("√2.25").y("0"));
		assertEquals(new BigDecimal("0.3333333333333333333333333333333333"), new BigFunction("1:3").y("0"));

		assertThrows(ArithmeticException.class, () -> new BigFunction("1:0").y("0"));
		assertThrows(ArithmeticException.class, () -> new BigFunction("tan(0-90)").y("0"));
	}
}
