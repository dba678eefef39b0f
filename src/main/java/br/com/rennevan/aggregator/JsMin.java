package br.com.rennevan.aggregator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;

/**
 * The Class JsMin: copies JavaScript from one stream to another with every comment removed and
 * every space, tab and line break removed where the code does not need it. Strings and regular
 * expressions are copied as written.
 */
class JsMin {

	/** The end of the input. */
	private static final int EOF = -1;

	/** No white space is pending. */
	private static final int NONE = 0;

	/** Spaces or tabs are pending. */
	private static final int SPACE = 1;

	/** A line break is pending. */
	private static final int LINE_BREAK = 2;

	/** The bytes after which a slash opens a regular expression. */
	private static final String BEFORE_REGEX = "(,=:[!&|?{};~*%<>^";

	/** The bytes, beside word bytes, that can end a statement. */
	private static final String ENDS_STATEMENT = ")]}'\"`+-/";

	/** The bytes, beside word bytes, that can begin a statement. */
	private static final String BEGINS_STATEMENT = "([{'\"`+-!~/";

	/** The JavaScript to read. */
	private PushbackInputStream in;

	/** Receives the minified JavaScript; it is flushed at the end and never closed. */
	private OutputStream out;

	/** The last byte written, or EOF before the first one. */
	private int last = EOF;

	/** The word (name, keyword or number) that the output ends with. */
	private StringBuilder lastWord = new StringBuilder();

	/** The white space read since the last byte written: NONE, SPACE or LINE_BREAK. */
	private int pending = NONE;

	/**
	 * Instantiates a new minifier.
	 * 
	 * @param in
	 *            the JavaScript to read
	 * @param out
	 *            receives the minified JavaScript
	 */
	JsMin(InputStream in, OutputStream out) {
		// The pushback stream holds one byte, which is all that peek ever gives back.
		this.in = new PushbackInputStream(new BufferedInputStream(in));
		this.out = new BufferedOutputStream(out);
	}

	/**
	 * Minify the whole input to the output.
	 * 
	 * @throws IOException
	 *             on a read or write error, or an unterminated comment, string or regular
	 *             expression.
	 */
	void jsmin() throws IOException {
		int c;
		while ((c = in.read()) != EOF) {
			if (c == '\n' || c == '\r') {
				pending = LINE_BREAK;
			} else if (c == ' ' || c == '\t' || c == '\f' || c == 0x0B) {
				// The maximum keeps a line break already pending from being lowered to a space.
				pending = Math.max(pending, SPACE);
			} else if (c == '/' && peek() == '/') {
				// The newline that ends the comment is taken too; the pending line break stands
				// for it, and for the end of the input.
				while ((c = in.read()) != EOF && c != '\n') {
					// The comment runs to the end of the line.
				}
				pending = LINE_BREAK;
			} else if (c == '/' && peek() == '*') {
				skipBlockComment();
			} else {
				writeToken(c);
			}
		}
		// The output is buffered and never closed, so without this flush the end of the output can
		// stay unwritten.
		out.flush();
	}

	/**
	 * Skip a block comment, whose slash is read; it counts as the white space it holds.
	 * 
	 * @throws IOException
	 *             on a read error or an unterminated comment.
	 */
	private void skipBlockComment() throws IOException {
		// Takes the asterisk that opens the comment.
		in.read();
		int whiteSpace = SPACE;
		int c;
		do {
			c = in.read();
			if (c == EOF) {
				throw new IOException("Unterminated comment");
			}
			if (c == '\n') {
				whiteSpace = LINE_BREAK;
			}
		} while (c != '*' || peek() != '/');
		in.read();
		pending = Math.max(pending, whiteSpace);
	}

	/**
	 * Write a byte that is not white space, with the separator that it needs, and the rest of the
	 * string or regular expression that it opens.
	 * 
	 * @param c
	 *            the byte
	 * @throws IOException
	 *             on a read or write error, or an unterminated string or regular expression.
	 */
	private void writeToken(int c) throws IOException {
		// Decided from the byte before the slash. After "(", "=" or "return" a slash opens a
		// regular expression; after ")" or a name it is a division.
		boolean opensRegex = (c == '/')
				&& (last == EOF || BEFORE_REGEX.indexOf(last) >= 0 || "return".contentEquals(lastWord));
		// A line break is kept only where it may end a statement without a semicolon. "}\nf(s)"
		// keeps it, while ";\n}" loses it.
		if (pending == LINE_BREAK && endsStatement(last) && beginsStatement(c)) {
			write('\n');
		} else if (pending != NONE && ((isWordByte(last) && isWordByte(c))
				|| (last == c && (c == '+' || c == '-' || c == '/')))) {
			// "a + +b" must not become "a++b", nor "var a" "vara".
			write(' ');
		}
		// Cleared before writing, since the literal copied below must not see white space from
		// before it.
		pending = NONE;
		write(c);
		// Template strings may run over lines; copyLiteral refuses a line break only in other
		// literals.
		if (c == '\'' || c == '"' || c == '`') {
			copyLiteral(c, "Unterminated string");
		} else if (opensRegex) {
			copyLiteral('/', "Unterminated regular expression");
		}
	}

	/**
	 * Copy a string or regular expression as written, up to its closing byte. A slash in a
	 * character class of a regular expression does not close it.
	 * 
	 * @param close
	 *            the closing byte
	 * @param unterminated
	 *            the message when the input ends, or a line ends outside a template string
	 * @throws IOException
	 *             on a read or write error, or an unterminated literal.
	 */
	private void copyLiteral(int close, String unterminated) throws IOException {
		boolean inClass = false;
		while (true) {
			int c = in.read();
			if (c == EOF || (c == '\n' && close != '`')) {
				throw new IOException(unterminated);
			}
			write(c);
			// The escaped byte is copied unchecked, so "\/" or "\"" does not close the literal.
			if (c == '\\') {
				c = in.read();
				if (c == EOF) {
					throw new IOException(unterminated);
				}
				write(c);
			} else if (c == close && !inClass) {
				return;
			} else if (close == '/' && (c == '[' || c == ']')) {
				// Inside a character class such as "[/ ]", a slash does not close the regular
				// expression.
				inClass = (c == '[');
			}
		}
	}

	/**
	 * Write a byte and remember it.
	 * 
	 * @param c
	 *            the byte
	 * @throws IOException
	 *             on a write error.
	 */
	private void write(int c) throws IOException {
		out.write(c);
		last = c;
		if (isWordByte(c)) {
			// lastWord holds only the trailing run of word bytes, which is what the "return" check
			// reads. Any other byte empties it.
			lastWord.append((char) c);
		} else {
			lastWord.setLength(0);
		}
	}

	/**
	 * Read the next byte without taking it.
	 * 
	 * @return the next byte, or EOF
	 * @throws IOException
	 *             on a read error.
	 */
	private int peek() throws IOException {
		int c = in.read();
		if (c != EOF) {
			// EOF is never pushed back, so the next read gives EOF again.
			in.unread(c);
		}
		return c;
	}

	/**
	 * Checks if a byte belongs to a name, a keyword or a number (UTF-8 bytes included).
	 * 
	 * @param c
	 *            the byte
	 * @return true, if it does
	 */
	private static boolean isWordByte(int c) {
		// Bytes from 128 up are taken as word bytes so multi-byte UTF-8 names keep their
		// separating space. The backslash is taken so for escapes in names.
		return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == '_' || c == '$' || c == '\\' || c >= 128;
	}

	/**
	 * Checks if a statement can end with a byte.
	 * 
	 * @param c
	 *            the byte
	 * @return true, if it can
	 */
	private static boolean endsStatement(int c) {
		return isWordByte(c) || ENDS_STATEMENT.indexOf(c) >= 0;
	}

	/**
	 * Checks if a statement can begin with a byte.
	 * 
	 * @param c
	 *            the byte
	 * @return true, if it can
	 */
	private static boolean beginsStatement(int c) {
		return isWordByte(c) || BEGINS_STATEMENT.indexOf(c) >= 0;
	}

}
