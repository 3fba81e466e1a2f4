/*
 * Maps a LabStage to and from a labStage XML element in the datamodel namespace, as a marshaller
 * and unmarshaller pair for the JiBX runtime. Both directions handle only the element's start and
 * end tags and hand its content to static helpers on LabStage.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class
    JiBX_bindingLabStage_access
    implements IUnmarshaller, IMarshaller {
    


    /**
     * Returns true only for the two mapped class names LabStage and WLabObject, so a mapping of
     * either class can be served by this marshaller.
     */
    public final boolean isExtension(String mapped) {
        return
            mapped.equals("org.talmetor.wlab.datamodel.LabStage") ||
            mapped.equals("org.talmetor.wlab.datamodel.WLabObject");
    }


    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        mctx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        LabStage obj1 = (LabStage)obj;
        MarshallingContext ictx = (MarshallingContext)mctx;
        // Opens the start tag and declares namespace index 3 on it; closeStartContent must follow
        // before any content is written.
        ictx.startTagNamespaces(3, "labStage", new int[] {3}, new String[] {""});
        ictx.closeStartContent();
        LabStage.JiBX_binding_marshal_2_0(obj1, ictx);
        ictx.endTag(3, "labStage");
        mctx.popNamespaces();
    }


    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://wlab.example/datamodel", "labStage");
    }


    public final Object unmarshal(Object obj, IUnmarshallingContext mctx) throws JiBXException {
        LabStage inst;
        // A null target gets a fresh instance from the LabStage helper; otherwise the caller's
        // object is filled in place.
        if (obj == null) inst = (LabStage)
            LabStage.JiBX_binding_newinstance_2_0(null, (UnmarshallingContext)mctx);
        else inst = (LabStage)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)mctx;
        ctx.parsePastStartTag("http://wlab.example/datamodel", "labStage");
        inst = (LabStage)
            LabStage.JiBX_binding_unmarshal_2_0(inst, (UnmarshallingContext)mctx);
        ctx.parsePastCurrentEndTag("http://wlab.example/datamodel", "labStage");
        return inst;
    }
}
