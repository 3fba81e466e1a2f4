/*
 * Tests what a logged-in student does through the web layer: the lab list, starting and suspending
 * VMs, the console page's applet parameters, booking hours and toggling stage progress. logIn
 * fetches the hypervisor and parameters beans from the root context, so tests can change VM state
 * and settings directly between requests.
 */
package org.talmetor.wlab.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.commons.lang.time.DateUtils;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.utilities.Parameters;
import org.talmetor.wlab.utilities.VmSuspender;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;

/** What student1 of the data set does once logged in */
public class StudentJobsTest extends WlabTestBase
{
	private VirtualisationAccess hypervisor;
	private Parameters parameters;

	@Before
	public void logIn() throws Exception
	{
		hypervisor = root.getBean("virtualisationAccess", VirtualisationAccess.class);
		parameters = root.getBean("parameters", Parameters.class);
		login("student1", "student1pass");
	}

	private String[] onlyLab() throws Exception
	{
		// Loads the student's home page and returns the single lab row; the asserts fail if the
		// page is not the lab list or the student has other than one lab.
		assertEquals(jsp("studentlablist"), perform("GET", "/wlab.html").getForwardedUrl());
		@SuppressWarnings("unchecked")
		ArrayList<String[]> labs = (ArrayList<String[]>) lastRequest.getAttribute("labList");
		assertEquals(1, labs.size());
		return labs.get(0);
	}

	@Test
	public void labListShowsTheVmStatusAndTheStudentLimit() throws Exception
	{
		String[] lab = onlyLab();
		// Row columns used here: 0 the course id, 2 the lab name, 3 the VM status and 6 the VM
		// name.
		assertEquals("CS101", lab[0]);
		assertEquals("Lab 1: a first network", lab[2]);
		assertEquals("Off", lab[3]);
		assertEquals("student1-XP", lab[6]);
		assertNull(lastRequest.getAttribute("startBlocked"));

		hypervisor.startVM("student1-XP");
		assertEquals("Running", onlyLab()[3]);
		// With the VM running the page sets startBlocked, which the earlier request with the VM
		// Off left unset.
		assertTrue(((String) lastRequest.getAttribute("startBlocked")).startsWith("Sorry! You cannot start any more VMs."));
	}

	@Test
	public void vmOnlyModeListsTheVms() throws Exception
	{
		parameters.setVmOnlyMode(true);
		assertEquals(jsp("simplestudentvmlist"), perform("GET", "/wlab.html").getForwardedUrl());
		@SuppressWarnings("unchecked")
		ArrayList<Object[]> vms = (ArrayList<Object[]>) lastRequest.getAttribute("studentVms");
		assertEquals(1, vms.size());
		// Each row's second column is the VM status.
		assertEquals("Off", vms.get(0)[1]);
	}

	@Test
	public void startThenSuspendChangesTheVmAndTheMonitorsTimes() throws Exception
	{
		VmSuspender suspender = dispatcherBean("vmSuspender", VmSuspender.class);
		Student student = (Student) session.getAttribute("currentStudent");

		// student2-XP belongs to another student, so the start is refused with 500 and the VM
		// stays Off.
		assertEquals(500, perform("GET", "/vm.html", "vm", "student2-XP", "command", "start").getStatus());
		assertEquals("Off", hypervisor.getVMStatus("student2-XP"));
		assertEquals("wlab.html", perform("GET", "/vm.html", "vm", "student1-XP", "command", "start").getRedirectedUrl());
		assertEquals("Running", hypervisor.getVMStatus("student1-XP"));
		Date shutdown = suspender.studentWillBeShutdown(student);
		// The shutdown time must be within five seconds of now plus 60 minutes.
		assertTrue(Math.abs(DateUtils.addMinutes(new Date(), 60).getTime() - shutdown.getTime()) < 5000);
		perform("GET", "/wlab.html");
		assertNotNull(lastRequest.getAttribute("shutdownCountdown"));

		perform("GET", "/vm.html", "vm", "student1-XP", "command", "suspend");
		assertEquals("Suspended", hypervisor.getVMStatus("student1-XP"));
		// Suspending clears the shutdown time and sets a block time, which the home page then
		// shows as a wait before restarting.
		assertNull(suspender.studentWillBeShutdown(student));
		assertNotNull(suspender.studentBlockTime(student));
		perform("GET", "/wlab.html");
		assertTrue(((String) lastRequest.getAttribute("startBlocked")).contains("You may restart your VMs in"));
	}

	private <T> T dispatcherBean(String name, Class<T> type)
	{
		return dispatcher.getWebApplicationContext().getBean(name, type);
	}

	private static String decrypt(String key, String text) throws Exception
	{
		// Undoes DesEncrypter: the same first eight UTF-8 key bytes, zero-padded by copyOf when
		// the key is shorter, the same DES/ECB/PKCS5Padding cipher, and Base64 input.
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
		cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
		return new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
	}

	private String param(String name)
	{
		@SuppressWarnings("unchecked")
		ArrayList<String[]> params = (ArrayList<String[]>) lastRequest.getAttribute("parameters");
		// Finds a console parameter by name among the request's name/value pairs, returning null
		// when it is absent.
		for (String[] p : params)
		{
			if (p[0].equals(name))
			{
				return p[1];
			}
		}
		return null;
	}

	@Test
	public void consoleParameters() throws Exception
	{
		hypervisor.startVM("student1-XP");
		assertEquals(jsp("vmconsoleview"), perform("GET", "/vmconsoleview.html", "vmid", "svm-student1").getForwardedUrl());
		String key = parameters.getParameterEncryptionKey();
		// ENCHOST holds the encrypted VM address; XSIZE and PORT come through as plain text.
		assertEquals(hypervisor.getVMIP("student1-XP"), decrypt(key, param("ENCHOST")));
		assertEquals("1024", param("XSIZE"));
		assertEquals("5900", param("PORT"));
		assertNull(lastRequest.getAttribute("noIPaddress"));

		perform("GET", "/vmconsoleview.html", "vmid", "svm-student1", "scale", "50%");
		assertEquals("512", param("XSIZE"));
		// A scale of 50% halves the screen size: 1024 becomes 512 and YSIZE 384, so the full
		// height is 768.
		assertEquals("384", param("YSIZE"));

		parameters.setJumpgate(true);
		perform("GET", "/vmconsoleview.html", "vmid", "svm-student1");
		// With the jumpgate on, ENCHOST becomes localhost and the VM's address moves to ENCJGHOST,
		// with its port in JGPORT.
		assertEquals("localhost", decrypt(key, param("ENCHOST")));
		assertEquals(hypervisor.getVMIP("student1-XP"), decrypt(key, param("ENCJGHOST")));
		assertEquals("5900", param("JGPORT"));

		hypervisor.suspendVM("student1-XP");
		perform("GET", "/vmconsoleview.html", "vmid", "svm-student1");
		// After suspending, the page flags noIPaddress instead of giving a host.
		assertEquals("true", lastRequest.getAttribute("noIPaddress"));
	}

	@SuppressWarnings("unchecked")
	private ArrayList<Object[]> week(String displayDate) throws Exception
	{
		assertEquals(jsp("bookingview"), perform("GET", "/bookingview.html", "displayDate", displayDate).getForwardedUrl());
		return (ArrayList<Object[]>) lastRequest.getAttribute("displayModel");
	}

	@Test
	public void bookingIsAddedThenRemoved() throws Exception
	{
		week("");
		// nextWeek is a ddMMyyyy date, as the ddMMyyyyHH parse below shows once the hour is
		// appended.
		String nextWeek = (String) lastRequest.getAttribute("nextWeek");
		// Rows are days and column hour+1 holds that hour, so row 6, column 24 is the seventh
		// day's 23:00 slot of the week before, marked inThePast.
		assertEquals("inThePast", week((String) lastRequest.getAttribute("previousWeek")).get(6)[24]);

		// Monday of next week, 10 o'clock
		String hour = nextWeek + "10";
		MockHttpServletResponse added = perform("GET", "/togglebooking.html", "addNew", hour);
		// The new booking's id is the third ':'-separated field of the response body.
		String bookingId = added.getContentAsString().trim().split(":")[2];
		assertEquals(new SimpleDateFormat("ddMMyyyyHH").parse(hour), dataAccess.getBookingById(bookingId).getDate());
		// Row 0, column 11 is the booked hour 10 and shows booked: with the id; column 12, hour
		// 11, stays available.
		assertEquals("booked:" + bookingId, week(nextWeek).get(0)[11]);
		assertEquals("available", week(nextWeek).get(0)[12]);

		Booking other = new Booking();
		other.setDate(new Date());
		other.setStudentId("student2");
		dataAccess.updateBooking(other);
		// Removing student2's booking is refused with 500 and the record stays.
		assertEquals(500, perform("GET", "/togglebooking.html", "removeExisting", "booked:" + other.getId()).getStatus());
		assertNotNull(dataAccess.getBookingById(other.getId()));

		perform("GET", "/togglebooking.html", "removeExisting", "booked:" + bookingId);
		assertNull(dataAccess.getBookingById(bookingId));
		// Removal deletes the record and drops the id from the student's bookingIds, freeing the
		// slot.
		assertFalse(dataAccess.getStudentById("student1").getBookingIds().contains(bookingId));
		assertEquals("available", week(nextWeek).get(0)[11]);
	}

	@Test
	public void stageProgressTogglesForTheStudentsOwnStageOnly() throws Exception
	{
		assertEquals("InProgress", perform("GET", "/togglestage.html", "spId", "sp-student1").getContentAsString().trim());
		assertEquals("Finished", perform("GET", "/togglestage.html", "spId", "sp-student1").getContentAsString().trim());
		// After the first toggle the stage alternates between InProgress and Finished.
		assertEquals("InProgress", perform("GET", "/togglestage.html", "spId", "sp-student1").getContentAsString().trim());

		assertEquals(500, perform("GET", "/togglestage.html", "spId", "sp-student2").getStatus());
		// Another student's stage is refused and stays NotStarted.
		assertEquals("NotStarted", dataAccess.getStageProgressById("sp-student2").getProgress().toString());
	}

	@Test
	public void logoutEndsTheSession() throws Exception
	{
		assertEquals("wlab.html", perform("GET", "/logout.html").getRedirectedUrl());
		// Logout redirects home and invalidates the session.
		assertTrue(session.isInvalid());
	}
}
