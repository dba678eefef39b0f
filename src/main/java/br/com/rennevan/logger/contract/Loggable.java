package br.com.rennevan.logger.contract;

/**
 * Contract shared by the console and file loggers: info and error always record, debug only in
 * debug mode.
 */
public interface Loggable {
	
	/**
	 * Normal Information.
	 * 
	 * Use this message type to show relevant information.  
	 * Depending on the method used to record this type of message, it is not possible
	 * to ignore.  
	 * @param message Relevant information.
	 */
	abstract void info(Object message);

	/**
	 * Debugging Information.
	 * 
	 * Use this message type to show technical information as useful for debugging.  
	 * Here follows a conceptual example:<br>
	 * 
	 * {{{<br>
	 *	if (isDebugging) {<br>
	 * 		logger.debug("This is a technical broadcast");<br>
	 * }}}<br>
	 * <br>
	 *
	 * @param message Debugging information.
	 */	
	abstract void debug(Object message);
	
	/**
	 * Error Information
	 * 
	 * Use this message type to show information about errors.
	 * @param message Error Information
	 */
	abstract void error(Object message);
	
}
