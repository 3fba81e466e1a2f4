/*
 * Reads and writes a booking element in the datamodel namespace by calling the static handlers on
 * Booking in sequence. Unmarshalling positions the parser on the start tag, reads the date
 * attribute, moves inside the element, reads the body and consumes the end tag. Marshalling opens
 * the tag, writes the attribute, closes the start tag, writes the body and ends the tag. Namespace
 * declarations are pushed before writing and popped after the end tag.
 */
package org.talmetor.wlab.datamodel;

/**
 * JiBX mapping object access helper class.
 */
public class JiBX_bindingBooking_access implements org.jibx.runtime.IUnmarshaller, org.jibx.runtime.IMarshaller {

	public JiBX_bindingBooking_access() {
		super();
	}

	/**
     * JiBX unmarshalling handler check method.
     */
    public final boolean isPresent(org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
		if (ctx.isAt("http://wlab.example/datamodel", "booking")) return true;
		return false;
    }

    /** 
     * JiBX unmarshalling handler.
     */
    public final java.lang.Object unmarshal(java.lang.Object obj, org.jibx.runtime.IUnmarshallingContext ctx) throws org.jibx.runtime.JiBXException {
        if (obj == null) {
            // A caller passing null gets a fresh Booking; a passed instance is filled in place.
            obj = org.talmetor.wlab.datamodel.Booking.JiBX_binding_newinstance_2_0(null, (org.jibx.runtime.impl.UnmarshallingContext)ctx);
        }
        org.talmetor.wlab.datamodel.Booking booking = (org.talmetor.wlab.datamodel.Booking)obj;
        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).parseToStartTag("http://wlab.example/datamodel", "booking");
        // Attributes must be read here, before parsePastStartTag moves the parser off the start
        // tag.
        booking = org.talmetor.wlab.datamodel.Booking.JiBX_binding_unmarshalAttr_2_0(booking, (org.jibx.runtime.impl.UnmarshallingContext)ctx);

        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).parsePastStartTag("http://wlab.example/datamodel", "booking");
        booking = org.talmetor.wlab.datamodel.Booking.JiBX_binding_unmarshal_2_0(booking, (org.jibx.runtime.impl.UnmarshallingContext)ctx);

        ((org.jibx.runtime.impl.UnmarshallingContext)ctx).parsePastCurrentEndTag("http://wlab.example/datamodel", "booking");
        obj = booking;
        return obj;
    }

    /** 
     * JiBX marshalling handler.
     */
    public final void marshal(java.lang.Object obj, org.jibx.runtime.IMarshallingContext ictx) throws org.jibx.runtime.JiBXException {
        ictx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        int index;
        org.talmetor.wlab.datamodel.Booking booking = (org.talmetor.wlab.datamodel.Booking)obj;
        org.jibx.runtime.impl.MarshallingContext ctx = (org.jibx.runtime.impl.MarshallingContext)ictx;
        
        // Index 3 is saved so that endTag closes the same namespace; the start tag declares that
        // namespace as the default with an empty prefix.
        ctx.startTagNamespaces(index = 3, "booking", new int[] {3}, new String[] {""});
        org.talmetor.wlab.datamodel.Booking.JiBX_binding_marshalAttr_2_0(booking,ctx);
        
        // Attributes can only be added before the start tag is closed, which is why the date is
        // written first.
        ctx.closeStartContent();
        org.talmetor.wlab.datamodel.Booking.JiBX_binding_marshal_2_0(booking,ctx);
        
        ctx.endTag(index, "booking");
        // namespace pop stuff
        ictx.popNamespaces();
    }

    /**
     * Is this implementation an extension?.
     * @return true if object is an extension
     */
    public final boolean isExtension( final String name ) {
        // Matches the Booking class and its WLabObject superclass by name.
        if( name.equals("org.talmetor.wlab.datamodel.Booking") || name.equals("org.talmetor.wlab.datamodel.WLabObject") ) {
            return true;
        }
        return false;
    }

}
