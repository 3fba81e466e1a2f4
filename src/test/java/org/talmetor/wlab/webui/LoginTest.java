/*
 * Tests logging in through the web layer with the base class's request helpers. The first page
 * request stores the admin tutor, a student's first login saves the display name from the
 * directory, and wrong, empty, unregistered and specially charactered logins are each refused with
 * the matching message.
 */
package org.talmetor.wlab.webui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.talmetor.wlab.datamodel.Tutor;

/** Logging in */
public class LoginTest extends WlabTestBase
{
	@Test
	public void firstRequestStoresTheAdminWhoLogsInToTheTutorMenu() throws Exception
	{
		assertNull(dataAccess.getTutorById("admin"));
		// Before this request there is no admin tutor; the GET of wlab.html creates it as a super
		// user.
		assertEquals(jsp("wlab"), perform("GET", "/wlab.html").getForwardedUrl());
		Tutor admin = dataAccess.getTutorById("admin");
		assertTrue(admin.isSuperUser());
		assertEquals("System Administrator", admin.getName());

		assertEquals(jsp("tutormenuview"), login("admin", "adminpass").getForwardedUrl());
		assertEquals("admin", ((Tutor) session.getAttribute("currentTutor")).getId());
	}

	@Test
	public void studentFirstLoginStoresTheDirectoryNameAndShowsTheLabs() throws Exception
	{
		// student1 exists but has no name until the first login fills it in from the directory.
		assertNull(dataAccess.getStudentById("student1").getName());
		assertEquals(jsp("studentlablist"), login("student1", "student1pass").getForwardedUrl());
		assertEquals("Alice Student", dataAccess.getStudentById("student1").getName());
		assertNotNull(session.getAttribute("currentStudent"));
	}

	@Test
	public void badLoginsAreRefused() throws Exception
	{
		String badLogin = "Your login name or password is wrong.";
		login("student1", "wrong");
		assertEquals(badLogin, lastRequest.getAttribute("message"));
		login("student1", "");
		assertEquals(badLogin, lastRequest.getAttribute("message"));
		assertNull(session.getAttribute("currentStudent"));

		String notRegistered = "You are not registered on W-LAB. Ask your tutor to add you to a lab.";
		// visitor passes the directory check but has no Student record, so the page returns to
		// wlab with the not-registered message instead of the bad-login one.
		assertEquals(jsp("wlab"), login("visitor", "visitorpass").getForwardedUrl());
		assertEquals(notRegistered, lastRequest.getAttribute("message"));

		// a login with a character that has a meaning in a directory name
		directory.add("dn: uid=ann\\+lab,ou=people,dc=wlab,dc=example", "objectClass: inetOrgPerson", "uid: ann+lab",
				"cn: ann", "sn: Lab", "userPassword: annpass");
		// The entry's DN escapes the plus sign; getting the not-registered message rather than the
		// bad-login one shows the bind with this name succeeded.
		login("ann+lab", "annpass");
		assertEquals(notRegistered, lastRequest.getAttribute("message"));
	}
}
