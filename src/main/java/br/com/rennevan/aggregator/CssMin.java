package br.com.rennevan.aggregator;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The Class CssMin: writes a CSS file with its comments removed, its white space folded to one
 * space and no space where the syntax does not need it. Quoted strings are kept as written.
 */
class CssMin {

	/** The characters around which no space is needed. */
	private static final String NO_SPACE_AROUND = "{};:,>";

	/**
	 * Instantiates a new css min.
	 */
	private CssMin() {

	}

	/**
	 * Write the minified CSS of a file to a stream, which is not closed.
	 * 
	 * @param inputFile
	 *            the CSS file, in UTF-8
	 * @param out
	 *            receives the minified CSS, in UTF-8
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 */
	static void run(File inputFile, OutputStream out) throws IOException {
		String css = new String(Files.readAllBytes(inputFile.toPath()), StandardCharsets.UTF_8);
		StringBuilder minified = new StringBuilder();
		boolean space = false;
		int i = 0;
		while (i < css.length()) {
			char c = css.charAt(i);
			if (c == '/' && css.startsWith("*", i + 1)) {
				// An unterminated comment runs to the end of the file.
				int end = css.indexOf("*/", i + 2);
				i = (end < 0) ? css.length() : end + 2;
				space = true;
				continue;
			}
			if (Character.isWhitespace(c)) {
				space = true;
			} else if (NO_SPACE_AROUND.indexOf(c) >= 0) {
				int length = minified.length();
				// A semicolon right before a closing brace is not needed and is dropped, so
				// "margin:0;}" becomes "margin:0}".
				if (c == '}' && length > 0 && minified.charAt(length - 1) == ';') {
					minified.setLength(length - 1);
				}
				minified.append(c);
				space = false;
			} else {
				int length = minified.length();
				// A space is written only between two tokens that both need it, so "0  auto" keeps
				// one space. No space is kept after any of "{};:,>", and none before them, since
				// they reach the branch above.
				if (space && length > 0 && NO_SPACE_AROUND.indexOf(minified.charAt(length - 1)) < 0) {
					minified.append(' ');
				}
				space = false;
				if (c == '"' || c == '\'') {
					int end = i + 1;
					while (end < css.length() && css.charAt(end) != c) {
						// A backslash takes the next character with it, so an escaped quote does
						// not close the string.
						end += (css.charAt(end) == '\\') ? 2 : 1;
					}
					// An unterminated string, or one ending in a lone backslash, is copied to the
					// end of the file; the minimum keeps end within the text.
					end = Math.min(end + 1, css.length());
					minified.append(css, i, end);
					i = end;
					continue;
				}
				minified.append(c);
			}
			i++;
		}
		out.write(minified.toString().getBytes(StandardCharsets.UTF_8));
	}

}
