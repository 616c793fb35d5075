package com.ibm.scm.common.ui.tag;

import com.ibm.faces.util.TagUtil;
import com.ibm.scm.common.ui.component.UIValidator;
import com.ibm.scm.common.ui.util.SCMTagUtil;

import javax.faces.component.UIComponent;
import javax.faces.webapp.UIComponentTag;

/**
 * <p>Tag for Validator of scm in current use</p> 
 * 
 */
public abstract class UIValidatorTag extends UIComponentTag {
	/**
	 * forId
	 */
	private String forId;
	
	/**
	 * forClientId
	 */
	private String forClientId;
	
	/**
	 * styleClass
	 */
	private String styleClass;
	
	/**
	 * groupName
	 */
	private String groupName;
	
	/**
	 * targetId
	 */
	private String targetId;
	
	/**
	 * targetClientId
	 */
	private String targetClientId;
	
	/**
	 * errMsg
	 */
	private String errMsg;
	
	
	/**
	 * pattern
	 */
	protected String pattern;
	
	/**
	 * property
	 */
	protected String property;
	
	/**
	 * required
	 */
	protected String required;
	
	
	/**
	 * The setter method for 'forId'
	 * @param forId
	 */
	public void setFor(String forId) {
		this.forId = forId;
	}

	/**
	 * The setter method for 'forClientId'
	 * @param forClientId
	 */
	public void setForClientId(String forClientId) {
		this.forClientId = forClientId;
	}
	
	/**
	 * The setter method for 'targetId'
	 * @param targetId
	 */
	public void setTarget(String targetId){
		this.targetId = targetId;
	}
	
	/**
	 * The setter method for 'targetClientId'
	 * @param targetClientId
	 */
	public void setTargetClient(String targetClientId){
		this.targetClientId = targetClientId;
	}

	/**
	 * The setter method for 'pattern'
	 * @param pattern
	 */
	public void setPattern(String pattern) {
		this.pattern = pattern;
	}
	
	/**
	 * The setter method for 'groupName'
	 * @param groupName
	 */
	public void setGroup(String groupName) {
		this.groupName = groupName;
	}
	
	/**
	 * The setter method for 'property'
	 * @param property
	 */
	public void setProperty(String property){
		this.property = property;
	}
	
	/**
	 * The setter method for 'required'
	 * @param required
	 */
	public void setRequired(String required){
		this.required = required;
	}
	
	/**
	 * The setter method for 'errMsg'
	 * @param errMsg
	 */
	public void setErrMsg(String errMsg){
		this.errMsg = errMsg;
	}
	
	/**
	 * The setter method for 'styleClass'
	 * @param styleClass
	 */
	public void setStyleClass(String styleClass) {
		this.styleClass = styleClass;
	}

	/**
	 * @see javax.faces.webapp.UIComponentTag#setProperties(javax.faces.component.UIComponent)
	 */
	protected void setProperties(UIComponent component) {
		super.setProperties(component);
		
		UIValidator validator = (UIValidator) component;
		validator.setForId(forId);
		validator.setTargetId(targetId);
		
		if (forClientId != null) {
			validator.getAttributes().put("forClientId", forClientId);
		} 
		if(targetClientId != null){
			validator.getAttributes().put("targetClientId", targetClientId);
		}
		
		// Empty groups are replaced by GROUPNAME_DEFAULT before the binding check, so the
		// component never gets an empty group name.
		if (SCMTagUtil.isValueEmpty(groupName)){
			groupName=UIValidator.GROUPNAME_DEFAULT;
		}
	
		if (isValueReference(groupName))
			validator.setValueBinding("groupName", TagUtil
					.getValueBinding(groupName));
		else
			validator.setGroupName(groupName);
		
		// Same defaulting for the property: an empty value becomes PROPERTY_DEFAULT.
		if( SCMTagUtil.isValueEmpty(property))
			property = UIValidator.PROPERTY_DEFAULT;
		
		
		if(isValueReference(property))
			validator.setValueBinding("property", TagUtil.getValueBinding(property));
		else 
			validator.setProperty(property);
	
		
		if (styleClass != null) {
			validator.getAttributes().put("styleClass", styleClass);
		}
		
		if ( SCMTagUtil.isValueEmpty(errMsg)){
			validator.setErrMsg(null);
		}else{
			if (isValueReference(errMsg))
				validator.setValueBinding("errMsg",
						TagUtil.getValueBinding(errMsg));
			else
				validator.setErrMsg(errMsg);
				
		}
		
		// Runs last, so subclasses can override how pattern and required are transferred without
		// repeating the common attributes.
		transformValues(validator);
		
	}
	
	/**
	 * a wrapper entry for transforming the tag attribute to component attribute 
	 * 
	 * @param validator {@link UIValidator}
	 */
	protected void transformValues(UIValidator validator){
		setOmittedPattern(validator);
		setOmittedRequired(validator);
	}
	
	/**
	 * Transfers the 'pattern' tag attribute to the component; subclasses may override it.
	 *  
	 * @param validator{@link UIValidator} 
	 */
	protected void setOmittedPattern(UIValidator validator){
		if( SCMTagUtil.isValueEmpty(pattern))
			validator.setPattern(null);
		else{
			if (isValueReference(pattern))
				validator.setValueBinding("pattern",
						TagUtil.getValueBinding(pattern));
			else
				
				validator.setPattern(pattern);
		}
	}
	
	/**
	 * Transfers the 'required' tag attribute to the component; subclasses may override it.
	 *  
	 * @param validator{@link UIValidator} 
	 */
	protected void setOmittedRequired(UIValidator validator){
		// A missing or empty literal leaves the component's current value, false by default;
		// parseBoolean treats anything except "true", in any case, as false.
		if(required !=null){
			if (isValueReference(required))
				validator.setValueBinding("required",
						TagUtil.getValueBinding(required));
			else if(required.length() >0 )
				validator.setRequired(Boolean.parseBoolean(required));
		}
	}
	
	@Override
	public String getComponentType() {
		return "scm.validator.component";
	}
	
	@Override
	public String getRendererType() {
		return "scm.validator.renderer";
	}

}
