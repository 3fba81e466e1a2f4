/*
 * Maps a booking, a date plus a student identifier, to and from XML through the JiBX runtime, on
 * top of the fields it inherits from WLabObject. The date travels as an attribute of the element,
 * and the student identifier is a child element after the inherited content. Readers call the
 * attribute handler while the parser sits on the start tag and the content handler after it, and
 * writers follow the same order; the booking access class drives both sequences. Every handler
 * pushes the booking onto the context's object stack and pops it before returning.
 */
package org.talmetor.wlab.datamodel;

import java.util.Date;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public class Booking extends WLabObject implements IUnmarshallable, IMarshallable {

	/**
	 * Held as an XML date-time attribute; null means the attribute is absent.
	 */
	private Date date;

	private String studentId;

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setStudentId(String studentId) {
		this.studentId = studentId;
	}

	public String getStudentId() {
		return studentId;
	}
	// 
	// ----- org.jibx.runtime.IUnmarshallable implementation -----
	//

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.Booking JiBX_binding_newinstance_2_0(org.talmetor.wlab.datamodel.Booking booking, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // default implementation of method to return inbound object
        if (booking == null) {
            return new org.talmetor.wlab.datamodel.Booking();
        } else {
            return booking;
        }
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.Booking JiBX_binding_unmarshalAttr_2_0(org.talmetor.wlab.datamodel.Booking booking, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(booking);
        
        String att;
        att = ctx.attributeText(null, "date", null);
        // A missing attribute sets the field to null rather than leaving an earlier value, so
        // reusing an instance does not carry an old date forward.
        if (att == null) booking.date = null;
        else booking.date = org.jibx.runtime.Utility.deserializeDateTime(att);

        ctx.popObject();
        return booking;
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.Booking JiBX_binding_unmarshal_2_0(org.talmetor.wlab.datamodel.Booking booking, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(booking);
        // Inherited content is read first because it comes before studentId in the element body.
        WLabObject.JiBX_binding_unmarshal_1_0(booking,ctx);
        
        // No default is given here, so the studentId element must be present, unlike the optional
        // owning tutor on Course.
        booking.studentId = ctx.parseElementText("http://wlab.example/datamodel", "studentId");

        ctx.popObject();
        return booking;
    }

    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Booking").unmarshal(this, ctx);
    }
    public java.lang.String JiBX_getName() { return "org.talmetor.wlab.datamodel.Booking"; }
    public String JiBX_className() { return JiBX_getName(); }

	// 
	// ----- org.jibx.runtime.IMarshallable implementation -----
	//
    /**
     * JiBX marshalling handler.
     */
    public static void JiBX_binding_marshalAttr_2_0(org.talmetor.wlab.datamodel.Booking booking, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(booking);
        
        if (booking.date != null) {
            // Index 0 selects the empty namespace from the binding factory's list, so the
            // attribute is written unqualified.
            ctx.attribute(0, "date", org.jibx.runtime.Utility.serializeDateTime(booking.date));
        }

        ctx.popObject();
    }

    /**
     * JiBX marshalling handler.
     */
    public static void JiBX_binding_marshal_2_0(org.talmetor.wlab.datamodel.Booking booking, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(booking);
        WLabObject.JiBX_binding_marshal_1_0(booking,ctx);
        
        // Index 3 selects the datamodel namespace, the fourth entry in the factory's namespace
        // list; unlike the date, this element is written without a null check.
        ctx.element(3, "studentId", booking.studentId);

        ctx.popObject();
    }

    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("org.talmetor.wlab.datamodel.Booking").marshal(this, ctx);
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static boolean JiBX_binding_attrTest_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // Tells whether the current start tag carries any of this class's attributes.
        if (ctx.hasAttribute(null, "date")) return true;

        return false;
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static boolean JiBX_binding_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (WLabObject.JiBX_binding_test_1_0(ctx))  return true;
        if (ctx.isAt("http://wlab.example/datamodel", "studentId")) return true;
        return false;
    }
}
