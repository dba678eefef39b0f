/*
 * Holds process-wide settings in static fields: a debug flag, a locale and an encoding name, each
 * read and replaced through static getters and setters.
 */
package br.com.rennevan.configuration;

import java.util.Locale;

public abstract class BaseConfig {

	/**
	 * Static, so all callers share one value; the flag reads false and the other two null until
	 * set.
	 */
	protected static boolean isDebugging;
	protected static Locale  locale;
	protected static String  enconding;

	public static boolean isDebugging() {
		return isDebugging;
	}
	public static void setDebugging(boolean _isDebugging) {
		BaseConfig.isDebugging = _isDebugging;
	}

	public static Locale getLocale() {
		return locale;
	}
	public static void setLocale(Locale _locale) {
		BaseConfig.locale = _locale;

	}
	public static String getEnconding() {
		return enconding;
	}
	public static void setEnconding(String _enconding) {
		BaseConfig.enconding = _enconding;
	}

}
