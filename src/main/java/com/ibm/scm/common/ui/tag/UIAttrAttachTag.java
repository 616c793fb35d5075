package com.ibm.scm.common.ui.tag;

import com.ibm.faces.util.TagUtil;
import com.ibm.scm.common.ui.component.UIAttrAttach;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 * <p>Tag for SCM custom Html Attribute</p> 
 * 
 */
public class UIAttrAttachTag extends UIComponentTag {
	
	/**
	 * forId
	 */
	private String forId;
	
	/**
	 * forClientId
	 */
	private String forClientId;
	
	/**
	 * The mapping name for searching the target attribute.
	 */
	private String attrName;
	
	
	/**
	 * The mapping value for searching the target attribute.
	 */
	private String attrValue;
	

	/**
	 * The setter method for 'forId'
	 * @param forId
	 */
	public void setFor(String forId) {
		this.forId = forId;
	}

	/**
	 * The setter method for 'forClient'
	 * @param forClient
	 */
	public void setForClient(String forClient) {
		this.forClientId = forClient;
	}

	/**
	 * The setter method for 'attrName'
	 * @param name
	 */
	public void setAttrName(String name) {
		this.attrName = 	  name;
	}

	/**
	 * The setter method for 'attrValue'
	 * @param value
	 */
	public void setAttrValue(String value) {
		this.attrValue = 	  value;
	}

	@Override
	public String getComponentType() {
		return "scm.attrAttach.component";
	}

	@Override
	public String getRendererType() {
		return "scm.attrAttach.renderer";
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
	 */
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		
		UIAttrAttach attrAttach = (UIAttrAttach) component;
		// Always set, even to null, so a component reused by this tag does not keep an earlier
		// forId.
		attrAttach.setForId(forId);
		
		if (forClientId != null) {
			attrAttach.getAttributes().put("forClient", forClientId);
		} 
		
		// A value expression is bound; a literal is stored; empty or missing becomes null, which
		// makes the renderer throw.
		if (attrName != null && isValueReference(attrName))
			attrAttach.setValueBinding("attrName", TagUtil
					.getValueBinding(attrName));
		else if (attrName != null && attrName.length() >0 )
			attrAttach.setAttrName(attrName);
		else
			attrAttach.setAttrName(null);
		
		
		if (attrValue != null && isValueReference(attrValue))
			attrAttach.setValueBinding("attrValue", TagUtil
					.getValueBinding(attrValue));
		else if (attrValue != null && attrValue.length()>0 )
			attrAttach.setAttrValue(attrValue);
		else
			attrAttach.setAttrValue(null);
	}

}
