package br.com.rennevan.aggregator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * The Class MainJS.
 */
class MainJS {

	String outputFolder = "output/";
	String outputHtml = "<script type=\"text/javascript\" charset=\"ISO-8859-1\" src=\"%s\"></script>";
	String outputFileName = "compressed";

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		MainJS app = new MainJS();
		app.run();
	}
	
	/**
	 * Run.
	 */
	private void run(){
		try {
			case01();
			case07();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Use the default to compress all the files.
	 *
	 * @throws FileNotFoundException the file not found exception
	 * @throws IOException Signals that an I/O exception has occurred.
	 */
	private void case01() throws FileNotFoundException, IOException {
		Aggregator aggregator = new JsAggregator();
		aggregator.setOutputFolder(outputFolder);
		// The link folder is used only in the returned tag, not for writing.
		aggregator.setLinkWebFolder(outputFolder + "compressed/");
		aggregator.add("input/file1.js");
		aggregator.add("input/file2.js");
		// A second run with unchanged inputs reuses the existing output file.
		System.out.println(aggregator.run());
	}
	
	/** Cases with error messages.
	 * 
	 */
	private void case07(){
		// The same missing file is tried under two locales to compare their messages.
		caseWithError(new Locale("pt", "BR"));
		caseWithError(new Locale("en", "US"));
	}
	
	/** Example with error message.
	 * 
	 * @param locale
	 *            the locale
	 */
	private void caseWithError(Locale locale){
		try {
			Aggregator aggregator = new JsAggregator(locale);
			// This is expected to fail in add(), before run() is reached.
			aggregator.add("input/file3.js");
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
		}
	}

}
