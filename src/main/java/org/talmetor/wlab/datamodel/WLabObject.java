package org.talmetor.wlab.datamodel;

import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;
import org.talmetor.wlab.utilities.GeneralUtils;

/**
 * Base for mapped objects. Every instance starts with a random UUID id, and the XML form holds a
 * required id followed by an optional name.
 */
public abstract class WLabObject {
	private String id;
	private String name;
	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

	public WLabObject() {
		// Gives each object an id before any setter or unmarshalling runs.
		id = UUID.randomUUID().toString();
	}

	/**
	 * A rejected call leaves the id unchanged and reports nothing. Unmarshalling assigns the field
	 * directly and skips this check.
	 */
	public void setId(String id) {
		// only an id that is still a UUID may be replaced
		if (GeneralUtils.isUUID(this.id)) {
			this.id = id;
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Compares the id and name of two objects, ignoring case and surrounding
	 * whitespace.
	 * 
	 * @param wObj
	 *            The object to be compared.
	 * @return True if the objects are deemed identical.
	 */
	public boolean equals(WLabObject wObj) {
		// The parameter type is WLabObject, not Object, so callers that hold the argument as
		// Object, collections among them, get the inherited equals instead.
		boolean bEqual = true;

		try {
			// Both names null counts as equal, but only one null does not. A null wObj or a null
			// id on either side throws, and the catch turns that into false. For example, id "A1 "
			// with name " Lab" equals id "a1" with name "lab".
			if ((this.id.trim().equalsIgnoreCase(wObj.getId().trim()) == false)
					|| StringUtils.equalsIgnoreCase(StringUtils.trim(this.name),
							StringUtils.trim(wObj.getName())) == false) {
				bEqual = false;
			}
		} catch (NullPointerException npe) {
			bEqual = false;
		}

		return bEqual;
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
	public static WLabObject JiBX_binding_unmarshal_1_0(WLabObject obj,
			UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(obj);

		// With no default, a missing id element raises JiBXException. The name element is
		// optional, defaults to null, and must come after id.
		obj.id = ctx
				.parseElementText("http://wlab.example/datamodel", "id");
		obj.name = ctx.parseElementText("http://wlab.example/datamodel",
				"name", null);
		ctx.popObject();
		return obj;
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
	public static void JiBX_binding_marshal_1_0(WLabObject obj,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(obj);

		MarshallingContext mCurrentContext = ctx.element(3, "id", obj.id);

		// Leaving out a null name matches the null default used when reading.
		if (obj.name != null) {
			mCurrentContext.element(3, "name", obj.name);
		}

		ctx.popObject();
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
	 * @return preset entry object
	 * @throws JiBXException
	 *             if no precreated object is passed in (abstract class)
	 */
	public static WLabObject JiBX_binding_newinstance_1_0(WLabObject obj,
			UnmarshallingContext ctx) throws JiBXException {
		// This class is abstract, so the subclass binding must pass an object that already exists.
		if (obj == null) {
			throw new JiBXException(
					"Cannot create instance of interface or abstract class org.talmetor.wlab.datamodel.WLabObject");
		}
		return obj;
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
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx)
			throws JiBXException {
		return (ctx.isAt("http://wlab.example/datamodel", "id") || ctx
				.isAt("http://wlab.example/datamodel", "name"));
	}
}
