/*
 * Represents a resource by its url and binds it to XML through JiBX. The inherited WLabObject
 * content is handled first, followed by a single url element in the datamodel namespace. The
 * instance marshal and unmarshal methods hand off to the binding the context registers under the
 * class name, while the static methods do the element-level work.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Resource extends WLabObject implements IUnmarshallable, IMarshallable {
	
	private String url;
	
	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return this.url;
	}

	/** Constructor. */
	public Resource() {
	}
	
	/* JiBX Methods */

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";
	
	/**
	 * Fills a caller-supplied instance when one is given; a new Resource is created only for null.
	 */
	public static Resource JiBX_binding_newinstance_2_0(Resource a_instance,
	                                                       UnmarshallingContext ctx)
	    throws JiBXException {
	    
	    if (a_instance == null) {
	    	a_instance = new Resource();
	    }
	    
	    return a_instance;
	}

	public static Resource JiBX_binding_unmarshal_2_0
	    (Resource a_object, UnmarshallingContext ctx) throws JiBXException {
	    
	    // Pushes the object for the duration of parsing so inherited and own fields go to the same
	    // target, then pops it before returning.
	    ctx.pushTrackedObject(a_object);
	    WLabObject.JiBX_binding_unmarshal_1_0(a_object, ctx);
	    // url is read with the two-argument form, which takes no default, unlike the optional
	    // elements of LabStage.
	    a_object.url = ctx.parseElementText
	        ("http://wlab.example/datamodel", "url");
	    ctx.popObject();
	    return a_object;
	    
	}

	/** Get name of class bound to by this binding. */
	public String JiBX_getName() {
	    return "org.talmetor.wlab.datamodel.Resource";
	}
	public String JiBX_className() { return JiBX_getName(); }

	/** Main unmarshalling method. */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
	    ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Resource").unmarshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_2_0(Resource a_object,
                                                   MarshallingContext ctx)
		throws JiBXException {
		
		// child element
		ctx.pushObject(a_object);
		WLabObject.JiBX_binding_marshal_1_0(a_object, ctx);
		// url is written without a null check, so it is emitted for every Resource.
		ctx.element(3, "url", a_object.url);
		ctx.popObject();
	}
	
	public void marshal(IMarshallingContext ctx) throws JiBXException {	
	    ctx.getMarshaller("org.talmetor.wlab.datamodel.Resource").marshal(this, ctx);
	}

	/**
	 * True when the reader is at either inherited WLabObject content or the url element.
	 */
	@SuppressWarnings("unused") public static boolean JiBX_binding_test_2_0
	    (UnmarshallingContext ctx) throws JiBXException {
	    
	    if (WLabObject.JiBX_binding_test_1_0(ctx)) {
	        return true;
	    }
	    return ctx.isAt
            ("http://wlab.example/datamodel", "url");
	    
	}
	
}
