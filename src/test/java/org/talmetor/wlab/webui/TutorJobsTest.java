/*
 * Tests the admin tutor's pages through the web layer: menu redirects, editing tutors, students,
 * labs, lab stages and base VMs, and previewing as a student. logIn first requests wlab.html so
 * the admin record exists, then logs in; some tests swap in a non-super tutor to check that pages
 * refuse another tutor's records.
 */
package org.talmetor.wlab.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Resource;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.datamodel.TutorVM;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;

/** What the admin tutor does on the data set */
public class TutorJobsTest extends WlabTestBase
{
	@Before
	public void logIn() throws Exception
	{
		// The first page request stores the admin tutor, so it must come before the login.
		perform("GET", "/wlab.html");
		login("admin", "adminpass");
	}

	@Test
	public void menuCommandsRedirectToTheirLists() throws Exception
	{
		String[][] commands = {{"editTutor", "tutorlistview.html"}, {"editStudents", "studentlistview.html"},
				{"editLab", "lablistview.html"}, {"editStage", "labstagelistview.html"}, {"editVm", "backendvmlistview.html"}};
		for (String[] command : commands)
		{
			// Each menu command redirects to its list page, and that page then loads with status
			// 200.
			assertEquals(command[1], perform("GET", "/tutormenuview.html", "command", command[0]).getRedirectedUrl());
			assertEquals(200, perform("GET", "/" + command[1]).getStatus());
		}
	}

	@Test
	public void tutorIsCreatedWithALoginIdThenEdited() throws Exception
	{
		assertEquals(jsp("tutoreditview"), perform("GET", "/tutoreditview.html").getForwardedUrl());
		// _superUser is Spring's checkbox marker; with superUser also sent, the flag is set true.
		perform("POST", "/tutoreditview.html", "id", "tutor2", "name", "Terry", "superUser", "true", "_superUser", "on");
		assertTrue(dataAccess.getTutorById("tutor2").isSuperUser());

		// tutorId picks the tutor to edit, so the id field neither renames it nor makes an "other"
		// tutor, and superUser left out beside its marker sets the flag false.
		perform("POST", "/tutoreditview.html", "tutorId", "tutor2", "id", "other", "name", "Terry T", "_superUser", "on");
		Tutor tutor = dataAccess.getTutorById("tutor2");
		assertEquals("Terry T", tutor.getName());
		assertFalse(tutor.isSuperUser());
		assertNull(dataAccess.getTutorById("other"));
		assertEquals(jsp("tutorlistview"), perform("GET", "/tutorlistview.html").getForwardedUrl());
		// Two tutors now: admin and tutor2.
		assertEquals(2, ((List<?>) lastRequest.getAttribute("tutors")).size());

		session = new MockHttpSession();
		// A new session carries no logged-in tutor, so the save is refused and nothing is stored.
		assertEquals(500, perform("POST", "/tutoreditview.html", "id", "tutor3", "name", "Mallory").getStatus());
		assertNull(dataAccess.getTutorById("tutor3"));
	}

	@SuppressWarnings("unchecked")
	private List<String> studentIds(String... params) throws Exception
	{
		// Returns the ids of the students the list page shows, in page order.
		perform("GET", "/studentlistview.html", params);
		List<String> ids = new ArrayList<String>();
		for (Student student : (List<Student>) lastRequest.getAttribute("students"))
		{
			ids.add(student.getId());
		}
		return ids;
	}

	@Test
	public void myStudentsFilterAndStudentEdit() throws Exception
	{
		Student loner = new Student();
		loner.setId("student3");
		dataAccess.updateStudent(loner);
		assertEquals(Arrays.asList("student1", "student2", "student3"), studentIds());
		// student3 is stored with no lab; it appears in the full list but not under the mystudents
		// filter.
		assertEquals(Arrays.asList("student1", "student2"), studentIds("filter", "mystudents"));

		assertEquals("studentlistview.html", perform("POST", "/studenteditview.html", "studentId", "student2",
				"name", "Bob", "maxRuntime", "30", "maxBookings", "2", "maxConcurrentVMs", "3").getRedirectedUrl());
		Student student = dataAccess.getStudentById("student2");
		assertEquals(30, student.getMaxRuntime());
		assertEquals(3, student.getMaxConcurrentVMs());
		// The edit changes the limits but leaves the student's VM list as it was.
		assertEquals(1, student.getVmIds().size());

		assertEquals(jsp("studenteditview"), perform("GET", "/studenteditview.html").getForwardedUrl());
		// With no studentId the form creates a student under the given id.
		perform("POST", "/studenteditview.html", "id", "student4", "name", "Dan", "maxRuntime", "45");
		assertEquals(45, dataAccess.getStudentById("student4").getMaxRuntime());

		assertEquals(jsp("studenteditview"), perform("GET", "/studenteditview.html", "studentId", "student2").getForwardedUrl());
		// Each progressTable row is course name, lab name and progress.
		assertEquals(Arrays.asList(Arrays.asList("Introduction to Networks", "Lab 1: a first network", "NotStarted")),
				lastRequest.getAttribute("progressTable"));
	}

	private LabStage newStage(String name)
	{
		// Stores a stage on BASE-XP owned by admin, with no owning lab set.
		LabStage stage = new LabStage();
		stage.setName(name);
		stage.setVmId("BASE-XP");
		stage.setOwningTutorId("admin");
		dataAccess.updateLabStage(stage);
		return stage;
	}

	@Test
	public void labIsSavedWithItsCourseStudentsAndProgress() throws Exception
	{
		LabStage first = newStage("first");
		LabStage second = newStage("second");
		// labId "new" makes a new lab; course CS202 is created with its name, and studentString
		// names students separated by a comma and space.
		perform("POST", "/labeditview.html", "labId", "new", "labName", "DNS lab", "courseNo", "CS202",
				"courseName", "Name services", "selectedStageIds", first.getId(), "studentString", "student8, student9",
				"submit", "Save");
		assertEquals("Name services", dataAccess.getCourseById("CS202").getName());
		Lab lab = null;
		for (Lab l : dataAccess.genericGetAll(Lab.class))
		{
			lab = "DNS lab".equals(l.getName()) ? l : lab;
		}
		assertEquals("CS202", lab.getCourseId());
		assertEquals(lab.getId(), dataAccess.getLabStageById(first.getId()).getOwningLabId());
		for (String studentId : new String[] {"student8", "student9"})
		{
			Student student = dataAccess.getStudentById(studentId);
			// student8 and student9 come out with maxRuntime 120.
			assertEquals(120, student.getMaxRuntime());
			LabProgress lp = dataAccess.getLabProgressByLabIdAndStudentId(lab.getId(), studentId);
			// Each student gets one LabProgress for the lab, whose first StageProgress points at
			// the selected stage.
			assertEquals(Arrays.asList(lp.getId()), student.getLabProgressIds());
			StageProgress sp = dataAccess.getStageProgressByLabProgressId(lp.getId()).get(0);
			assertEquals(first.getId(), sp.getLabStageId());
		}
		perform("GET", "/lablistview.html");
		assertEquals(2, ((List<?>) lastRequest.getAttribute("tableData")).size());

		perform("POST", "/labeditview.html", "labId", lab.getId(), "labName", "DNS lab", "courseNo", "CS202",
				"selectedStageIds", second.getId(), "studentString", "student8", "submit", "Save");
		// Saving with only the second stage selected frees the first, whose owningLabId goes null,
		// and student8's progress now points at the second.
		assertNull(dataAccess.getLabStageById(first.getId()).getOwningLabId());
		assertEquals(lab.getId(), dataAccess.getLabStageById(second.getId()).getOwningLabId());
		LabProgress lp = dataAccess.getLabProgressByLabIdAndStudentId(lab.getId(), "student8");
		assertEquals(second.getId(), dataAccess.getStageProgressByLabProgressId(lp.getId()).get(0).getLabStageId());

		assertEquals(jsp("labeditview"), perform("GET", "/labeditview.html", "labId", lab.getId()).getForwardedUrl());
		assertEquals(2, ((List<?>) lastRequest.getAttribute("studentProgressDetails")).size());
	}

	/// stores tutor2, who is no super user, and puts them in this session in place of the admin
	private void actAsAnotherTutor()
	{
		Tutor other = new Tutor();
		other.setId("tutor2");
		other.setName("Terry");
		dataAccess.updateTutor(other);
		session.setAttribute("currentTutor", other);
	}

	@Test
	public void labWithoutStagesOrStudentsAndAnotherTutorsView() throws Exception
	{
		LabStage mine = newStage("mine");
		LabStage theirs = newStage("theirs");
		theirs.setOwningTutorId("tutor2");
		dataAccess.updateLabStage(theirs);
		// Both stages are selected as one comma-joined string, one owned by admin and one by
		// tutor2.
		perform("POST", "/labeditview.html", "labId", "lab1", "labName", "Lab 1", "courseNo", "CS101",
				"selectedStageIds", mine.getId() + "," + theirs.getId(), "studentString", "student1", "submit", "Save");
		actAsAnotherTutor();
		assertEquals(jsp("labeditview"), perform("GET", "/labeditview.html", "labId", "lab1").getForwardedUrl());
		List<?> selected = (List<?>) lastRequest.getAttribute("selectedTableData");
		assertEquals(1, selected.size());
		// tutor2 sees only their own stage among the selected ones; column 2 of the row holds its
		// id.
		assertEquals(theirs.getId(), ((String[]) selected.get(0))[2]);

		// Empty selectedStageIds and studentString clear the lab's stages and free the stage, and
		// the empty student string creates no student with id "".
		perform("POST", "/labeditview.html", "labId", "lab1", "labName", "Lab 1", "courseNo", "CS101",
				"selectedStageIds", "", "studentString", "", "submit", "Save");
		assertTrue(dataAccess.getLabById("lab1").getLabStageIds().isEmpty());
		assertNull(dataAccess.getLabStageById(theirs.getId()).getOwningLabId());
		assertNull(dataAccess.getStudentById(""));
	}

	@Test
	public void labStageIsSavedOnItsVmWithResources() throws Exception
	{
		// Saving without labStageId makes a new stage owned by the logged-in tutor; resourceString
		// is split on commas into Resource records kept in the given order.
		assertEquals("labstagelistview.html", perform("POST", "/labstageeditview.html", "name", "DNS", "vmId", "BASE-XP",
				"endPointVmId", "", "resourceString", "http://localhost/a, http://localhost/b").getRedirectedUrl());
		LabStage stage = null;
		for (LabStage ls : dataAccess.genericGetAll(LabStage.class))
		{
			stage = "DNS".equals(ls.getName()) ? ls : stage;
		}
		assertEquals("admin", stage.getOwningTutorId());
		// The base VM records the stage that uses it.
		assertEquals(stage.getId(), dataAccess.getTutorVMById("BASE-XP").getLabStageId());
		assertEquals(2, stage.getResourceIds().size());
		Resource resource = dataAccess.getResourceById(stage.getResourceIds().get(1));
		assertEquals("http://localhost/b", resource.getUrl());
		perform("POST", "/labstageeditview.html", "labStageId", stage.getId(), "name", "DNS", "vmId", "BASE-XP", "resourceString", "");
		// An empty resourceString clears the stage's resources.
		assertTrue(dataAccess.getLabStageById(stage.getId()).getResourceIds().isEmpty());

		actAsAnotherTutor();
		assertEquals(500, perform("GET", "/labstageeditview.html", "labStageId", stage.getId()).getStatus());
		// tutor2, who is no super user, can neither open nor save admin's stage; both give 500 and
		// the owner stays admin.
		assertEquals(500, perform("POST", "/labstageeditview.html", "labStageId", stage.getId(), "name", "Mine", "vmId", "BASE-XP").getStatus());
		assertEquals("admin", dataAccess.getLabStageById(stage.getId()).getOwningTutorId());
	}

	@SuppressWarnings("unchecked")
	private List<String> vmNames(String... params) throws Exception
	{
		perform("GET", "/backendvmlistview.html", params);
		List<String> names = new ArrayList<String>();
		for (String[] vm : (List<String[]>) lastRequest.getAttribute("vms"))
		{
			// Each entry joins column 0, the name, and column 3, the type such as basevm.
			names.add(vm[0] + ":" + vm[3]);
		}
		return names;
	}

	@Test
	public void backendVmListFiltersAndBaseVmEdit() throws Exception
	{
		assertEquals(5, vmNames().size());
		assertEquals(Arrays.asList("BASE-XP:basevm"), vmNames("filter", "baseonly"));
		assertFalse(vmNames("filter", "backend").contains("BASE-XP:basevm"));
		// Five VMs in all; baseonly keeps the one base VM and backend the other four.
		assertEquals(4, vmNames("filter", "backend").size());
		root.getBean("virtualisationAccess", VirtualisationAccess.class).cloneVM("BASE-XP", "BASE-W7");
		// A clone of BASE-XP named BASE-W7 is listed as a base VM after it.
		assertEquals(Arrays.asList("BASE-XP:basevm", "BASE-W7:basevm"), vmNames("filter", "baseonly"));

		assertEquals(jsp("editbasevmview"), perform("GET", "/editbasevmview.html", "vmid", "BASE-XP").getForwardedUrl());
		perform("POST", "/editbasevmview.html", "vmid", "BASE-XP", "name", "XP v2", "screenSizeX", "1280",
				"screenSizeY", "1024", "rebootAfterCloning", "true");
		TutorVM vm = dataAccess.getTutorVMById("BASE-XP");
		assertEquals("XP v2", vm.getName());
		assertEquals(1280, vm.getScreenSizeX());
		assertEquals("true", vm.getRebootAfterCloning());
		// Saving the edit form keeps the VM's labStageId from the data set.
		assertEquals("stage1", vm.getLabStageId());
	}

	@Test
	public void previewShowsTheStudentAndLogoutReturnsToTheMenu() throws Exception
	{
		// Preview puts student2 in the session, so the home page shows that student's lab list.
		assertEquals("wlab.html", perform("GET", "/preview.html", "studentId", "student2").getRedirectedUrl());
		assertEquals(jsp("studentlablist"), perform("GET", "/wlab.html").getForwardedUrl());
		assertEquals("student2", ((Student) session.getAttribute("currentStudent")).getId());

		assertEquals("tutormenuview.html", perform("GET", "/logout.html").getRedirectedUrl());
		// Logging out of a preview drops the student and returns to the tutor menu with the tutor
		// still logged in.
		assertNull(session.getAttribute("currentStudent"));
		assertNotNull(session.getAttribute("currentTutor"));
	}
}
