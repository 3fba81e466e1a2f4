/*
 * Handles start and suspend commands on a single virtual machine for the logged-in student and
 * then redirects back to the main page. It first checks that the named machine is one of the
 * student's allocated machines, then performs the command on the backend and tells VmSuspender
 * about it so the runtime limit is tracked. Commands other than start and suspend change nothing
 * but still redirect.
 */
package org.talmetor.wlab.webui;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.utilities.VmSuspender;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;
import org.springframework.web.HttpRequestHandler;

public class BasicVMControlServlet implements HttpRequestHandler {

	private VirtualisationAccess virtualisationAccess;
	private VmSuspender vmSuspender;
	private DataAccess dataAccess;
    
	@Override
	public void handleRequest(HttpServletRequest request, HttpServletResponse response)
			throws ServletException, IOException {
		HttpSession currentSession = request.getSession();
		Student ourStudent = (Student) currentSession.getAttribute("currentStudent");
		
		if (ourStudent == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No student is logged in.");
		} else {
			String vmName = request.getParameter("vm");
			String command = request.getParameter("command");
			
			// if student doesn't actually own it not allowed
			boolean ownsVm = false;
			// The loop ORs over every allocated machine, so ownsVm is true if any allocated
			// machine's backend name matches the requested name.
			for (String vmId : ourStudent.getVmIds()) {
				ownsVm |= dataAccess.getStudentAllocatedVMById(vmId).getBackendName().equals(vmName);
			}
			if (!ownsVm) {
				response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The currently logged in student does not own this VM.");
				return;
			}
			
			if (command.equals("start")) {
				virtualisationAccess.startVM(vmName);
				// The suspender is notified after the machine starts, and it ignores the call if
				// the student is already tracked.
				vmSuspender.studentStartedVM(ourStudent);
			}
			if (command.equals("suspend")) {
				virtualisationAccess.suspendVM(vmName);
				// false counts a machine still in the changing state as suspended, since the
				// suspend just requested may not have finished yet.
				vmSuspender.updateStudentSuspended(ourStudent, false);
			}

			response.sendRedirect("wlab.html");
		}
	}
	
	public void setVirtualisationAccess(VirtualisationAccess virtualisationAccess) {
		this.virtualisationAccess = virtualisationAccess;
	}

	public void setVmSuspender(VmSuspender vmSuspender) {
		this.vmSuspender = vmSuspender;
	}

	public void setDataAccess(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}

}
