package br.com.rennevan.mapquery.exception;

/**
 * Thrown when a map query file is not well-formed XML.
 */
public class ParseMapQueryFileException extends Exception {

	/**
	 * Public constructor
	 * 
	 * @param message the localized message, naming the file.
	 * @param cause the exception of the XML parser.
	 */
	public ParseMapQueryFileException(String message, Throwable cause) {
		// The parser's own exception stays reachable as the cause.
		super(message, cause);
	}

}
