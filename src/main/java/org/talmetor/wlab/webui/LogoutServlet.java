/*
 * Handles logout: if the session holds both a tutor and a student, only the student is dropped
 * from the VmSuspender and the session; otherwise the whole session ends.
 */
package org.talmetor.wlab.webui;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.utilities.VmSuspender;
import org.springframework.web.HttpRequestHandler;

/**
 * Logs out a tutor or student from the session, depending on their current state
 *
 */
public class LogoutServlet implements HttpRequestHandler
{
	/**
	 * Set through setVmSuspender before requests arrive; only the tutor-plus-student branch uses
	 * it.
	 */
	private VmSuspender vmSuspender;
	
	@Override
	public void handleRequest(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException
	{
		HttpSession currentSession = request.getSession();
		
		if (currentSession.getAttribute("currentTutor") != null && currentSession.getAttribute("currentStudent") != null)	// just log off the student
		{
			Student student = (Student) currentSession.getAttribute("currentStudent");
			vmSuspender.removeStudent(student);
			currentSession.removeAttribute("currentStudent");
			response.sendRedirect("tutormenuview.html");
		}
		else
		{
			// Any other state, including a lone student or an empty session, ends the whole
			// session.
			request.getSession().invalidate();		
			response.sendRedirect("wlab.html");
		}
	}

	public void setVmSuspender (VmSuspender vms)
	{
		vmSuspender = vms;
	}
}
