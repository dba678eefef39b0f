package br.com.rennevan.base;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * This class is the base servlet.
 */
public abstract class BaseServlet extends HttpServlet {

	/**
	 * Same locale and bundle handling as BaseClass, duplicated here because this class must extend
	 * HttpServlet.
	 */
	protected Locale locale;

	protected ResourceBundle bundle;
	
	/**
	 * Public constructor to be called by default.
	 * 
	 * Intentionally don't set the default locale on this constructor 
	 */
	public BaseServlet() {}

	/**
	 * Public constructor
	 * 
	 * @param locale
	 */
	public BaseServlet(Locale locale) {
		// Clears any cached bundle together with setting the locale.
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
		// Returns whatever was set, possibly null; no lazy loading happens at this level.
		return bundle;
	}
	
	/**
	 * Set the locale of the object.
	 * 
	 * @param locale the locale of the object.
	 */
	protected void setLocale(Locale locale) {
		this.locale = locale;
		// A locale change drops the cached bundle; nothing here reloads it, so subclasses must.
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

	/**
	 * Set the current character encoding to be used by the request and response
	 * 
	 * @param request the <code>HttpServletRequest</code> object
	 * @param response the <code>HttpServletResponse</code> object
	 * @throws UnsupportedEncodingException
	 */
	protected abstract void setCharacterEncoding(HttpServletRequest request, HttpServletResponse response) 
			throws UnsupportedEncodingException;
	
	
	/**
	 * Only applies the encoding; subclasses that override this should call super first so
	 * parameters are decoded with it.
	 */
	protected void doGet(HttpServletRequest request,
                         HttpServletResponse response)
	throws ServletException, IOException {
		setCharacterEncoding(request, response);
	}

	/**
	 * Same contract as doGet: the encoding must be set before the request body or parameters are
	 * read.
	 */
	protected void doPost(HttpServletRequest request,
                         HttpServletResponse response)
	throws ServletException, IOException {
		setCharacterEncoding(request, response);
	}

}
