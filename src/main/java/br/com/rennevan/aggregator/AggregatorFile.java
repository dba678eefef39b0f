package br.com.rennevan.aggregator;

/**
 * The Class AggregatorFile.
 */
class AggregatorFile {

	/** The full path and file name. */
	private String filePathAndName;

	/** The is to compress. */
	private boolean isToCompress;

	/** The last modified. */
	private long lastModified;

	/**
	 * Instantiates a new aggregated file.
	 * 
	 * @param filePathAndName
	 *            the file path and name
	 * @param isToCompress
	 *            the is to compress
	 * @param lastModified
	 *            the last modified timestamp from the file
	 */
	public AggregatorFile(String filePathAndName, boolean isToCompress,
			long lastModified) {
		// The timestamp is stored as it was given and is not reread from disk.
		setFilePathAndName(filePathAndName);
		setToCompress(isToCompress);
		setLastModified(lastModified);
	}


	/**
	 * Gets the file path and name.
	 * 
	 * @return the file path and name
	 */
	public String getFilePathAndName() {
		return filePathAndName;
	}

	/**
	 * Sets the file path and name.
	 * 
	 * @param filePathAndName
	 *            the new file path and name
	 */
	public void setFilePathAndName(String filePathAndName) {
		this.filePathAndName = filePathAndName;
	}

	/**
	 * Checks if is to compress.
	 * 
	 * @return true, if is to compress
	 */
	public boolean isToCompress() {
		return isToCompress;
	}

	/**
	 * Sets if is to compress.
	 * 
	 * @param isToCompress
	 *            the new to compress
	 */
	public void setToCompress(boolean isToCompress) {
		this.isToCompress = isToCompress;
	}
	
	/**
	 * Gets the last modified timestamp from the file
	 *
	 * @return the last modified
	 */
	public long getLastModified() {
		// This value is part of the hash input for the generated output file name.
		return lastModified;
	}

	/**
	 * Sets the last modified timestamp from the file
	 *
	 * @param lastModified the new last modified
	 */
	public void setLastModified(long lastModified) {
		this.lastModified = lastModified;
	}
}
