package org.talmetor.wlab.datamodel;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class VM extends WLabObject {
	private String backendName;
	private String labStageId;
	private int screenSizeX;
	private int screenSizeY;
	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public String getBackendName() {
		return backendName;
	}

	public void setBackendName(String backendName) {
		this.backendName = backendName;
	}

	public String getLabStageId() {
		return labStageId;
	}

	public void setLabStageId(String labStage) {
		this.labStageId = labStage;
	}

	public void setScreenSizeX(int screenSizeX) {
		this.screenSizeX = screenSizeX;
	}

	public int getScreenSizeX() {
		return screenSizeX;
	}

	public void setScreenSizeY(int screenSizeY) {
		this.screenSizeY = screenSizeY;
	}

	public int getScreenSizeY() {
		return screenSizeY;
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
	public static VM JiBX_binding_unmarshalAttr_2_0(VM obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);

		obj.screenSizeX = ctx.attributeInt(null, "screenSizeX");
		obj.screenSizeY = ctx.attributeInt(null, "screenSizeY");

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
	public static VM JiBX_binding_unmarshal_2_0(VM obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// unmarshal parent class elements
		WLabObject.JiBX_binding_unmarshal_1_0(obj, ctx);

		// process elements in this object
		obj.backendName = ctx.parseElementText(
				"http://wlab.example/datamodel", "backendName");
		obj.labStageId = ctx.parseElementText(
				"http://wlab.example/datamodel", "labStageId", null);

		ctx.popObject();
		return obj;
	}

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
	public static void JiBX_binding_marshalAttr_2_0(VM obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		MarshallingContext mCurrentContext = ctx.attribute(0, "screenSizeX",
				Utility.serializeInt(obj.screenSizeX));

		mCurrentContext.attribute(0, "screenSizeY", Utility
				.serializeInt(obj.screenSizeY));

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
	public static void JiBX_binding_marshal_2_0(VM obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// marshal parent class elements
		WLabObject.JiBX_binding_marshal_1_0(obj, ctx);

		MarshallingContext mCurrentContext = ctx.element(3, "backendName",
				obj.backendName);
		if (obj.labStageId != null) {
			mCurrentContext.element(3, "labStageId", obj.labStageId);
		}

		ctx.popObject();
	}

	/**
	 * This is the binding method used by JiBX to instantiate a corresponding
	 * object during unmarshalling when no precreated object is passed in. It
	 * is implemented to satisfy the requirements of the binding definition
	 * currently in use.
	 * 
	 * @param obj
	 *            precreated entry object
	 * @param ctx
	 *            unmarshalling context
	 * @return preset entry object
	 * @throws JiBXException
	 *             if no precreated object is passed in (abstract class)
	 */
	public static VM JiBX_binding_newinstance_2_0(VM obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			throw new JiBXException(
					"Cannot create instance of interface or abstract class org.talmetor.wlab.datamodel.VM");
		}
		return obj;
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
	public static boolean JiBX_binding_attrTest_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return (ctx.hasAttribute(null, "screenSizeX") || ctx.hasAttribute(
				null, "screenSizeY"));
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
	public static boolean JiBX_binding_test_2_0(UnmarshallingContext ctx)
			throws JiBXException {
		return (WLabObject.JiBX_binding_test_1_0(ctx)
				|| ctx.isAt("http://wlab.example/datamodel", "backendName") || ctx
					.isAt("http://wlab.example/datamodel", "labStageId"));
	}
}
