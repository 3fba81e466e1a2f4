<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: tutor menu</title></head>
<body>
<h1>W-LAB tutor menu</h1>
<p>Logged in as <c:out value="${sessionScope.currentTutor.name}" /></p>
<c:if test="${not empty message}"><p>Unknown command: <c:out value="${message}" /></p></c:if>
<ul>
	<li><a href="tutormenuview.html?command=editTutor">Tutors</a></li>
	<li><a href="tutormenuview.html?command=editStudents">Students</a></li>
	<li><a href="tutormenuview.html?command=editLab">Labs</a></li>
	<li><a href="tutormenuview.html?command=editStage">Lab stages</a></li>
	<li><a href="tutormenuview.html?command=editVm">Base VMs</a></li>
</ul>
<p><a href="logout.html">Log out</a></p>
</body>
</html>
