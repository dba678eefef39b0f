package br.com.rennevan.aggregator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of {@link CssAggregator}, {@link JsAggregator} and the minifiers that they call.
 */
public class AggregatorTest {

	/** Ends the content of each aggregated file. */
	private static final String LS = System.getProperty("line.separator");

	/** The folder of the input and output files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes a file in the temporary folder.
	 * 
	 * @return its path
	 */
	private String write(String name, String content) throws IOException {
		// The rule deletes the temporary folder after each test.
		File file = new File(folder.getRoot(), name);
		Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		return file.getPath();
	}

	/**
	 * Reads a file of the temporary folder.
	 */
	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(new File(folder.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Sets the temporary folder as the output folder and "web/" as the link folder, as the programs
	 * do.
	 */
	private Aggregator inFolder(Aggregator aggregator) {
		aggregator.setOutputFolder(folder.getRoot().getPath() + File.separator);
		aggregator.setLinkWebFolder("web/");
		return aggregator;
	}

	/** Two CSS files are written minified into one file, and the link names it. */
	@Test
	public void cssAggregatorWritesBothFilesMinified() throws IOException {
		Aggregator aggregator = inFolder(new CssAggregator());
		aggregator.add(write("a.css", "/* page */\nbody {\n\tmargin : 0;\n}\n"));
		aggregator.add(write("b.css", "h1 , h2 > span {\n\tcolor: red;\n}\n"));

		// The name is read before run, since files added after a run get another name.
		String name = aggregator.getOutputFileName();
		String html = aggregator.run();

		assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"web/" + name + ".css\" />", html);
		// Each file's content ends with a line separator. The comment, the spaces and the
		// semicolon before each "}" are gone.
		assertEquals("body{margin:0}" + LS + "h1,h2>span{color:red}" + LS, read(name + ".css"));
	}

	/** Two JS files are written minified into one file, and the script tag names it. */
	@Test
	public void jsAggregatorWritesBothFilesMinified() throws IOException {
		Aggregator aggregator = inFolder(new JsAggregator());
		aggregator.add(write("a.js", "function f(a) {\n\treturn a; // done\n}\n"));
		aggregator.add(write("b.js", "var b = f(1);\n"));

		String name = aggregator.getOutputFileName();
		String html = aggregator.run();

		assertEquals("<script type=\"text/javascript\" charset=\"UTF-8\" src=\"web/" + name + ".js\"></script>", html);
		// The semicolon before the line comment stays. The line break after it goes, since "}"
		// cannot begin a statement.
		assertEquals("function f(a){return a;}" + LS + "var b=f(1);" + LS, read(name + ".js"));
	}

	/** A missing file is refused in the aggregator's language. */
	@Test
	public void addOfAMissingFileThrowsInTheAggregatorLanguage() {
		FileNotFoundException e = assertThrows(FileNotFoundException.class,
				() -> new CssAggregator(new Locale("pt", "BR")).add("input/none.css"));
		// The message is in pt_BR and holds the path as it was given.
		assertEquals("Arquivo n\u00e3o encontrado: input/none.css", e.getMessage());
	}

	/** A file added not to compress is copied as it is. */
	@Test
	public void aFileNotToCompressIsCopied() throws IOException {
		Aggregator aggregator = inFolder(new JsAggregator());
		aggregator.add(write("a.js", "var  a = 1; // kept\n"), false);
		String name = aggregator.getOutputFileName();
		aggregator.run();

		// The copy is unchanged, double space and comment included. One separator ends the file's
		// own line, and one more ends the file.
		assertEquals("var  a = 1; // kept" + LS + LS, read(name + ".js"));
	}

	/** Files added after a run get an output file of their own, not the first run's. */
	@Test
	public void filesAddedAfterARunGetTheirOwnOutputFile() throws IOException {
		Aggregator aggregator = inFolder(new CssAggregator());
		// add returns the aggregator, so calls can be chained.
		aggregator.add(write("a.css", "a { color: red; }")).run();
		aggregator.add(write("b.css", "b { color: blue; }"));
		String name = aggregator.getOutputFileName();

		assertEquals("<link rel=\"stylesheet\" type=\"text/css\" href=\"web/" + name + ".css\" />", aggregator.run());
		// Only b.css is in the output, so a run starts the next set of files afresh.
		assertEquals("b{color:blue}" + LS, read(name + ".css"));
	}

	/** A file given by a bare name has its output written beside it, in the working folder. */
	@Test
	public void aBareFileNameIsWrittenInTheWorkingFolder() throws IOException {
		// A bare name is relative to the working folder. The finally block removes both files even
		// when the assertion fails.
		File input = new File("aggregator-test-bare.css");
		Files.write(input.toPath(), "p { margin: 0; }".getBytes(StandardCharsets.UTF_8));
		Aggregator aggregator = new CssAggregator().add(input.getName());
		File output = new File(aggregator.getOutputFileName() + ".css");
		try {
			aggregator.run();
			assertEquals("p{margin:0}" + LS, new String(Files.readAllBytes(output.toPath()), StandardCharsets.UTF_8));
		} finally {
			input.delete();
			output.delete();
		}
	}

	/** The same unchanged files give the same name, and the output file is not written again. */
	@Test
	public void theSameFilesReuseTheOutputFile() throws IOException {
		String file = write("a.css", "a { color: red; }");
		Aggregator first = inFolder(new CssAggregator()).add(file);
		String name = first.getOutputFileName();
		String html = first.run();
		// The output is overwritten, so an unchanged "cached" below proves the second run did not
		// write it again.
		write(name + ".css", "cached");

		assertEquals(html, inFolder(new CssAggregator()).add(file).run());
		assertEquals("cached", read(name + ".css"));
	}

	/** With no files there is nothing to link. */
	@Test
	public void noFilesGiveNoHtml() throws IOException {
		// No output folder is set here, and none is needed when there is nothing to write.
		assertEquals("", new CssAggregator().run());
	}

	/** An unterminated JS comment fails with the message that names the file, and leaves no output file. */
	@Test
	public void anUnterminatedJsCommentFails() throws IOException {
		Aggregator aggregator = inFolder(new JsAggregator());
		aggregator.add(write("good.js", "var b = 2;")).add(write("bad.js", "var a = 1; /* open"));
		String name = aggregator.getOutputFileName();

		// The cause's message names the failing file. No output file is left, although good.js
		// came first and was valid.
		IOException e = assertThrows(IOException.class, aggregator::run);
		assertEquals("Could not compress the file bad.js.", e.getCause().getMessage());
		assertFalse(new File(folder.getRoot(), name + ".js").exists());
	}

	/** JS strings and regular expressions are kept, comments go, and the needed separators stay. */
	@Test
	public void jsMinKeepsStringsAndRegularExpressions() throws IOException {
		// In the JavaScript, "\\/" is an escaped slash and "[/ ]" is a class; neither closes the
		// regular expression.
		String js = "var s = \"a /* b */ c\", t = 'd // e'; // comment\n"
				+ "var r = /a\\/b[/ ] c/g; /* block */\n"
				+ "function f(a) {\n\treturn /x y/.test(a + +a)\n}\nf(s)\n";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new JsMin(new ByteArrayInputStream(js.getBytes(StandardCharsets.UTF_8)), out).jsmin();

		// "a + +a" keeps one space, a slash after "return" opens a regular expression, and
		// "}\nf(s)" keeps its line break.
		assertEquals("var s=\"a /* b */ c\",t='d // e';var r=/a\\/b[/ ] c/g;"
				+ "function f(a){return/x y/.test(a+ +a)}\nf(s)", out.toString("UTF-8"));
	}

	/** CSS strings are kept while comments and spaces go. */
	@Test
	public void cssMinKeepsStrings() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CssMin.run(new File(write("a.css", "/* head */ p > b ,i {\n  content : \"x  /* y */ ;\" ;\n  margin : 0  auto ;\n}")), out);

		// The spaces inside the string stay, "0  auto" keeps one space, and the last ";" before
		// "}" is dropped.
		assertEquals("p>b,i{content:\"x  /* y */ ;\";margin:0 auto}", out.toString("UTF-8"));
	}

}
