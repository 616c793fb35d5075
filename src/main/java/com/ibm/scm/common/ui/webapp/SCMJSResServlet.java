/*
 * Serves script files from the class path in answer to GET requests. The tail of the request URI
 * after the url-pattern from ScriptUtil is placed under ScriptUtil's resource prefix, and the
 * matching resource is copied to the response. Requests not ending in .js get no body.
 */
package com.ibm.scm.common.ui.webapp;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import com.ibm.scm.common.ui.util.ScriptUtil;

public class SCMJSResServlet extends HttpServlet
{
    private static final long serialVersionUID = 7543642301066000624L;
    
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
        String pattern = ScriptUtil.URL_PATTERN_DEFAULT;
    	String uri = request.getRequestURI();  // e.g. /myapp/.SCMJSRes/scmtaglib.js
    	
    	// Only .js requests are served; the part after the url-pattern is looked up
    	// on the class path below the resource prefix.
    	if ( uri.endsWith(".js") )
    	{    				
    		// Keeping the pattern's trailing slash maps "/myapp/.SCMJSRes/scmtaglib.js" as
    		// follows: index 6 plus 11 minus 1 gives 16, so the tail is "/scmtaglib.js" and the
    		// resource is "/scmjsres/scmtaglib.js".
    		String resourceUri = ScriptUtil.URI_PREFIX + uri.substring(uri.lastIndexOf(pattern) + pattern.length()-1);    		
    		InputStream is = this.getClass().getResourceAsStream(resourceUri); 
    		if (is == null)
    		{
    			throw new FileNotFoundException("SCM JS Resource file " + resourceUri + " could not be found");
    		}
    		
   		
    		byte[] buff = new byte[1024*4];
    		int size = 0;
    		// Copies in 4 KB chunks, and the finally block closes the stream even when a write
    		// fails.
    		try {
    			while ((size = is.read(buff)) != -1) {
    				response.getOutputStream().write(buff, 0, size);
    			}
    		} finally {
    			if (is != null)
    				is.close();
    		}
    	}    	
    }
}
