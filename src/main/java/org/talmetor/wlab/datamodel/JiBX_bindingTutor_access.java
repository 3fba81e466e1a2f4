/*
 * Reads and writes Tutor objects as a "tutor" XML element for the JiBX runtime. Unmarshalling
 * creates or reuses a Tutor, reads the start tag's attributes, then the child content, then
 * consumes the end tag. Marshalling pushes the binding's namespaces, writes the start tag,
 * attributes, content and end tag, then pops the namespaces.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingTutor_access implements IUnmarshaller, IMarshaller {
    
    public final boolean isPresent(IUnmarshallingContext ctx)
     throws JiBXException {
        
        return ctx.isAt("http://wlab.example/datamodel", "tutor")
        ;
    }
    
    public final Object unmarshal(Object old, IUnmarshallingContext ictx)
     throws JiBXException {
        
        Tutor obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        // A null old value means there is no target yet, so a new Tutor is built; otherwise the
        // given object is filled in place.
        if (old == null) {
            obj = Tutor.JiBX_binding_newinstance_3_0(null, ctx);
        } else {
            obj = (Tutor)old;
        }
        ctx.parseToStartTag("http://wlab.example/datamodel", "tutor");
        obj = Tutor.JiBX_binding_unmarshalAttr_3_0(obj, ctx);
        // Attributes can only be read while positioned at the start tag, so this step must follow
        // the attribute read.
        ctx.parsePastStartTag("http://wlab.example/datamodel", "tutor");
        obj = Tutor.JiBX_binding_unmarshal_3_0(obj, ctx);
        ctx.parsePastCurrentEndTag("http://wlab.example/datamodel", "tutor");
        return obj;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
     throws JiBXException {
        
        ictx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        Tutor inst = (Tutor)obj;
        // Namespace index 3 is declared with an empty prefix, making it the default namespace for
        // this element and its children.
        ctx.startTagNamespaces(3, "tutor", new int[] { 3 }, new String[] { "" });
        Tutor.JiBX_binding_marshalAttr_3_0(inst, ctx);
        ctx.closeStartContent();
        Tutor.JiBX_binding_marshal_3_0(inst, ctx);
        ctx.endTag(3, "tutor");
        ictx.popNamespaces();
    }
    
    /**
     * Answers true for both the Tutor and the WLabObject mapping names.
     */
    public final boolean isExtension(String mapping) {
        return (mapping.equals("org.talmetor.wlab.datamodel.Tutor") ||
            mapping.equals("org.talmetor.wlab.datamodel.WLabObject"));
    }
}
