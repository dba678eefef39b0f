package br.com.rennevan.base;

import static org.junit.Assert.assertEquals;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/**
 * Tests of {@link BaseServlet}: the encoding is set before the subclass handles a request.
 */
public class BaseServletTest {

	/** What happened, in order. */
	private final List<String> calls = new ArrayList<String>();

	/** A servlet as a program writes it: UTF-8, then its own handling. */
	private final BaseServlet servlet = new BaseServlet() {

		@Override
		protected void setCharacterEncoding(HttpServletRequest request, HttpServletResponse response)
				throws java.io.UnsupportedEncodingException {
			request.setCharacterEncoding("UTF-8");
			response.setCharacterEncoding("UTF-8");
		}

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
			// The order asserted below shows the encoding is set before this line records the
			// handling.
			super.doGet(request, response);
			calls.add("handled GET");
		}

		@Override
		protected void doPost(HttpServletRequest request, HttpServletResponse response)
				throws ServletException, IOException {
			super.doPost(request, response);
			calls.add("handled POST");
		}
	};

	/**
	 * Builds a request or response that answers getMethod with the method and records the encoding
	 * set on it.
	 */
	private <T> T proxy(Class<T> type, final String method) {
		// The request and response are dynamic proxies; any call other than getMethod answers
		// null.
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, called, arguments) -> {
					if ("getMethod".equals(called.getName())) {
						return method;
					}
					if ("setCharacterEncoding".equals(called.getName())) {
						// Each encoding set is recorded with the interface name, so request and
						// response calls can be told apart.
						calls.add(type.getSimpleName() + " " + arguments[0]);
					}
					return null;
				}));
	}

	/** GET and POST both set UTF-8 on the request and the response before the handling. */
	@Test
	public void encodingIsSetBeforeGetAndPost() throws Exception {
		for (String method : Arrays.asList("GET", "POST")) {
			// Cleared for each method, so the GET calls do not count in the POST check.
			calls.clear();
			// The response answers getMethod with null, since only the request's method is asked.
			servlet.service(proxy(HttpServletRequest.class, method), proxy(HttpServletResponse.class, null));
			assertEquals(Arrays.asList("HttpServletRequest UTF-8", "HttpServletResponse UTF-8", "handled " + method), calls);
		}
	}

}
