/*
 * Checks SLUtils. getContextParam reads a ServletContext attribute through a servlet, and
 * loadPropertiesForPath loads a classpath properties file. The file is chosen with or without a
 * locale suffix, and an empty Properties is returned when no file matches.
 */
package com.tordarel.strutslive.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Locale;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.junit.Test;

public class SLUtilsTest {

	@Test
	public void readsAContextAttributeThroughTheServlet() throws ServletException {
		// A reflection Proxy implements ServletContext; it answers getAttribute("app.mode") with
		// "live" and every other call with null.
		final ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ServletContext.class },
				(proxy, method, args) -> method.getName().equals("getAttribute") && args[0].equals("app.mode") ? "live" : null);
		// The config only hands out the proxy context above.
		ServletConfig config = (ServletConfig) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { ServletConfig.class },
				(proxy, method, args) -> method.getName().equals("getServletContext") ? context : null);
		HttpServlet servlet = new HttpServlet() {
		};
		// init must come first: getServletContext on a GenericServlet reads the context from the
		// config stored here.
		servlet.init(config);

		assertEquals("live", SLUtils.getContextParam(servlet, "app.mode"));
		// A null attribute name gives null.
		assertNull(SLUtils.getContextParam(servlet, null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void aNullServletThrows() {
		// A null servlet is rejected with IllegalArgumentException, not left to fail later.
		SLUtils.getContextParam(null, "app.mode");
	}

	@Test
	public void loadsPropertiesForALocaleOrWithout() {
		// A null locale loads the unsuffixed slutils.greeting file.
		assertEquals("hello", SLUtils.loadPropertiesForPath(null, "slutils.greeting").getProperty("text"));
		// only the country code is appended, with no separator
		assertEquals("howdy", SLUtils.loadPropertiesForPath(Locale.US, "slutils.greeting").getProperty("text"));
		// France has no matching file, so the result is an empty Properties rather than null or an
		// exception.
		assertTrue(SLUtils.loadPropertiesForPath(Locale.FRANCE, "slutils.greeting").isEmpty());
	}
}
