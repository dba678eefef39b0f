package br.com.rennevan.main;

import br.com.rennevan.cryptography.Cryptography;

import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Hashes a text with several algorithms and locales.<br>
 * Unknown algorithms print an error message in the language of the given locale.
 */
class TestCryptography {
	
	public static void main(String[] args) {
		
		Locale localeBR = new Locale("pt", "BR");
		Locale localeUS = new Locale("en", "US");
		
		String name = "123";		
		
		// Successful hashes print uppercase hex; unknown algorithms print a message in the given
		// locale.
		encrypt(localeBR, name, "MD5");
		encrypt(localeBR, name, "SHA-1");
		// Not a standard JDK digest name, so this takes the error path in pt_BR.
		encrypt(localeBR, name, "MD6");

		// Same unknown algorithm, so the message is repeated in en_US for comparison.
		encrypt(localeUS, name, "MD6");
		encrypt(localeBR, name, "SHA-1A");
		encrypt(localeUS, name, "SHA-1A");

	}

	private static void encrypt(Locale locale, String text, String algorithm) {
		try {
			// A new instance per call, so each bundle is loaded for that call's locale.
			Cryptography crypto = new Cryptography(locale);
			System.out.println(crypto.Encrypt(text, algorithm));
		} catch (NoSuchAlgorithmException e) {
			// The error message must be in the current language "locale".
			System.out.println(e.getMessage());
		}
	}
	
}
