<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: your labs</title>
<c:if test="${not empty reloadTime}"><script>setTimeout("location.reload(true);", ${reloadTime});</script></c:if>
</head>
<body>
<h1>Your labs</h1>
<p>Logged in as <c:out value="${sessionScope.currentStudent.name}" /></p>
<p>${startBlocked}</p>
<p>${tooMany}</p>
<p>${shutdownCountdown}</p>
<p>${bookingCountdown}</p>
<table border="1">
	<tr><th>Course</th><th>Course name</th><th>Lab</th><th>Status</th><th></th></tr>
	<c:forEach var="lab" items="${labList}">
	<tr>
		<td><c:out value="${lab[0]}" /></td>
		<td><c:out value="${lab[1]}" /></td>
		<td><c:out value="${lab[2]}" /></td>
		<td><c:out value="${lab[3]}" /></td>
		<td><c:if test="${not empty lab[6]}">
			<c:if test="${empty startBlocked && empty tooMany}"><a href="vm.html?vm=${lab[6]}&amp;command=start">Start</a></c:if>
			<a href="vm.html?vm=${lab[6]}&amp;command=suspend">Suspend</a>
			<c:url var="console" value="vmconsoleview.html"><c:param name="vmid" value="${lab[7]}" /><c:param name="labName" value="${lab[2]}" /></c:url>
			<a href="${console}">Console</a>
		</c:if></td>
	</tr>
	</c:forEach>
</table>
<p>A suspended VM may not be restarted for up to ${timeoutLength} minutes.</p>
<p><a href="bookingview.html">Book lab time</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
