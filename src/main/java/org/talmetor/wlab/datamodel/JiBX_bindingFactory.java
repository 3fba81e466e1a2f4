package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IBindingFactory;

/**
 * JiBX factory implementation class.
 */
public class JiBX_bindingFactory extends org.jibx.runtime.impl.BindingFactoryBase
	implements org.jibx.runtime.IBindingFactory {

private JiBX_bindingFactory() {
	super("binding", 0, 0, getClassList(),
		"org.talmetor.wlab.datamodel.WLabObject|....Booking|....Course|....Lab|....LabProgress|....LabStage|....Resource|....StageProgress|....Student|....Tutor|....VM|....TutorVM|....StudentAllocatedVM|....ItemProgress",
		"org.talmetor.wlab.datamodel.JiBX_bindingWLabObject_access|....JiBX_bindingBooking_access|....JiBX_bindingCourse_access|....JiBX_bindingLab_access|....JiBX_bindingLabProgress_access|....JiBX_bindingLabStage_access|....JiBX_bindingResource_access|....JiBX_bindingStageProgress_access|....JiBX_bindingStudent_access|....JiBX_bindingTutor_access|....JiBX_bindingVM_access|....JiBX_bindingTutorVM_access|....JiBX_bindingStudentAllocatedVM_access|....JiBX_bindingItemProgress_access",
		"org.talmetor.wlab.datamodel.JiBX_bindingWLabObject_access|....JiBX_bindingBooking_access|....JiBX_bindingCourse_access|....JiBX_bindingLab_access|....JiBX_bindingLabProgress_access|....JiBX_bindingLabStage_access|....JiBX_bindingResource_access|....JiBX_bindingStageProgress_access|....JiBX_bindingStudent_access|....JiBX_bindingTutor_access|....JiBX_bindingVM_access|....JiBX_bindingTutorVM_access|....JiBX_bindingStudentAllocatedVM_access|....JiBX_bindingItemProgress_access",
		new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
			"http://wlab.example/datamodel"}, new String[] {"", "xml", "", null},
		"|booking|course|lab|labProgress|labStage|resource|stageProgress|student|tutor||tutorVM|studentAllocatedVM|itemProgress",
		"\u0001\u0005\u0005\u0005\u0005\u0005\u0005\u0005\u0005\u0005\u0001\u0005\u0005\u0005",
		null,
		"",
		"",
		"", "", "", new String[0]);
}

	/** 
	 * JiBX factory lookup method.
	 */
	public int getCompilerVersion() {
		return 196608;
	}

	/** 
	 * JiBX factory lookup method.
	 */
	public String getCompilerDistribution() {
		return "";
	}

	/** 
	 * JiBX factory lookup method.
	 */
	public int getTypeIndex(final String name) {
		return -1;
	}

	private static IBindingFactory m_inst = null;
	
	/**
	 * JiBX factory lookup method.
	 */
	public static IBindingFactory getInstance() {
		if (m_inst == null) {
			m_inst = new JiBX_bindingFactory();
		}
		return m_inst;
	}

	/**
	 * Compressed list of the classes in this binding.
	 */
	private static String getClassList() {
		return "org.talmetor.wlab.datamodel.Booking|....Course|....ItemProgress|....JiBX_bindingBooking_access|....JiBX_bindingCourse_access|....JiBX_bindingFactory|....JiBX_bindingItemProgress_access|....JiBX_bindingLabProgress_access|....JiBX_bindingLabStage_access|....JiBX_bindingLab_access|....JiBX_bindingMungeAdapter|....JiBX_bindingResource_access|....JiBX_bindingStageProgress_access|....JiBX_bindingStudentAllocatedVM_access|....JiBX_bindingStudent_access|....JiBX_bindingTutorVM_access|....JiBX_bindingTutor_access|....JiBX_bindingVM_access|....JiBX_bindingWLabObject_access|....Lab|....LabProgress|....LabStage|....Resource|....StageProgress|....Student|....StudentAllocatedVM|....Tutor|....TutorVM|....VM|....WLabObject";
	}

} // end of JiBX_bindingFactory
