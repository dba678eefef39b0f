package br.com.rennevan.logger;

import br.com.rennevan.logger.base.BaseLogger;

import java.io.PrintStream;

/**
 * Writes info and debug to standard output and errors to standard error; debug lines appear only
 * in debug mode.
 */
public class ConsoleLogger extends BaseLogger {

	/**
	 * Public constructor: Default exibition (Debug mode is false)
	 */	
	public ConsoleLogger() {
		this(false);
	}
	
	/**
	 * Public constructor: Sets the debug mode.
	 * 
	 * @param isDebugging
	 */
	public ConsoleLogger(boolean isDebugging) {
		// Keeps the base logger's default date format.
		setDebugging(isDebugging);
	}

	/**
	 * Public constructor: Sets the debug mode and the date format of the messages.
	 * 
	 * @param isDebugging
	 * @param dateFormat
	 */
	public ConsoleLogger(boolean isDebugging, String dateFormat) {
		super(isDebugging, dateFormat);
	}

	/**
	 * Prints the formatted message, or an empty line when the message is null.
	 *  
	 * @param out The OutputStream of the message
	 * @param message The message
	 */
	private void writeMessage(PrintStream out, Object message) {
		if (message != null) {
			// Every non-null message is prefixed with the current date and time.
			out.println(formatMessage(message));
		} else {
			// A null message prints a blank line with no timestamp.
			out.println("");
		}		
	}	
	
	@Override
	public void info(Object message) {
		writeMessage(System.out, message);
	}

	@Override
	public void debug(Object message) {
		// Suppressed unless debug mode is on; info and error always print.
		if (isDebugging()) {
			writeMessage(System.out, message);
		}
	}

	@Override
	public void error(Object message) {
		writeMessage(System.err, message);
	}

}
