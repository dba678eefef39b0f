/*
 * Demonstrates loading bundles through I18N. It loads the "global" bundle for the default, pt_BR,
 * en_US and ja_JP locales and prints three keys from each. It then loads I18N's own message bundle
 * for the same locales and prints its two keys. A failure at any step skips everything after it
 * and prints only the exception message.
 */
package br.com.rennevan.main;

import br.com.rennevan.i18n.I18N;

import java.util.Locale;
import java.util.ResourceBundle;

/**
 * This class show how the resourceBundle is used.
 */
class MainI18N_02 {
	
	public static void main(String[] args) {
		MainI18N_02 mainI18N = new MainI18N_02();
		mainI18N.run();
	}
	
	private void run() {
		
		Locale locale_BR = new Locale("pt", "BR");
		Locale locale_US = new Locale("en", "US");
		Locale locale_JP = new Locale("ja", "JP");
			
		ResourceBundle bundle_Default = null;
		ResourceBundle bundle_BR = null;
		ResourceBundle bundle_US = null;
		ResourceBundle bundle_JP = null;
		
		try {
				
			// I18N joins this path and name with "/", giving "br.com.rennevan.global/global".
			String pathResourceBundle = "br.com.rennevan.global";
			
			// This locale picks I18N's own error-message bundle; each lookup below uses its own
			// locale argument.
			I18N i18n = new I18N(locale_BR);
			
			// Getting the bundle from the locale default.
			bundle_Default  = i18n.getBundle(pathResourceBundle, "global");
		
			bundle_BR = i18n.getBundle(pathResourceBundle, "global", locale_BR);
			bundle_US = i18n.getBundle(pathResourceBundle, "global", locale_US);
			bundle_JP = i18n.getBundle(pathResourceBundle, "global", locale_JP);
	
			printString(bundle_Default); // Default
			printString(bundle_BR);
			printString(bundle_US);
			printString(bundle_JP);
			
			String pathResourceBundleI18N = "br.com.rennevan.i18n";
			
			// The no-argument constructor uses en_US for I18N's own messages.
			I18N i18n2 = new I18N();

			bundle_Default = i18n2.getBundle(pathResourceBundleI18N, "I18N");
			
			bundle_BR = i18n2.getBundle(pathResourceBundleI18N, "I18N", locale_BR);
			bundle_US = i18n2.getBundle(pathResourceBundleI18N, "I18N", locale_US);
			bundle_JP = i18n2.getBundle(pathResourceBundleI18N, "I18N", locale_JP);

			sayI18N(bundle_Default);
			sayI18N(bundle_BR);
			sayI18N(bundle_US);
			sayI18N(bundle_JP);
			
		} catch (Exception e) {
			System.err.println(e.getMessage());
		}
	}	
	
	private void printString(ResourceBundle bundle) {
		
		sayHello(bundle);

		String Money = bundle.getString("Money");
		System.out.println("Money: " + Money);

		String Country = bundle.getString("Country");
		System.out.println("Country: " + Country);
		
		System.out.println();
	}

	private void sayHello(ResourceBundle bundle) {
		String hello = bundle.getString("Hello");  
		System.out.println("Hello: " + hello);		
	}	
	
	private void sayI18N(ResourceBundle bundle) {
		String path = bundle.getString("path_cannot_be_null_or_empty");  
		System.out.println("Message: " + path);
		
		String name = bundle.getString("name_cannot_be_null_or_empty");  
		System.out.println("Message: " + name);
	}	
}
