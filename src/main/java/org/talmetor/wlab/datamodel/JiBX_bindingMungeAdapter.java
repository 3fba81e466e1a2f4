/*
 * Reads and writes lists of string identifiers as runs of repeated elements in the datamodel
 * namespace, with six element names: labStageId, labProgressId, stageProgressId, resourceId,
 * bookingId and vmId. Each test method reports whether the parser sits at an element of its name.
 * Each unmarshal method appends the text of every consecutive such element to the list it is
 * given, and each marshal method writes one element per list entry. A list is kept on the
 * context's object stack while it is read or written, and each method pops what it pushed before
 * returning normally.
 */
package org.talmetor.wlab.datamodel;

import java.util.ArrayList;

import org.jibx.runtime.JiBXException;
import org.jibx.runtime.impl.MarshallingContext;
import org.jibx.runtime.impl.UnmarshallingContext;

public abstract class JiBX_bindingMungeAdapter {

	/**
	 * True when the current element is labStageId in the datamodel namespace; false at any other
	 * element or at an end tag.
	 */
	public static boolean JiBX_binding_test_1_0(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "labStageId");
	}
	public static ArrayList JiBX_binding_newinstance_1_0(ArrayList val,
			UnmarshallingContext ctx) throws JiBXException {
		// Reuses a list passed in, so its existing entries stay and parsed ones are appended after
		// them; only a null argument yields a new empty list.
		return val == null ? new ArrayList() : val;
	}
	/**
	 * The list must be non-null, since entries are added to it directly; pass it through the
	 * newinstance method first when it may be null.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_0(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		// Consumes consecutive labStageId elements and stops at the first other element or end
		// tag: for two labStageId elements holding a and b followed by another element, the list
		// gains a then b and parsing stays at that other element. With no match, the list is
		// returned unchanged.
		while (ctx.isAt("http://wlab.example/datamodel", "labStageId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "labStageId");
			// Adding at index size() appends, so document order is kept.
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}
	public static void JiBX_binding_marshal_1_1(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		// The size is read once before the loop; every entry must be a String, or the cast throws
		// ClassCastException.
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "labStageId", (String) obj);
		}
		ctx.popObject();
	}


	public static boolean JiBX_binding_test_1_1(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "labProgressId");
	}
	/**
	 * Same loop as the labStageId reader, for labProgressId elements.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_1(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		while (ctx.isAt("http://wlab.example/datamodel", "labProgressId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "labProgressId");
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}
	/**
	 * Writes one labProgressId element per entry, in list order.
	 */
	public static void JiBX_binding_marshal_1_2(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "labProgressId", (String) obj);
		}
		ctx.popObject();
	}


	public static boolean JiBX_binding_test_1_2(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "stageProgressId");
	}
	/**
	 * Same loop as the labStageId reader, for stageProgressId elements.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_2(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		while (ctx.isAt("http://wlab.example/datamodel", "stageProgressId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "stageProgressId");
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}
	/**
	 * Writes one stageProgressId element per entry, in list order.
	 */
	public static void JiBX_binding_marshal_1_3(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "stageProgressId", (String) obj);
		}
		ctx.popObject();
	}


	public static boolean JiBX_binding_test_1_3(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "resourceId");
	}
	/**
	 * Same loop as the labStageId reader, for resourceId elements.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_3(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		while (ctx.isAt("http://wlab.example/datamodel", "resourceId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "resourceId");
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}
	/**
	 * Writes one resourceId element per entry, in list order.
	 */
	public static void JiBX_binding_marshal_1_4(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "resourceId", (String) obj);
		}
		ctx.popObject();
	}


	public static boolean JiBX_binding_test_1_4(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "bookingId");
	}
	/**
	 * Same loop as the labStageId reader, for bookingId elements.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_4(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		while (ctx.isAt("http://wlab.example/datamodel", "bookingId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "bookingId");
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}

	public static boolean JiBX_binding_test_1_5(UnmarshallingContext ctx) throws JiBXException {
		return ctx.isAt("http://wlab.example/datamodel", "vmId");
	}
	/**
	 * Same loop as the labStageId reader, for vmId elements.
	 */
	public static ArrayList JiBX_binding_unmarshal_1_5(ArrayList val,
		UnmarshallingContext ctx) throws JiBXException {
		ctx.pushTrackedObject(val);
		while (ctx.isAt("http://wlab.example/datamodel", "vmId")) {
			String obj = ctx.parseElementText("http://wlab.example/datamodel", "vmId");
			val.add(val.size(), obj);
		}
		ctx.popObject();
		return val;
	}
	/**
	 * Writes one bookingId element per entry, in list order.
	 */
	public static void JiBX_binding_marshal_1_5(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "bookingId", (String) obj);
		}
		ctx.popObject();
	}

	/**
	 * Writes one vmId element per entry, in list order.
	 */
	public static void JiBX_binding_marshal_1_6(ArrayList val,
			MarshallingContext ctx) throws JiBXException {
		ctx.pushObject(val);
		for (int i = 0, j = val.size(); i < j; i++) {
			Object obj = val.get(i);
			ctx.element(3, "vmId", (String) obj);
		}
		ctx.popObject();
	}

}
