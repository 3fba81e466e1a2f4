/*
 * Routes a tutor's menu choice: a known command value sends a redirect to the matching list page,
 * and anything else renders the tutor menu view. A tutor must be stored in the session, or the
 * request ends with a 500 error and no view.
 */
package org.talmetor.wlab.webui;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;
import org.springframework.web.servlet.view.RedirectView;

public class TutorMenuController extends AbstractController {

    protected ModelAndView handleRequestInternal (
    		final HttpServletRequest request,
		final HttpServletResponse response)	throws Exception {
    	
        HttpSession currentSession = request.getSession();
		
        Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");
		
         // if we don't have a tutor in session it's no go
        if(ourTutor == null) {
        	response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
        	
        	// Returning null tells Spring the response is already handled, so no view is rendered
        	// after the error.
        	return null;
        }
        
        String command = request.getParameter("command");
        
        if(command != null) {
        // determine what menu choice has been made
        	
	    	if(command.equals("editTutor")) {
		    
				return new ModelAndView(new RedirectView("tutorlistview.html"));
		        	        
	    	}
	    	else if(command.equals("editStage")) {
		    
				return new ModelAndView(new RedirectView("labstagelistview.html"));
		        	        
	    	}
	    	else if(command.equals("editVm")) {
		    
				return new ModelAndView(new RedirectView("backendvmlistview.html"));
		        	        
	    	}
	    	else if(command.equals("editLab")) {
		    
				return new ModelAndView(new RedirectView("lablistview.html"));
		        	        
	    	}
	    	else if(command.equals("editStudents")) {
		    
				return new ModelAndView(new RedirectView("studentlistview.html"));
		        	        
	    	}
	    	
            // An unmatched command is echoed to the view as the request attribute "message"; with
            // no command at all, no message is set.
            request.setAttribute("message", request.getParameter("command"));
            
        }
        
        return new ModelAndView("tutormenuview");
            
    }   

}
