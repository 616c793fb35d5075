package com.ibm.scm.common.ui.tag;

import com.ibm.faces.component.UIJspPanel;
import com.ibm.faces.taglib.html_extended.JspPanelTag;
import com.ibm.faces.util.TagUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.faces.component.UIComponent;
import javax.faces.component.html.HtmlOutputText;
import javax.faces.webapp.UIComponentTag;
import javax.servlet.jsp.JspException;

public class SCMJspPanelTag extends JspPanelTag {

	/**
	 * Attribute that marks the text components made from the body, as against the children of
	 * nested component tags.
	 */
	private static final String BODY_TEXT = "com.ibm.scm.common.ui.bodyText";

    @Override
	public int doAfterBody() throws JspException {

    	// The panel's page context is cleared before the body is processed.
    	UIJspPanel jspPanel = (UIJspPanel) getComponentInstance();
    	//Release the pageContext of the panel component
    	jspPanel.setPageContext(null);
        if( getBodyContent()!=null ){
            String bodyStr = getBodyContent().getString().trim();

            // existing children without any tag marker in the body are kept as they are

            if( jspPanel.getChildCount() >0 ){
            	// On later requests the panel already has children; a body with no marker means
            	// there is nothing new to merge, so the children stay as they are.
            	if( bodyStr.indexOf( "!!jsftagmarker!!" ) < 0 )
            		return getDoAfterBodyValue();
            } 
            else {
            	// A panel first built from this body is marked transient, so it is not saved with
            	// the view state.
            	jspPanel.setTransient(true);
            }
            
            if( bodyStr != null ){
                // now run through the text and create
                // the appropriate outputText instances
                Iterator children = null;
                if( jspPanel.getChildCount() > 0 ){
                    // grab an array of the original children, leaving out the text made from an
                    // earlier body, which a restored panel still holds
                    ArrayList<UIComponent> originals = new ArrayList<UIComponent>();
                    for( UIComponent child : jspPanel.getChildren() )
                        if( !child.getAttributes().containsKey( BODY_TEXT ) )
                            originals.add( child );
                    children = originals.iterator();
                } else {
                    children = Collections.EMPTY_LIST.iterator();
                }

                // get the list of components on the component instance..
                // it should be empty so we can add into it as needed
                List forChildren = jspPanel.getChildren();
                // its safer to clear it, than expecting it *not* to contain
                // anything.
                forChildren.clear();

                // now we can proceed in sequence
                int i = 0, j = 0; // i - our reference point, j -> ref point,
                                    // parsed string
                String piece = null;
                // The body is split at each marker. Text before a marker becomes an output text,
                // followed by the next original child, e.g. "a!!jsftagmarker!!b" gives: text a,
                // child 1, text b, child 2 if any.
                do{
                    j = bodyStr.indexOf( "!!jsftagmarker!!", j );
                    if( j >= 0 ){
                        // Adjacent markers, or a marker at the very start, give no empty text
                        // component.
                        if( i == j )
                            piece = null;
                        else
                            piece = bodyStr.substring( i, j );

                        j += "!!jsftagmarker!!".length();
                    }// end if
                    else{
                        piece = bodyStr.substring( i );
                    }// end else
                    // Once no marker is left, j is -1, so i turns negative and the loop ends after
                    // this last piece.
                    i = j;

                    // if there's any sort of text then lets add it to the
                    // panel contents
                    if( null != piece ){
                        HtmlOutputText txtTemp = new HtmlOutputText();
                        // Escaping is off, so the body text is written out as markup.
                        txtTemp.setEscape( false );
                        txtTemp.getAttributes().put( BODY_TEXT, Boolean.TRUE );
                        
                        //two scenarios for the body context as follows
                        //1. <scm:jsp>
                        //		some string as value
                        //   </scm:jsp> 
                        //   the value can be set as the 'value' property of component
                        //2.	<scm:jsp>
                        //        #{binding.xxx}/#{binding.yyy}
                        //   </scm:jsp>
                        //   the binding string is set as the value binding of the component
                        if( UIComponentTag.isValueReference(piece) )
                        	txtTemp.setValueBinding( "value", TagUtil.getValueBinding(piece) );
                        else
                        	txtTemp.setValue(piece);
                        	
                        forChildren.add( txtTemp );
                    }

                    // put the next original child component back after the text
                    if( children.hasNext() ) {
                    	forChildren.add( children.next());
                    }
                }while( i >= 0 );
            }  // bodyStr != null
        }// getBodyContent != null
        return getDoAfterBodyValue();
   }

}
