/*
 * Turns each rendered UIAttrAttach into client-side script calls that attach attributes to a
 * target element. encodeEnd finds the page's script collector, resolves the target client id, and
 * reads comma-separated attribute names and values from value bindings or the component's
 * properties. It then registers the script library and one addAttrAttach call for each name/value
 * pair. Nothing is written when no collector is found or the component is not rendered.
 */
package com.ibm.scm.common.ui.renderer;

import com.ibm.faces.component.UIScriptCollector;
import com.ibm.scm.common.ui.component.UIAttrAttach;
import com.ibm.scm.common.ui.util.ScriptUtil;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.render.Renderer;

/**
 * <p>Renderer for UIAttrAttach, which has no HTML-related attribute</p> 
 * 
 */
public class AttrAttachRenderer extends Renderer {
	/**
	 * @see javax.faces.render.Renderer#encodeEnd(javax.faces.context.FacesContext, javax.faces.component.UIComponent)
	 */
	public void encodeEnd(FacesContext context, UIComponent component)
			throws IOException {
		UIScriptCollector uiSC = UIScriptCollector.find(component);
		UIAttrAttach attrAttach = (UIAttrAttach) component;
		
		if (uiSC != null && attrAttach.isRendered()) {
			String forClientId=null;
			String forId = attrAttach.getForId();
			// The tag stores forClient in the generic attribute map only when the page sets it,
			// and String.valueOf turns any non-string value into text.
			String forClient = attrAttach.getAttributes().get("forClient") == null ? null : String.valueOf(attrAttach.getAttributes().get("forClient"));

			// forId takes priority: if it is set but findComponent finds nothing, forClient is not
			// consulted and the exception below is thrown.
			if (forId != null) {
				UIComponent ctlFor = attrAttach.findComponent(forId);
				if (ctlFor != null) {
					forClientId = ctlFor.getClientId(context);
				}
			} else if (forClient != null) {
				forClientId = forClient;
			}
			
			if (forClientId == null) {
				throw new FacesException("Either for or forClient should assign a value");
			}
			
			String attrNames;
			// A value binding wins over the plain property, and its result goes through
			// String.valueOf before the empty check.
			if (attrAttach.getValueBinding("attrName") != null) {
				attrNames= String.valueOf(attrAttach.getValueBinding("attrName").getValue(context));
			}else{
				attrNames = attrAttach.getAttrName();
			}
			
			String attrValues;
			if (attrAttach.getValueBinding("attrValue") != null) {
				attrValues= String.valueOf(attrAttach.getValueBinding("attrValue").getValue(context));
			}else{
				attrValues = attrAttach.getAttrValue();
			}

			if (attrNames == null || attrValues == null || 
					attrNames.length()<=0 || attrValues.length()<=0 ){
				throw new FacesException("Attribute name or value are required non-empty value");
			}
			
			// Pairs are matched by position, so attrName "title,alt" with attrValue "T,A" gives
			// two calls, title=T and alt=A; split drops trailing empty pieces, so "a,b," counts as
			// two names.
			String[] names = attrNames.split(",");
			String[] values = attrValues.split(",");
			
			if(names.length != values.length){
				throw new FacesException("The Name and Value have different length.");
			}						
			
			uiSC.addLibrary(ScriptUtil.GenerateScriptInclude(context));

			StringBuilder sb = new StringBuilder();
			
			for(int i=0 ;i <names.length;i++){
				sb.append("SCMJsManager.getAttrManager().addAttrAttach(\"");
				sb.append(escapeJs(forClientId));
				sb.append("\",\"");
				sb.append(escapeJs(names[i]));
				sb.append("\",\"");
				sb.append(escapeJs(values[i]));
				sb.append("\");\n");
			}
			
			uiSC.addScript(sb.toString());
						
		}
	}

	/**
	 * Encodes a value for use inside a double-quoted JavaScript string literal.
	 */
	private static String escapeJs(String value) {
		StringBuilder out = new StringBuilder(value.length() + 16);
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				out.append("\\\\");
			} else if (c < 0x20 || c == '"' || c == '\'' || c == '<' || c == '>' || c == '&'
					|| c == 0x2028 || c == 0x2029) {
				out.append(String.format("\\u%04X", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.toString();
	}
}
