package org.talmetor.wlab.webui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.time.DateUtils;
import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.utilities.GeneralUtils;
import org.talmetor.wlab.utilities.Parameters;
import org.talmetor.wlab.utilities.VmSuspender;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * VM Console Controller
 */
public class VMConsoleController extends AbstractController {
	private VirtualisationAccess virtualisationAccess;
	private DataAccess dataAccess;
	private Parameters parameters;
	private VmSuspender vmSuspender;
	private GeneralUtils generalUtils;

	/**
	 * Shows the VNC console for one VM, which is identified by the "vmid" parameter and must be
	 * allocated to the logged-in student.
	 */
	protected ModelAndView handleRequestInternal(final HttpServletRequest request, final HttpServletResponse response)
			throws Exception {

		HttpSession currentSession = request.getSession();

		Student ourStudent = (Student) currentSession.getAttribute("currentStudent");

		StudentAllocatedVM vm = dataAccess.getStudentAllocatedVMById(request.getParameter("vmid"));

		String labName = request.getParameter("labName");

		// used by VM console
		if (labName != null) {
			// This is set before the ownership check, so it is present even on a refused request.
			request.setAttribute("labName", labName);
		}

		// if no student is logged in, or the student doesn't actually own it, not allowed
		if (ourStudent == null || vm == null || !ourStudent.getVmIds().contains(vm.getId())) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR,
					"The currently logged in student does not own this VM.");

			return null;
		}

		request.setAttribute("vm", vm);

		// Now build the parameters for the Vnc Applet
		ArrayList<String[]> params = generalUtils.buildVncAppletParams(vm, request);

		// check if we're about to be shut down, if so make a note for the client
		Date shutdownTime = vmSuspender.studentWillBeShutdown(ourStudent);

		// if we are set stuff in the request parameters so the jsp can put an alert up with a
		// countdown timer
		if (shutdownTime != null) {
			// add polling interval so reload is after suspension happens
			shutdownTime = DateUtils.addSeconds(shutdownTime, vmSuspender.getPollingInterval());

			// Month-first, 12-hour clock with an AM/PM marker, in the server's default time zone.
			SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

			String dateString = formatter.format(shutdownTime);

			// Milliseconds from now until the adjusted shutdown; negative if that time has already
			// passed.
			long reloadTime = shutdownTime.getTime() - new Date().getTime();

			request.setAttribute("countdownParam", dateString);
			request.setAttribute("countdownInMillis", reloadTime);
		}

		return new ModelAndView("vmconsoleview", "parameters", params);
	}

	public void setVirtualisationAccess(VirtualisationAccess virtualisationAccess) {
		this.virtualisationAccess = virtualisationAccess;
	}

	public void setDataAccess(DataAccess dataAccess) {
		this.dataAccess = dataAccess;
	}

	public void setParameters(Parameters parameters) {
		this.parameters = parameters;
	}

	public void setVmSuspender(VmSuspender vmSuspender) {
		this.vmSuspender = vmSuspender;
	}

	public void setGeneralUtils(GeneralUtils generalUtils) {
		this.generalUtils = generalUtils;
	}

}
