/*
 * Lets a logged-in tutor view the site as a chosen student. It looks up the student from the
 * studentId parameter, stores the result in the session as "currentStudent" and redirects to
 * wlab.html.
 */
package org.talmetor.wlab.webui;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.web.HttpRequestHandler;

/**
 * Allows a student to be viewed by the tutor as if it was that student logged in
 *
 */
public class PreviewLabServlet implements HttpRequestHandler
{
	private DataAccess dataAccess;
	
	public void handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException
	{
		HttpSession currentSession = request.getSession();
		Tutor ourTutor = (Tutor) currentSession.getAttribute("currentTutor");
		
		if (ourTutor == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No tutor is logged in.");
			return;
		}
		
		String studentId = request.getParameter("studentId");
		
		// A missing studentId parameter ends the request with a 500 error.
		if (studentId == null)
		{
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Badly formatted parameters -  no student ID");
			return;
		}
		
		Student student = dataAccess.getStudentById(studentId);
		
		// This replaces any student already stored under this session attribute.
		currentSession.setAttribute("currentStudent", student);
		response.sendRedirect("wlab.html");
		
	}
	
	public void setDataAccess (DataAccess da)
	{
		dataAccess = da;
	}

}
