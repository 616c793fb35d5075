package com.ibm.scm.common.ui.tag;

/**
 * <p>Tag for string validators</p> 
 * 
 */
public class UIStringValidatorTag extends UIValidatorTag {

}
