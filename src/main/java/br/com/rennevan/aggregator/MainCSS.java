package br.com.rennevan.aggregator;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Locale;

/**
 * The Class MainCSS.
 */
class MainCSS {

	String outputFolder = "output/";
	String outputHtml = "<link type=\"text/css\" rel=\"stylesheet\" href=\"%s\" />";
	String outputFileName = "compressed";

	/**
	 * The main method.
	 * 
	 * @param args
	 *            the arguments
	 */
	public static void main(String[] args) {
		MainCSS app = new MainCSS();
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
		Aggregator aggregator = new CssAggregator();
		aggregator.setOutputFolder(outputFolder);
		// The web link path differs from the disk folder. Only the returned tag uses it.
		aggregator.setLinkWebFolder(outputFolder + "compressed/");
		aggregator.add("input/file1.css");
		aggregator.add("input/file2.css");
		// This prints the formatted link tag, or "" if no files were added.
		System.out.println(aggregator.run());
	}
	
	/** Cases with error messages.
	 * 
	 */
	private void case07(){
		// Each locale is run separately to show the missing-file message in that locale's
		// language.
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
			Aggregator aggregator = new CssAggregator(locale);
			// The file is expected to be absent, so add() throws with a localized message.
			aggregator.add("input/file3.css");
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
		}
	}

}
