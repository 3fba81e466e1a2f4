/*
 * Builds the lab list page for the logged-in tutor. It reads every lab and resolves each lab's
 * owning tutor name and course name and number. While doing so it gathers the distinct tutor and
 * course names for the filter dropdowns. It keeps a table row only for labs this tutor owns, or
 * for every lab when the tutor is a superuser. Ownership is matched by tutor name, not by id.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.utilities.GeneralUtils;
import org.talmetor.wlab.utilities.Strings;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * gets the information for a list of labs, if the current tutor is allowed
 * to view the list
 *
 */
public class LabListController extends AbstractController
{
	private DataAccess dataAccess;
	private Strings strings;
	
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception	
	{
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		// Without a tutor in the session the request ends here with a 500 error and no view.
		if (ourTutor == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in");
			return null;
		}
	
		ArrayList<Lab> labs = dataAccess.genericGetAll(Lab.class);
		
		// these are used to populate dropdown boxes to filter by
		ArrayList<String> tutorNames = new ArrayList<String>();
		ArrayList<String> courseNames = new ArrayList<String>();
		// Each row is [course number, course name, lab name, tutor name, lab id], in that order.
		ArrayList<String[]> tableData = new ArrayList<String[]>();
		
		for (Lab lab : labs)
		{
			String tutorName = null;
			String courseName = null;
			String courseNumber = null;
			
			if (lab.getOwningTutorId() != null)
				tutorName = dataAccess.getTutorById(lab.getOwningTutorId()).getName();
						
			if (lab.getCourseId() != null)
			{
				Course course = dataAccess.getCourseById(lab.getCourseId());
				courseName = course.getName();
				courseNumber = course.getId();
			}
			
			// Names are collected before the notSet text is filled in, so the filter lists never
			// hold the placeholder. They are drawn from every lab, including labs whose rows this
			// tutor will not see, and contains keeps each name once.
			if (tutorName != null && !tutorNames.contains(tutorName))
				tutorNames.add(tutorName);
			
			if (courseName != null && !courseNames.contains(courseName))
				courseNames.add(courseName);
			
			if (tutorName == null)
				tutorName = strings.m("notSet");
			
			if (courseName == null)
				courseName = strings.m("notSet");
			
			// A course number that GeneralUtils.isUUID accepts is shown as the notSet text rather
			// than as the raw id.
			if (GeneralUtils.isUUID(courseNumber))
				courseNumber = strings.m("notSet");
			
			// only view the table if this tutor is a superuser, or the lab is owned by this tutor
			if (ourTutor.isSuperUser() || ourTutor.getName().equals(tutorName))
				tableData.add(new String[] {courseNumber, courseName, lab.getName(), tutorName, lab.getId()});
		}
		request.setAttribute("tableData", tableData);
		request.setAttribute("tutorNames", tutorNames);
		request.setAttribute("courseNames", courseNames);
		
		// No model object is passed, so the view reads the three request attributes set above.
		return new ModelAndView ("lablistview");
	}
	
	public void setDataAccess (DataAccess da)
	{
		dataAccess = da;
	}
	
	public void setStrings (Strings s)
	{
		strings = s;
	}
}
