/*
 * Form controller for creating or editing a tutor. formBackingObject loads the tutor named by
 * "tutorId", or supplies a new Tutor when that parameter is absent or matches no tutor. onSubmit
 * runs only with a tutor in the session: it saves the bound tutor with updateTutor and renders the
 * tutor list directly from freshly loaded data.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;

public class TutorEditController extends SimpleFormController {
   
	private DataAccess dataAccess;
    

    public TutorEditController(){        
        setCommandClass(Tutor.class);        
        // Form fields bind onto a Tutor, exposed to the view under the model name "tutor".
        setCommandName("tutor");        
    }
    protected Object formBackingObject(HttpServletRequest request)throws Exception {        
        Tutor tutor = null;
        
        String tutorId = request.getParameter("tutorId");
        
        if(tutorId != null) {
        	tutor = dataAccess.getTutorById(tutorId);
        }
        
        // A null lookup result, from an unknown id, falls through to a blank tutor, just as a
        // missing parameter does.
        if(tutor != null) {
        	return tutor;
        }
        else {
        	return new Tutor();
        }
    }  
   
	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException bindException) throws Exception {        

		// if we don't have a tutor in session it's no go
		if(request.getSession().getAttribute("currentTutor") == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
			return null;
		}

		Tutor tutor = (Tutor)command;
		
		dataAccess.updateTutor(tutor);
		
		// The list is reloaded after the save so that the rendered view includes the change.
		ArrayList<Tutor> tutors = dataAccess.genericGetAll(Tutor.class);
		
		return new ModelAndView("tutorlistview", "tutors", tutors);
			
   }  
	public void setDataAccess(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}    
  
}
