package org.talmetor.wlab.webui;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.time.DateUtils;
import org.talmetor.wlab.authentication.AuthenticationAccess;
import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.datamodel.Tutor;
import org.talmetor.wlab.utilities.GeneralUtils;
import org.talmetor.wlab.utilities.Parameters;
import org.talmetor.wlab.utilities.Strings;
import org.talmetor.wlab.utilities.VmSuspender;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The controller that handles the main "service" call to W-LAB 
 * 
 * 
 */
public class WebUIController extends AbstractController
{

	private AuthenticationAccess authenticationAccess;
	private Parameters parameters;
	private DataAccess dataAccess;
	private VmSuspender vmSuspender;
	private GeneralUtils generalUtils;
	private Strings strings;

	/**
	 * get our strings and either display the login screen or direct the user to
	 * the correct menu
	 */
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request, HttpServletResponse response)
			throws Exception
	{
		// Let's check if there is anyone there at all
		ArrayList<Tutor> tutors = dataAccess.genericGetAll(Tutor.class);
		// When no tutors exist, the admin login from the parameters becomes a super-user tutor, so
		// the system always has someone who can log in as a tutor.
		if (tutors == null || tutors.size() == 0)
		{
			System.out.println("No tutors in system. Adding base login from parameters.");
			Tutor initialTutor = new Tutor();
			initialTutor.setId(parameters.getAdminLogin());
			initialTutor.setName(strings.m("initialSystemAdmin"));
			initialTutor.setSuperUser(true);
			dataAccess.updateTutor(initialTutor);
		}

		// look for a student in the session, if no-one is found
		// display the login page
		HttpSession currentSession = request.getSession();
		Student ourStudent = (Student) currentSession.getAttribute("currentStudent");
		// Put the shared Strings object into the session once, so views can look up messages.
		if (currentSession.getAttribute("strings") == null)
		{
			currentSession.setAttribute("strings", strings);
		}

		if (ourStudent == null)
		{
			// The result is either a ModelAndView to return as is (login page, error message or
			// tutor menu) or the authenticated Student.
			Object authenticationReturn = handleAuthentication(request, response);
			if (authenticationReturn instanceof ModelAndView)
			{
				return (ModelAndView) authenticationReturn;
			}
			else
			{
				ourStudent = (Student) authenticationReturn;
			}
		}

		// By here, we're either a Tutor (in which case we were redirected at the auth
		// stage)
		// or we have a Student object.

		currentSession.setAttribute("currentStudent", ourStudent);

		// The mode decides which view is built: lab list or a plain list of allocated VMs.
		if (parameters.isVmOnlyMode())
		{
			return vmOnlyMode(request, response, ourStudent);
		}
		else
		{
			return fullMode(request, response, ourStudent);
		}

	}

	/**
	 * Returns a ModelAndView when the request must end here, otherwise the Student to keep in the
	 * session. A tutor gets only "currentTutor" and never "currentStudent", so a later request
	 * here without a username shows the login page again.
	 */
	private Object handleAuthentication(HttpServletRequest request, HttpServletResponse response) throws Exception
	{
		// we got here with no session. If there's not a username or
		// password in the request, then display the login page
		String username = request.getParameter("username");
		String password = request.getParameter("password");
		// A missing password is passed on as an empty string, so isValidUser never receives null
		// for it.
		if (password == null)
		{
			password = "";
		}

		// No username means nobody has tried to log in yet, so show the login form.
		if (username == null)
		{
			return new ModelAndView("wlab");
		}

		// We have a username as well, but that might not mean we have a W-LAB account
		boolean firstLogin = true;

		Student ourStudent = dataAccess.getStudentById(username);

		// If there is a filled-in name then we have an account
		if (ourStudent != null && ourStudent.getName() != null && ourStudent.getName().length() != 0)
		{
			firstLogin = false;
		}

		// A null result means the credentials were rejected. Otherwise it is the name to store for
		// the student on a first login.
		String newStudentname = authenticationAccess.isValidUser(username, password, firstLogin);

		// password or username wrong?
		if (newStudentname == null)
		{
			return new ModelAndView("wlab", "message", strings.m("badLoginOrPassword"));
		}

		// check if tutor
		Tutor ourTutor = dataAccess.getTutorById(username);

		// The tutor check runs only after the credentials pass, and it wins over a student record
		// with the same id.
		if (ourTutor != null)
		{
			request.getSession().setAttribute("currentTutor", ourTutor);
			return new ModelAndView("tutormenuview");
		}

		// we got here with no record of this student (which is ok, if auth was
		// handled automagically) and no tutor object.
		if (ourStudent == null)
		{
			// The credentials were valid, but the id is neither a tutor nor a student, so nothing
			// can be shown.
			return new ModelAndView("wlab", "message", strings.m("userNotOnWlab"));
		}

		// otherwise, if we have a first login, update the persistent object with the
		// supplied name
		if (firstLogin)
		{
			ourStudent.setName(newStudentname);
			dataAccess.updateStudent(ourStudent);
		}
		return ourStudent;
	}

	private ModelAndView fullMode(HttpServletRequest request, HttpServletResponse response, Student ourStudent)
	{
		// We may not start any more VMs for the following reasons....
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

		request.setAttribute("timeoutLength", parameters.getAutoSuspendPeriod());

		ArrayList<Lab> labs = dataAccess.getLabsByStudentId(ourStudent.getId());

		ArrayList<String[]> labList = generalUtils.getLabListArray(labs, ourStudent);

		// If we are running the maximum for this student, then we cannot start
		// a further VM.

		// Or, if the system is running the maximum number of concurrent VMs,
		// then we cannot start a further VM.

		// Or, if this student was recently suspended, we cannot start further
		// VMs.

		Date blockedUntil = vmSuspender.studentBlockTime(ourStudent);

		if (blockedUntil != null)
		{

			// The block end is moved later by one polling interval in seconds. For example,
			// blocked until 10:00:00 with a 30 s interval gives a countdown to 10:00:30.
			blockedUntil = DateUtils.addSeconds(blockedUntil, vmSuspender.getPollingInterval());

			String dateString = formatter.format(blockedUntil);
			String blurb = strings.m("youMayRestartIn") + " %%C%%.";
			String done = strings.m("youMayRefresh");

			// The page reload fires this many milliseconds from now. It is zero or negative if the
			// shifted time has already passed.
			long blockedInMillis = blockedUntil.getTime() - (new Date()).getTime();

			// This value is replaced further down when the student is already at their own VM
			// limit.
			request.setAttribute("startBlocked", "<script language=\"JavaScript\">" + "TargetDate = \"" + dateString
					+ "\";" + "CountActive = true;" + "CountStepper = -1;" + "CounterMessage = \"" + blurb + "\";"
					+ "FinishMessage = \"" + done + "\"" + "</script>"
					+ "<script language=\"JavaScript\" src=\"countdown.js\"></script>"
					+ "<script>setTimeout(\"location.reload(true);\"," + blockedInMillis + ");</script>");
		}

		int maxPossible = generalUtils.getRunningPlusBooked();

		// Booked slots count against capacity as well as running VMs, and reaching the limit
		// exactly already blocks new VMs.
		if (maxPossible >= parameters.getMaxConcurrentVMs())
		{
			request.setAttribute("tooMany", strings.m("atCapacity"));
		}

		Date shutdownTime = vmSuspender.studentWillBeShutdown(ourStudent);

		// If there's a shutdown time, a shutdown is coming, so schedule a reload
		// for just after it

		if (shutdownTime != null)
		{
			// Reload one polling interval after the shutdown. For example, 60 s to shutdown with a
			// 30 s interval gives 90000 ms.
			long reloadTime = shutdownTime.getTime() - (new Date()).getTime();
			reloadTime += (vmSuspender.getPollingInterval() * 1000);
			request.setAttribute("reloadTime", reloadTime);
			// The countdown target gets the same shift as the reload, so both end together.
			shutdownTime = DateUtils.addSeconds(shutdownTime, vmSuspender.getPollingInterval());
			String dateString = formatter.format(shutdownTime);
			request.setAttribute("shutdownCountdown",
					"<script language=\"JavaScript\">" + "TargetDate = \"" + dateString + "\";" + "CountActive = true;"
							+ "CounterMessage = \"" + strings.m("labsSuspendedIn") + " %%C%%." + "\";"
							+ "CountStepper = -1;" + "FinishMessage = \"" + strings.m("labsAboutToShutdown") + "\""
							+ "</script>" + "<script language=\"JavaScript\" src=\"countdown.js\"></script>");
		}

		if (generalUtils.studentHasBookingNow(ourStudent))
		{
			String dateString = formatter.format(generalUtils.studentBookingEndsAt(ourStudent));
			request.setAttribute("bookingCountdown",
					"<script language=\"JavaScript\">" + "TargetDate = \"" + dateString + "\";" + "CountActive = true;"
							+ "CounterMessage = \"" + strings.m("currentBookingRunning") + "\";" + "CountStepper = -1;"
							+ "FinishMessage = \"" + strings.m("currentBookingFinished") + "\""
							+ "</script>" + "<script language=\"JavaScript\" src=\"countdown.js\"></script>");
		}

		int studentRunningNo = generalUtils.numberOfRunningVmsByStudent(ourStudent);

		// This check comes last, so its message overrides any block countdown set above.
		if (studentRunningNo >= ourStudent.getMaxConcurrentVMs())
		{
			request.setAttribute("startBlocked", strings.m("noMoreLabs"));
		}

		return new ModelAndView("studentlablist", "labList", labList);
	}

	/**
	 * Runs the same checks as fullMode, but with fixed English messages and the student's
	 * allocated VMs instead of labs.
	 */
	private ModelAndView vmOnlyMode(HttpServletRequest request, HttpServletResponse response, Student ourStudent)
	{
		// We may not start any more VMs for the following reasons....
		SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a");

		ArrayList<StudentAllocatedVM> vms = dataAccess.getStudentAllocatedVMByStudent(ourStudent.getId());

		ArrayList<Object[]> vmsWithStatus = generalUtils.getVmsWithStatus(vms);
		
		// Starts empty, so the view always finds the attribute even when nothing blocks a start.
		request.setAttribute("startBlocked", "");
		request.setAttribute("timeoutLength", parameters.getAutoSuspendPeriod());

		// If we are running the maximum for this student, then we cannot start
		// a further VM.

		// Or, if the system is running the maximum number of concurrent VMs,
		// then we cannot start a further VM.

		// Or, if this student was recently suspended, we cannot start further
		// VMs.

		Date blockedUntil = vmSuspender.studentBlockTime(ourStudent);

		if (blockedUntil != null)
		{

			blockedUntil = DateUtils.addSeconds(blockedUntil, vmSuspender.getPollingInterval());

			String dateString = formatter.format(blockedUntil);
			String blurb = "You may restart your VMs in %%C%%.";

			String done = "You may now refresh the page, and will be able to start your VMs.";

			long blockedInMillis = blockedUntil.getTime() - (new Date()).getTime();

			request.setAttribute("startBlocked", "<script language=\"JavaScript\">" + "TargetDate = \"" + dateString
					+ "\";" + "CountActive = true;" + "CountStepper = -1;" + "CounterMessage = \"" + blurb + "\";"
					+ "FinishMessage = \"" + done + "\"" + "</script>"
					+ "<script language=\"JavaScript\" src=\"countdown.js\"></script>"
					+ "<script>setTimeout(\"location.reload(true);\"," + blockedInMillis + ");</script>");
		}

		int maxPossible = generalUtils.getRunningPlusBooked();

		if (maxPossible >= parameters.getMaxConcurrentVMs())
		{
			request.setAttribute("tooMany",
					"Sorry, you can't start any more VMs. The system is already at capacity.");
		}

		Date shutdownTime = vmSuspender.studentWillBeShutdown(ourStudent);

		// If there's a shutdown time, a shutdown is coming, so schedule a reload
		// for just after it

		if (shutdownTime != null)
		{
			long reloadTime = shutdownTime.getTime() - (new Date()).getTime();
			reloadTime += (vmSuspender.getPollingInterval() * 1000);
			request.setAttribute("reloadTime", reloadTime);

			shutdownTime = DateUtils.addSeconds(shutdownTime, vmSuspender.getPollingInterval());
			String dateString = formatter.format(shutdownTime);
			request.setAttribute("shutdownCountdown",
					"<script language=\"JavaScript\">" + "TargetDate = \"" + dateString + "\";" + "CountActive = true;"
							+ "CounterMessage = \"Your virtual machines will be automatically suspended in %%C%%."
							+ "\";" + "CountStepper = -1;"
							+ "FinishMessage = \"Your virtual machines are about to shut down!\"" + "</script>"
							+ "<script language=\"JavaScript\" src=\"countdown.js\"></script>");
		}

		if (generalUtils.studentHasBookingNow(ourStudent))
		{
			String dateString = formatter.format(generalUtils.studentBookingEndsAt(ourStudent));
			request.setAttribute("bookingCountdown",
					"<script language=\"JavaScript\">" + "TargetDate = \"" + dateString + "\";" + "CountActive = true;"
							+ "CounterMessage = \""
							+ "You have a booking that will finish in %%C%%. Any running virtual machines "
							+ "will suspend themselves at that time.\";"
							+ "CountStepper = -1;" + "FinishMessage = \"Your booking has just finished!\""
							+ "</script>"
							+ "<script language=\"JavaScript\" src=\"countdown.js\"></script>");
		}

		int studentRunningNo = generalUtils.numberOfRunningVmsByStudent(ourStudent);

		if (studentRunningNo >= ourStudent.getMaxConcurrentVMs())
		{
			request.setAttribute("startBlocked",
					"Sorry! You cannot start any more VMs. You are already running the maximum number of "
							+ "concurrent VMs allocated to you.");
		}

		return new ModelAndView("simplestudentvmlist", "studentVms", vmsWithStatus);
	}

	/**
	 * 
	 * @param as Injected AuthenticationAccess object
	 */
	public void setAuthenticationAccess(AuthenticationAccess as)
	{
		authenticationAccess = as;
	}





	/**
	 * 
	 * @param parameters Injected Parameters object
	 */
	public void setParameters(Parameters parameters)
	{
		this.parameters = parameters;
	}

	/**
	 * 
	 * @param da InjectedDataAccess object
	 */
	public void setDataAccess(DataAccess da)
	{
		dataAccess = da;
	}

	/**
	 * 
	 * @param vmSuspender Injected VmSuspender object
	 */
	public void setVmSuspender(VmSuspender vmSuspender)
	{
		this.vmSuspender = vmSuspender;
	}

	/**
	 * 
	 * @param gu Injected GeneralUtils object
	 */
	public void setGeneralUtils(GeneralUtils gu)
	{
		generalUtils = gu;
	}


	/**
	 * 
	 * @param strings Injected Strings object
	 */
	public void setStrings(Strings strings)
	{
		this.strings = strings;
	}

}
