/*
 * Reports a string as empty when it is null or has zero length.
 */
package com.ibm.scm.common.ui.util;

public class SCMTagUtil
{
	public static boolean isValueEmpty(String value)
	{
	    if(value != null && value.length() > 0)
	    {
	    	return false;
	    }
	    return true;
	}
}
