/*
 * Holds one student's progress through a lab: a lab id, a student id and an ordered list of
 * stage-progress ids, converted to and from XML through JiBX. Unmarshalling reads the inherited
 * WLabObject content first, then the id list, labId and studentId. Marshalling writes them in that
 * same order, so the two sequences must change together. Each of the three values is optional in
 * XML: a missing element becomes null on read, and a null value is left out on write.
 */
package org.talmetor.wlab.datamodel;

import java.util.ArrayList;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class LabProgress extends WLabObject implements IUnmarshallable, IMarshallable {
	
	private String labId;
	private String studentId;
	/**
	 * Starts empty, but becomes null after unmarshalling when the list element is missing, or when
	 * null is passed to the setter.
	 */
	private ArrayList<String> stageProgressIds = new ArrayList<String>();
	
	/**
	 * Swaps a null list for a new empty one, so callers can add ids to the returned list directly.
	 */
	public ArrayList<String> getStageProgressIds() {
		if (this.stageProgressIds == null) {
			this.stageProgressIds = new ArrayList<String>();
		}
		return stageProgressIds;
	}

	public void setStageProgressIds(ArrayList<String> stageProgress) {
		this.stageProgressIds = stageProgress;
	}

	public void setLabId(String lab) {this.labId = lab;}

	public String getLabId() {return labId;}

	public void setStudentId(String student) {this.studentId = student;}
	
	public String getStudentId() {return this.studentId;}
	/** Constructor. */
	public LabProgress() {
	}
	
	/* JiBX Methods */

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";
	
	public static LabProgress JiBX_binding_newinstance_2_0(LabProgress a_instance,
	                                                          UnmarshallingContext ctx)
	    throws JiBXException {
	    
	    // Reuses a caller-supplied instance so JiBX can fill an existing object; only a null
	    // argument creates a new one.
	    if (a_instance == null) {
	    	a_instance = new LabProgress();
	    }
	    
	    return a_instance;
	}

	public static LabProgress JiBX_binding_unmarshal_2_0
	    (LabProgress a_object, UnmarshallingContext ctx) throws JiBXException {
	    
	    // Registers the object with the context while its content is read; the popObject at the
	    // end must balance this push.
	    ctx.pushTrackedObject(a_object);
	    WLabObject.JiBX_binding_unmarshal_1_0(a_object, ctx);
	    // The list is read only when the adapter's test finds its element at the current position;
	    // otherwise the field is set to null, replacing the empty default.
	    a_object.stageProgressIds = (JiBX_bindingMungeAdapter.JiBX_binding_test_1_2(ctx)) ?
	        JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_2
	        (JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(a_object.stageProgressIds, ctx),
	        ctx) : null;
	    // The null default makes labId and studentId optional, so a missing element leaves the
	    // field null instead of failing.
	    a_object.labId = ctx.parseElementText
	        ("http://wlab.example/datamodel", "labId", null);
	    a_object.studentId = ctx.parseElementText
	        ("http://wlab.example/datamodel", "studentId", null);
	    ctx.popObject();
	    return a_object;
	    
	}

	/** Get name of class bound to by this binding. */
	public String JiBX_getName() {
	    return "org.talmetor.wlab.datamodel.LabProgress";
	}
	public String JiBX_className() { return JiBX_getName(); }

	/** Main unmarshalling method. */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {	
	    ctx.getUnmarshaller("org.talmetor.wlab.datamodel.LabProgress").unmarshal(this, ctx);
	}
	
	public static void JiBX_binding_marshal_2_0(LabProgress a_object,
                                                   MarshallingContext ctx)
		throws JiBXException {
		
		ArrayList<String> a_stage_progress;
		
		// child element
		ctx.pushObject(a_object);
		WLabObject.JiBX_binding_marshal_1_0(a_object, ctx);
		a_stage_progress = a_object.stageProgressIds;
		// A null list writes no element, and unmarshal reads that back as null.
		if (a_stage_progress != null) {
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_3(a_stage_progress, ctx);
		}
		
		if (a_object.labId != null) {
			ctx.element(3, "labId", a_object.labId);
		}
		if (a_object.studentId != null) {
			ctx.element(3, "studentId", a_object.studentId);
		}
		
		ctx.popObject();
	}
	
	public void marshal(IMarshallingContext ctx) throws JiBXException {	
	    ctx.getMarshaller("org.talmetor.wlab.datamodel.LabProgress").marshal(this, ctx);
	}

	/**
	 * True when the reader is at the start of any LabProgress content: the inherited part, the
	 * list, labId or studentId, checked in that order.
	 */
	@SuppressWarnings("unused") public static boolean JiBX_binding_test_2_0
	    (UnmarshallingContext ctx) throws JiBXException {
	    
	    if (WLabObject.JiBX_binding_test_1_0(ctx)) {
	        return true;
	    }
	    if (JiBX_bindingMungeAdapter.JiBX_binding_test_1_2(ctx)) {
	        return true;
	    }
	    if (ctx.isAt
	        ("http://wlab.example/datamodel", "labId")) {
	        return true;
	    }
	    return ctx.isAt
            ("http://wlab.example/datamodel", "studentId");
	    
	}
	
}
