package br.com.rennevan.main;

import br.com.rennevan.logger.FileLogger;
import br.com.rennevan.logger.contract.Loggable;

/**
 * How to change the exibition mode?<br>
 * <br>
 * 
 * In this example, you may do the following:
 * <li>FileLogger(String filePath, String fileName) [Normal User Mode]
 * <li>FileLogger(String filePath, boolean isDebugging): Developer or User Mode
 * <br> or 
 * <li>logger.setDebugging(true | false) 1 <--> [Developer Mode|User]
 * <br>
 * 
 * The <b><i>Developer Mode</i></b> shows technical messages. <br>
 * The <b><i>User Mode</i></b> omits technical messages. <br>
 *<br>
 * <br>
 * <b><i>Tip: <i>
 * <li>Use the <code>FileLogger(filePath, true)</code> code if you 
 * want to write all methods and their messages;
 * <li>Use the <code>FileLogger(filePath)[default mode]</code> code if you want to write only 
 * the methods that should be viewed by the user.
 */
class MainFileLogger {
	
	/**
	 * Writes under the "output" folder relative to the working directory, which must exist or each
	 * write fails with a printed error.
	 */
	public static void main(String[] args) {
		
		// Writes to a fixed file name, with debug mode off.
		Loggable logger1 = new FileLogger("output", "file1.txt");
		// No name is given, so the file is named after today's date, with debug mode on.
		Loggable logger2 = new FileLogger("output", true);
		
		MainFileLogger app = new MainFileLogger();
			
		app.infoCalls(logger1); breakLine(); 
		app.infoCalls(logger2); breakLine();

		// Nothing is written for logger1, as its debug mode is off.
		app.debugCalls(logger1); breakLine(); 
		app.debugCalls(logger2); breakLine(); 

		app.errorCalls(logger1); breakLine(); 
		app.errorCalls(logger2); 
		
	}

	private static void breakLine() {
		System.out.println();
	}
	
	private void infoCalls(Loggable logger) {
		System.out.println("Info Calls");
		
		logger.info("Joana ");
		logger.info("Pereira ");
		logger.info("Alves ");
		logger.info("Ribeiro. ");

	}

	private void debugCalls(Loggable logger) {
		System.out.println("Debug Calls");
		
		logger.debug("Joana ");
		logger.debug("Pereira ");
		logger.debug("Alves ");
		logger.debug("Ribeiro. ");
	}

	private void errorCalls(Loggable logger) {
		System.out.println("Error Calls");
		
		logger.error("Joana ");
		logger.error("Pereira ");
		logger.error("Alves ");
		logger.error("Ribeiro. ");		
	}

}
