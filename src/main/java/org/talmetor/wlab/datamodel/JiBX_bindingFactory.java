package org.talmetor.wlab.datamodel;

import org.jibx.runtime.IBindingFactory;

/**
 * JiBX factory implementation class.
 */
public class JiBX_bindingFactory extends org.jibx.runtime.impl.BindingFactoryBase
	implements org.jibx.runtime.IBindingFactory {

private JiBX_bindingFactory() {
	super("binding", 0, 0, getClassList(),
		"{http://wlab.example/datamodel}:WLabObject|org.talmetor.wlab.datamodel.WLabObject|{http://wlab.example/datamodel}:booking|org.talmetor.wlab.datamodel.Booking|{http://wlab.example/datamodel}:course|org.talmetor.wlab.datamodel.Course|{http://wlab.example/datamodel}:lab|org.talmetor.wlab.datamodel.Lab|{http://wlab.example/datamodel}:labProgress|org.talmetor.wlab.datamodel.LabProgress|{http://wlab.example/datamodel}:labStage|org.talmetor.wlab.datamodel.LabStage|{http://wlab.example/datamodel}:resource|org.talmetor.wlab.datamodel.Resource|{http://wlab.example/datamodel}:stageProgress|org.talmetor.wlab.datamodel.StageProgress|{http://wlab.example/datamodel}:student|org.talmetor.wlab.datamodel.Student|{http://wlab.example/datamodel}:tutor|org.talmetor.wlab.datamodel.Tutor|{http://wlab.example/datamodel}:VM|org.talmetor.wlab.datamodel.VM|{http://wlab.example/datamodel}:tutorVM|org.talmetor.wlab.datamodel.TutorVM|{http://wlab.example/datamodel}:studentAllocatedVM|org.talmetor.wlab.datamodel.StudentAllocatedVM|{http://wlab.example/datamodel}:itemProgress|org.talmetor.wlab.datamodel.ItemProgress",
		"|org.talmetor.wlab.datamodel.JiBX_bindingWLabObject_access||....JiBX_bindingBooking_access||....JiBX_bindingCourse_access||....JiBX_bindingLab_access||....JiBX_bindingLabProgress_access||....JiBX_bindingLabStage_access||....JiBX_bindingResource_access||....JiBX_bindingStageProgress_access||....JiBX_bindingStudent_access||....JiBX_bindingTutor_access||....JiBX_bindingVM_access||....JiBX_bindingTutorVM_access||....JiBX_bindingStudentAllocatedVM_access||....JiBX_bindingItemProgress_access",
		"|org.talmetor.wlab.datamodel.JiBX_bindingWLabObject_access||....JiBX_bindingBooking_access||....JiBX_bindingCourse_access||....JiBX_bindingLab_access||....JiBX_bindingLabProgress_access||....JiBX_bindingLabStage_access||....JiBX_bindingResource_access||....JiBX_bindingStageProgress_access||....JiBX_bindingStudent_access||....JiBX_bindingTutor_access||....JiBX_bindingVM_access||....JiBX_bindingTutorVM_access||....JiBX_bindingStudentAllocatedVM_access||....JiBX_bindingItemProgress_access",
		new String[] {"", "http://www.w3.org/XML/1998/namespace", "http://www.w3.org/2001/XMLSchema-instance",
			"http://wlab.example/datamodel"}, new String[] {"", "xml", "", null},
		"|WLabObject||booking||course||lab||labProgress||labStage||resource||stageProgress||student||tutor||VM||tutorVM||studentAllocatedVM||itemProgress",
		"",
		null,
		"{http://wlab.example/datamodel}:WLabObject|org.talmetor.wlab.datamodel.WLabObject|....WLabObject.JiBX_binding_newinstance_1_0||||||.....JiBX_binding_test_1_0|.....JiBX_binding_unmarshal_1_0|.....JiBX_binding_marshal_1_0|....WLabObject|....||||||||||{http://wlab.example/datamodel}:booking|org.talmetor.wlab.datamodel.Booking|....Booking.JiBX_binding_newinstance_2_0|||.....JiBX_binding_attrTest_2_0|.....JiBX_binding_unmarshalAttr_2_0|.....JiBX_binding_marshalAttr_2_0|.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:course|org.talmetor.wlab.datamodel.Course|....Course.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:lab|org.talmetor.wlab.datamodel.Lab|....Lab.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:labProgress|org.talmetor.wlab.datamodel.LabProgress|....LabProgress.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:labStage|org.talmetor.wlab.datamodel.LabStage|....LabStage.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:resource|org.talmetor.wlab.datamodel.Resource|....Resource.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:stageProgress|org.talmetor.wlab.datamodel.StageProgress|....StageProgress.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|{http://wlab.example/datamodel}:student|org.talmetor.wlab.datamodel.Student|....Student.JiBX_binding_newinstance_3_0|||.....JiBX_binding_attrTest_3_0|.....JiBX_binding_unmarshalAttr_3_0|.....JiBX_binding_marshalAttr_3_0|.....JiBX_binding_test_3_0|.....JiBX_binding_unmarshal_3_0|.....JiBX_binding_marshal_3_0|{http://wlab.example/datamodel}:tutor|org.talmetor.wlab.datamodel.Tutor|....Tutor.JiBX_binding_newinstance_3_0|||.....JiBX_binding_attrTest_3_0|.....JiBX_binding_unmarshalAttr_3_0|.....JiBX_binding_marshalAttr_3_0|.....JiBX_binding_test_3_0|.....JiBX_binding_unmarshal_3_0|.....JiBX_binding_marshal_3_0|{http://wlab.example/datamodel}:VM|org.talmetor.wlab.datamodel.VM|....VM.JiBX_binding_newinstance_2_0|||.....JiBX_binding_attrTest_2_0|.....JiBX_binding_unmarshalAttr_2_0|.....JiBX_binding_marshalAttr_2_0|.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0|....VM|....||||||||||{http://wlab.example/datamodel}:tutorVM|org.talmetor.wlab.datamodel.TutorVM|....TutorVM.JiBX_binding_newinstance_3_0|||.....JiBX_binding_attrTest_3_0|.....JiBX_binding_unmarshalAttr_3_0|.....JiBX_binding_marshalAttr_3_0|.....JiBX_binding_test_3_0|.....JiBX_binding_unmarshal_3_0|.....JiBX_binding_marshal_3_0|{http://wlab.example/datamodel}:studentAllocatedVM|org.talmetor.wlab.datamodel.StudentAllocatedVM|....StudentAllocatedVM.JiBX_binding_newinstance_3_0|||.....JiBX_binding_attrTest_3_0|.....JiBX_binding_unmarshalAttr_3_0|.....JiBX_binding_marshalAttr_3_0|.....JiBX_binding_test_3_0|.....JiBX_binding_unmarshal_3_0|.....JiBX_binding_marshal_3_0|{http://wlab.example/datamodel}:itemProgress|org.talmetor.wlab.datamodel.ItemProgress|....ItemProgress.JiBX_binding_newinstance_2_0||||||.....JiBX_binding_test_2_0|.....JiBX_binding_unmarshal_2_0|.....JiBX_binding_marshal_2_0",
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
