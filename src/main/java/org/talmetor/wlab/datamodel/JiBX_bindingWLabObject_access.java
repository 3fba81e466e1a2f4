/*
 * Acts as the root abstract mapping for the datamodel. isPresent and unmarshal try ten concrete or
 * intermediate mappings in a fixed order, from Booking through VM, and delegate to the first one
 * whose element is at the parser. An abstract mapping such as VM then dispatches further in turn.
 * When the caller passes an existing object, unmarshal reads a plain "WLabObject" element, and no
 * attribute method runs between the tag steps. baseMarshal writes any object whose class mapping
 * declares WLabObject as an extension, so the caller need not know the concrete type.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IAbstractMarshaller;
import org.jibx.runtime.IMarshaller;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshaller;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class JiBX_bindingWLabObject_access implements IUnmarshaller, IMarshaller, IAbstractMarshaller {
    
    public final boolean isPresent(IUnmarshallingContext ctx)
     throws JiBXException {
        
        return isWLabObjectIterator_1(ctx)
        ;
    }
    
    private boolean isWLabObjectIterator_1(IUnmarshallingContext ictx) throws JiBXException {
        
        IUnmarshaller inst;
        boolean test = false;
        // The order matters only if two mappings accepted the same element; the chain stops at the
        // first match. The last test goes through the VM mapping, which itself tries TutorVM and
        // StudentAllocatedVM.
        if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Booking")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Course")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Lab")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.LabProgress")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.LabStage")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Resource")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.StageProgress")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Student")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Tutor")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.VM")).isPresent(ictx)) {
            test = true;
        }
        return test;
    }
    
    public final Object unmarshal(Object old, IUnmarshallingContext ictx)
     throws JiBXException {
        
        WLabObject obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (old == null) {
            IUnmarshaller cmp = null;
            // cmp ends up as the first unmarshaller whose isPresent succeeds. For example, at a
            // student element the tests for Booking through StageProgress fail, the Student test
            // passes, and a new Student is returned. A tutorVM element reaches the VM test, and
            // the VM unmarshaller then dispatches on to TutorVM.
            if ((cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Booking")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Course")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Lab")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.LabProgress")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.LabStage")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Resource")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.StageProgress")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Student")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.Tutor")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.VM")).isPresent(ictx)) {
                return cmp.unmarshal(null, ictx);
            } else {
                // Raised when the current element matches none of the ten mappings, with its name
                // included in the message.
                throw new JiBXException("Element " + ctx.currentNameString() +
                    " has no mapping that extends org.talmetor.wlab.datamodel.WLabObject");
            }
        } else {
            obj = (WLabObject)old;
        }
        // The existing object path has no parseToStartTag step, so the parser must already be at
        // or before the WLabObject start tag.
        ctx.parsePastStartTag("http://wlab.example/datamodel", "WLabObject");
        obj = WLabObject.JiBX_binding_unmarshal_1_0(obj, ctx);
        ctx.parsePastCurrentEndTag("http://wlab.example/datamodel", "WLabObject");
        return obj;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
     throws JiBXException {
        
        ictx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        WLabObject inst = (WLabObject)obj;
        ctx.closeStartContent();
        // Nothing is written as an attribute here, so the start tag is closed at once before the
        // base content.
        ctx.startTagNamespaces(3, "WLabObject", new int[] { 3 }, new String[] { "" }).closeStartContent();
        WLabObject.JiBX_binding_marshal_1_0(inst, ctx);
        ctx.endTag(3, "WLabObject");
        ictx.popNamespaces();
    }
    
    public final boolean isExtension(String mapping) {
        // Only its own name matches, since WLabObject sits at the root; subtypes such as Student,
        // TutorVM and VM list WLabObject in their own checks.
        return (mapping.equals("org.talmetor.wlab.datamodel.WLabObject"));
    }
    
    public final void baseMarshal(Object obj, IMarshallingContext ictx)
     throws JiBXException {
        
        IMarshaller inst;
        // For a Lab or Student instance, the class-name lookup returns a marshaller whose
        // isExtension includes WLabObject, and that marshaller writes the concrete element. A
        // class without such a mapping makes this throw.
        if (!(inst=ictx.getMarshaller(obj.getClass().getName())).isExtension("org.talmetor.wlab.datamodel.WLabObject"))
            throw new JiBXException("Mapping for type " + obj.getClass().getName() +
                " must extend abstract mapping for type org.talmetor.wlab.datamodel.WLabObject");
        inst.marshal(obj, ictx);
    }
}
