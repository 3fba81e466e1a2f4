/*
 * Serves as the abstract VM mapping. It recognises and reads whichever concrete VM element is
 * present, TutorVM or StudentAllocatedVM, tested in that order. If a caller supplies an existing
 * object, unmarshal instead reads a plain "VM" element into it using VM's own attribute and
 * content methods. When writing, baseMarshal finds the marshaller for the object's actual class
 * and requires it to declare VM as an extension; marshal writes a plain "VM" element.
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

public class JiBX_bindingVM_access implements IUnmarshaller, IMarshaller, IAbstractMarshaller {
    
    public final boolean isPresent(IUnmarshallingContext ctx)
     throws JiBXException {
        
        return isVMIterator_1(ctx)
        ;
    }
    
    private boolean isVMIterator_1(IUnmarshallingContext ictx) throws JiBXException {
        
        IUnmarshaller inst;
        boolean test = false;
        // The first matching mapping wins, so a TutorVM element never reaches the
        // StudentAllocatedVM test.
        if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.TutorVM")).isPresent(ictx)) {
            test = true;
        } else if ((inst=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.StudentAllocatedVM")).isPresent(ictx)) {
            test = true;
        }
        return test;
    }
    
    public final Object unmarshal(Object old, IUnmarshallingContext ictx)
     throws JiBXException {
        
        VM obj;
        UnmarshallingContext ctx = (UnmarshallingContext)ictx;
        if (old == null) {
            IUnmarshaller cmp = null;
            // Short-circuit evaluation leaves cmp set to the first unmarshaller that reports
            // presence. For example, at a tutorVM start tag the first test succeeds, cmp is the
            // TutorVM unmarshaller, and a new TutorVM is returned. If neither matches, the
            // exception names the current element.
            if ((cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.TutorVM")).isPresent(ictx) ||
                (cmp=ictx.getUnmarshaller("org.talmetor.wlab.datamodel.StudentAllocatedVM")).isPresent(ictx)) {
                return cmp.unmarshal(null, ictx);
            } else {
                throw new JiBXException("Element " + ctx.currentNameString() +
                    " has no mapping that extends org.talmetor.wlab.datamodel.VM");
            }
        } else {
            // An existing object skips dispatch entirely, so the input must then be a VM element,
            // not tutorVM.
            obj = (VM)old;
        }
        ctx.parseToStartTag("http://wlab.example/datamodel", "VM");
        obj = VM.JiBX_binding_unmarshalAttr_2_0(obj, ctx);
        ctx.parsePastStartTag("http://wlab.example/datamodel", "VM");
        obj = VM.JiBX_binding_unmarshal_2_0(obj, ctx);
        ctx.parsePastCurrentEndTag("http://wlab.example/datamodel", "VM");
        return obj;
    }
    
    public final void marshal(Object obj, IMarshallingContext ictx)
     throws JiBXException {
        
        ictx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        MarshallingContext ctx = (MarshallingContext)ictx;
        VM inst = (VM)obj;
        ctx.closeStartContent();
        ctx.startTagNamespaces(3, "VM", new int[] { 3 }, new String[] { "" });
        VM.JiBX_binding_marshalAttr_2_0(inst, ctx);
        ctx.closeStartContent();
        VM.JiBX_binding_marshal_2_0(inst, ctx);
        ctx.endTag(3, "VM");
        ictx.popNamespaces();
    }
    
    /**
     * The concrete VM mappings list VM in their own isExtension checks; the TutorVM one does,
     * which lets baseMarshal accept them.
     */
    public final boolean isExtension(String mapping) {
        return (mapping.equals("org.talmetor.wlab.datamodel.VM") ||
            mapping.equals("org.talmetor.wlab.datamodel.WLabObject"));
    }
    
    public final void baseMarshal(Object obj, IMarshallingContext ictx)
     throws JiBXException {
        
        IMarshaller inst;
        // For a TutorVM instance, the marshaller looked up by its class name reports isExtension
        // true for VM, so a tutorVM element is written. A marshaller that does not list VM, such
        // as Student's, makes this throw instead.
        if (!(inst=ictx.getMarshaller(obj.getClass().getName())).isExtension("org.talmetor.wlab.datamodel.VM"))
            throw new JiBXException("Mapping for type " + obj.getClass().getName() +
                " must extend abstract mapping for type org.talmetor.wlab.datamodel.VM");
        inst.marshal(obj, ictx);
    }
}
