/*
 * Stand-in for the com.ibm.faces runtime's script collector tag, written for this library's
 * tests and example only; it is not part of the library jar.
 */
package com.ibm.faces.taglib.html_extended;

import com.ibm.faces.component.UIScriptCollector;

import javax.faces.webapp.UIComponentTag;

/**
 * <p>Puts a UIScriptCollector on the page; its content renders inside it.</p>
 */
public class ScriptCollectorTag extends UIComponentTag {

	@Override
	public String getComponentType() {
		return UIScriptCollector.COMPONENT_TYPE;
	}

	@Override
	public String getRendererType() {
		return null;
	}
}
