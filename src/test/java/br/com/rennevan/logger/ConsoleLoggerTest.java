package br.com.rennevan.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of {@link ConsoleLogger}: where each kind of message goes and how it looks.
 */
public class ConsoleLoggerTest {

	/** The default date format of the logger, as a pattern. */
	private static final String DATE = "\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2}";

	/** The standard output and error before the test. */
	private PrintStream out, err;

	/** What the logger writes to the standard output and error. */
	private ByteArrayOutputStream capturedOut = new ByteArrayOutputStream(), capturedErr = new ByteArrayOutputStream();

	/** Captures the standard output and error. */
	@Before
	public void capture() {
		out = System.out;
		err = System.err;
		// Autoflush writes each line to the buffer at once.
		System.setOut(new PrintStream(capturedOut, true));
		System.setErr(new PrintStream(capturedErr, true));
	}

	/** Gives the standard output and error back. */
	@After
	public void release() {
		// Restored so later tests print to the real streams.
		System.setOut(out);
		System.setErr(err);
	}

	/** Info goes to the output and error to the error stream, each as "date - message". */
	@Test
	public void infoGoesToOutputAndErrorToErrorWithTheDate() {
		ConsoleLogger logger = new ConsoleLogger();
		logger.info("Joana");
		logger.error("Alves");

		// trim removes the line ending before matching. The captured text is the failure message.
		assertTrue(capturedOut.toString(), capturedOut.toString().trim().matches(DATE + " - Joana"));
		assertTrue(capturedErr.toString(), capturedErr.toString().trim().matches(DATE + " - Alves"));
	}

	/** Debug lines show only while debugging is on. */
	@Test
	public void debugShowsOnlyWhileDebugging() {
		// The date pattern "yyyy" gives four digits, as the match below expects.
		ConsoleLogger logger = new ConsoleLogger(false, "yyyy");
		logger.debug("hidden");
		// With debugging off, nothing at all is written.
		assertEquals("", capturedOut.toString());

		logger.setDebugging(true);
		logger.debug("shown");
		assertTrue(capturedOut.toString(), capturedOut.toString().trim().matches("\\d{4} - shown"));
	}

}
