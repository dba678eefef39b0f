package br.com.rennevan.aggregator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The Class CssAggregator.
 */
public class CssAggregator extends Aggregator {

	/** The default output html. */
	private static String DEFAULT_OUTPUT_HTML = "<link rel=\"stylesheet\" type=\"text/css\" href=\"%s\" />";

	/** The default web folder. */
	private static String DEFAULT_LINK_WEB_FOLDER = "css/";

	/**
	 * Instantiates a new css aggregator.
	 */
	public CssAggregator() {
		// The defaults are set after the superclass constructor, so they override anything set
		// there.
		setOutputHtml(DEFAULT_OUTPUT_HTML);
		setLinkWebFolder(DEFAULT_LINK_WEB_FOLDER);
	}

	/**
	 * Instantiates a new css aggregator use specific change some behaviors
	 * according with locale language
	 * 
	 * @param locale
	 *            the locale
	 */
	public CssAggregator(Locale locale) {
		this();
		// The locale is set after the defaults. Its effect depends on the bundle not having been
		// loaded yet.
		setLocale(locale);
	}

	/* (non-Javadoc)
	 * @see br.com.rennevan.aggregator.Aggregator#getFileExtension()
	 */
	@Override
	protected String getFileExtension() {
		return Constants.CSS_EXTENSTION;
	}

	/* (non-Javadoc)
	 * @see br.com.rennevan.aggregator.Aggregator#compress(java.io.File, java.io.FileOutputStream)
	 */
	@Override
	protected void compress(File inputfile, FileOutputStream outputStream)
			throws IOException {

		try {
			// Any minifier failure is wrapped as an IOException that names the input file.
			CssMin.run(inputfile, outputStream);
		} catch (Exception e) {
			String errorMessage = String.format(getBundle().getString(
					Constants.COMPRESS_FILE_FAILED), inputfile.getName());
			throw new IOException(errorMessage, e);
		}
	}

}
