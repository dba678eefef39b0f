/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as uppercase hex.
 * When the algorithm is unknown, it rethrows NoSuchAlgorithmException with a message taken from a
 * resource bundle that matches this object's locale. The bundle is loaded lazily through I18N,
 * named after this class's package and simple name.
 */
package br.com.rennevan.cryptography;

import br.com.rennevan.base.BaseClass;
import br.com.rennevan.i18n.I18N;

import java.security.InvalidParameterException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class show how the resourceBundle is used in the NoSuchAlgorithmException message.
 */
public class Cryptography extends BaseClass {

	private static final String NO_SUCH_ALGORITHM_EXCEPTION = "no_such_algorithm_exception";
	/**
	 * Used by the one-argument Encrypt.
	 */
	private static String DEFAULT_ALGORITHM = "MD5";
	
	public Cryptography() { }
	
	public Cryptography(Locale locale) {
		super(locale);
	}

	public String Encrypt(String value) throws NoSuchAlgorithmException {
		return Encrypt(value, DEFAULT_ALGORITHM);			
	}
	
	public String Encrypt(String value, String algorithm) throws NoSuchAlgorithmException {
		try {
			return byteArrayToHexString(computeHash(value, algorithm));
		} catch (NoSuchAlgorithmException e) {
			// Replace the message of the exception
			String errorMessage = formatException(NO_SUCH_ALGORITHM_EXCEPTION, algorithm);
			// Throwing a new exception with the new message, keeping the previous one as cause.
			throw new NoSuchAlgorithmException(errorMessage, e);
		}
	}
	
	private byte[] computeHash(String value, String algorithm) throws NoSuchAlgorithmException {
		MessageDigest d = MessageDigest.getInstance(algorithm);
		d.reset();
		// getBytes() uses the platform default charset, so non-ASCII text can hash differently on
		// machines with different defaults.
		d.update(value.getBytes());
		return d.digest();
	}

    private String byteArrayToHexString(byte[] b) {
    	StringBuffer sb = new StringBuffer(b.length * 2);
    	for (int i = 0; i < b.length; i++) {
    		// Masking turns the signed byte into 0..255; byte -1 gives 255, which is "ff". Values
    		// below 16 get a leading zero so each byte gives two characters; 10 becomes "0a", then
    		// "0A" after uppercasing.
    		int v = b[i] & 0xff;
    		if (v < 16) {
    			sb.append('0');
    		}
    		sb.append(Integer.toHexString(v));
    	}
    	return sb.toString().toUpperCase();
    }
	
    private String formatException(String errorMessageKey, String errorCause) {
    	// The bundle text is used as a format pattern with the algorithm name as its only
    	// argument.
    	return String.format(getBundle().getString(errorMessageKey), errorCause);
    }
	
    @Override
	protected ResourceBundle getBundle() throws InvalidParameterException {
		// The cached bundle is reused; setLocale resets it to null, so the next call reloads it
		// for the new locale.
		if (bundle == null) {
			I18N i18n = new I18N(getLocale());

			setBundle(i18n.getBundle(getPackageName(), getClassName(), getLocale()));						
		}

		return bundle;
	}
	
}
