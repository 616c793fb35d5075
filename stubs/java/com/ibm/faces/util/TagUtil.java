/*
 * Stand-in for the com.ibm.faces runtime's tag helper, written for this library's tests and
 * example only; it is not part of the library jar.
 */
package com.ibm.faces.util;

import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;

/**
 * <p>Helpers for tag handlers.</p>
 */
public class TagUtil {

	/**
	 * Creates a value binding for the expression through the current Application.
	 * 
	 * @param expr the expression, e.g. #{bean.name}
	 * @return {@link ValueBinding}
	 */
	public static ValueBinding getValueBinding(String expr) {
		return FacesContext.getCurrentInstance().getApplication().createValueBinding(expr);
	}
}
