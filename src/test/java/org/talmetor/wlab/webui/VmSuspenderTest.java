/*
 * Runs a full W-LAB instance as two students to check that the VM suspender stops a VM once its
 * owner's run time is used up, while student2 starts a VM in a booked hour that the host then
 * suspends. The suspender runs on its own schedule, so the test polls the VM status instead of
 * calling the suspender.
 */
package org.talmetor.wlab.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.utilities.VmSuspender;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;

/** The monitor suspends a student's VMs once their run time is up */
public class VmSuspenderTest extends WlabTestBase
{
	/**
	 * Polls every second instead of the base class's 30, so the suspension is seen within about a
	 * second of falling due.
	 */
	@Override
	protected int pollingInterval()
	{
		return 1;
	}

	@Test(timeout = 90000)
	public void runningVmIsSuspendedAfterTheMaxRunTime() throws Exception
	{
		Student student = dataAccess.getStudentById("student1");
		student.setMaxRuntime(1);
		dataAccess.updateStudent(student);
		login("student1", "student1pass");
		perform("GET", "/vm.html", "vm", "student1-XP", "command", "start");
		VirtualisationAccess hypervisor = root.getBean("virtualisationAccess", VirtualisationAccess.class);
		VmSuspender suspender = dispatcher.getWebApplicationContext().getBean("vmSuspender", VmSuspender.class);
		// Read before the session is replaced below, because afterwards the session belongs to
		// student2 and no longer holds student1's record.
		Student current = (Student) session.getAttribute("currentStudent");

		// student2, in a booked hour, starts their VM after student1 and the host suspends it: the monitor lets them go
		Booking booking = new Booking();
		booking.setDate(DateUtils.truncate(new Date(), Calendar.HOUR));
		booking.setStudentId("student2");
		dataAccess.updateBooking(booking);
		session = new MockHttpSession();
		login("student2", "student2pass");
		perform("GET", "/vm.html", "vm", "student2-XP", "command", "start");
		hypervisor.suspendVM("student2-XP");

		// The VM must still be running after 55 seconds, so the suspender must not act early; the
		// loop then checks every 500 ms until the status changes, and the 90-second test timeout
		// stops the test if it never changes.
		Thread.sleep(55000);
		assertEquals("Running", hypervisor.getVMStatus("student1-XP"));
		while (hypervisor.getVMStatus("student1-XP").equals("Running"))
		{
			Thread.sleep(500);
		}
		assertEquals("Suspended", hypervisor.getVMStatus("student1-XP"));
		// Suspending student1 must also record a block time, which is looked up with the student
		// object read from the session earlier.
		assertNotNull(suspender.studentBlockTime(current));
	}
}
