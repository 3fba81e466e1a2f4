/*
 * Extends a user with per-student limits (maximum runtime, bookings and concurrent VMs) and three
 * id lists for lab progress, bookings and VMs, and maps them to XML through JiBX. The limits
 * travel as attributes in no namespace and the lists as child content after the WLabObject part.
 * Binding is therefore split in two: the Attr methods handle the three ints, and the plain
 * unmarshal and marshal methods handle the lists. attrTest and test report whether the reader
 * currently sits on any attribute or element this binding reads.
 */
package org.talmetor.wlab.datamodel;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Student extends User implements IUnmarshallable, IMarshallable {

    /**
     * All three lists start empty but can become null through their setters or unmarshalling; each
     * getter replaces null with a new empty list stored back in the field.
     */
    private ArrayList<String> labProgressIds = new ArrayList<String>();
    private ArrayList<String> bookingIds = new ArrayList<String>();
    private ArrayList<String> vmIds = new ArrayList<String>();
    /**
     * The limits are plain ints, so an unset one reads as 0 and is still written out as an
     * attribute.
     */
    private int maxRuntime;
    private int maxBookings;
    private int maxConcurrentVMs;

    /** Constructor. */
    public Student() {
    }

    public void setMaxBookings(int maxBookings) {this.maxBookings = maxBookings;}

    public int getMaxBookings() {return this.maxBookings;}

    public int getMaxRuntime() {return maxRuntime;}

    public void setMaxRuntime(int maxRuntime) {this.maxRuntime = maxRuntime;}

    /**
     * Lazily replaces a null list, for example after unmarshalling a student without lab progress,
     * so callers never receive null and their additions stay on the object.
     */
    public ArrayList<String> getLabProgressIds() {
        if (this.labProgressIds == null) {
            this.labProgressIds = new ArrayList<String>();
        }
        return labProgressIds;
    }

    /**
     * Keeps the passed list as is, null included; a null list is skipped when marshalling.
     */
    public void setLabProgressIds(ArrayList<String> labProgress) {
        this.labProgressIds = labProgress;
    }

    public ArrayList<String> getBookingIds() {
        if (bookingIds == null) {
            bookingIds = new ArrayList<String>();
        }
        return bookingIds;
    }

    public void setBookingIds(ArrayList<String> booking) {
        this.bookingIds = booking;
    }

    public void setVmIds(ArrayList<String> vmIds) {this.vmIds = vmIds;}

    public ArrayList<String> getVmIds() {
        if (vmIds == null){
            vmIds = new ArrayList<String>();
        }
        return vmIds;
    }

    public void setMaxConcurrentVMs(int maxVMs) {this.maxConcurrentVMs = maxVMs;}

    public int getMaxConcurrentVMs() {return maxConcurrentVMs;}

    /* JiBX Methods */

    public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";
	
	/**
	 * Reuses the given instance so an existing Student can be filled; only a null argument creates
	 * a new one.
	 */
	public static Student JiBX_binding_newinstance_3_0(Student a_instance,
	                                                      UnmarshallingContext ctx)
	    throws JiBXException {
	    
	    if (a_instance == null) {
	    	a_instance = new Student();
	    }
	    
	    return a_instance;
	}

	public static Student JiBX_binding_unmarshalAttr_3_0
	    (Student a_object, UnmarshallingContext ctx) throws JiBXException {
	    
	    ctx.pushTrackedObject(a_object);
	    // The three limits are parsed with attributeInt(null, name), that is from attributes in no
	    // namespace, with no default value supplied.
	    a_object.maxRuntime = ctx.attributeInt
	        (null, "maxRuntime");
	    a_object.maxBookings = ctx.attributeInt
	        (null, "maxBookings");
	    a_object.maxConcurrentVMs = ctx.attributeInt
	        (null, "maxConcurrentVMs");
	    ctx.popObject();
	    return a_object;
	    
	}

	public static Student JiBX_binding_unmarshal_3_0
	    (Student a_object, UnmarshallingContext ctx) throws JiBXException {
	    
	    // Inherited WLabObject content is read first, then each list in the order the marshal
	    // method writes them; a list is read only if its test matches at the current position,
	    // otherwise its field is set to null.
	    ctx.pushObject(a_object);
		WLabObject.JiBX_binding_unmarshal_1_0(a_object, ctx);
	    // For example, a student element holding only booking ids leaves labProgressIds and vmIds
	    // null and fills bookingIds from the list returned by JiBX_binding_newinstance_1_0.
	    a_object.labProgressIds = (JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ctx)) ?
	        JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_1
	        (JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(a_object.labProgressIds, ctx),
	        ctx) : null;
	    a_object.bookingIds = (JiBX_bindingMungeAdapter.JiBX_binding_test_1_4(ctx)) ?
	            JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_4
	                    (JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(a_object.bookingIds, ctx),
	                            ctx) : null;
	    a_object.vmIds = (JiBX_bindingMungeAdapter.JiBX_binding_test_1_5(ctx)) ?
	            JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_5
	                    (JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(a_object.vmIds, ctx),
	                            ctx) : null;
	    ctx.popObject();
	    return a_object;
	    
	}

	/** Get name of class bound to by this binding. */
	public String JiBX_getName() {
	    return "org.talmetor.wlab.datamodel.Student";
	}
	public String JiBX_className() { return JiBX_getName(); }

	/** Main unmarshalling method. */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {	
	    ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Student").unmarshal(this, ctx);
	}

	public static void JiBX_binding_marshalAttr_3_0(Student a_object,
                                                       MarshallingContext ctx)
		throws JiBXException {
		
		// attributes
		ctx.pushObject(a_object);
		// Each limit is turned into text with Utility.serializeInt, and the chained calls write
		// maxRuntime, maxBookings and maxConcurrentVMs in that order.
		ctx.attribute(0, "maxRuntime", Utility.serializeInt(a_object.maxRuntime))
                .attribute(0,"maxBookings", Utility.serializeInt(a_object.maxBookings))
                .attribute(0,"maxConcurrentVMs", Utility.serializeInt(a_object.maxConcurrentVMs));
		ctx.popObject();
	}
	
	public static void JiBX_binding_marshal_3_0(Student student,
                                                   MarshallingContext ctx)
		throws JiBXException {
		
		ArrayList labProgressIds;
		ArrayList bookingIds;
		ArrayList vmIds;
		
		// child element
		ctx.pushObject(student);
		// Inherited content is written before the lists, the same order in which
		// JiBX_binding_unmarshal_3_0 expects it.
		WLabObject.JiBX_binding_marshal_1_0(student, ctx);
		labProgressIds = student.labProgressIds;
		// A null list is skipped entirely, so it comes back as null on the next unmarshal, which
		// the getters then turn into an empty list.
		if (labProgressIds != null) {
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_2(labProgressIds, ctx);
		}

		bookingIds = student.bookingIds;
		if (bookingIds != null) {
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_5(bookingIds, ctx);
		}

		vmIds = student.vmIds;
		if (vmIds != null) {
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_6(vmIds, ctx);
		}
		
		ctx.popObject();
	}
	
	public void marshal(IMarshallingContext ctx) throws JiBXException {	
	    ctx.getMarshaller("org.talmetor.wlab.datamodel.Student").marshal(this, ctx);
	}

    /**
     * True if any of the three limit attributes is present on the current element, checked in the
     * order they are written.
     */
    @SuppressWarnings("unused") public static boolean JiBX_binding_attrTest_3_0
            (UnmarshallingContext ctx) throws JiBXException {

        if (ctx.hasAttribute(null, "maxRuntime")) {
            return true;
        }
        if (ctx.hasAttribute(null, "maxBookings")) {
            return true;
        }
        return ctx.hasAttribute(null, "maxConcurrentVMs");

    }

    /**
     * True when the reader is at WLabObject content or at any of the three lists, checked in the
     * same order in which the content is read.
     */
    @SuppressWarnings("unused") public static boolean JiBX_binding_test_3_0
	    (UnmarshallingContext ctx) throws JiBXException {
	    
	    if (WLabObject.JiBX_binding_test_1_0(ctx)) {
	        return true;
	    }
	    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ctx)) {
	        return true;
	    }
        if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_4(ctx)) {
            return true;
        }
        return (JiBX_bindingMungeAdapter.JiBX_binding_test_1_5(ctx));
	    
	}
	
}
