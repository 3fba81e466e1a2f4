<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: labs</title></head>
<body>
<h1>Labs</h1>
<p>Tutors: <c:forEach var="name" items="${tutorNames}"><c:out value="${name}" />; </c:forEach>
	Courses: <c:forEach var="name" items="${courseNames}"><c:out value="${name}" />; </c:forEach></p>
<table border="1">
	<tr><th>Course</th><th>Course name</th><th>Lab</th><th>Tutor</th><th></th></tr>
	<c:forEach var="row" items="${tableData}">
	<tr>
		<td><c:out value="${row[0]}" /></td>
		<td><c:out value="${row[1]}" /></td>
		<td><c:out value="${row[2]}" /></td>
		<td><c:out value="${row[3]}" /></td>
		<td><a href="<c:url value="labeditview.html"><c:param name="labId" value="${row[4]}" /></c:url>">Edit</a></td>
	</tr>
	</c:forEach>
</table>
<p><a href="labeditview.html">New lab</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
