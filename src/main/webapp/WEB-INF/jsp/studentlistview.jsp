<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: students</title></head>
<body>
<h1>Students</h1>
<p><a href="studentlistview.html">All students</a> | <a href="studentlistview.html?filter=mystudents">Students on my labs</a></p>
<table border="1">
	<tr><th>Login</th><th>Name</th><th>Max run time (minutes)</th><th>Max bookings</th><th>Max VMs</th><th></th></tr>
	<c:forEach var="student" items="${students}">
	<tr>
		<td><c:out value="${student.id}" /></td>
		<td><c:out value="${student.name}" /></td>
		<td>${student.maxRuntime}</td>
		<td>${student.maxBookings}</td>
		<td>${student.maxConcurrentVMs}</td>
		<td><a href="<c:url value="studenteditview.html"><c:param name="studentId" value="${student.id}" /></c:url>">Edit</a>
			<a href="<c:url value="preview.html"><c:param name="studentId" value="${student.id}" /></c:url>">Preview</a></td>
	</tr>
	</c:forEach>
</table>
<p><a href="studenteditview.html">New student</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
