package org.talmetor.wlab.webui;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * Controller that lists all tutors in the system in a table display, along with links to edit them.
 */
public class TutorListController extends AbstractController{    	

   private DataAccess dataAccess;

   protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response) throws Exception {

	   HttpSession currentSession = request.getSession();
	   
	   Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");

	   // if we don't have a tutor in session it's no go
	   if(ourTutor == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
		   return null;
	   }
	   
	   ArrayList<Tutor> tutors = dataAccess.genericGetAll(Tutor.class);
	   
	   return new ModelAndView("tutorlistview", "tutors", tutors);

   }

   public void setDataAccess(DataAccess dataAccess) {      

	   this.dataAccess = dataAccess;

   }

}
