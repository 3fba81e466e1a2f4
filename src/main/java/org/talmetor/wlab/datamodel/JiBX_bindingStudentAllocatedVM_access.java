/*
 * Maps a StudentAllocatedVM to and from a studentAllocatedVM XML element in the datamodel
 * namespace for the JiBX runtime. Unlike the plain labStage mapping, it reads and writes
 * attributes on the start tag through separate helpers on StudentAllocatedVM before it handles the
 * element's content. For that reason, the order of the tag calls in each direction matters.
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
    JiBX_bindingStudentAllocatedVM_access
    implements IUnmarshaller, IMarshaller {
    


    /**
     * Accepts the mapped names StudentAllocatedVM, VM and WLabObject, so a mapping of any of these
     * three classes resolves to this marshaller.
     */
    public final boolean isExtension(String mapped) {
        return
            mapped.equals("org.talmetor.wlab.datamodel.StudentAllocatedVM") ||
            mapped.equals("org.talmetor.wlab.datamodel.VM") ||
            mapped.equals("org.talmetor.wlab.datamodel.WLabObject");
    }


    public final void marshal(Object obj, IMarshallingContext mctx) throws JiBXException {
        mctx.pushNamespaces("org.talmetor.wlab.datamodel.JiBX_bindingFactory");
        StudentAllocatedVM obj1 = (StudentAllocatedVM)obj;
        MarshallingContext ictx = (MarshallingContext)mctx;
        ictx.startTagNamespaces(3, "studentAllocatedVM", new int[] {3}, new String[] {""});
        // Attributes must be written between opening the start tag and closeStartContent; once
        // content has started, no more attributes can be added.
        StudentAllocatedVM.JiBX_binding_marshalAttr_3_0(obj1, ictx);
        ictx.closeStartContent();
        StudentAllocatedVM.JiBX_binding_marshal_3_0(obj1, ictx);
        ictx.endTag(3, "studentAllocatedVM");
        mctx.popNamespaces();
    }


    public final boolean isPresent(IUnmarshallingContext ctx) throws JiBXException {
        return ctx.isAt("http://wlab.example/datamodel", "studentAllocatedVM");
    }


    public final Object unmarshal(Object obj, IUnmarshallingContext mctx) throws JiBXException {
        StudentAllocatedVM inst;
        // A null target gets a fresh instance from the StudentAllocatedVM helper; otherwise the
        // caller's object is filled in place.
        if (obj == null) inst = (StudentAllocatedVM)
            StudentAllocatedVM.JiBX_binding_newinstance_3_0(null, (UnmarshallingContext)mctx);
        else inst = (StudentAllocatedVM)obj;
        UnmarshallingContext ctx = (UnmarshallingContext)mctx;
        // Stops at the start tag without consuming it, so the attribute helper can read its
        // attributes before parsePastStartTag moves into the content.
        ctx.parseToStartTag("http://wlab.example/datamodel", "studentAllocatedVM");
        inst = (StudentAllocatedVM)
            StudentAllocatedVM.JiBX_binding_unmarshalAttr_3_0(inst, (UnmarshallingContext)mctx);
        ctx.parsePastStartTag("http://wlab.example/datamodel", "studentAllocatedVM");
        inst = (StudentAllocatedVM)
            StudentAllocatedVM.JiBX_binding_unmarshal_3_0(inst, (UnmarshallingContext)mctx);
        // Consumes the matching end tag only after the content helper has read everything inside
        // the element.
        ctx.parsePastCurrentEndTag("http://wlab.example/datamodel", "studentAllocatedVM");
        return inst;
    }
}
