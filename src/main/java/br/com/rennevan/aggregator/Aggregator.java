package br.com.rennevan.aggregator;

import br.com.rennevan.base.BaseClass;
import br.com.rennevan.i18n.I18N;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The Class Aggregator.
 */
abstract class Aggregator extends BaseClass {

	/** The list of files. */
	private List<AggregatorFile> listOfFiles;

	/** The output folder. */
	private String outputFolder;

	/** The link web folder. */
	protected String linkWebFolder;

	/** The output file name. */
	private String outputFileName;

	/** The output html. */
	protected String outputHtml;

	/** The is default to compress. */
	private boolean isDefaultToCompress = true;

	/**
	 * Instantiates a new aggregator.
	 */
	public Aggregator() {
		// The no-argument constructor falls back to the en_US locale for bundle lookups.
		this(new Locale("en", "US"));
	}

	/**
	 * Instantiates a new aggregator.
	 * 
	 * @param locale
	 *            the locale
	 */
	public Aggregator(Locale locale) {
		super(locale);
		// The list starts empty, so run() returns "" until add() is called.
		setListOfFiles(new ArrayList<AggregatorFile>());
	}

	/**
	 * Gets the list of files.
	 * 
	 * @return the list of files
	 */
	protected List<AggregatorFile> getListOfFiles() {
		return listOfFiles;
	}

	/**
	 * Sets the list of files.
	 * 
	 * @param listOfFiles
	 *            the new list of files
	 */
	protected void setListOfFiles(List<AggregatorFile> listOfFiles) {
		this.listOfFiles = listOfFiles;
	}

	/**
	 * Gets the output folder.
	 * 
	 * @return the output folder
	 */
	public String getOutputFolder() {
		// The folder is derived lazily, on first read, from the first added file. With no files it
		// stays null and is derived again on the next call.
		if (this.outputFolder == null) {
			setOutputFolder(getOutputFolderFromInputFolderOfFirstFile());
		}
		return outputFolder;
	}

	/**
	 * Sets the output folder.
	 * 
	 * @param outputFolder
	 *            the new output folder
	 */
	public void setOutputFolder(String outputFolder) {
		this.outputFolder = outputFolder;
	}

	/**
	 * Gets the link web folder.
	 * 
	 * @return the link web folder
	 */
	public String getLinkWebFolder() {
		return linkWebFolder;
	}

	/**
	 * Sets the link web folder.
	 * 
	 * @param linkWebFolder
	 *            the new link web folder
	 */
	public void setLinkWebFolder(String linkWebFolder) {
		this.linkWebFolder = linkWebFolder;
	}

	/**
	 * Gets the output file name.
	 * 
	 * @return the output file name
	 */
	public String getOutputFileName() {
		if (outputFileName == null) {
			// A name derived here is not kept, so files added later, after a run, get a name of their
			// own.
			return generateOutputFileNameFromFiles();
		}
		return outputFileName;
	}

	/**
	 * Sets the output file name.
	 * 
	 * @param outputFileName
	 *            the new output file name
	 */
	public void setOutputFileName(String outputFileName) {
		this.outputFileName = outputFileName;
	}

	/**
	 * Gets the output html.
	 * 
	 * @return the output html
	 */
	public String getOutputHtml() {
		return outputHtml;
	}

	/**
	 * Sets the output html.
	 * 
	 * @param outputHtml
	 *            the new output html
	 */
	public void setOutputHtml(String outputHtml) {
		// A null value keeps the current template. This lets run(folder, name, null) keep the
		// subclass default.
		if (outputHtml != null) {
			this.outputHtml = outputHtml;
		}
	}

	/**
	 * Gets the file extension.
	 * 
	 * @return the file extension
	 */
	protected abstract String getFileExtension();

	/**
	 * Compress.
	 * 
	 * @param inputfile
	 *            the inputfile
	 * @param outputStream
	 *            the output stream
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	protected abstract void compress(File inputfile,
			FileOutputStream outputStream) throws IOException;

	/**
	 * Gets the checks if is default to compress.
	 * 
	 * @return the checks if is default to compress
	 */
	private boolean getIsDefaultToCompress() {
		return isDefaultToCompress;
	}

	/**
	 * Generate the output file name from the paths and timestamps of the files.
	 * 
	 * @return the string
	 */
	private String generateOutputFileNameFromFiles() {
		// With no files there is nothing to hash, so the name stays null.
		if (getListOfFiles().size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (AggregatorFile aggregatedFile : getListOfFiles()) {
			String filePathAndName = aggregatedFile.getFilePathAndName();
			long lastModified = aggregatedFile.getLastModified();
			// Path and timestamp are joined for every file. Changing any input file, or the order
			// of the files, gives a different name and so a fresh output file. For example,
			// "a.css" modified at 100 contributes "a.css100".
			sb.append(filePathAndName + lastModified);
		}
		int hash = sb.toString().hashCode();
		if (hash < 0) {
			// Integer.MIN_VALUE stays negative after negation, so the name can still start with
			// "-".
			hash = -hash;
		}
		return Integer.toString(hash);
	}

	/**
	 * Gets the output folder from input folder of first file.
	 * 
	 * @return the output folder from input folder of first file
	 */
	private String getOutputFolderFromInputFolderOfFirstFile() {
		if (getListOfFiles().size() > 0) {
			String filePathAndName = this.getListOfFiles().get(0)
					.getFilePathAndName();
			String parentFolder = new File(filePathAndName).getParent();
			// The separator is appended because run() joins the folder and file name with no
			// separator between them. A bare file name lies in the working folder, which needs none.
			return parentFolder == null ? "" : parentFolder + File.separator;
		}
		return null;
	}

	/**
	 * Read the content of a file to string.
	 * 
	 * @param inputfile
	 *            the inputfile
	 * @return the string
	 * @throws IOException
	 *             Signals that an I/O exception has occurred on read the input
	 *             file.
	 */
	private String readFileToString(File inputfile) throws IOException {
		StringBuilder sb = new StringBuilder();
		String line = null;
		String ls = System.getProperty("line.separator");

		BufferedReader reader = new BufferedReader(new FileReader(inputfile));

		// readLine drops the line terminators, so each line is rewritten with the platform
		// separator.
		while ((line = reader.readLine()) != null) {
			sb.append(line).append(ls);
		}

		reader.close();

		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.rennevan.base.BaseClass#getClassName()
	 */
	@Override
	protected String getClassName() {
		// This returns the simple name of the superclass, "Aggregator" for both subclasses, so
		// they share one bundle.
		return this.getClass().getSuperclass().getSimpleName();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see br.com.rennevan.base.BaseClass#getBundle()
	 */
	@Override
	protected ResourceBundle getBundle() throws InvalidParameterException {
		// The bundle is loaded once per instance with the current locale. A locale changed
		// afterwards is not applied.
		if (this.bundle == null) {
			I18N i18n = new I18N(getLocale());
			setBundle(i18n.getBundle(getPackageName(), getClassName(),
					getLocale()));
		}
		return bundle;
	}

	/**
	 * Not compress the content of one file and add to output file.
	 * 
	 * @param inputfile
	 *            the inputfile
	 * @param outputStream
	 *            the output stream
	 * @throws IOException
	 *             Signals that an I/O exception has occurred on write on the
	 *             output file or the input file was not found.
	 */
	protected void notCompress(File inputfile, FileOutputStream outputStream)
			throws IOException {
		String contentOfFile = readFileToString(inputfile);
		// The bytes are written in the platform default charset.
		outputStream.write(contentOfFile.getBytes());
	}

	/**
	 * Add files to aggregate using compress method defined on {@link #getIsDefaultToCompress}.
	 * 
	 * @param fileName
	 *            the file name
	 * @return the aggregator
	 * @throws FileNotFoundException
	 *             the file not found exception
	 */
	public Aggregator add(String fileName) throws FileNotFoundException {
		return add(fileName, getIsDefaultToCompress());
	}

	/**
	 * Add files to aggregate and define if should compress the file.
	 * 
	 * @param fileName
	 *            the file name
	 * @param isToCompress
	 *            the is to compress
	 * @return the aggregator
	 * @throws FileNotFoundException
	 *             the file not found exception
	 */
	public Aggregator add(String fileName, boolean isToCompress)
			throws FileNotFoundException {
		File file = new File(fileName);
		// Existence is checked at add time. The file's timestamp is captured now and feeds the
		// generated output name.
		if (file.exists()) {
			getListOfFiles().add(
					new AggregatorFile(fileName, isToCompress, file
							.lastModified()));
		} else {
			String errorMessage = String.format(
					getBundle().getString(Constants.FILE_NOT_FOUND), fileName);
			throw new FileNotFoundException(errorMessage);
		}
		return this;
	}

	/**
	 * Run process.
	 * 
	 * @param outputFileName
	 *            only the name of the output file is necessary, it want a
	 *            relative path use {@link #setOutputFolder(String)}, and to
	 *            change web folder use {@link #setLinkWebFolder(String)}
	 * @return the formatted string with the output url
	 * @throws IOException
	 *             the IO exception
	 */
	public String run(String outputFileName) throws IOException {
		setOutputFileName(outputFileName);
		return run();
	}

	/**
	 * Run process.
	 * 
	 * @param outputFolder
	 *            the output folder
	 * @param outputFileName
	 *            only the name of the output file is necessary, it want a
	 *            relative path use {@link #setOutputFolder(String)}, and to
	 *            change web folder use {@link #setLinkWebFolder(String)}
	 * @param outputHtml
	 *            the html with URL place holder (ex.:
	 *            "<link type=\"text/css\" rel=\"stylesheet\" href=\"%s\" />") (set to null to keep with the
	 *            default from {@link #setOutputHtml(String)}
	 * @return the formatted string with the output url
	 * @throws IOException
	 *             the IO exception
	 */
	public String run(String outputFolder, String outputFileName,
			String outputHtml) throws IOException {
		setOutputFolder(outputFolder);
		setOutputFileName(outputFileName);
		setOutputHtml(outputHtml);
		return run();
	}

	/**
	 * Run.
	 * 
	 * @return the formatted string with the output url
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	public String run() throws IOException {

		if (getListOfFiles().size() == 0) {
			return "";
		}

		// A generated name is not kept, so it is worked out once here for both paths.
		String outputFileName = getOutputFileName();
		// Output folder and name must already end and start correctly, because the parts are
		// plainly concatenated.
		String localOutputFileNameAndPath = getOutputFolder()
				+ outputFileName + getFileExtension();
		String linkWebOutputFileNameAndPath = getLinkWebFolder()
				+ outputFileName + getFileExtension();

		FileOutputStream outputStream = null;
		boolean isOutputComplete = false;

		try {
			File outputFile = new File(localOutputFileNameAndPath);
			// An existing output file is reused without being rewritten. This works as a cache,
			// keyed by the generated name.
			if (!outputFile.exists()) {
				outputStream = new FileOutputStream(outputFile);
				String lineSeparator = System.getProperty("line.separator");
				for (AggregatorFile aggregatedFile : getListOfFiles()) {
					File inputfile = new File(aggregatedFile
							.getFilePathAndName());
					if (aggregatedFile.isToCompress()) {
						compress(inputfile, outputStream);
					} else {
						notCompress(inputfile, outputStream);
					}

					// A separator follows every input, so the contents of adjacent files never run
					// together.
					outputStream.write(lineSeparator.getBytes());
				}
				isOutputComplete = true;
			}
		} catch (FileNotFoundException e) {
			String errorMessage = String.format(
					getBundle().getString(Constants.FILE_NOT_FOUND),
					localOutputFileNameAndPath);
			throw new FileNotFoundException(errorMessage);
		} catch (IOException e) {
			String errorMessage = getBundle().getString(
					Constants.WRITE_ON_OUTPUT_FILE_FAILED);
			throw new IOException(errorMessage, e);
		} finally {
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					String errorMessage = getBundle().getString(
							Constants.CLOSE_OUTPUT_FILE_FAILED);
					// An exception thrown while closing replaces any exception already propagating
					// from the try block.
					throw new IOException(errorMessage, e);
				} finally {
					// A partly written output file would be reused by the next run, so it is removed.
					if (!isOutputComplete) {
						new File(localOutputFileNameAndPath).delete();
					}
				}
			}
		}

		// The template must contain exactly one %s for the web path.
		String finalOutputHtml = String.format(getOutputHtml(),
				linkWebOutputFileNameAndPath);
		// The list is cleared only on success, so after a failure the same files can be run again.
		getListOfFiles().clear();
		return finalOutputHtml;
	}

}
