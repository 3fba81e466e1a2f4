/*
 * Adds or cancels a booking for the student held in the session as "currentStudent", and replies
 * with one plain-text "success:" line that the caller parses. "addNew" carries a booking time in
 * ddMMyyyyHH form: two digits for the day, two for the month, four for the year and two for the
 * hour. "removeExisting" carries a booking id, optionally prefixed with "booked:". Both parameters
 * may arrive in one request: the add branch runs first, then the remove branch, and each writes
 * its own reply line. After every change the student's booking id list is saved and the session
 * copy is stored again.
 */
package org.talmetor.wlab.webui;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Student;
import org.springframework.web.HttpRequestHandler;

/**
 * Controller that adds or removes a booking for the current student
 */
public class ToggleBookingServlet implements HttpRequestHandler{    	

	private DataAccess dataAccess;

   public void handleRequest(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
	   
	   HttpSession currentSession = request.getSession();

	   Student ourStudent = (Student)currentSession.getAttribute("currentStudent");

	   // if we don't have a student in session it's no go
	   if(ourStudent == null) {
		   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No student is logged in.");
		   return;
	   }
	   
	   String addNew = request.getParameter("addNew");
	   String removeExisting = request.getParameter("removeExisting");
	   
	   // The same pattern parses incoming times and formats the freed time in the removal reply,
	   // so both sides use hour-level strings. SimpleDateFormat is lenient by default, so an
	   // out-of-range field rolls over rather than failing; an hour of 25 becomes 01 on the next
	   // day.
	   DateFormat df = new SimpleDateFormat("ddMMyyyyHH");
	   
	   // if a new booking
	   if(addNew != null) {
		   
		   Date bookingDate = null;
		   try {
			   // DateFormat.parse(String) fails only when the start of the text cannot be parsed;
			   // any characters after a full match are ignored.
			   bookingDate = df.parse(addNew);
		   } catch (ParseException e) {
			   e.printStackTrace();
			   System.out.println("invalid date in ToggleBookingServlet " + addNew);
			   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Invalid booking date.");
			   return;
		   }
		   
		   Booking booking = new Booking();
		   booking.setDate(bookingDate);
		   booking.setStudentId(ourStudent.getId());

		   try {
			   // The booking is stored before its id is added to the student, so a failed save
			   // returns before the student is touched.
			   dataAccess.updateBooking(booking);
		   }
		   catch(Exception e) {
			   e.printStackTrace();
			   System.out.println("Couldn't save booking for " + bookingDate + ", student " + ourStudent.getName());
			   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Couldn't save the booking.");
			   return;
		   }

		   ourStudent.getBookingIds().add(booking.getId());

		   try {
			   dataAccess.updateStudent(ourStudent);
		   }
		   catch(Exception e) {
			   e.printStackTrace();
			   System.out.println("Couldn't save student update for " + ourStudent.getName() + " after booking addition.");
			   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Couldn't save the student.");
			   return;
		   }
		   
		   // Setting the attribute again puts the changed student back into the session for later
		   // requests.
		   currentSession.setAttribute("currentStudent", ourStudent);

		   PrintWriter out = response.getWriter();
		   // Reply format: "success:" then the submitted time text, then the new booking id.
		   out.println("success:" + addNew + ":" + booking.getId());		   
	   }
	   
	   // if an existing booking
	   if(removeExisting != null) {
		   // Stripping the "booked:" prefix lets the caller send either "booked:<id>" or the bare
		   // id.
		   removeExisting = removeExisting.replace("booked:", "");
		   
		   // student does not own the specified booking
		   if(!ourStudent.getBookingIds().remove(removeExisting)) {
			   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "The currently logged in student does not own this booking.");
			   return;
		   }

		   try {
			   // The student is saved before the booking itself is fetched and deleted.
			   dataAccess.updateStudent(ourStudent);
		   }
		   catch(Exception e) {
			   e.printStackTrace();
			   System.out.println("Couldn't save student update for " + ourStudent.getName() + " after booking removal.");
			   response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "Couldn't save the student.");
			   return;
		   }
		   
		   currentSession.setAttribute("currentStudent", ourStudent);
		   
		   Booking booking = dataAccess.getBookingById(removeExisting);
		   dataAccess.delete(booking);
		   
		   String freedDate = df.format(booking.getDate());
		   
		   PrintWriter out = response.getWriter();
		   // The removal reply puts the id first and the freed ddMMyyyyHH time second, the reverse
		   // of the add reply's order.
		   out.println("success:" + booking.getId() + ":" + freedDate);
	   }

   }
   
   public void setDataAccess(DataAccess dataAccess) {      

	   this.dataAccess = dataAccess;

   }

}
