package br.com.rennevan.main;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class show how the resourceBundle is used.
 */
class MainI18N_01 {
	
	/**
	 * No separator follows, so the name becomes "br.com.rennevan.resourceBundleglobal"; it must match
	 * the properties file's actual name.
	 */
	private static final String PATH_RESOURCE_BUNDLE = "br.com.rennevan.resourceBundle";
	
	public static void main(String[] args) {
		MainI18N_01 mainI18N = new MainI18N_01();
		mainI18N.run();
	}
	
	private void run() {
		Locale locale_BR = new Locale("pt", "BR");
		Locale locale_US = new Locale("en", "US");  
		
		ResourceBundle bundle_BR = getBundle("global", locale_BR);
		ResourceBundle bundle_US = getBundle("global", locale_US);

		printString(bundle_BR);
		printString(bundle_US);		
	}

	private ResourceBundle getBundle(String bundleName, Locale locale) {
		// Throws MissingResourceException if no matching bundle is on the classpath.
		return ResourceBundle.getBundle(PATH_RESOURCE_BUNDLE + bundleName, locale);
	}

	
	private void printString(ResourceBundle bundle) {
		// The bundle key to search is "Hello", the value depends on the bundle's locale.
		String hello = bundle.getString("Hello");  
		System.out.println("Hello: " + hello);

		String Money = bundle.getString("Money");
		System.out.println("Money: " + Money);

		String Country = bundle.getString("Country");
		System.out.println("Country: " + Country);		
	}	
}
