/*
 * Models a lab as an owning tutor id, a course id and two lists of id strings, one for lab stages
 * and one for lab progress records, on top of the shared WLabObject content. The static JiBX
 * binding methods read and write these in a fixed child order: WLabObject's base content first,
 * then owningTutorId, then courseId, then the two lists. The instance marshal and unmarshal
 * methods send the work through the Lab (un)marshaller registered in the context. Unmarshalling
 * can leave any of these fields null, and the list getters repair that lazily.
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

/**
* Class that allows the instructor to create an abstract lab.
*
*/

public class Lab extends WLabObject implements IUnmarshallable, IMarshallable {

    //FIELDS 
    
    private String owningTutorId;
    /**
     * Holds ids rather than object references; resolving them is left to callers.
     */
    private String courseId;
    private ArrayList<String> labStageIds;
    private ArrayList<String> labProgressIds;
    public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";
    
    /**
     * Both lists start empty, so a Lab built in code has non-null lists until a setter or
     * unmarshalling replaces them.
     */
    public Lab()
    {
    	labStageIds = new ArrayList<String>();
    	labProgressIds = new ArrayList<String>();
    }
    
	/**
	 * @return the owningTutor
	 */
	public String getOwningTutorId() {
		return owningTutorId;
	}


	/**
	 * @param owningTutor the owningTutor to set
	 */
	public void setOwningTutorId(String owningTutor) {
		this.owningTutorId = owningTutor;
	}



	/**
	 * @return the courseId
	 */
	public String getCourseId() {
		return courseId;
	}


	/**
	 * @param course the courseId to set
	 */
	public void setCourseId(String course) {
		this.courseId = course;
	}


	/**
	 * @return the labStageIds
	 */
	public ArrayList<String> getLabStageIds() {
		// Unmarshalling a document without the stage list, or calling the setter with null, leaves
		// this field null; the getter then swaps in a new empty list so callers never receive
		// null.
		if (labStageIds == null)
			labStageIds = new ArrayList<String>();
		return labStageIds;
	}


	/**
	 * @param labStages the labStageIds to set
	 */
	public void setLabStageIds(ArrayList<String> labStages) {
		this.labStageIds = labStages;
	}


	/**
	 * @return the labProgressIds
	 */
	public ArrayList<String> getLabProgressIds() {
		if (labProgressIds == null)
			labProgressIds = new ArrayList<String>();
		return labProgressIds;
	}


	/**
	 * @param labProgresses the labProgressIds to set
	 */
	public void setLabProgressIds(ArrayList<String> labProgresses) {
		this.labProgressIds = labProgresses;
	}


	/**
	 * Returns the given instance unchanged when non-null, so unmarshalling into an existing Lab
	 * fills it rather than replacing it.
	 */
	public static Lab JiBX_binding_newinstance_2_0(Lab inst, UnmarshallingContext ctx) throws JiBXException {
		if (inst == null)
			inst = new Lab();
		return inst;
	}


	/**
	 * The tracked object is pushed before any parsing and popped at the end; WLabObject's content
	 * is read first because it comes first within the element.
	 */
	public static Lab JiBX_binding_unmarshal_2_0(Lab inst, UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(inst);
		WLabObject.JiBX_binding_unmarshal_1_0(inst, ctx);
		// With a null default, an absent owningTutorId or courseId element sets the field to null
		// rather than keeping its prior value.
		inst.owningTutorId = ctx.parseElementText("http://wlab.example/datamodel", "owningTutorId", null);
		inst.courseId = ctx.parseElementText("http://wlab.example/datamodel", "courseId", null);
		// a missing collection element leaves the list null
		inst.labStageIds = !JiBX_bindingMungeAdapter.JiBX_binding_test_1_0(ctx) ? null
				: JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_0(
						JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(inst.labStageIds, ctx), ctx);
		inst.labProgressIds = !JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ctx) ? null
				: JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_1(
						JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(inst.labProgressIds, ctx), ctx);
		ctx.popObject();
		return inst;
	}


	/**
	 * Passes this as the old object, so the registered unmarshaller fills this instance instead of
	 * creating a new one.
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Lab").unmarshal(this, ctx);
	}


	public String JiBX_getName() {
		return "org.talmetor.wlab.datamodel.Lab";
	}
	public String JiBX_className() { return JiBX_getName(); }


	/**
	 * Writes fields in the same order that unmarshalling reads them. Null fields and lists are
	 * left out, so they read back as null.
	 */
	public static void JiBX_binding_marshal_2_0(Lab inst, MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(inst);
		MarshallingContext current = ctx;
		WLabObject.JiBX_binding_marshal_1_0(inst, ctx);
		// Later element calls use the context returned here.
		if (inst.owningTutorId != null)
			current = current.element(3, "owningTutorId", inst.owningTutorId);
		if (inst.courseId != null)
			current.element(3, "courseId", inst.courseId);
		ArrayList stageIds = inst.labStageIds;
		if (stageIds != null)
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_1(stageIds, ctx);
		ArrayList progressIds = inst.labProgressIds;
		if (progressIds != null)
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_2(progressIds, ctx);
		ctx.popObject();
	}


	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("org.talmetor.wlab.datamodel.Lab").marshal(this, ctx);
	}


	/**
	 * True when the parser is at any element that could start Lab content: base content, either id
	 * element, or either list.
	 */
	public static boolean JiBX_binding_test_2_0(UnmarshallingContext ctx) throws JiBXException {
		return WLabObject.JiBX_binding_test_1_0(ctx)
				|| ctx.isAt("http://wlab.example/datamodel", "owningTutorId")
				|| ctx.isAt("http://wlab.example/datamodel", "courseId")
				|| JiBX_bindingMungeAdapter.JiBX_binding_test_1_0(ctx)
				|| JiBX_bindingMungeAdapter.JiBX_binding_test_1_1(ctx);
	}

}
