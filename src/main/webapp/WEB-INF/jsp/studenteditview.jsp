<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: student</title></head>
<body>
<h1>Student <c:out value="${param.studentId}" /></h1>
<c:url var="action" value="studenteditview.html"><c:if test="${not empty param.studentId}"><c:param name="studentId" value="${param.studentId}" /></c:if></c:url>
<form method="post" action="${action}">
	<c:if test="${empty param.studentId}"><p>Login: <input type="text" name="id" /></p></c:if>
	<p>Name: <input type="text" name="name" value="<c:out value="${student.name}" />" /></p>
	<p>Max run time (minutes, 0 for no limit): <input type="text" name="maxRuntime" value="${student.maxRuntime}" /></p>
	<p>Max bookings: <input type="text" name="maxBookings" value="${student.maxBookings}" /></p>
	<p>Max concurrent VMs: <input type="text" name="maxConcurrentVMs" value="${student.maxConcurrentVMs}" /></p>
	<p><input type="submit" value="Save" /></p>
</form>
<h2>Progress</h2>
<table border="1">
	<tr><th>Course</th><th>Lab</th><th colspan="${tableCols - 2}">Stages</th></tr>
	<c:forEach var="line" items="${progressTable}">
	<tr><c:forEach var="cell" items="${line}"><td><c:out value="${cell}" /></td></c:forEach></tr>
	</c:forEach>
</table>
<p><a href="studentlistview.html">Students</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
