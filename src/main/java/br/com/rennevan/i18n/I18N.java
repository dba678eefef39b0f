package br.com.rennevan.i18n;

import br.com.rennevan.base.BaseClass;

import java.security.InvalidParameterException;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class show how the resourceBundle is used in the InvalidParameterException exception.
 */
public class I18N extends BaseClass {

	
	/**
	 * Public constructor 
	 */
	public I18N() {
		// Defaults to en_US instead of the JVM default locale.
		this(new Locale("en", "US"));
	}

	/**
	 * Public constructor
	 * 
	 * @param locale
	 */
	public I18N(Locale locale) {		
		super(locale);
	}

	/**
	 * Get the current resource bundle of the class.
	 * 
	 * @param pathResourceBundle the location of the resource bundle.
	 * @param nameResourceBundle the name of the resource bundle.
	 * @return the current resource bundle of the class.
	 * @throws Exception the message of the problem.
	 */
	public ResourceBundle getBundle(String pathResourceBundle, String nameResourceBundle) throws Exception {
		// A null locale makes the three-argument overload fall back to Locale.getDefault().
		return getBundle(pathResourceBundle, nameResourceBundle, null);
	}

	/**
	 * Get the current resource bundle of the class.
	 * 
	 * @param pathResourceBundle the location of the resource bundles.
	 * @param nameResourceBundle the name of the resource bundle.
	 * @param locale The locale that the bundle will use.
	 * @return the current resource bundle of the class.
	 * @throws InvalidParameterException the message of the problem.
	 */
	public ResourceBundle getBundle(String pathResourceBundle, String nameResourceBundle, Locale locale) throws InvalidParameterException {
		// This fallback uses the JVM default, not this object's locale.
		if (locale == null) {
			locale = Locale.getDefault();
		}

		if ((pathResourceBundle == null) || ("".equals(pathResourceBundle))) {
			
			// The error text itself comes from this class's own bundle, so a missing I18N bundle
			// turns a bad argument into a MissingResourceException.
			throw new InvalidParameterException(getBundle().getString("path_cannot_be_null_or_empty"));
		}

		if ((nameResourceBundle == null) || ("".equals(nameResourceBundle))) {
			throw new InvalidParameterException(getBundle().getString("name_cannot_be_null_or_empty"));
		}

		// A slash-separated name is built; with a dotted package path such as "br.com.rennevan.i18n"
		// this gives "br.com.rennevan.i18n/I18N".
		String l_bundleName = pathResourceBundle + "/" + nameResourceBundle;
		// Throws MissingResourceException if no bundle exists for this name and its fallbacks.
		return ResourceBundle.getBundle(l_bundleName, locale);
	}
	
	@Override
	protected ResourceBundle getBundle() throws InvalidParameterException {
		if (bundle == null) {			
			// Loads and caches this class's own messages on first use, in the object's locale.
			bundle = getBundle(getPackageName(), getClassName(), getLocale());
		}

		return bundle;
	}
	
}
