package com.tordarel.strutslive.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServlet;

/**
 * Servlet and properties utility routines.
 * 
 */
public class SLUtils {
	/**
	 * The logger is named after this class's fully qualified name.
	 */
	static Logger logger = Logger.getLogger(SLUtils.class.getName());
	
	public static Object getContextParam(HttpServlet servlet, String paramName){
		if(servlet == null){
			throw new IllegalArgumentException("servlet cannot be null");
		}
		if(paramName == null){
			// A null name yields null without touching the context, but a null servlet is an
			// error.
			return null;
		}
		ServletContext context = servlet.getServletContext();
		return context.getAttribute(paramName);
	}

	/**
	 * Load locale specific propeties for the specified config key. By default, the properties will be loaded relative to the context class loader.
	 * The path is built by replacing . with / in the config key and appending the country code of the locale and .properties.
	 * @param locale Locale to search for (null for no country suffix)
	 * @param configKey Config key for path
	 * @return Properties for the path, empty set of properties if not found
	 */
	public static Properties loadPropertiesForPath(Locale locale, String configKey){
		String path = configKey.replace('.', '/');
		// Only the country code is appended, with no separator: key "app.msgs" and locale en_US
		// give "app/msgsUS.properties".
		String localeCode = locale == null ? "" : locale.getCountry();
		path = path + localeCode + ".properties";
		return loadProperties(path);
	}
	
	/**
	 * Load properties represented by specified path. Returns an empty set of properties if none could be found
	 * 
	 * @param path
	 * @return Properties for the keys, empty set properties if not found
	 */
	public static Properties loadProperties(String path){
		logger.finest("Loading properties file at path '" + path + "'");
		
		Properties props = new Properties();
		
		// Try to load the I18N properties
		InputStream stream = null;
	
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			// Resolved through the context class loader, so a missing resource gives a null
			// stream.
			stream = loader.getResourceAsStream(path);
			
			try{
				// A null stream makes load throw, which is caught here and logged, so a missing
				// file yields empty properties instead of an error.
				props.load(stream);
			}
			catch(Exception e){
				logger.warning("Unable to load properties at path " + path + e);
			}
			finally{
				// The stream is closed even when loading fails; a failure to close is only logged.
				try{
					if(stream != null)
						stream.close();
				}
				catch(IOException e){		
					logger.warning("Unable to close stream for path" + path + e);
				}
			}
		
		return props;
	}
}
