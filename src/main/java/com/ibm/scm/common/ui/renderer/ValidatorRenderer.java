/*
 * Renders a UIValidator as a hidden span holding its error message, plus one addValidator script
 * call that registers the validator with the client-side validator manager. The call carries the
 * group name, the span's client id and a scm.validatorObject built from the watched component, an
 * optional target, the style class, the property, the pattern and the required flag. Each value
 * comes from a value binding when one exists, otherwise from the component's property or attribute
 * map. Nothing is emitted without a script collector or when the component is not rendered.
 */
package com.ibm.scm.common.ui.renderer;

import com.ibm.faces.component.UIScriptCollector;
import com.ibm.scm.common.ui.component.UIValidator;
import com.ibm.scm.common.ui.util.ScriptUtil;

import java.io.IOException;

import javax.faces.FacesException;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.context.ResponseWriter;
import javax.faces.render.Renderer;

/**
 * <p>Renderer for UIValidator</p>
 * 
 */
public class ValidatorRenderer extends Renderer {

	@Override
	public void encodeEnd(FacesContext context, UIComponent component) throws IOException {
		UIValidator ctlThis = (UIValidator) component;
		UIScriptCollector uiSC = UIScriptCollector.find(ctlThis);
		
		if (uiSC != null && ctlThis.isRendered() ) {
			
			String forClientId=null;
			String forId = ctlThis.getForId();
			// The tag stores this attribute under forClientId, a different key from the forClient
			// attribute that AttrAttachRenderer reads.
			String forClient = ctlThis.getAttributes().get("forClientId") == null ? null : String.valueOf(ctlThis.getAttributes().get("forClientId"));

			// An empty forId counts as unset. When forId is set but cannot be resolved, forClient
			// is not consulted and the exception below is thrown.
			if (forId != null && forId.length() > 0) {
				UIComponent ctlFor = ctlThis.findComponent(forId);
				if (ctlFor != null) {
					forClientId = ctlFor.getClientId(context);
				}
			} else if (forClient != null && forClient.length() > 0) {
				forClientId = forClient;
			}
			if(forClientId == null || forClientId.length() <= 0){
				throw new FacesException("Either for or forClient should be set with non-empty value.");
			}
			
			
			String targetClientId=null;
			String targetId =ctlThis.getTargetId();
			String targetClient = ctlThis.getAttributes().get("targetClientId") ==null ? null : String.valueOf(ctlThis.getAttributes().get("targetClientId"));

			// The target is optional: when it is missing or cannot be resolved, it stays null and
			// is written as a JavaScript null.
			if(targetId != null && targetId.length() >0 ){
				UIComponent ctlTarget = ctlThis.findComponent(targetId);
				if(ctlTarget != null){
					targetClientId = ctlTarget.getClientId(context);
				}
			}else if(targetClient != null && targetClient.length() > 0){
				targetClientId = targetClient;
			}
			
			String clientId = ctlThis.getClientId(context);
						
			String styleClass = ctlThis.getAttributes().get("styleClass") ==null ? null : String.valueOf(ctlThis.getAttributes().get("styleClass"));
						
			String groupName;
			if (ctlThis.getValueBinding("groupName") != null) {
				groupName= String.valueOf(ctlThis.getValueBinding("groupName").getValue(context));
			}else{
				groupName = ctlThis.getGroupName();
			}

			String property;
			if (ctlThis.getValueBinding("property") != null) {
				property= String.valueOf(ctlThis.getValueBinding("property").getValue(context));
			}else{
				property = ctlThis.getProperty();
			}
			
			
			String errMsg;
			if (ctlThis.getValueBinding("errMsg") != null) {
				errMsg= String.valueOf(ctlThis.getValueBinding("errMsg").getValue(context));
			}else{
				errMsg = ctlThis.getErrMsg();
			}
			
			String pattern;
			if (ctlThis.getValueBinding("pattern") != null) {
				pattern= String.valueOf(ctlThis.getValueBinding("pattern").getValue(context));
			}else{
				pattern = ctlThis.getPattern();
			}
			
			boolean required;
			if (ctlThis.getValueBinding("required") != null) {
				// The bound value is parsed as text, so only "true" in any letter case gives true;
				// a null result becomes "null" and therefore false.
				required= Boolean.parseBoolean(String.valueOf(ctlThis.getValueBinding("required").getValue(context)));
			}else{
				required= ctlThis.isRequired();
			}
			
			ResponseWriter writer = context.getResponseWriter();
			// The span uses the validator's own client id, the same id passed as the second
			// argument of addValidator. writeText escapes the message as HTML text.
			writer.startElement("span", component);
			writer.writeAttribute("id", 	 clientId, "id");
			writer.writeAttribute("style", "display:none", "style");
			
			if(errMsg != null){
				writer.writeText(errMsg, null);
			}
			
			writer.endElement("span");
			writer.flush();
			
			uiSC.addLibrary(ScriptUtil.GenerateScriptInclude(context));
						
			StringBuilder sb = new StringBuilder();
			
			sb.append("SCMJsManager.getValidatorManager().addValidator(");
			
			// A null or empty group is written as a JavaScript null rather than an empty string.
			if(groupName != null && groupName.length() >0 ){
				sb.append("\"");
				sb.append(escapeJs(groupName, false));
				sb.append("\"");				
			}else {
				sb.append("null");
			}
			
			sb.append(",");
			
			sb.append("\"");
			sb.append(escapeJs(clientId, false));
			sb.append("\"");
			
			sb.append(", new scm.validatorObject(");
			sb.append("\"");
			sb.append(escapeJs(forClientId, false));
			sb.append("\",");
			
			if(targetClientId != null){
				sb.append("\"");
				sb.append(escapeJs(targetClientId, false));
				sb.append("\"");
			}else {
				sb.append("null");
			}
			
			sb.append(",");
			
			if(styleClass != null ){
				sb.append("\"");
				sb.append(escapeJs(styleClass, false));
				sb.append("\"");				
			}else{
				sb.append("null");
			}
			
			sb.append(",");
			
			sb.append("\"");
			// String.valueOf makes a null property appear as the text "null".
			sb.append(escapeJs(String.valueOf(property), false));
			sb.append("\",");
			
			if(pattern != null && pattern.length()>0 ){
				sb.append("\"");
				// Only the pattern keeps escapes the page author wrote, so an expression such as
				// \d+ reaches the script unchanged.
				sb.append(escapeJs(pattern, true));
				sb.append("\"");				
			}else{
				sb.append("null");
			}
			
			sb.append(",");
			// Appending a boolean writes the bare literal true or false.
			sb.append(required);
			
			sb.append("));");
			
			
			uiSC.addScript(sb.toString());
		}
	}

	/**
	 * Encodes a value for use inside a double-quoted JavaScript string literal.
	 * With keepEscapes, backslash sequences written by the page author are kept.
	 */
	private static String escapeJs(String value, boolean keepEscapes) {
		StringBuilder out = new StringBuilder(value.length() + 16);
		int len = value.length();
		for (int i = 0; i < len; i++) {
			char c = value.charAt(i);
			if (c == '\\') {
				// With keepEscapes, a pair of backslashes is copied as one pair and both
				// characters are consumed. A single backslash before any other character is copied
				// once, so the next character forms the escape.
				if (keepEscapes && i + 1 < len && value.charAt(i + 1) == '\\') {
					out.append("\\\\");
					i++;
				} else if (keepEscapes && i + 1 < len) {
					out.append('\\');
				} else {
					// Without keepEscapes, or for a backslash at the very end, the backslash is
					// doubled so it cannot escape the closing quote.
					out.append("\\\\");
				}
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
