<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: tutor</title></head>
<body>
<h1>Tutor</h1>
<c:url var="action" value="tutoreditview.html"><c:if test="${not empty param.tutorId}"><c:param name="tutorId" value="${param.tutorId}" /></c:if></c:url>
<form method="post" action="${action}">
	<c:choose>
	<c:when test="${empty param.tutorId}"><p>Login: <input type="text" name="id" /></p></c:when>
	<c:otherwise><p>Login: <c:out value="${tutor.id}" /></p></c:otherwise>
	</c:choose>
	<p>Name: <input type="text" name="name" value="<c:out value="${tutor.name}" />" /></p>
	<p>Super user: <input type="checkbox" name="superUser" value="true" ${tutor.superUser ? 'checked="checked"' : ''} />
		<input type="hidden" name="_superUser" value="on" /></p>
	<p><input type="submit" value="Save" /></p>
</form>
<p><a href="tutorlistview.html">Tutors</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
