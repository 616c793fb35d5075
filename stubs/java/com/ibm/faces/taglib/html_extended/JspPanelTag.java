/*
 * Stand-in for the com.ibm.faces runtime's JSP panel tag, written for this library's tests and
 * example only; it is not part of the library jar.
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.UIJspPanel;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 * <p>Body tag of a UIJspPanel. Where a child component tag starts, it writes the marker
 * <code>!!jsftagmarker!!</code> into its body instead of turning the text so far into a
 * verbatim component, so that a subclass can split the body at the markers.</p>
 */
public class JspPanelTag extends UIComponentTag {

	/**
	 * Marks the place of a child component tag in the body.
	 */
	public static final String MARKER = "!!jsftagmarker!!";

	@Override
	public String getComponentType() {
		return UIJspPanel.COMPONENT_TYPE;
	}

	@Override
	public String getRendererType() {
		return null;
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
	 */
	@Override
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		((UIJspPanel) component).setPageContext(pageContext);
	}

	/**
	 * Writes a marker, on every request, where a child component tag starts.
	 */
	@Override
	protected UIComponent createVerbatimComponentFromBodyContent() {
		if (getBodyContent() != null) {
			try {
				getBodyContent().write(MARKER);
			} catch (IOException e) {
				throw new FacesException(e);
			}
		}
		return null;
	}
}
