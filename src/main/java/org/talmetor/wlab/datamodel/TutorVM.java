package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class TutorVM extends VM implements IUnmarshallable, IMarshallable {
	private String owningTutorId;
	private String rebootAfterCloning;
	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public void setOwningTutorId(String sId) {
		owningTutorId = sId;
	}

	public String getOwningTutorId() {
		return owningTutorId;
	}

	public void setRebootAfterCloning(String reboot) {
		rebootAfterCloning = reboot;
	}

	public String getRebootAfterCloning() {
		return rebootAfterCloning;
	}

	/**
	 * This is the binding method used by JiBX to instantiate a corresponding
	 * object during unmarshalling when no precreated object is passed in. It is
	 * implemented to satisfy the requirements of the binding definition
	 * currently in use.
	 * 
	 * @param obj
	 *            precreated entry object
	 * @param ctx
	 *            unmarshalling context
	 * @return preset entry object, or new instance if that is undefined
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public static TutorVM JiBX_binding_newinstance_3_0(TutorVM obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			obj = new TutorVM();
		}
		return obj;
	}

	/**
	 * This is the binding method used by JiBX to unmarshal the attributes of an
	 * object during unmarshalling. It is implemented to satisfy the
	 * requirements of the binding definition currently in use.
	 * 
	 * @param obj
	 *            object for unmarshalled values
	 * @param ctx
	 *            unmarshalling context
	 * @return updated object instance
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public static TutorVM JiBX_binding_unmarshalAttr_3_0(TutorVM obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);

		// unmarshal parent class attributes
		VM.JiBX_binding_unmarshalAttr_2_0(obj, ctx);

		ctx.popObject();
		return obj;
	}

	/**
	 * This is the binding method used by JiBX to unmarshal the content of an
	 * object during unmarshalling. It is implemented to satisfy the
	 * requirements of the binding definition currently in use.
	 * 
	 * @param obj
	 *            object for unmarshalled values
	 * @param ctx
	 *            unmarshalling context
	 * @return updated object instance
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public static TutorVM JiBX_binding_unmarshal_3_0(TutorVM obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// unmarshal parent class elements
		VM.JiBX_binding_unmarshal_2_0(obj, ctx);

		// process elements in this object
		obj.owningTutorId = ctx.parseElementText(
				"http://wlab.example/datamodel", "owningTutorId", null);
		obj.rebootAfterCloning = ctx.parseElementText(
				"http://wlab.example/datamodel", "rebootAfterCloning");

		ctx.popObject();
		return obj;
	}

	/**
	 * This is the binding method used by JiBX to directly unmarshal the content
	 * from a document into an object. It is implemented to satisfy the
	 * requirements of the binding definition currently in use.
	 * 
	 * @param ctx
	 *            unmarshalling context
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
		ctx.getUnmarshaller("org.talmetor.wlab.datamodel.TutorVM").unmarshal(
				this, ctx);
	}

	/**
	 * This is the binding method used by JiBX to get the mapping name with
	 * which the object is associated. It is implemented in the binding mapping
	 * currently in use.
	 * 
	 * @return mapping name
	 */
	public String JiBX_getName() {
		return "org.talmetor.wlab.datamodel.TutorVM";
	}
	public String JiBX_className() { return JiBX_getName(); }

	/**
	 * This is the binding method used by JiBX to directly marshal the attributes
	 * of an object. It is implemented to satisfy the requirements of the
	 * binding definition currently in use.
	 * 
	 * @param obj
	 *            the object to marshal
	 * @param ctx
	 *            marshalling context
	 * @throws JiBXException
	 *             on marshalling error
	 */
	public static void JiBX_binding_marshalAttr_3_0(TutorVM obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// process attributes from parent class
		VM.JiBX_binding_marshalAttr_2_0(obj, ctx);

		ctx.popObject();
	}

	/**
	 * This is the binding method used by JiBX to directly marshal the content
	 * of an object. It is implemented to satisfy the requirements of the
	 * binding definition currently in use.
	 * 
	 * @param obj
	 *            the object to marshal
	 * @param ctx
	 *            marshalling context
	 * @throws JiBXException
	 *             on marshalling error
	 */
	public static void JiBX_binding_marshal_3_0(TutorVM obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		MarshallingContext mCtx = ctx;

		// marshal parent class elements
		VM.JiBX_binding_marshal_2_0(obj, ctx);

		if (obj.owningTutorId != null) {
			mCtx = mCtx.element(3, "owningTutorId", obj.owningTutorId);
		}

		mCtx.element(3, "rebootAfterCloning", obj.rebootAfterCloning);
		ctx.popObject();
	}

	/**
	 * This is the binding method used by JiBX to directly marshal an object. It
	 * is implemented to satisfy the requirements of the binding definition
	 * currently in use.
	 * 
	 * @param ctx
	 *            marshalling context
	 * @throws JiBXException
	 *             on marshalling error
	 */
	public void marshal(IMarshallingContext ctx) throws JiBXException {
		ctx.getMarshaller("org.talmetor.wlab.datamodel.TutorVM").marshal(this,
				ctx);
	}

	/**
	 * This is the binding method used by JiBX to test attribute validity during
	 * unmarshalling. It is implemented to satisfy the requirements of the
	 * binding definition currently in use.
	 * 
	 * @param ctx
	 *            unmarshalling context
	 * @return <code>false</code> if no attributes defined, <code>true</code>
	 *         if attributes found
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public static boolean JiBX_binding_attrTest_3_0(UnmarshallingContext ctx)
			throws JiBXException {
		return VM.JiBX_binding_attrTest_2_0(ctx);
	}

	/**
	 * This is the binding method used by JiBX to test element validity during
	 * unmarshalling. It is implemented to satisfy the requirements of the
	 * binding definition currently in use.
	 * 
	 * @param ctx
	 *            unmarshalling context
	 * @return <code>false</code> if no elements defined, <code>true</code> if
	 *         elements found
	 * @throws JiBXException
	 *             on unmarshalling error
	 */
	public static boolean JiBX_binding_test_3_0(UnmarshallingContext ctx)
			throws JiBXException {
		return (VM.JiBX_binding_test_2_0(ctx)
				|| ctx.isAt("http://wlab.example/datamodel",
						"owningTutorId") || ctx.isAt(
				"http://wlab.example/datamodel", "rebootAfterCloning"));
	}
}
