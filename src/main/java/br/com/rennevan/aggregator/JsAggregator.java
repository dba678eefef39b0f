package br.com.rennevan.aggregator;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The Class JsAggregator.
 */
public class JsAggregator extends Aggregator {

	/** The default output html. */
	private static String DEFAULT_OUTPUT_HTML = "<script type=\"text/javascript\" charset=\"UTF-8\" src=\"%s\"></script>";

	/** The default web folder. */
	private static String DEFAULT_LINK_WEB_FOLDER = "javascript/";

	/**
	 * Instantiates a new js aggregator.
	 */
	public JsAggregator() {
		// This supplies the script tag template and the web folder that run() uses to build the
		// link.
		setOutputHtml(DEFAULT_OUTPUT_HTML);
		setLinkWebFolder(DEFAULT_LINK_WEB_FOLDER);
	}

	/**
	 * Instantiates a new js aggregator and use specific change some behaviors
	 * according with locale language
	 * 
	 * @param locale
	 *            the locale
	 */
	public JsAggregator(Locale locale) {
		this();
		// Setting the locale here affects only bundle messages loaded after this point.
		setLocale(locale);
	}

	/* (non-Javadoc)
	 * @see br.com.rennevan.aggregator.Aggregator#getFileExtension()
	 */
	@Override
	protected String getFileExtension() {
		return Constants.JS_EXTENSTION;
	}

	/* (non-Javadoc)
	 * @see br.com.rennevan.aggregator.Aggregator#compress(java.io.File, java.io.FileOutputStream)
	 */
	@Override
	protected void compress(File inputfile, FileOutputStream outputStream)
			throws IOException {

		FileInputStream fis = null;
		try {
			fis = new FileInputStream(inputfile);

			JsMin jsmin = new JsMin(fis, outputStream);
			jsmin.jsmin();
		} catch (Exception e) {
			String errorMessage = String.format(getBundle().getString(
					Constants.COMPRESS_FILE_FAILED), inputfile.getName());
			throw new IOException(errorMessage, e);
		} finally {
			// The input stream is closed even when the minifier throws. It is null when the file
			// could not be opened.
			if (fis != null) {
				fis.close();
			}
		}
	}

}
