/*
 * Stand-in for the com.ibm.faces runtime's script collector, written for this library's tests
 * and example only; it is not part of the library jar.
 */
package com.ibm.faces.component;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.UIPanel;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;

/**
 * <p>Collects script libraries and script text from the components below it and writes them
 * after its children.</p>
 */
public class UIScriptCollector extends UIPanel {

	/**
	 * The component type this stand-in is registered under.
	 */
	public static final String COMPONENT_TYPE = "com.ibm.faces.ScriptCollector";

	/**
	 * Script URLs, each once, in the order they were first added.
	 */
	private List<String> libraries = new ArrayList<String>();

	/**
	 * Script text, in the order it was added.
	 */
	private StringBuilder scripts = new StringBuilder();

	/**
	 * Returns the nearest script collector at or above the component, or null.
	 * 
	 * @param component the component to start from
	 * @return {@link UIScriptCollector}
	 */
	public static UIScriptCollector find(UIComponent component) {
		for (UIComponent c = component; c != null; c = c.getParent()) {
			if (c instanceof UIScriptCollector) {
				return (UIScriptCollector) c;
			}
		}
		return null;
	}

	/**
	 * Adds a script library URL, unless it was added already.
	 * 
	 * @param url the script's URL
	 */
	public void addLibrary(String url) {
		if (!libraries.contains(url)) {
			libraries.add(url);
		}
	}

	/**
	 * Adds script text.
	 * 
	 * @param js the script
	 */
	public void addScript(String js) {
		scripts.append(js).append('\n');
	}

	/**
	 * Starts a new collection for this rendering.
	 */
	@Override
	public void encodeBegin(FacesContext context) throws IOException {
		libraries.clear();
		scripts.setLength(0);
		super.encodeBegin(context);
	}

	/**
	 * Writes one script include per library, then the collected scripts.
	 */
	@Override
	public void encodeEnd(FacesContext context) throws IOException {
		super.encodeEnd(context);
		ResponseWriter writer = context.getResponseWriter();
		for (String url : libraries) {
			writer.startElement("script", this);
			writer.writeAttribute("type", "text/javascript", null);
			writer.writeURIAttribute("src", url, null);
			writer.endElement("script");
		}
		if (scripts.length() > 0) {
			writer.startElement("script", this);
			writer.writeAttribute("type", "text/javascript", null);
			writer.write(scripts.toString());
			writer.endElement("script");
		}
	}
}
