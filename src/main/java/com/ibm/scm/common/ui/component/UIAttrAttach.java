package com.ibm.scm.common.ui.component;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;

/**
 * <p>Custom HTML Attribute element</p> 
 * 
 */
public class UIAttrAttach extends UIOutput {

	/**
	 * forId
	 */
	private String forId;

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
	 * 
	 * @param forId
	 */
	public void setForId(String forId) {
		this.forId = forId;
	}

	/**
	 * The getter method for 'forId'
	 * 
	 * @return {@link String}
	 */
	public String getForId() {
		return forId;
	}

	/**
	 * The setter method for 'attrName'
	 * 
	 * @param attrName
	 */
	public void setAttrName(String attrName) {
		this.attrName = attrName;
	}

	/**
	 * The getter method for 'attrName'
	 * 
	 * @return {@link String}
	 */
	public String getAttrName() {
		return attrName;
	}

	/**
	 * The setter method for 'attrValue'
	 * 
	 * @param attrValue
	 */
	public void setAttrValue(String attrValue) {
		this.attrValue = attrValue;
	}

	/**
	 * The getter method for 'attrValue'
	 * 
	 * @return {@link String}
	 */
	public String getAttrValue() {
		return attrValue;
	}


	/**
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	public String getFamily() {
		// Must match the family the "scm.attrAttach.component" component type is registered under,
		// so the "scm.attrAttach.renderer" renderer is found for it.
		return "scm.attrAttach.component";
	}

	@Override
	public Object saveState(FacesContext context) {
		// Slot 0 holds the superclass state; slots 1 to 3 hold forId, attrName and attrValue, in
		// the order restoreState reads them back.
		Object values[] = new Object[4];
		values[0] = super.saveState(context);
		
		values[1] = forId;
		values[2] = attrName;
		values[3] = attrValue;

		return values;
	}

	@Override
	public void restoreState(FacesContext context, Object state) {
		// Indexes must stay in step with saveState; adding a field means growing the array there
		// and reading the new slot here.
		Object values[] = (Object[]) state;
		super.restoreState(context, values[0]);

		forId = (String) values[1];
		attrName = (String) values[2];
		attrValue = (String) values[3];
	}

}
