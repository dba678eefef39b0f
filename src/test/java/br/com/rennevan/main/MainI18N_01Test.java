package br.com.rennevan.main;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Tests of {@link MainI18N_01}: it prints the global bundle in Portuguese, then in English.
 */
public class MainI18N_01Test {

	/** The program prints Hello, Money and Country for pt_BR, then for en_US. */
	@Test
	public void printsPortugueseThenEnglish() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// UTF-8 with autoflush, and read back as UTF-8 below, so the accented "Olá" compares byte
		// for byte.
		System.setOut(new PrintStream(captured, true, "UTF-8"));
		try {
			MainI18N_01.main(new String[0]);
		} finally {
			// Restored in finally so a failing main does not leave later tests writing into the
			// buffer.
			System.setOut(out);
		}
		// The expected text is joined with the platform line separator, so the test passes on
		// Windows and Unix alike.
		String ls = System.getProperty("line.separator");
		assertEquals("Hello: Ol\u00e1" + ls + "Money: Real" + ls + "Country: Brasil" + ls
				+ "Hello: Hello" + ls + "Money: Dollar" + ls + "Country: United States" + ls, captured.toString("UTF-8"));
	}

}
