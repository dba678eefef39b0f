package br.com.rennevan.aggregator;

/**
 * The Class Constants.
 */
class Constants {

	/**
	 * Instantiates a new constants.
	 */
	private Constants() {

	}
	
	/** The Constant JS_EXTENSTION. */
	public final static String JS_EXTENSTION = ".js";
	
	/** The Constant CSS_EXTENSTION. */
	public final static String CSS_EXTENSTION = ".css";
	
	//BUNDLE KEYS
	/** The Constant FILE_NOT_FOUND. */
	public final static String FILE_NOT_FOUND = "file_not_found";
	
	/** The Constant WRITE_ON_OUTPUT_FILE_FAILED. */
	public final static String WRITE_ON_OUTPUT_FILE_FAILED = "write_on_output_file_failed";
	
	/** The Constant CLOSE_OUTPUT_FILE_FAILED. */
	public final static String CLOSE_OUTPUT_FILE_FAILED = "close_output_file_failed";
	
	/** The Constant COMPRESS_FILE_FAILED. */
	public static final String COMPRESS_FILE_FAILED = "compress_file_failed";

}
