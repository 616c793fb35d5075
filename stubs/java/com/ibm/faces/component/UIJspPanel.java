/*
 * Stand-in for the com.ibm.faces runtime's JSP panel, written for this library's tests and
 * example only; it is not part of the library jar.
 */
package com.ibm.faces.component;

import javax.faces.component.UIPanel;
import javax.servlet.jsp.PageContext;

/**
 * <p>A panel built from the body of a JSP tag; its children render in their order.</p>
 */
public class UIJspPanel extends UIPanel {

	/**
	 * The component type this stand-in is registered under.
	 */
	public static final String COMPONENT_TYPE = "com.ibm.faces.JspPanel";

	/**
	 * The page the panel is being built in, while its tag runs.
	 */
	private transient PageContext pageContext;

	/**
	 * The setter method for 'pageContext'
	 * 
	 * @param pageContext the page, or null to release it
	 */
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}
}
