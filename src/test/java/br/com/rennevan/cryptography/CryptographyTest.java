package br.com.rennevan.cryptography;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import org.junit.Test;

/**
 * Tests of {@link Cryptography}: digests in uppercase hex and the localized unknown-algorithm error.
 */
public class CryptographyTest {

	/** The MD5 (the default) and SHA-1 digests of a known text. */
	@Test
	public void digestsAreUppercaseHex() throws NoSuchAlgorithmException {
		Cryptography cryptography = new Cryptography(Locale.US);
		// MD5 gives 32 hex digits and SHA-1 gives 40, all in uppercase.
		assertEquals("202CB962AC59075B964B07152D234B70", cryptography.Encrypt("123"));
		assertEquals("40BD001563085FC35165329EA1FF5C5ECBDBBEEF", cryptography.Encrypt("123", "SHA-1"));
	}

	/** An unknown algorithm is reported in the object's language. */
	@Test
	public void anUnknownAlgorithmIsReportedInTheObjectLanguage() {
		NoSuchAlgorithmException e = assertThrows(NoSuchAlgorithmException.class,
				() -> new Cryptography(new Locale("pt", "BR")).Encrypt("123", "MD6"));
		// The message comes from the pt_BR bundle with the algorithm name filled in.
		assertEquals("O algoritmo MD6 n\u00e3o existe.", e.getMessage());
	}

}
