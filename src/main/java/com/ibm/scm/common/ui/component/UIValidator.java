package com.ibm.scm.common.ui.component;

import javax.faces.component.UIOutput;
import javax.faces.context.FacesContext;

/**
 * <p>Custom HTML Validator element</p> 
 * 
 */
public class UIValidator extends UIOutput {
	
	/**
	 * forId
	 */
	protected String forId;

	/**
	 * targetId
	 */
	protected String targetId;
	
	/**
	 * pattern
	 */
	protected String pattern;

	/**
	 * groupName
	 */
	protected String groupName;
	
	/**
	 * property
	 */
	protected String property;
	
	/**
	 * required
	 */
	protected boolean required = false;
	
	/**
	 * errMsg
	 */
	protected String errMsg; 

	/**
	 * Used by UIValidatorTag when the tag gives no property, so the script always names a
	 * property.
	 */
	public static final String PROPERTY_DEFAULT = "value";
	/**
	 * Used by UIValidatorTag when the tag gives no group, so every validator joins a named group.
	 */
	public static final String GROUPNAME_DEFAULT = "DEFAULT_GROUP_NAME";
	
	
	/**
	 * @return the forId
	 */
	public String getForId() {
		return forId;
	}

	/**
	 * @param forId the forId to set
	 */
	public void setForId(String forId) {
		this.forId = forId;
	}
	
	

	/**
	 * @return the targetId
	 */
	public String getTargetId() {
		return targetId;
	}

	/**
	 * @param targetId the targetId to set
	 */
	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	/**
	 * @param groupName the groupName to set
	 */
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * @return the groupName
	 */
	public String getGroupName() {
		return groupName;
	}

	/**
	 * @return the pattern
	 */
	public String getPattern() {
		return pattern;
	}

	/**
	 * @param pattern the pattern to set
	 */
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * @return the property
	 */
	public String getProperty() {
		return property;
	}

	/**
	 * @param property the property to set
	 */
	public void setProperty(String property) {
		this.property = property;
	}

	/**
	 * @return the required
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @param required the required to set
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return the errMsg
	 */
	public String getErrMsg() {
		return errMsg;
	}

	/**
	 * @param errMsg the errMsg to set
	 */
	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	/**
	 * @see javax.faces.component.UIComponent#getFamily()
	 */
	public String getFamily() {
		return "scm.validator.component";
	}

	/**
	 * @see javax.faces.component.UIComponent#restoreState(javax.faces.context.FacesContext, java.lang.Object)
	 */
	@Override
	public void restoreState(FacesContext context, Object state) {
		// Slot order must mirror saveState exactly: 0 super, 1 errMsg, 2 forId, 3 targetId, 4
		// groupName, 5 pattern, 6 property, 7 required.
		Object[] values = (Object[]) state;
		super.restoreState(context, values[0]);
		
		errMsg = (String)values[1];
		forId = (String)values[2];
		targetId = (String)values[3];
		groupName = (String)values[4];
		pattern = (String)values[5];
		property = (String)values[6];
		// Unboxing throws on null, so slot 7 must always hold a Boolean; saveState autoboxes the
		// primitive, so it always does.
		required = (Boolean)values[7];
		
	}
	
	
	@Override
	public Object saveState(FacesContext context) {
		// Eight slots: the superclass state plus the seven fields, in the order restoreState reads
		// them.
		Object values[] = new Object[8];
		values[0] = super.saveState(context);
		
		values[1] = errMsg;
		values[2] = forId;
		values[3] = targetId;
		values[4] = groupName;
		values[5] = pattern;
		values[6] = property;
		values[7] = required;
		
		return values;
	}

}
