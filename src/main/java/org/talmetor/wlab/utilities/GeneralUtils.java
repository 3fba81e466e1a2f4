package org.talmetor.wlab.utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.time.DateUtils;
import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Course;
import org.talmetor.wlab.datamodel.Lab;
import org.talmetor.wlab.datamodel.LabStage;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.datamodel.StudentAllocatedVM;
import org.talmetor.wlab.datamodel.VM;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;

public class GeneralUtils
{
	private DataAccess dataAccess;
	private VirtualisationAccess virtualisationAccess;
	private Parameters parameters;
	private Strings strings;
	
	
	/// Rounds the given date down to the start of its hour (modifies the passed date)
	public Date roundDateDown (Date date)
	{
		// Zeroing the minutes first makes the round go down: 14:47:33 becomes 14:00:33 and rounds
		// to 14:00:00. Without it, 14:47 would round up to 15:00.
		date.setMinutes(0);
		date = DateUtils.round(date, Calendar.HOUR);
		return date;
	}
	
	
	/// Returns true if student has a booking at the given time
	public Boolean studentHasBooking(Student student, Date date)
	{
		date = roundDateDown(date);
		ArrayList<Booking> bookings = dataAccess.getBookingsByStudentId(student.getId());
		for (Booking booking : bookings)
		{
			// Exact equality, so stored booking dates must fall exactly on the hour.
			if (booking.getDate().equals(date))
			{
				return true;
			}
		}
		return false;
	}
	
	
	/// Returns true if student has a booking block covering the current time
	public Boolean studentHasBookingNow(Student student)
	{ 
		return studentHasBooking(student, new Date());
	}	
	
	
	/// Returns date at which current booking block ends
	public Date studentBookingEndsAt (Student student)
	{
		ArrayList<Date> studentBookingDates = new ArrayList<Date>();
		ArrayList<Booking> bookings = dataAccess.getBookingsByStudentId(student.getId());
		for (Booking booking : bookings)
		{
			studentBookingDates.add(booking.getDate());
		}
		
		// Steps forward one hour per consecutive booked slot, at most getMaxBookings() times. At
		// 10:20 with bookings at 10:00 and 11:00 this returns 12:00. With no booking now it
		// returns 10:00.
		Date bookingEnd = roundDateDown(new Date());
		int count=1;
		
		while (studentBookingDates.contains(bookingEnd) && count <= student.getMaxBookings() )
		{
			bookingEnd = DateUtils.addHours(bookingEnd, 1);
			count++;
		}
		
		return bookingEnd;
	}
	
	/// Return (VM,status) pairs using virtualisationAccess status scheme
	public ArrayList<Object[]> getVmsWithStatus (ArrayList<StudentAllocatedVM> vms)
	{
		ArrayList<Object[]> vmsWithStatus = new ArrayList<Object[]>();
		for (StudentAllocatedVM vm : vms)
		{
			Object[] pair = new Object[3];
			pair[0] = vm;
			pair[1] = virtualisationAccess.getVMStatus(vm.getBackendName());
			vmsWithStatus.add(pair);
		}

		return vmsWithStatus;
	}
	
	
	/// Return list of labs in javascript-injection suitable format
	public ArrayList<String[]> getLabListArray(ArrayList<Lab> labs, Student student)
	{
		ArrayList<String[]> labListArray = new ArrayList<String[]>();

		for (Lab lab : labs)
		{
			// Field order: 0 course id, 1 course name, 2 lab name, 3 status, 4 first stage id, 5
			// stage VM id, 6 backend name, 7 allocated VM id, 8 lab id. Slots 6 and 7 stay null
			// when the student has no VM for this lab.
			String fieldLine[] = new String[9];
			String courseId = "";
			String courseName = "?";
			try
			{
				// A missing course surfaces as a NullPointerException below, and the name then
				// stays "?".
				Course course = dataAccess.getCourseById(lab.getCourseId());
				courseId = lab.getCourseId();
				courseName = course.getName();
			} 
			catch (NullPointerException npe)
			{
				// Course not found - keep the default values
			}

			// Check if the courseId looks like a UUID - if so its gibberish
			if (isUUID(courseId))
			{
				courseId = strings.m("none");
			}
			fieldLine[0] = courseId;
			
			fieldLine[1] = courseName;
			fieldLine[2] = lab.getName();
			fieldLine[8] = lab.getId();

			String status = "not created yet";

			// Throws if the lab has no stages.
			String firstLabStageId = lab.getLabStageIds().get(0);
			// TODO: this will need to be fixed with a multi-stage lab
			fieldLine[4] = firstLabStageId;
			LabStage firstLabStage = dataAccess.getLabStageById(firstLabStageId);
			fieldLine[5] = firstLabStage.getVmId();
			StudentAllocatedVM vmToUse = null;
			
			for (String vmId : student.getVmIds())
			{
				StudentAllocatedVM savm = dataAccess.getStudentAllocatedVMById(vmId);
				String labStageId = savm.getLabStageId();
				if (labStageId != null)
				{
					LabStage ls = dataAccess.getLabStageById(labStageId);
					if (ls.getOwningLabId().equals(lab.getId()))
					{
						// Keep the first matching VM unless a later one is started or changing
						// state.
						if (vmToUse == null)
						{
							 vmToUse = savm;
						}
						status = virtualisationAccess.getVMStatus(savm.getBackendName());
						// If we're running, only pick this one to use (ie don't risk any further changes in vmToUse)
						if (status.equals(strings.m("vmStarted")) || status.equals(strings.m("vmChangingState")) )
						{
							vmToUse = savm;
							break;
						}
					}
				}
			}

			if (vmToUse != null)
			{ 
				fieldLine[6] = vmToUse.getBackendName();
				fieldLine[7] = vmToUse.getId();
				// Read again, because status may belong to the last VM examined rather than the
				// chosen one.
				status = virtualisationAccess.getVMStatus(vmToUse.getBackendName());
			}

			fieldLine[3] = status;
			labListArray.add(fieldLine);
		}

		return labListArray;
	}

	public int numberOfRunningVmsByStudent(Student student)
	{
		int count = 0;
		for (String vmId : student.getVmIds())
		{
			StudentAllocatedVM svm = dataAccess.getStudentAllocatedVMById(vmId);
			// VMs that are changing state are not counted.
			if (virtualisationAccess.getVMStatus(svm.getBackendName()).equals(strings.m("vmStarted")))
			{
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Running VMs plus the unused allowance of each student booked for the current hour. With 5
	 * running overall and one booked student allowed 3 with 1 running, this gives 5 + 3 - 1 = 7.
	 * That student's running VMs are subtracted because the overall count already includes them.
	 */
	public int getRunningPlusBooked()
	{
		ArrayList<Booking> bookings = dataAccess.genericGetAll(Booking.class);
		// If we have no bookings yet, we have no issue
		if (bookings == null)
		{ 
			return 0;
		}
		
		int count = virtualisationAccess.getNumberOfCurrentlyRunningVMs();
		
		for (Booking b : bookings)
		{
			Date now = roundDateDown(new Date());
			Date bdate = roundDateDown(b.getDate());
			if (now.equals(bdate))
			{
				Student s = dataAccess.getStudentById(b.getStudentId());
				count += s.getMaxConcurrentVMs();
				int running = numberOfRunningVmsByStudent(s);
				count -= running;
			}
		}
		return count;
	}

	/// Creates parameter list for jsp in standardised format for use with VNC applet
	public ArrayList<String[]> buildVncAppletParams(VM vm, HttpServletRequest request)
	{
		ArrayList<String[]> params = new ArrayList<String[]>();
		
		int x = vm.getScreenSizeX();
		int y = vm.getScreenSizeY();

		String scale = request.getParameter("scale");
		String[] scaleParam = null;
		if (scale != null)
		{ 
			// Drops the last character, so "75%" becomes "75". At 75, a 1024x768 screen becomes
			// 768x576. A value that then fails to parse throws NumberFormatException.
			scale = scale.substring(0, scale.length() - 1);
			float divider = Float.parseFloat(scale) / 100;
			x = (int) (x * divider);
			y = (int) (y * divider);
			request.setAttribute("scale",scale);
			scaleParam = new String[]{"Scaling factor",scale};
		}
		else
		{
			request.setAttribute("scale","100");
		}

		
		// Check VM is actually alive before looking up its IP
		String vmIP = null;
		if (!virtualisationAccess.isAlive(vm.getBackendName()))
		{
			request.setAttribute("noIPaddress","true");
			vmIP = "xxxx";
		}
		else
		{
			vmIP = virtualisationAccess.getVMIP(vm.getBackendName());
			if (vmIP == null)
			{
				vmIP = "xxxx";
			}
		}

		// Setup encryption object for VNC parameters
		DesEncrypter des = new DesEncrypter(parameters.getParameterEncryptionKey());
		
		String[] xSize = {"XSIZE",""+x};
		params.add(xSize);
		String[] ySize = {"YSIZE",""+y};
		params.add(ySize);
		if (scaleParam!= null)
		{
			params.add(scaleParam);
		}

		// With a jumpgate, PORT and ENCHOST point at the jumpgate, and JGPORT and ENCJGHOST carry
		// the VM's own port and IP.
		if (parameters.isJumpgate())
		{
			// Setup Java applet to use jumpgate
			String[] port = {"PORT",""+parameters.getJumpgatePort()};
			params.add(port);
			String[] enchost = {"ENCHOST",des.encrypt(parameters.getJumpgateServer())};
			params.add(enchost);
			String[] jgport = {"JGPORT",""+parameters.getPort()};
			params.add(jgport);
			String[] encjghost = {"ENCJGHOST",des.encrypt(vmIP)};
			params.add(encjghost);
			String[] encjgpassword = {"ENCJGPASSWORD",des.encrypt(parameters.getJumpgatePassword())};
			params.add(encjgpassword);
		}
		else
		{
			// Setup Java applet NOT to use jumpgate
			String[] port = {"PORT",""+parameters.getPort()};
			params.add(port);
			String[] enchost = {"ENCHOST",des.encrypt(vmIP)};
			params.add(enchost);
		}

		if (parameters.getDefaultVncPassword() != null)
		{
			String[] vncpw = {"ENCPASSWORD",des.encrypt(parameters.getDefaultVncPassword())};
			params.add(vncpw);
		}
		String[] csu = {"Cursor shape updates","Ignore"};
		params.add(csu);
		String[] sc = {"Show controls","No"};
		params.add(sc);

		return params;
	}

	public static boolean isUUID (String id)
	{
		boolean isUUID = false;
		// Checks only the length and hyphen positions, not hex digits. A null id throws.
		if (id.length() == 36 &&
		id.substring(8,9).equals("-") &&
		id.substring(13,14).equals("-") &&
		id.substring(18,19).equals("-") &&
		id.substring(23,24).equals("-") ) {
			isUUID = true;
		}
		return isUUID;
	}
	
	// Ze injection
	public void setDataAccess(DataAccess da)
	{
		dataAccess = da;
	}
	public void setVirtualisationAccess(VirtualisationAccess va)
	{
		virtualisationAccess = va;
	}
	public void setParameters(Parameters p)
	{
		parameters = p;
	}
	public void setStrings(Strings s)
	{
		strings = s;
	}
}
