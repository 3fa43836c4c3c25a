package evmetix.arif.rechner;

/**
 * A interface that giving classes which implements {@link Executeable} the
 * power to be execute.
 */
public interface Executeable {
	/**
	 * Executes the function.
	 * 
	 * @return the result of the function.
	 * @throws SyntaxException
	 *             when a syntax error occurs.
	 */
	public Number exe() throws SyntaxException;

}
