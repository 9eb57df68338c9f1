/*
 * Checked exception that carries a message and the exception that caused it.
 */
package unnamed;

public class WrappedException extends Exception
{	
	public WrappedException(String message, Exception e)
	{
		super(message, e);
	}	
}
