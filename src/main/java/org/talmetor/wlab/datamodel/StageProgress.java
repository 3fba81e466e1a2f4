/*
 * Holds the progress of one lab stage: the ids of its lab progress and lab stage, plus an
 * ItemProgress value, converted to and from XML through JiBX. Unmarshalling reads the inherited
 * WLabObject content, then progress, labProgressId and labStageId, and marshalling writes them in
 * the same order. Progress is optional on both sides. The two ids are read with no default, so
 * their elements are expected to be present.
 */
package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IMarshallable;
import org.jibx.runtime.IMarshallingContext;
import org.jibx.runtime.IUnmarshallable;
import org.jibx.runtime.IUnmarshallingContext;
import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public class StageProgress extends WLabObject implements IUnmarshallable, IMarshallable {

    private String labProgressId;
    private String labStageId;
    /**
     * Carried in XML as text; null means the progress element is left out.
     */
    private ItemProgress progress;

    /** Constructor. */
    public StageProgress() {
    }

    public ItemProgress getProgress() {
        return progress;
    }

    public void setProgress(ItemProgress ip) {this.progress = ip;}

    public String getLabProgressId() {
        return labProgressId;
    }

    public void setLabProgressId(String labProgress) {
        this.labProgressId = labProgress;
    }

    public String getLabStageId() {
        return labStageId;
    }

    public void setLabStageId(String labStage) {this.labStageId = labStage;}

    /* JiBX Methods */

    public static final String JiBX_bindingList = "|org.talmetor.wlab.datamodel.JiBX_bindingFactory|";

    public static StageProgress JiBX_binding_newinstance_2_0(StageProgress a_instance,
                                                                UnmarshallingContext ctx)
            throws JiBXException {

        // Fills a supplied instance when one is given; a new StageProgress is made only for null.
        if (a_instance == null) {
            a_instance = new StageProgress();
        }

        return a_instance;
    }

    public static StageProgress JiBX_binding_unmarshal_2_0
            (StageProgress a_object, UnmarshallingContext ctx) throws JiBXException {

        // Pushed so the context tracks this object while its children are read; popObject below
        // must balance it.
        ctx.pushTrackedObject(a_object);
        WLabObject.JiBX_binding_unmarshal_1_0(a_object, ctx);
        // A missing element yields null, which skips the conversion below. Otherwise valueOf
        // rebuilds the value from the text that toString wrote when marshalling, so the two must
        // agree for a round trip.
        String rawProgress = ctx.parseElementText
                ("http://wlab.example/datamodel", "progress", null);
        a_object.progress = rawProgress == null ? null : ItemProgress.valueOf(rawProgress);
        // Unlike progress, these calls pass no default, so JiBX treats both elements as required
        // and fails unmarshalling when one is missing.
        a_object.labProgressId = ctx.parseElementText
                ("http://wlab.example/datamodel", "labProgressId");
        a_object.labStageId = ctx.parseElementText
                ("http://wlab.example/datamodel", "labStageId");
        ctx.popObject();
        return a_object;

    }

    /** Get name of class bound to by this binding. */
    public String JiBX_getName() {
        return "org.talmetor.wlab.datamodel.StageProgress";
    }
    public String JiBX_className() { return JiBX_getName(); }

    /** Main unmarshalling method. */
    public void unmarshal(IUnmarshallingContext ctx) throws JiBXException {
        ctx.getUnmarshaller("org.talmetor.wlab.datamodel.StageProgress").unmarshal(this, ctx);
    }

    public static void JiBX_binding_marshal_2_0(StageProgress a_object,
                                                   MarshallingContext ctx)
            throws JiBXException {

        // child element
        ctx.pushObject(a_object);
        WLabObject.JiBX_binding_marshal_1_0(a_object, ctx);

        // Left out when null, matching the null default on read.
        if (a_object.progress != null) {
            ctx.element(3, "progress", a_object.progress.toString());
        }
        // Written without a null check, in the order unmarshal reads them.
        ctx.element(3, "labProgressId", a_object.labProgressId)
                .element(3, "labStageId", a_object.labStageId);

        ctx.popObject();
    }

    public void marshal(IMarshallingContext ctx) throws JiBXException {
        ctx.getMarshaller("org.talmetor.wlab.datamodel.StageProgress").marshal(this, ctx);
    }

    /**
     * Reports whether the reader is at any StageProgress content, checking the inherited part
     * first, then progress and the two ids.
     */
    @SuppressWarnings("unused") public static boolean JiBX_binding_test_2_0
            (UnmarshallingContext ctx) throws JiBXException {

        if (WLabObject.JiBX_binding_test_1_0(ctx)) {
            return true;
        }
        if (ctx.isAt
                ("http://wlab.example/datamodel", "progress")) {
            return true;
        }
        if (ctx.isAt
                ("http://wlab.example/datamodel", "labProgressId")) {
            return true;
        }
        return ctx.isAt
                ("http://wlab.example/datamodel", "labStageId");

    }

}
