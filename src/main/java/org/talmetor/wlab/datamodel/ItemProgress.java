/*
 * Declares six progress states and gives the enum the JiBX marshalling interfaces, though its
 * handlers read and write no content. The runtime cannot create enum constants, so unmarshalling
 * only works into an existing constant passed in by the caller. The marshal and unmarshal handlers
 * just push and pop the value on the context's object stack, and the presence test always
 * succeeds.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IUnmarshallable;

public enum ItemProgress implements IUnmarshallable, IMarshallable {

	/**
	 * Constant order fixes each ordinal, so reordering changes ordinal() and compareTo results for
	 * any code that relies on them.
	 */
	NotStarted, InProgress, Finished, Reviewing, 
	MarkedFinish, Frozen;

	public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";
	// 
	// ----- org.jibx.runtime.IUnmarshallable implementation -----
	//

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.ItemProgress JiBX_binding_newinstance_2_0(org.talmetor.wlab.datamodel.ItemProgress item, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // A null target makes the method throw, because an enum has no constructor the runtime can
        // call.
        if (item == null) { throw new org.jibx.runtime.JiBXException("Cannot create instance of class org.talmetor.wlab.datamodel.ItemProgress (no default constructor)"); }
        else { return item; }
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static org.talmetor.wlab.datamodel.ItemProgress JiBX_binding_unmarshal_2_0(org.talmetor.wlab.datamodel.ItemProgress item, org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushTrackedObject(item);
        
        ctx.popObject();
        return item;
    }

    public void unmarshal(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getUnmarshaller("org.talmetor.wlab.datamodel.ItemProgress").unmarshal(this, ctx);
    }
    public java.lang.String JiBX_getName() { return "org.talmetor.wlab.datamodel.ItemProgress"; }
    public String JiBX_className() { return JiBX_getName(); }

	// 
	// ----- org.jibx.runtime.IMarshallable implementation -----
	//

    /**
     * JiBX marshalling handler.
     */
    public static void JiBX_binding_marshal_2_0(org.talmetor.wlab.datamodel.ItemProgress item, org.jibx.runtime.impl.MarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.pushObject(item);
        

        ctx.popObject();
    }

    public void marshal(org.jibx.runtime.IMarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        ctx.getMarshaller("org.talmetor.wlab.datamodel.ItemProgress").marshal(this, ctx);
    }

    /**
     * JiBX unmarshalling handler.
     */
    public static boolean JiBX_binding_test_2_0(org.jibx.runtime.impl.UnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        // No element or attribute is checked, so this always reports the content as present.
        return true;
    }
}
