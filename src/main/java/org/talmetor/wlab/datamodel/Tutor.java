package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.Utility;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class Tutor extends User implements IUnmarshallable, IMarshallable {
	private boolean superUser;
	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public void setSuperUser(boolean superUser) {
		this.superUser = superUser;
	}

	public boolean isSuperUser() {
		return superUser;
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
	public static Tutor JiBX_binding_newinstance_3_0(Tutor obj,
			UnmarshallingContext ctx) throws JiBXException {
		if (obj == null) {
			obj = new Tutor();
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
	public static Tutor JiBX_binding_unmarshalAttr_3_0(Tutor obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);

		obj.superUser = ctx.attributeBoolean(null, "superUser");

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
	public static Tutor JiBX_binding_unmarshal_3_0(Tutor obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// unmarshal parent class elements
		WLabObject.JiBX_binding_unmarshal_1_0(obj, ctx);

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
		ctx.getUnmarshaller("org.talmetor.wlab.datamodel.Tutor").unmarshal(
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
		return "org.talmetor.wlab.datamodel.Tutor";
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
	public static void JiBX_binding_marshalAttr_3_0(Tutor obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		ctx.attribute(0, "superUser", Utility.serializeBoolean(obj.superUser));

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
	public static void JiBX_binding_marshal_3_0(Tutor obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		// marshal parent class elements
		WLabObject.JiBX_binding_marshal_1_0(obj, ctx);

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
		ctx.getMarshaller("org.talmetor.wlab.datamodel.Tutor").marshal(this,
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
		return ctx.hasAttribute(null, "superUser");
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
		return WLabObject.JiBX_binding_test_1_0(ctx);
	}
}
