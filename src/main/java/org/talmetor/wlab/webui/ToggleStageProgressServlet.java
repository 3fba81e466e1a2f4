/*
 * Flips one stage-progress record of the logged-in student between in-progress and finished, then
 * writes the new state back as plain text. The session's current student, the spId parameter, the
 * stored stage progress and its owner are checked in that order, and any failed check ends the
 * request with a 500 error. Ownership is read through the lab progress that the stage progress
 * points to.
 */
package org.talmetor.wlab.webui;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.ItemProgress;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.springframework.web.HttpRequestHandler;

/**
 * Controller that toggles state of a lab stage for the current student
 */
public class ToggleStageProgressServlet implements HttpRequestHandler{    	

	/**
	 * Injected through setDataAccess; it must be set before any request is handled.
	 */
	private DataAccess dataAccess;

    public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	   
	   HttpSession currentSession = request.getSession();
	   
	   Student ourStudent = (Student)currentSession.getAttribute("currentStudent");

	   // if we don't have a student in session it's no go
	   if(ourStudent == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No student is logged in.");
		   return;
	   }
	   
	   String spId = request.getParameter("spId");
	   
	   // no stageprogressid
	   if(spId == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No StageProgress ID supplied.");
		   return;
	   }
	   
	   StageProgress sp = dataAccess.getStageProgressById(spId);
	   
	   // bad stageprogressid
	   if(sp == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Bad StageProgress ID.");
		   return;
	   }
	   
	   // The owning student is recorded on the lab progress rather than on the stage progress, so
	   // it is loaded by the stage's lab progress ID.
	   LabProgress lp = dataAccess.getLabProgressById(sp.getLabProgressId());
	   
	   // student does not own the specified stageprogress
	   if(!lp.getStudentId().equalsIgnoreCase(ourStudent.getId())) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The currently logged in student does not own this StageProgress.");
		   return;
	   }
	   
	   // Only InProgress becomes Finished; every other value, Finished included, becomes
	   // InProgress.
	   if(sp.getProgress().equals(ItemProgress.InProgress)) {
		   sp.setProgress(ItemProgress.Finished); 
	   }
	   else {
		   sp.setProgress(ItemProgress.InProgress);
	   }
	   try {
		   dataAccess.updateStageProgress(sp);
	   }
	   catch(Exception e) {
		   // save failures are ignored
	   }
	   
	   // The body is the state set above, written whether or not the save succeeded.
	   PrintWriter out = response.getWriter();
	   out.println(sp.getProgress().toString());
	   
   }
   
   public void setDataAccess(DataAccess dataAccess) {      

	   this.dataAccess = dataAccess;

   }

}
