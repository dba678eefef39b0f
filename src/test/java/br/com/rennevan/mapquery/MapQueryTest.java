package br.com.rennevan.mapquery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.InvalidParameterException;
import java.util.Locale;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.xml.sax.SAXException;

import br.com.rennevan.mapquery.exception.ParseMapQueryFileException;
import br.com.rennevan.mapquery.exception.QueryNotFoundException;

/**
 * Tests of {@link MapQuery}: a query by its id, and each way the id or the file can fail.
 */
public class MapQueryTest {

	/** The folder of the XML files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Reads the temporary folder, in en_US. */
	private MapQuery mapQuery;

	/** Writes EMAIL.xml and a file that is not XML. */
	@Before
	public void writeFiles() throws IOException {
		// The query text sits between newlines and tabs, so getReturnsTheQuery checks that it
		// comes back trimmed.
		write("EMAIL.xml", "<mapquery>\n\t<query id=\"INSERT\">\n\t\tINSERT INTO email (address) VALUES (?)\n\t</query>\n</mapquery>");
		// Unclosed tags make this file not well-formed, which drives the SAXException case below.
		write("BROKEN.xml", "<mapquery><query id=\"INSERT\">");
		mapQuery = new MapQuery(folder.getRoot().getPath() + File.separator);
	}

	/** Writes a file in the temporary folder. */
	private void write(String name, String content) throws IOException {
		Files.write(new File(folder.getRoot(), name).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}

	/** "EMAIL-INSERT" is the query INSERT of EMAIL.xml, trimmed. */
	@Test
	public void getReturnsTheQuery() throws Exception {
		assertEquals("INSERT INTO email (address) VALUES (?)", mapQuery.get("EMAIL-INSERT"));
	}

	/** An id that is null, empty or not as FILE-QUERY is refused with a message that names it. */
	@Test
	public void aBadIdIsRefused() {
		// Null, empty, no hyphen, empty file part, empty query part.
		for (String queryId : new String[] { null, "", "EMAIL_INSERT", "-INSERT", "EMAIL-" }) {
			InvalidParameterException e = assertThrows(InvalidParameterException.class, () -> mapQuery.get(queryId));
			// String concatenation turns null into "null", so a null id must appear as "null" in
			// quotes.
			assertTrue(e.getMessage(), e.getMessage().contains("\"" + queryId + "\""));
		}
	}

	/** A file that does not exist. */
	@Test
	public void aMissingFileIsNotFound() {
		// No CITY.xml was written, so the file part of the id names a file that is absent.
		FileNotFoundException e = assertThrows(FileNotFoundException.class, () -> mapQuery.get("CITY-INSERT"));
		assertTrue(e.getMessage(), e.getMessage().contains("CITY.xml"));
	}

	/** A file that is not well-formed XML, with the parser's exception as the cause. */
	@Test
	public void aFileThatIsNotXmlFailsToParse() {
		ParseMapQueryFileException e = assertThrows(ParseMapQueryFileException.class, () -> mapQuery.get("BROKEN-INSERT"));
		assertTrue(e.getCause() instanceof SAXException);
	}

	/** A file without the query. */
	@Test
	public void aMissingQueryIsNotFound() {
		// EMAIL.xml exists and parses, but it holds no query with id DELETE.
		QueryNotFoundException e = assertThrows(QueryNotFoundException.class, () -> mapQuery.get("EMAIL-DELETE"));
		assertTrue(e.getMessage(), e.getMessage().contains("DELETE"));
	}

	/** The messages follow the object's locale. */
	@Test
	public void messagesAreInTheObjectLanguage() {
		MapQuery portuguese = new MapQuery(folder.getRoot().getPath() + File.separator, new Locale("pt", "BR"));
		QueryNotFoundException e = assertThrows(QueryNotFoundException.class, () -> portuguese.get("EMAIL-DELETE"));
		assertTrue(e.getMessage(), e.getMessage().startsWith("A consulta DELETE n\u00e3o foi encontrada"));
	}

}
