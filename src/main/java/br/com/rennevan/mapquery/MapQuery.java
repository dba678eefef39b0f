package br.com.rennevan.mapquery;

import br.com.rennevan.base.BaseClass;
import br.com.rennevan.i18n.I18N;
import br.com.rennevan.mapquery.exception.ParseMapQueryFileException;
import br.com.rennevan.mapquery.exception.QueryNotFoundException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.InvalidParameterException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Reads SQL queries from XML files in a folder: the query id "EMAIL-INSERT" is the query
 * <code>&lt;query id="INSERT"&gt;</code> of the file "EMAIL.xml", under the root
 * <code>&lt;mapquery&gt;</code>.
 */
public class MapQuery extends BaseClass {

	/** The folder used when none is given. */
	private static final String DEFAULT_MAP_QUERY_FOLDER = "mapquery/";

	/** The extension of the XML files. */
	private static final String FILE_EXTENSION = ".xml";

	/** Separates the file from the query in a query id. */
	private static final String QUERY_ID_SEPARATOR = "-";

	/** The element of a query. */
	private static final String QUERY_TAG = "query";

	/** The attribute with the id of a query. */
	private static final String QUERY_ID_ATTRIBUTE = "id";

	/** Bundle key: the query id is null, empty or not as "FILE-QUERY". */
	private static final String INVALID_QUERY_ID = "invalid_query_id";

	/** Bundle key: the file does not exist. */
	private static final String FILE_NOT_FOUND = "file_not_found";

	/** Bundle key: the file is not well-formed XML. */
	private static final String PARSE_FILE_FAILED = "parse_file_failed";

	/** Bundle key: the file has no such query. */
	private static final String QUERY_NOT_FOUND = "query_not_found";

	/**
	 * The folder of the XML files, joined to the file name with no separator, so it ends with "/".
	 */
	private String mapQueryFolder;

	/**
	 * Public constructor: the folder "mapquery/" and the en_US locale.
	 */
	public MapQuery() {
		this(DEFAULT_MAP_QUERY_FOLDER);
	}

	/**
	 * Public constructor: the en_US locale.
	 * 
	 * @param mapQueryFolder the folder of the XML files.
	 */
	public MapQuery(String mapQueryFolder) {
		this(mapQueryFolder, new Locale("en", "US"));
	}

	/**
	 * Public constructor: the folder "mapquery/".
	 * 
	 * @param locale the locale of the error messages.
	 */
	public MapQuery(Locale locale) {
		this(DEFAULT_MAP_QUERY_FOLDER, locale);
	}

	/**
	 * Public constructor
	 * 
	 * @param mapQueryFolder the folder of the XML files.
	 * @param locale the locale of the error messages.
	 */
	public MapQuery(String mapQueryFolder, Locale locale) {
		super(locale);
		setMapQueryFolder(mapQueryFolder);
	}

	/**
	 * Get the folder of the XML files.
	 * 
	 * @return the folder of the XML files.
	 */
	public String getMapQueryFolder() {
		return mapQueryFolder;
	}

	/**
	 * Set the folder of the XML files.
	 * 
	 * @param mapQueryFolder the folder of the XML files.
	 */
	public void setMapQueryFolder(String mapQueryFolder) {
		this.mapQueryFolder = mapQueryFolder;
	}

	/**
	 * Get the text of a query, trimmed.
	 * 
	 * @param queryId the id of the query, as "&lt;FILE&gt;-&lt;QUERY&gt;".
	 * @return the SQL of the query.
	 * @throws InvalidParameterException the id is null, empty or not as "&lt;FILE&gt;-&lt;QUERY&gt;".
	 * @throws FileNotFoundException the file of the query does not exist.
	 * @throws ParseMapQueryFileException the file of the query is not well-formed XML.
	 * @throws QueryNotFoundException the file holds no query with that id.
	 */
	public String get(String queryId) throws FileNotFoundException,
			ParseMapQueryFileException, QueryNotFoundException {
		// A null id gives -1, so the test below fails before queryId.length() is called.
		int separator = (queryId == null) ? -1 : queryId.indexOf(QUERY_ID_SEPARATOR);
		// A separator first ("-INSERT") or last ("EMAIL-") is refused. Only the first "-" splits,
		// so "EMAIL-A-B" is query "A-B" of "EMAIL.xml".
		if ((separator <= 0) || (separator == queryId.length() - 1)) {
			throw new InvalidParameterException(formatMessage(INVALID_QUERY_ID, queryId));
		}

		// The folder is joined with no separator: "mapquery/" + "EMAIL" + ".xml" gives
		// "mapquery/EMAIL.xml".
		File file = new File(getMapQueryFolder() + queryId.substring(0, separator) + FILE_EXTENSION);
		String queryName = queryId.substring(separator + 1);
		// Checked before parsing so a missing file gives FileNotFoundException and not a parse
		// error.
		if (!file.exists()) {
			throw new FileNotFoundException(formatMessage(FILE_NOT_FOUND, file.getPath()));
		}

		NodeList queries;
		try {
			queries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file)
					.getElementsByTagName(QUERY_TAG);
		} catch (ParserConfigurationException | SAXException | IOException e) {
			// A read error while parsing is reported as a parse failure too, with the parser's
			// exception as the cause.
			throw new ParseMapQueryFileException(formatMessage(PARSE_FILE_FAILED, file.getPath()), e);
		}

		// The query elements are matched at any depth and in document order, so of two queries
		// with the same id the first wins.
		for (int i = 0; i < queries.getLength(); i++) {
			// getElementsByTagName returns only elements, so the cast holds.
			Element query = (Element) queries.item(i);
			if (queryName.equals(query.getAttribute(QUERY_ID_ATTRIBUTE))) {
				// The text of all child nodes is joined and then trimmed, so leading and trailing
				// line breaks of the SQL are removed.
				return query.getTextContent().trim();
			}
		}
		throw new QueryNotFoundException(formatMessage(QUERY_NOT_FOUND, queryName, file.getPath()));
	}

	/**
	 * Format a message of this class's bundle.
	 * 
	 * @param errorMessageKey the key of the message.
	 * @param arguments the values of its placeholders.
	 * @return the message in the object's locale.
	 */
	private String formatMessage(String errorMessageKey, Object... arguments) {
		// The placeholders follow the argument order, so for QUERY_NOT_FOUND the query name comes
		// before the file path.
		return String.format(getBundle().getString(errorMessageKey), arguments);
	}

	/**
	 * Loads the bundle lazily on first use, named after this package and class, and caches it
	 * until the locale changes.
	 */
	@Override
	protected ResourceBundle getBundle() throws InvalidParameterException {
		// Only the first call builds the bundle; later calls return the cached one.
		if (bundle == null) {
			I18N i18n = new I18N(getLocale());

			setBundle(i18n.getBundle(getPackageName(), getClassName(), getLocale()));
		}

		return bundle;
	}

}
