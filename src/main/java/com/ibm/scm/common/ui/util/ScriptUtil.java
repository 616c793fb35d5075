package com.ibm.scm.common.ui.util;

import javax.faces.context.FacesContext;

/**
 * Server-side utility for generating the script include.
 */
public class ScriptUtil
{
	public final static String URL_PATTERN_DEFAULT = "/.SCMJSRes/";  // the servlet associated with this url-pattern is responsible for serving the SCM JS library scripts
	public final static String URI_PREFIX = "/scmjsres";
	private final static String SCRIPT_LIB = "scmtaglib.js";
	
	public static final String GenerateScriptInclude(FacesContext context)
	{
		// Generates: <request context path>/.SCMJSRes/scmtaglib.js
		StringBuilder script = new StringBuilder();
		script.append(context.getExternalContext().getRequestContextPath());
		// This must match the servlet mapping, because SCMJSResServlet strips this same pattern
		// from the request URI to find the script.
		script.append(URL_PATTERN_DEFAULT);
		script.append(SCRIPT_LIB);
		
		return script.toString();
	}
}
