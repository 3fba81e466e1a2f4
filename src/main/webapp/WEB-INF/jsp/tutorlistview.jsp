<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: tutors</title></head>
<body>
<h1>Tutors</h1>
<table border="1">
	<tr><th>Login</th><th>Name</th><th>Super user</th><th></th></tr>
	<c:forEach var="tutor" items="${tutors}">
	<tr>
		<td><c:out value="${tutor.id}" /></td>
		<td><c:out value="${tutor.name}" /></td>
		<td>${tutor.superUser ? 'yes' : 'no'}</td>
		<td><a href="<c:url value="tutoreditview.html"><c:param name="tutorId" value="${tutor.id}" /></c:url>">Edit</a></td>
	</tr>
	</c:forEach>
</table>
<p><a href="tutoreditview.html">New tutor</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
