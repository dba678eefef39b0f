package br.com.rennevan.logger;

import br.com.rennevan.logger.base.BaseLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Appends timestamped lines to a file; without an explicit name the file is named after the
 * current date.
 */
public class FileLogger extends BaseLogger {

	private static final String DEFAULT_FILE_EXTENSION = ".txt"; 
	/**
	 * Pattern for the default file name, for example "2024-03-05.txt".
	 */
	private static final String DEFAULT_FILE_NAME_FORMAT = "yyyy-MM-dd"; 

	private String filePath;
	private String fileName;
	
	/**
	 * Public constructor.
	 * 
	 * @param filePath The path of the file
	 */	
	public FileLogger(String filePath) {
		this(filePath, null);
	}

	/**
	 * Public constructor.
	 * 
	 * @param filePath The path of the file.
	 * @param fileName The name of the file. 
	 */	
	public FileLogger(String filePath, String fileName) {
		this(filePath, fileName, false);
	}	

	/**
	 * Public constructor.
	 * 
	 * @param filePath The path of the file.
	 * @param isDebugging If it's debugging.
	 */	
	public FileLogger(String filePath, boolean isDebugging) {
		this(filePath, null, isDebugging);
	}	

	/**
	 * Public constructor.
	 * 
	 * @param filePath The path of the file.
	 * @param fileName The name of the file.
	 * @param isDebugging If it's debugging.
	 */	
	public FileLogger(String filePath, String fileName, boolean isDebugging) {
		setFilePath(filePath);
		setFileName(fileName);
		setDebugging(isDebugging);
	}

	/**
	 * Get the current path of the file.
	 * 
	 * @return the current path of the file.
	 */
	public String getFilePath() {
		return filePath;
	}
	/**
	 * Set the current path of the file.
	 * 
	 * @param filePath The path of the file
	 */
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	
	/**
	 * Get the current name of the file.
	 * 
	 * @return the current name of the file.
	 */
	public String getFileName() {
		
		// The default name is fixed on first use and then kept, so a long-running logger keeps
		// writing to that first day's file.
		if (fileName == null) {
			Calendar today = Calendar.getInstance(); 
			SimpleDateFormat sdf = new SimpleDateFormat(DEFAULT_FILE_NAME_FORMAT);
    		setFileName(sdf.format(today.getTime()) + DEFAULT_FILE_EXTENSION);			
		}
		
		return fileName;
	}
	/**
	 * Set the current name of the file.
	 * 
	 * @param fileName The name of the file
	 */
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	
	private void writeMessage(String typeMessage, Object message) {
		
		// A null path resolves the name against the working directory; the folder itself must
		// already exist.
		File file = new File(getFilePath(), getFileName());

		try {
			if (!file.exists()) {
				// Fails with an IOException when the parent folder does not exist; that is
				// reported below, not thrown.
				file.createNewFile();
			}

			// Opens in append mode with UTF-8 for every message, so earlier lines are kept and
			// each message is flushed on close.
			PrintWriter out = new PrintWriter( new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"));
			// The type prefix is joined to the message before the timestamp, giving "date - Info :
			// text"; null appears as "null".
			out.println(formatMessage(typeMessage + message));
			out.close();

		} catch (IOException ex) {
			// Write errors go to standard output and the message is lost; callers never see an
			// exception.
			System.out.println("Error on creating the file with message: " + ex.getMessage());
		}

	}
	
	@Override
	public void info(Object message) {
		writeMessage("Info : ", message);
	}

	@Override
	public void debug(Object message) {
		if (isDebugging()) {
			writeMessage("Debug: ", message);
		}
	}

	@Override
	public void error(Object message) {
		writeMessage("Error: ", message);
	}	

}
