<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fmt" uri="http://java.sun.com/jsp/jstl/fmt" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><title>W-LAB: bookings</title>
<script>
// adds or removes a booking, then shows the grid again
function toggleBooking(query) {
	var request = new XMLHttpRequest();
	request.onload = function() { location.reload(true); };
	request.open("GET", "togglebooking.html?" + query);
	request.send();
}
</script>
<style>
td.available { background: #cfc; } td.unavailable, td.inThePast { background: #ddd; }
td.booked { background: #9cf; } td.now { background: #ff9; }
</style>
</head>
<body>
<h1>Book lab time</h1>
<p>You have ${numberOfBookings} booking(s). Click a free hour to book it, a booked hour to free it.</p>
<p><a href="bookingview.html?displayDate=${previousWeek}">Previous week</a> |
	<a href="bookingview.html?displayDate=${nextWeek}">Next week</a></p>
<table border="1">
	<tr><th></th><c:forEach begin="0" end="23" var="hour"><th>${hour}</th></c:forEach></tr>
	<c:forEach var="day" items="${displayModel}" varStatus="row">
	<tr>
		<th>${day[0]}</th>
		<c:forEach begin="1" end="24" var="hour">
		<c:set var="state" value="${day[hour]}" />
		<fmt:formatNumber var="hh" value="${hour - 1}" minIntegerDigits="2" />
		<c:choose>
			<c:when test="${state == 'available'}"><td class="available"><a href="#" onclick="toggleBooking('addNew=${dateStrings[row.index]}${hh}'); return false;">book</a></td></c:when>
			<c:when test="${fn:startsWith(state, 'booked:')}"><td class="booked"><a href="#" onclick="toggleBooking('removeExisting=${state}'); return false;">booked</a></td></c:when>
			<c:when test="${state == 'now' || state == 'now-booking'}"><td class="now">${state == 'now' ? 'now' : 'booked'}</td></c:when>
			<c:otherwise><td class="${state}"></td></c:otherwise>
		</c:choose>
		</c:forEach>
	</tr>
	</c:forEach>
</table>
<p><a href="wlab.html">Back to your labs</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
