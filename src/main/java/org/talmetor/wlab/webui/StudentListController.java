/*
 * Lists students for a logged-in tutor, optionally narrowed to those enrolled in a lab that tutor
 * owns. All students are loaded. When the "filter" parameter equals "mystudents", each student who
 * has no lab whose owning tutor id matches the current tutor's id, ignoring case, is removed. The
 * remaining list goes to the "studentlistview" view under "students".
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller that lists all students in the system in a table display, along with links to edit them.
 */
public class StudentListController extends AbstractController{    	

   private DataAccess dataAccess;

   protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

	   HttpSession currentSession = request.getSession();
	   
	   Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");

	   // if we don't have a tutor in session it's no go
	   if(ourTutor == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
		   // Returning null after sendError tells Spring the response is already written.
		   return null;
	   }
	   
	   ArrayList<Student> students = dataAccess.genericGetAll(Student.class);
	   
	   // filter out students that aren't on any of our labs
	   if(request.getParameter("filter") != null && request.getParameter("filter").equals("mystudents")) {
		   // An explicit Iterator is used so that it.remove can drop students while the list is
		   // being walked. Removing inside a for-each loop would throw
		   // ConcurrentModificationException.
		   for (Iterator<Student> it = students.iterator(); it.hasNext();) {
			   Student currentStudent = it.next();
			   ArrayList<Lab> labs = dataAccess.getLabsByStudentId(currentStudent.getId());
			   boolean isOurStudent = false;
			   for (Iterator<Lab> iterator = labs.iterator(); iterator.hasNext();) {
				   Lab lab = iterator.next();
				   // A lab with no owning tutor never counts as a match. The loop stops at the
				   // first lab the tutor owns.
				   if(lab.getOwningTutorId() != null && lab.getOwningTutorId().equalsIgnoreCase(ourTutor.getId())) {
					   isOurStudent = true;
					   break;
				   }
			   }
			   if(!isOurStudent) {
				   it.remove();
			   }
		   }
	   }
	   
	   return new ModelAndView("studentlistview", "students", students);

   }

   public void setDataAccess(DataAccess dataAccess) {      

	   this.dataAccess = dataAccess;

   }

}
