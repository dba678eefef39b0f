package br.com.rennevan.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Tests of {@link FileLogger}: the lines it appends and the file it names.
 */
public class FileLoggerTest {

	/** The folder of the log files. */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** Info, debug (in debug mode only) and error lines are appended with their type. */
	@Test
	public void appendsTypedLinesAndDebugOnlyInDebugMode() throws IOException {
		FileLogger logger = new FileLogger(folder.getRoot().getPath(), "log.txt");
		logger.info("Joana");
		// Written before debugging is on, so it leaves no line; three lines are expected, not
		// four.
		logger.debug("hidden");
		logger.setDebugging(true);
		logger.debug("Pereira");
		logger.error("Alves");

		List<String> lines = Files.readAllLines(new File(folder.getRoot(), "log.txt").toPath(), StandardCharsets.UTF_8);
		assertEquals(3, lines.size());
		String date = "\\d{2}/\\d{2}/\\d{4} \\d{2}:\\d{2}:\\d{2} - ";
		assertTrue(lines.get(0), lines.get(0).matches(date + "Info : Joana"));
		// The type labels are five characters wide: "Info ", "Debug" and "Error".
		assertTrue(lines.get(1), lines.get(1).matches(date + "Debug: Pereira"));
		assertTrue(lines.get(2), lines.get(2).matches(date + "Error: Alves"));
	}

	/** With no file name the file is named after today's date. */
	@Test
	public void withoutANameTheFileIsNamedAfterToday() {
		new FileLogger(folder.getRoot().getPath()).info("Joana");

		// The default name is the date as yyyy-MM-dd with ".txt".
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(new File(folder.getRoot(), today + ".txt").isFile());
	}

	/** A missing folder prints the error and throws nothing. */
	@Test
	public void aMissingFolderPrintsTheError() {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Only the logger call is captured, and the stream is restored even when it throws.
		System.setOut(new PrintStream(captured, true));
		try {
			// The folder does not exist, so the file cannot be made. The error goes to standard
			// output and nothing is thrown.
			new FileLogger(new File(folder.getRoot(), "missing").getPath(), "log.txt").error("Alves");
		} finally {
			System.setOut(out);
		}
		assertTrue(captured.toString(), captured.toString().startsWith("Error on creating the file with message: "));
	}

}
