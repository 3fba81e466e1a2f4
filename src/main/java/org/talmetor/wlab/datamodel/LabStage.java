/*
 * Holds one lab stage's identifiers (its VM, owning lab and tutor, an end-point VM and a list of
 * resource ids) and maps them to and from XML in the datamodel namespace through JiBX. The static
 * JiBX_binding_ methods read and write the inherited WLabObject content first. They then handle
 * the stage's own elements in a fixed order: owningLabId, owningTutorId, vmId, endPointVmId, then
 * the resource list. The instance marshal and unmarshal methods hand off to whatever marshaller or
 * unmarshaller the context has registered under the class name.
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

public class LabStage extends WLabObject implements IUnmarshallable, IMarshallable {

    private String vmId;
    private String owningLabId;
    private String owningTutorId;
    private String endPointVmId;
    /**
     * Starts empty, but unmarshalling or setResourceIds can make it null; getResourceIds repairs
     * that lazily.
     */
    private ArrayList<String> resourceIds = new ArrayList<String>();

    /** Constructor. */
    public LabStage() {
    }

    public String getOwningLabId() {
		return owningLabId;
	}

	public void setOwningLabId(String owningLabId) {
		this.owningLabId = owningLabId;
	}

	public void setOwningTutorId(String owningTutorId) {
		this.owningTutorId = owningTutorId;
	}

	public String getOwningTutorId() {
		return owningTutorId;
	}

	public String getVmId() {return vmId;}

	public void setVmId(String vm) {this.vmId = vm;}

	public void setEndPointVmId(String endPointVmId) {this.endPointVmId = endPointVmId;}

	public String getEndPointVmId() {return endPointVmId;}

	/**
	 * Never returns null: a null list, as left by unmarshalling a stage with no resource list, is
	 * replaced by a new empty list stored in the field, so later adds reach the object.
	 */
	public ArrayList<String> getResourceIds() {
		if (this.resourceIds == null) {
			this.resourceIds = new ArrayList<String>();
		}
		return resourceIds;
	}

	/**
	 * Stores the given list itself, null included; a null list is then left out entirely when
	 * marshalling.
	 */
	public void setResourceIds(ArrayList<String> resources) {
		this.resourceIds = resources;
	}

	/* JiBX Methods */

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	/**
	 * Reuses the caller's instance when one is given, so unmarshalling can fill an existing
	 * object; only a null argument creates a new LabStage.
	 */
	public static LabStage JiBX_binding_newinstance_2_0(LabStage a_instance,
	                                                       UnmarshallingContext ctx)
			throws JiBXException {

		if (a_instance == null) {
			a_instance = new LabStage();
		}

		return a_instance;
	}

	public static LabStage JiBX_binding_unmarshal_2_0
			(LabStage a_object, UnmarshallingContext ctx) throws JiBXException {

		// The object is pushed for the whole parse and popped at the end, so the inherited
		// WLabObject content and this class's elements are read into the same target.
		ctx.pushTrackedObject(a_object);
		WLabObject.JiBX_binding_unmarshal_1_0(a_object, ctx);
		// Elements are read in the same order the marshal method writes them; owningLabId,
		// owningTutorId and endPointVmId pass null as a default, while vmId is read with no
		// default.
		a_object.owningLabId = ctx.parseElementText
				("http://wlab.example/datamodel", "owningLabId", null);
		a_object.owningTutorId = ctx.parseElementText
				("http://wlab.example/datamodel", "owningTutorId", null);
		a_object.vmId = ctx.parseElementText
				("http://wlab.example/datamodel", "vmId");
		a_object.endPointVmId = ctx.parseElementText
				("http://wlab.example/datamodel", "endPointVmId", null);
		// When the reader is not at the resource list, the field is set to null rather than kept;
		// otherwise the list returned by JiBX_binding_newinstance_1_0 for the current field is
		// filled and stored.
		a_object.resourceIds = (JiBX_bindingMungeAdapter.JiBX_binding_test_1_3(ctx)) ?
				JiBX_bindingMungeAdapter.JiBX_binding_unmarshal_1_3
						(JiBX_bindingMungeAdapter.JiBX_binding_newinstance_1_0(a_object.resourceIds, ctx),
								ctx) : null;
		ctx.popObject();
		return a_object;

	}

	/** Get name of class bound to by this binding. */
	public String JiBX_getName() {
		return "org.talmetor.wlab.datamodel.LabStage";
	}
	public String JiBX_className() { return JiBX_getName(); }

	/** Main unmarshalling method. */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("org.talmetor.wlab.datamodel.LabStage").unmarshal(this, ctx);
	}

	public static void JiBX_binding_marshal_2_0(LabStage a_object,
	                                               MarshallingContext ctx)
			throws JiBXException {

		ArrayList<String> a_resources;

		// child element
		ctx.pushObject(a_object);
		WLabObject.JiBX_binding_marshal_1_0(a_object, ctx);
		// Optional string fields are written only when non-null, matching the null defaults used
		// when reading, whereas vmId is written unconditionally.
		if (a_object.owningLabId != null) {
			ctx.element(3, "owningLabId", a_object.owningLabId);
		}
		if (a_object.owningTutorId != null) {
			ctx.element(3, "owningTutorId", a_object.owningTutorId);
		}
		ctx.element(3, "vmId", a_object.vmId);
		if (a_object.endPointVmId != null) {
			ctx.element(3, "endPointVmId", a_object.endPointVmId);
		}

		a_resources = a_object.resourceIds;
		// A null list produces no output at all, which on the next unmarshal leaves resourceIds
		// null again.
		if (a_resources != null) {
			JiBX_bindingMungeAdapter.JiBX_binding_marshal_1_4(a_resources, ctx);
		}

		ctx.popObject();
	}

	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("org.talmetor.wlab.datamodel.LabStage").marshal(this, ctx);
	}

	/**
	 * Returns true as soon as the reader is at any content this binding can read, checking
	 * inherited WLabObject content first and the resource list last; false means none of it is
	 * present.
	 */
	@SuppressWarnings("unused") public static boolean JiBX_binding_test_2_0
			(UnmarshallingContext ctx) throws JiBXException {

		if (WLabObject.JiBX_binding_test_1_0(ctx)) {
			return true;
		}
		if (ctx.isAt("http://wlab.example/datamodel", "owningLabId")) {
			return true;
		}
		if (ctx.isAt("http://wlab.example/datamodel", "owningTutorId")) {
			return true;
		}
		if (ctx.isAt("http://wlab.example/datamodel", "vmId")) {
			return true;
		}
		if (ctx.isAt("http://wlab.example/datamodel", "endPointVmId")) {
			return true;
		}
		return (JiBX_bindingMungeAdapter.JiBX_binding_test_1_3(ctx));

	}

}
