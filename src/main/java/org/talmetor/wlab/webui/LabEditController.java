package org.talmetor.wlab.webui;

import java.util.ArrayList;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.ItemProgress;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.utilities.Parameters;
import org.talmetor.wlab.utilities.Strings;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

/**
 * Allows tutors to update/create labs and assign lab stages to them
 *
 */
public class LabEditController extends AbstractController
{
	private DataAccess dataAccess;
	private Parameters parameters;
	private Strings strings;

	/**
	 * Without a "submit" parameter this builds the edit page; with one it saves through updateLab.
	 * Both paths work on the same lab object, loaded by labId or freshly created.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception
	{
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		// With no tutor in the session the request ends with a 500 and a null view, so nothing is
		// rendered.
		if (ourTutor == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in");
			return null;
		}
		
		Lab lab = null;
		
		if (request.getParameter("labId") != null)
		{
			// see if the lab exists in the DB
			lab = dataAccess.getLabById(request.getParameter("labId"));
		}
		
		// An unknown labId is handled the same as no labId: a new lab owned by the current tutor
		// is edited.
		if (lab == null)	// not there, so lets make it
		{
			lab = new Lab();
			lab.setOwningTutorId(ourTutor.getId());
		}
		
		if (request.getParameter("submit") != null)
		{
			return updateLab (lab, request, response);
		}
		else
		{
			ArrayList<String[]> tableData = new ArrayList<String[]>();		// unassigned lab stages
			ArrayList<String[]> selectedTable = new ArrayList<String[]>();	// selected lab stages
			
			for (LabStage ls : dataAccess.genericGetAll(LabStage.class))
			{
				String tutorName = "(not set)";
				
				if (ls.getOwningTutorId() != null && ls.getOwningTutorId().length() != 0)
					tutorName = dataAccess.getTutorById(ls.getOwningTutorId()).getName();
				
				// only use this labstage if is this tutor's, or this tutor is an admin
				if (tutorName.equals(ourTutor.getName()) || ourTutor.isSuperUser())	
				{
					// A stage is offered for picking only when no lab owns it and this lab does
					// not already list it. A stage owned by a different lab appears in neither
					// table.
					if (ls.getOwningLabId() == null && !lab.getLabStageIds().contains(ls.getId()))	// no one uses this lab stage currently
						tableData.add(new String[]{ls.getName(), tutorName, ls.getId()});
	
					if (lab.getLabStageIds().contains(ls.getId()))	// use this lab stage
						selectedTable.add(new String[]{ls.getName(), tutorName, ls.getId()});
				}
			}
			
			// selectedTable needs ordering
			// as they're in the form [stagename, ownername, labstageid] we need to find the labstageid
			// in lab.labstageids to get its position
			ArrayList<String[]> selectedTableSorted = new ArrayList<String[]>(selectedTable.size());
			// Pad with nulls so that set(index) below has a slot to fill. The constructor's size
			// is only a capacity, and set on an empty list would throw. For example, ids [a, b, c]
			// with only a and c visible give [a, null, c], and after the nulls are removed, [a,
			// c].
			for (int i = 0; i < lab.getLabStageIds().size(); i++)
				selectedTableSorted.add(null);
			
			for (String[] line : selectedTable)
			{
				// find the index of line[2] in lab.getLabStageIds()
				int index = lab.getLabStageIds().indexOf(line[2]);
				// The index is never -1, because selectedTable only holds stages contained in
				// lab.getLabStageIds().
				selectedTableSorted.set(index, line);
			}
			// drop the slots of stages this tutor may not see
			selectedTableSorted.removeAll(Collections.singleton(null));
			
			request.setAttribute("tableData", tableData);
			request.setAttribute("selectedTableData", selectedTableSorted);
			
			// get our course name and tutor name
			if (lab.getCourseId() != null && lab.getCourseId().length() != 0)
				request.setAttribute("courseName", dataAccess.getCourseById(lab.getCourseId()).getName());
			
			if (lab.getOwningTutorId() != null && lab.getOwningTutorId().length() != 0)
				request.setAttribute("tutorName", dataAccess.getTutorById(lab.getOwningTutorId()).getName());

			// find all students with this lab
			String studentIds = "";
			// Every student's lab list is scanned, so the cost grows with students times labs.
			for (Student student : dataAccess.genericGetAll(Student.class))
			{
				ArrayList<Lab> studentLabs = dataAccess.getLabsByStudentId(student.getId());
				
				for (Lab l : studentLabs)
				{
					if (l.equals(lab))
						studentIds += student.getId() + ", ";
				}
			}
			
			// Drop the trailing ", " separator, so "s1, s2, " becomes "s1, s2".
			if (studentIds.length() != 0)
				studentIds = studentIds.substring(0, studentIds.length()-2);
			
			// This string is posted back as "studentString", which updateLab splits on commas.
			request.setAttribute("studentString", studentIds);
			request.setAttribute("labId", lab.getId());
			
			// make up a table of all student progresses for this lab
			ArrayList<LabProgress> lps = dataAccess.getLabProgressByLabId(lab.getId());
			ArrayList<ArrayList<String>> studentProgressTable = new ArrayList<ArrayList<String>>();
			
			for (LabProgress lp : lps)
			{
				ArrayList<String> tableLine = new ArrayList<String>();
				String studentId = lp.getStudentId();
				tableLine.add(studentId);
				
				Student student = dataAccess.getStudentById(studentId);
				String studentName = strings.m("unknown");
				if (student.getName() != null && student.getName().length() != 0)
					studentName = student.getName();
				
				tableLine.add(studentName);
				
				ArrayList<StageProgress> sps = dataAccess.getStageProgressByLabProgressId(lp.getId());
				
				// Progress cells follow the order the stage progress records are returned in.
				for (StageProgress sp : sps)
				{
					tableLine.add(sp.getProgress().toString());
				}
				studentProgressTable.add(tableLine);
			}
			
			request.setAttribute("studentProgressDetails", studentProgressTable);
			
			return new ModelAndView ("labeditview", "lab", lab);
		}
	}

	/**
	 * Saves the lab's course, its stage assignment and the students' progress records, then the
	 * lab itself, and redirects to the list. Stages are set before students because new stage
	 * progress records are built from lab.getLabStageIds().
	 */
	private ModelAndView updateLab (Lab lab, HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// names and course
		lab.setName(request.getParameter("labName"));
		Course course = dataAccess.getCourseById(request.getParameter("courseNo"));
	
		// An unknown course number creates a course with that id and the posted name, owned by the
		// current tutor. For an existing course the posted courseName is not used.
		if (course == null)
		{
			course = new Course();
			course.setId(request.getParameter("courseNo"));
			course.setName(request.getParameter("courseName"));
			HttpSession currentSession = request.getSession();
			Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
			course.setOwningTutorId(ourTutor.getId());
			
			dataAccess.updateCourse(course);
		}
		
		lab.setCourseId(course.getId());
		
		// lab stages
		String selectedStageIds = request.getParameter("selectedStageIds");		
		String[] labStageIdArr = selectedStageIds.split(",");
		ArrayList<String> labStages = new ArrayList<String>();
		
		// deal with stages that have been de-selected
		ArrayList<LabStage> existingLabStages = dataAccess.getLabStagesByLabId(lab.getId());
		
		// Release every stage this lab currently holds, so deselected ones become free again. The
		// loop below reclaims the ones still selected.
		for (LabStage ls : existingLabStages)
		{
			ls.setOwningLabId(null);		// we now don't own this stage
			dataAccess.updateLabStage(ls);
		}
			
		for (String labStageId : labStageIdArr)
		{
			labStageId = labStageId.trim();
			// "".split(",") yields [""], and ",," yields empty pieces, so empty entries are
			// skipped.
			if (labStageId.length() == 0)	// no stage chosen
				continue;
			labStages.add(labStageId);
			LabStage ls = dataAccess.getLabStageById(labStageId);
			ls.setOwningLabId(lab.getId());
			
			dataAccess.updateLabStage(ls);
		}
		
		// The stage order is the order in selectedStageIds. It drives the ordering of the selected
		// table and of new stage progress lists.
		lab.setLabStageIds(labStages);
		
		// students
		String studentIdString = request.getParameter("studentString");
		String[] studentIdArr = studentIdString.split(",");
		
		ArrayList<String> labProgressIds = new ArrayList<String>();
		
		for (String studentId : studentIdArr)
		{
			studentId = studentId.trim();
			if (studentId.length() == 0)	// no student given
				continue;
			Student student = dataAccess.getStudentById(studentId);
			
			// Unknown student ids create a student with the default booking, VM and runtime limits
			// from parameters.
			if (student == null)	// not in DB
			{
				student = new Student();
				student.setId(studentId);
				student.setMaxBookings(parameters.getDefaultStudentMaxBookings());
				student.setMaxConcurrentVMs(parameters.getDefaultStudentConcurrentVMs());
				student.setMaxRuntime(parameters.getDefaultStudentMaxRuntime());
				
				dataAccess.updateStudent(student);
			}
			
			// get or create a LabProgress object for this student
			LabProgress lp = dataAccess.getLabProgressByLabIdAndStudentId(lab.getId(), student.getId());
			
			// A new lab progress gets one NotStarted stage progress per lab stage, in lab stage
			// order.
			if (lp == null)	// we need to create one
			{
				lp = new LabProgress();
				lp.setLabId(lab.getId());
				lp.setStudentId(student.getId());
				lp.setName("Lab: " + lab.getName() + " / Student: " + student.getId());
				
				// create a corresponding stageProgress for each lab stage
				for (String labStageId : lab.getLabStageIds())
				{
					StageProgress newSp = new StageProgress();	// new one for this stageProgress
					newSp.setLabStageId(labStageId);
					newSp.setLabProgressId(lp.getId());
					newSp.setProgress(ItemProgress.NotStarted);
					lp.getStageProgressIds().add(newSp.getId());
					dataAccess.updateStageProgress(newSp);
				}
				
				dataAccess.updateLabProgress(lp);
				student.getLabProgressIds().add(lp.getId());
				dataAccess.updateStudent(student);
			}
			else	// lab progress already exists for this labId/studentId - update it
			{
				// Rebuild the list in lab stage order. Each stage keeps its existing stage
				// progress, so recorded progress survives, and stages new to the lab get
				// NotStarted ones. Stage progress for removed stages is dropped from the list but
				// not deleted here.
				ArrayList<String> newStageProgressIds = new ArrayList<String>();
				ArrayList<StageProgress> existingSPs = 
					dataAccess.getStageProgressByLabProgressId(lp.getId());
				
				ArrayList<String> existingLabStageIdsInSPs = new ArrayList<String>();
				for (StageProgress sp : existingSPs)
					existingLabStageIdsInSPs.add(sp.getLabStageId());
				
				// for each lab stage in the lab, see if there is a corresponding SP
				for (String labStageId : lab.getLabStageIds())
				{
					if (existingLabStageIdsInSPs.contains(labStageId))
					{
						// find the SP with this id
						for (StageProgress sp : existingSPs)
							if (sp.getLabStageId().equals(labStageId))
							{
								newStageProgressIds.add(sp.getId());
								break;
							}
					}
					else
					{
						// new lab stage - create a new SP
						StageProgress newSp = new StageProgress();	// new one for this stageProgress
						newSp.setLabStageId(labStageId);
						newSp.setLabProgressId(lp.getId());
						newSp.setProgress(ItemProgress.NotStarted);
						newStageProgressIds.add(newSp.getId());
						dataAccess.updateStageProgress(newSp);
					}
				}
				
				lp.setStageProgressIds(newStageProgressIds);
				dataAccess.updateLabProgress(lp);
			}
			
			// now update the labProgress data
			labProgressIds.add(lp.getId());
		}
	
		
		// The lab now links only the progress of students listed in this request. Progress records
		// of students left out are not deleted here.
		lab.setLabProgressIds(labProgressIds);
		
		dataAccess.updateLab(lab);
		
		// Redirect after the post, so a browser refresh does not resubmit the form.
		return new ModelAndView(new RedirectView("lablistview.html"));
	}
	
	
	public void setDataAccess (DataAccess da)
	{
		dataAccess = da;
	}
	
	public void setParameters (Parameters p)
	{
		parameters = p;
	}
	
	public void setStrings (Strings s)
	{
		strings = s;
	}
}
