/*
 * Base for loggers: keeps a debug flag and a date pattern. formatMessage prefixes each message
 * with the current time as "time - message", using a formatter built on first use. Changing the
 * pattern drops the formatter so the next message rebuilds it.
 */
package br.com.rennevan.logger.base;

import br.com.rennevan.logger.contract.Loggable;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public abstract class BaseLogger implements Loggable {

	private boolean isDebugging;
		
	private String dateFormat = "dd/MM/yyyy HH:mm:ss";

	private SimpleDateFormat formatter;	

	public BaseLogger() {}
	
	public BaseLogger(boolean isDebugging) {
		setDebugging(isDebugging);
	}

	public BaseLogger(boolean isDebugging, String dateFormat) {
		setDebugging(isDebugging);
		setDateFormat(dateFormat);
	}	
	
	private String getCurrentDateTimeAsString() {
		if (formatter == null) {
			formatter = new SimpleDateFormat(getDateFormat());
		}
		
    	Calendar currentDate = Calendar.getInstance();
    	return formatter.format(currentDate.getTime());    	
	}
	
	/**
	 * The message goes through %s, so it prints via toString and a null message prints as "null".
	 */
	protected String formatMessage(Object message) {
    	return String.format("%s - %s", getCurrentDateTimeAsString(), message);		
	}
	
	public boolean isDebugging() {
		return isDebugging;
	}
	public void setDebugging(boolean isDebugging) {
		this.isDebugging = isDebugging;
	}
	
	public String getDateFormat() {
		return dateFormat;
	}
	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
		// Rebuilt lazily with the new format
		this.formatter = null;
	}

}
