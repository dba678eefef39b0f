package br.com.rennevan.mapquery.exception;

/**
 * Thrown when a map query file holds no query with the asked id.
 */
public class QueryNotFoundException extends Exception {

	/**
	 * Public constructor
	 * 
	 * @param message the localized message, naming the query and the file.
	 */
	public QueryNotFoundException(String message) {
		// Checked exception: every caller of MapQuery.get must catch or declare it.
		super(message);
	}

}
