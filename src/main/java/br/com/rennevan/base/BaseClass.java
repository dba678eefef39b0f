package br.com.rennevan.base;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class is used to implement the customization of the labels.
 */
public abstract class BaseClass {

	/**
	 * Stays null until a locale is set; the no-arg constructor leaves both fields unset.
	 */
	protected Locale locale;

	protected ResourceBundle bundle;
	
	/**
	 * Public constructor to be called by default.
	 * 
	 * Intentionally don't set the default locale on this constructor 
	 */
	public BaseClass() {}

	/**
	 * Public constructor
	 * 
	 * @param locale
	 */
	public BaseClass(Locale locale) {
		// Routing through setLocale also clears any cached bundle, so subclasses can load one
		// lazily for this locale.
		setLocale(locale);		
	}

	/**
	 * Get the current locale of the object.
	 * 
	 * @return the locale of the object.
	 */
	protected Locale getLocale() {
		return locale;
	}

	/**
	 * Get the current locale's ResourceBundle of the object.
	 * 
	 * @return the current locale's ResourceBundle of the object.
	 * @throws Exception the message of the problem.
	 */		
	protected ResourceBundle getBundle() throws Exception {
		return bundle;
	}
	
	/**
	 * Set the locale of the object.
	 * 
	 * @param locale the locale of the object.
	 */
	protected void setLocale(Locale locale) {
		this.locale = locale;
		// Invalidates the cached bundle so the next getBundle in a subclass reloads it for the new
		// locale.
		setBundle(null);		
	}

	/**
	 * Set the current locale's ResourceBundle of the object.
	 * 
	 * @param bundle a locale ResourceBundle of the object.
	 */
	protected void setBundle(ResourceBundle bundle) {
		this.bundle = bundle;		
	}

	/**
	 * Get the current package of the class
	 * 
	 * @return the package name of the class;
	 */
	protected String getPackageName() {
		// Used as the bundle path by subclasses, so bundles are expected beside the class in the
		// same package.
		return this.getClass().getPackage().getName();	
	}

	/**
	 * Get the simple name of the class 
	 * 
	 * @return the simple name of the current class.
	 */
	protected String getClassName() {
		return this.getClass().getSimpleName();
	}

}
