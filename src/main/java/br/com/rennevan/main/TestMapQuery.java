/*
 * Builds four MapQuery objects, one with each constructor, and runs the same seven query ids
 * against each. It prints each query found, or the error message to stderr. Each query runs in its
 * own try, so a failing id does not stop the ones after it.
 */
package br.com.rennevan.main;

import br.com.rennevan.mapquery.MapQuery;
import br.com.rennevan.mapquery.exception.ParseMapQueryFileException;
import br.com.rennevan.mapquery.exception.QueryNotFoundException;

import java.io.FileNotFoundException;
import java.security.InvalidParameterException;
import java.util.Locale;

/**
 * Runs a set of queries, valid and invalid, against MapQuery objects
 * built with different constructors, printing the queries or the error messages.
 */
public class TestMapQuery {

	public static void main(String[] args) {
		TestMapQuery app = new TestMapQuery();
		app.run();
	}
	
	private void run() {

		MapQuery mapQuery = new MapQuery();
		MapQuery mapQuery1 = new MapQuery("mapquery/");
		MapQuery mapQuery2 = new MapQuery("mapquery/", new Locale("pt", "BR"));
		MapQuery mapQuery3 = new MapQuery(new Locale("en", "US"));

		runQueries(mapQuery);
		System.out.println();			

		runQueries(mapQuery1);
		System.out.println();			
		
		runQueries(mapQuery2);
		System.out.println();			
		
		runQueries(mapQuery3);		
		
	}
	
	private void runQueries(MapQuery mapQuery) {
		
		// The folder is set before any query, including on the objects built without a folder
		// argument.
		mapQuery.setMapQueryFolder("mapquery/");
		
		runQueries(mapQuery, "CITY-SELECT_BY_STATE");

		runQueries(mapQuery, "EMAIL-INSERT");

		runQueries(mapQuery, "EMAIL-SELECT_ALL_BY_CONTACT");

		// Differs from the first id only by an underscore where the first has a hyphen.
		runQueries(mapQuery, "CITY_SELECT_BY_STATE");
		
		runQueries(mapQuery, "CRAZYTABLE-INSERT");

		runQueries(mapQuery, "EMAIL-INSERT2");

		// A null id exercises the null-argument path.
		runQueries(mapQuery, null);		
	}

	/**
	 * Only these four exception types are caught; any other exception ends the whole run. Output
	 * goes to both stdout and stderr, so lines on a console can appear out of call order.
	 */
	private void runQueries(MapQuery mapQuery, String queryId) {
		
		try {
			System.out.println(mapQuery.get(queryId));			
		} catch (InvalidParameterException e) {
			System.err.println(e.getMessage());			
		} catch (FileNotFoundException e) {
			System.err.println(e.getMessage());			
		} catch (ParseMapQueryFileException e) {
			System.err.println(e.getMessage());
		} catch (QueryNotFoundException e) {
			System.err.println(e.getMessage());			
		}

	}
}
