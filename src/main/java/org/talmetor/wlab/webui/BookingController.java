/*
 * Builds a one-week booking grid for the logged-in student. It first deletes the student's
 * bookings that lie before the current hour from the store and from the student's booking ids, and
 * stores the student back in the session. It then walks the Monday-to-Sunday week containing the
 * requested date, or today, and gives each day one status string per hour, using the student's own
 * bookings and the per-hour booking counts against the concurrency limit. Navigation dates for the
 * adjacent weeks and the seven day strings go into request attributes.
 */
package org.talmetor.wlab.webui;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.lang.time.DateUtils;
import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Booking;
import org.talmetor.wlab.datamodel.Student;
import org.talmetor.wlab.utilities.GeneralUtils;
import org.talmetor.wlab.utilities.Parameters;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

public class BookingController extends AbstractController {
	
	private DataAccess dataAccess;
	private Parameters parameters;
	private GeneralUtils generalUtils;
	
	@SuppressWarnings("deprecation")
	@Override
	protected ModelAndView handleRequestInternal(HttpServletRequest request,
			HttpServletResponse response) throws Exception {

		HttpSession currentSession = request.getSession();
		Student ourStudent = (Student) currentSession.getAttribute("currentStudent");
		if (ourStudent == null) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "No student is logged in.");
		} else {
			// Get our bookings
			ArrayList<Booking> bookings = dataAccess.getBookingsByStudentId(ourStudent.getId());
			Iterator<Booking> it = bookings.iterator();
			while (it.hasNext()) {
				Booking tempb = it.next();
				Date hoursTime = generalUtils.roundDateDown(new Date());
				// A booking whose hour started before the current hour, rounded down, is treated
				// as past and deleted.
				if (tempb.getDate().before(hoursTime)) {
					// Remove old bookings
					dataAccess.delete(tempb);
					// The id is removed from the session student as well as the store, so the
					// session copy matches the stored bookings.
					ourStudent.getBookingIds().remove(tempb.getId());
					it.remove();
				}
			}
			currentSession.setAttribute("currentStudent", ourStudent);
			
			request.setAttribute("numberOfBookings", bookings.size());
			
			LinkedHashMap<Date,Integer> bookingNumbers = dataAccess.getNoBookingsByDate();
			ArrayList<Date> studentBookingDates = new ArrayList<Date>();
			for (Booking booking : bookings) {
				studentBookingDates.add(booking.getDate());
			}
			
			DateFormat df = new SimpleDateFormat("ddMMyyyy");
			Date displayDate = new Date();
			String displayDateParam = request.getParameter("displayDate");
			if (displayDateParam != null) {
				// Hyphens are removed first, so both ddMMyyyy and dd-MM-yyyy are accepted;
				// unparseable input falls back to today.
				displayDateParam = displayDateParam.replace("-", "");
				try {
					displayDate = df.parse(displayDateParam);
				} catch (ParseException e) {
					displayDate = new Date();
				}
			}
			
			ArrayList<Object []> displayModel = new ArrayList<Object []>();
			// Iterate over the week (starting Monday) containing the display date
			Iterator<Calendar> dateIt = DateUtils.iterator(displayDate, DateUtils.RANGE_WEEK_MONDAY);
			displayDateParam = null;
			while (dateIt.hasNext()) {
				Date nextDay = dateIt.next().getTime();
				
				// The first day yielded, the Monday, replaces displayDate, so the previous and
				// next week links and dateStrings are computed from the start of the week.
				if (displayDateParam == null) {
					displayDateParam = df.format(nextDay);
					displayDate = nextDay;
				}
				
				// Keeps the part of Date.toString before the midnight time (day name, month, day
				// of month), then turns the first space into a line break for the header cell.
				String textDay = nextDay.toString().split("00")[0].trim();
				textDay = textDay.replaceFirst("\\s", "<br/>");
				
				// Slot 0 holds the label and slots 1 to 24 hold the statuses, where slot h is the
				// hour starting h-1 hours after midnight; slot 1 is midnight and slot 24 is 23:00.
				Object [] dayObject = new Object[25];
				dayObject[0] = textDay;
				
				for (int hour=1;hour<25;hour++) {
					Date compareDate = DateUtils.addHours(nextDay, hour - 1);
					// Checks run in a fixed order: the current hour always shows as now or
					// now-booking, then earlier hours as inThePast, and only future hours are
					// checked against bookings and capacity.
					if (generalUtils.roundDateDown(compareDate).equals(generalUtils.roundDateDown(new Date()))) {
						dayObject[hour] = "now";
						if (studentBookingDates.contains(generalUtils.roundDateDown(new Date())))
							dayObject[hour] = "now-booking";
					} else if (compareDate.before(new Date())) {
						dayObject[hour] = "inThePast";
					} else {
						if (studentBookingDates.contains(compareDate)) {
							// Starts as unavailable and becomes booked:<id> when one of the
							// student's own bookings has this exact date.
							dayObject[hour] = "unavailable";
							for (Booking booking : bookings) {
								if (compareDate.equals(booking.getDate())) {
									dayObject[hour] = "booked:"+booking.getId();
								}
							}
						} else if (bookingNumbers.containsKey(compareDate)
								&& bookingNumbers.get(compareDate).intValue() >= parameters.getMaxConcurrentVMs()) {
							dayObject[hour] = "unavailable";
						} else {
							dayObject[hour] = "available";
						}
					}
				}
				
				displayModel.add(dayObject);
			}
			request.setAttribute("displayDate", displayDate);
			
			String previousWeek = df.format(DateUtils.addDays(displayDate, -7));
			String nextWeek = df.format(DateUtils.addDays(displayDate, 7));
			request.setAttribute("previousWeek", previousWeek);
			request.setAttribute("nextWeek", nextWeek);
			
			String [] dateStrings = new String[7];
			for(int day=0;day<7;day++) {
				Date weekday = DateUtils.addDays(displayDate, day);
				dateStrings[day] = df.format(weekday); 
			}
			request.setAttribute("dateStrings", dateStrings);
					
			return new ModelAndView("bookingview", "displayModel", displayModel);
		}

		// Reached only after sendError for a missing student, so Spring renders no view.
		return null;
	}
	
	public void setDataAccess(DataAccess da) {
		dataAccess = da;
	}
	
	public void setParameters(Parameters p) {
		parameters = p;
	}
	
	public void setGeneralUtils(GeneralUtils gu) {
		generalUtils = gu;
	}

}
