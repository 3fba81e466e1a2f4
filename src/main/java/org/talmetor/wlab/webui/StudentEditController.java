/*
 * Spring form controller for viewing and saving one student, usable only while a tutor is stored
 * in the HTTP session under "currentTutor". formBackingObject supplies the object the form binds
 * to: either the student named by the "studentId" request parameter or a blank one. showForm
 * refuses the page with a 500 error when no tutor is logged in, and referenceData adds a per-lab
 * progress table for an existing student. onSubmit saves the bound student through DataAccess and
 * redirects to the student list. Each handler reads the same session attribute and repeats the
 * tutor check on its own.
 */
package org.talmetor.wlab.webui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabProgress;
import org.talmetor.wlab.datamodel.StageProgress;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.utilities.Strings;
import org.springframework.validation.BindException;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.SimpleFormController;
import org.springframework.web.servlet.view.RedirectView;

public class StudentEditController extends SimpleFormController {
   
	private DataAccess dataAccess;
 
	private Strings strings;    

    public StudentEditController(){        

        // Form fields bind onto a Student, exposed to the view under the model name "student".
        setCommandClass(Student.class);        

        setCommandName("student");        

    }

    

    protected Object formBackingObject(HttpServletRequest request)throws Exception {
    	
        HttpSession currentSession = request.getSession();
		
        Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");
		
         // if we don't have a tutor in session it's no go
        if(ourTutor == null) {
        	// A blank student still gives the framework a command object to bind to. The tutor
        	// checks in showForm and onSubmit then decide what the request does.
        	return new Student();
        }
        
        // if this is a new student (with no id) - a blank one
        if(request.getParameter("studentId") == null) {
        	return new Student();
        }
        
        // The loaded student is the object the submitted fields are bound onto and later handed to
        // onSubmit as the command.
        Student student = dataAccess.getStudentById(request.getParameter("studentId"));
        
        return student;        

    }  

    protected ModelAndView showForm(HttpServletRequest request, HttpServletResponse response,
			BindException errors) throws Exception {
		
        HttpSession currentSession = request.getSession();
		
        Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");
		
         // if we don't have a tutor in session it's no go
        if(ourTutor == null) {
        	response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
        	
        	// Returning null after sendError marks the response as already handled, so Spring
        	// renders no view.
        	return null;
        }
        
		return super.showForm(request, response, errors);
	}

	@Override
	protected Map referenceData(HttpServletRequest request) {
		
        HttpSession currentSession = request.getSession();
		
        Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");
		
         // if we don't have a tutor in session it's no go
        if(ourTutor == null) {
        	return null;
        }
        
        String studentId = request.getParameter("studentId");
        
        if(studentId == null) {
        	// With no "studentId" there is nothing to look up, so a new-student form gets no
        	// progress table and no "tableCols" entry.
        	return null;
        }
 
    	Map referenceData = new HashMap();
    	
    	ArrayList<ArrayList<String>> studentTable = new ArrayList<ArrayList<String>>();
    	
    	ArrayList<Lab> studentsLabs = dataAccess.getLabsByStudentId(studentId);
    	
    	int biggestTableLineSize = 0;
    	
    	// Each row holds the course name, then the lab name, then one cell per stage progress
    	// record. For example, a lab with three stages gives a five-cell row.
    	for(Lab lab : studentsLabs) {
			// The localised "unknown" text is kept when the lab has no name, has no course id, or
			// its course cannot be found or has no name.
			String courseName = strings.m("unknown");
			String labName = strings.m("unknown");
			if(lab.getName() != null) {
				labName = lab.getName();
			}
			if(lab.getCourseId() != null) {
				Course course = dataAccess.getCourseById(lab.getCourseId());
				if(course != null && course.getName() != null) {
					courseName = course.getName();
				}
			}
    		ArrayList<String> tableLine = new ArrayList<String>();
    		tableLine.add(courseName);
    		tableLine.add(labName);
        	LabProgress lp = dataAccess.getLabProgressByLabIdAndStudentId(lab.getId(), studentId);
    		// Labs with no progress record for this student are skipped entirely. They get no row,
    		// even though their names were already worked out, and they do not affect tableCols.
    		if(lp == null) {
    			continue;
    		}
    		ArrayList<StageProgress> sps = dataAccess.getStageProgressByLabProgressId(lp.getId());
    		for(StageProgress sp : sps) {
    			String spString = sp.getProgress().toString();
    			tableLine.add(spString);
    		}
    		studentTable.add(tableLine);
    		// tableCols ends as the longest row. Rows of 4, 6 and 3 cells give 6, so the view
    		// knows the widest row; with no rows it stays 0.
    		if(tableLine.size() > biggestTableLineSize) {
    			biggestTableLineSize = tableLine.size();
    		}
    	}
    	
    	referenceData.put("progressTable", studentTable);
    	referenceData.put("tableCols", biggestTableLineSize);
    	
    	return referenceData;
	}

	protected ModelAndView onSubmit(HttpServletRequest request, HttpServletResponse response, Object command, BindException bindException) throws Exception {
        
        HttpSession currentSession = request.getSession();
		
        Tutor ourTutor = (Tutor)currentSession.getAttribute("currentTutor");
		
         // if we don't have a tutor in session it's no go
        if(ourTutor == null) {
        	// Without a tutor the submission is neither saved nor answered with a view.
        	return null;
        }
        
		Student student = (Student)command;
		
        dataAccess.updateStudent(student);
		
		// The redirect after saving means a browser refresh reloads the list instead of
		// resubmitting the form.
		return new ModelAndView(new RedirectView("studentlistview.html"));
			
   }  

	public void setDataAccess(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}

	public void setStrings(Strings strings) {	   
	   this.strings = strings;
   }
}
