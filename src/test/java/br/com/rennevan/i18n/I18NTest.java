package br.com.rennevan.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.security.InvalidParameterException;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Tests of {@link I18N#getBundle(String, String, Locale)}: the bundle of a locale, the fallback and
 * the parameter errors.
 */
public class I18NTest {

	/** The default locale before the test. */
	private Locale defaultLocale;

	/** A locale without a bundle falls back through the default locale, so it is fixed here. */
	@Before
	public void fixDefaultLocale() {
		defaultLocale = Locale.getDefault();
		// A locale without its own bundle is tried as the default locale before the base bundle.
		// With a pt_BR default, ja_JP would give "Olá" and not "Hello".
		Locale.setDefault(Locale.US);
	}

	/** Gives the default locale back. */
	@After
	public void restoreDefaultLocale() {
		Locale.setDefault(defaultLocale);
	}

	/** pt_BR has its own bundle; ja_JP falls back to the base one. */
	@Test
	public void bundleOfTheLocaleOrTheBase() {
		I18N i18n = new I18N();
		assertEquals("Ol\u00e1", i18n.getBundle("br.com.rennevan.global", "global", new Locale("pt", "BR")).getString("Hello"));
		assertEquals("Hello", i18n.getBundle("br.com.rennevan.global", "global", Locale.JAPAN).getString("Hello"));
	}

	/** A null or empty path or name is refused in the object's language. */
	@Test
	public void nullOrEmptyPathAndNameAreRefused() {
		I18N i18n = new I18N(new Locale("pt", "BR"));
		// null and the empty string are refused alike, with the same message.
		for (String empty : new String[] { null, "" }) {
			assertEquals("O caminho do resource bundle n\u00e3o pode ser nulo ou vazio.", assertThrows(InvalidParameterException.class,
					() -> i18n.getBundle(empty, "global", Locale.US)).getMessage());
			assertEquals("O nome do resource bundle n\u00e3o pode ser nulo ou vazio.", assertThrows(InvalidParameterException.class,
					() -> i18n.getBundle("br.com.rennevan.global", empty, Locale.US)).getMessage());
		}
	}

}
