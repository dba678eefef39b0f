package br.com.rennevan.main;

import br.com.rennevan.logger.ConsoleLogger;
import br.com.rennevan.logger.contract.Loggable;

import java.util.Date;

/**
 * -----------------------<br>
 * How to change the exibition mode?<br>
 * -----------------------<br>
 * 
 * In this example, you may do the following:
 * <li>ConsoleLogger() [Normal User Mode]
 * <li>ConsoleLogger(boolean isDebugging): Developer or User Mode
 * <li>ConsoleLogger(boolean isDebugging, String dateFormat): Developer or User Mode with a custom date format
 * <br> or 
 * <li>logger.setDebugging(true | false) 1 <--> [Developer Mode|User]
 * <br>
 * 
 * The <b><i>Developer Mode</i></b> shows technical messages. <br>
 * The <b><i>User Mode</i></b> omits technical messages. <br>
 *<br>
 * <br>
 * <b><i>Tip: <i>
 * <li>Use the <code>ConsoleLogger(true)</code> code if you 
 * want to show all methods and their messages;
 * <li>Use the <code>ConsoleLogger()[default mode]</code> code if you want to show only 
 * the methods that should be viewed by the user.
 */
class MainConsoleLogger {
	
	/**
	 * Runs every call type against three loggers so the effect of each debug setting can be
	 * compared side by side.
	 */
	public static void main(String[] args) {
		
		Loggable logger1 = new ConsoleLogger();
		Loggable logger2 = new ConsoleLogger(true);
		// Debug mode starts on but is switched off below, so this logger prints no debug lines and
		// only its custom date format stands out.
		ConsoleLogger logger3 = new ConsoleLogger(true, "MM/dd/yyyy HH:mm");
		
		logger3.setDebugging(false);
		
		MainConsoleLogger app = new MainConsoleLogger();
			
		app.infoCalls(logger1); breakLine(); 
		app.infoCalls(logger2); breakLine();
		app.infoCalls(logger3); breakLine();							

		// Only logger2 prints here; logger1 and logger3 have debug mode off.
		app.debugCalls(logger1); breakLine(); 
		app.debugCalls(logger2); breakLine(); 
		app.debugCalls(logger3); breakLine(); 

		// Errors go to standard error, so in a console they may interleave out of order with
		// standard output.
		app.errorCalls(logger1); breakLine(); 
		app.errorCalls(logger2); breakLine(); 
		app.errorCalls(logger3); 
		
	}

	private static void breakLine() {
		System.out.println();
	}
	
	private void infoCalls(Loggable logger) {
		System.out.println("Info Calls");
		
		// Non-string objects are logged through their toString form.
		logger.info(30);
		logger.info(new Date());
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
