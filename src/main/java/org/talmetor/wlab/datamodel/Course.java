/*
 * Maps a course, which adds an optional owning tutor identifier to the inherited WLabObject
 * fields, to and from XML through JiBX. It has no attributes of its own, so the course access
 * class moves past the start tag and calls only the content handlers. In both directions those
 * handlers process the inherited content before owningTutorId. A missing owningTutorId element
 * reads as null, and a null value writes no element, so the field round-trips as optional.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class Course extends WLabObject implements IUnmarshallable, IMarshallable {

	private String owningTutorId;

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public String getOwningTutorId() {
		return owningTutorId;
	}

	public void setOwningTutorId(String owningTutorId) {
		this.owningTutorId = owningTutorId;
	}
	// 
	// ----- org.jibx.runtime.IUnmarshallable implementation -----
	//

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.Course JiBX_binding_newinstance_2_0(org.talmetor.wlab.datamodel.Course course, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // default implementation of method to return inbound object
        if (course == null) {
            return new org.talmetor.wlab.datamodel.Course();
        } else {
            return course;
        }
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.Course JiBX_binding_unmarshal_2_0(org.talmetor.wlab.datamodel.Course course, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Pushed as a tracked object and popped at the end, keeping the context's object stack
        // balanced around the nested WLabObject call.
        ctx.pushTrackedObject(course);
        WLabObject.JiBX_binding_unmarshal_1_0(course,ctx);
        
        // The null default lets the element be absent; the field is then set to null.
        course.owningTutorId = ctx.parseElementText("http://wlab.example/datamodel", "owningTutorId", null);

        ctx.popObject();
        return course;
    }

    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Course").unmarshal(this, ctx);
    }
    public java.lang.String JiBX_getName() { return "org.talmetor.wlab.datamodel.Course"; }
    public String JiBX_className() { return JiBX_getName(); }

	// 
	// ----- org.jibx.runtime.IMarshallable implementation -----
	//

    /**
     * JiBX marshalling handler.
     */
    public static void JiBX_binding_marshal_2_0(org.talmetor.wlab.datamodel.Course course, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(course);
        WLabObject.JiBX_binding_marshal_1_0(course,ctx);
        
        // Skipping null keeps the output readable by the optional parse in the unmarshal handler.
        if (course.owningTutorId != null) ctx.element(3, "owningTutorId", course.owningTutorId);

        ctx.popObject();
    }

    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("org.talmetor.wlab.datamodel.Course").marshal(this, ctx);
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static boolean JiBX_binding_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Reports presence if either inherited content or an owningTutorId element comes next.
        if (WLabObject.JiBX_binding_test_1_0(ctx))  return true;
        if (ctx.isAt("http://wlab.example/datamodel", "owningTutorId")) return true;
        return false;
    }
}
