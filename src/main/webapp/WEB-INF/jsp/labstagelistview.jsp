<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: lab stages</title></head>
<body>
<h1>Lab stages</h1>
<table border="1">
	<tr><th>Stage</th><th>VM</th><th>Lab</th><th>Tutor</th><th></th></tr>
	<c:forEach var="row" items="${labStageList}">
	<tr>
		<td><c:out value="${row[0].name}" /></td>
		<td><c:out value="${row[0].vmId}" /></td>
		<td><c:out value="${row[1]}" /></td>
		<td><c:out value="${row[2]}" /></td>
		<td><a href="<c:url value="labstageeditview.html"><c:param name="labStageId" value="${row[0].id}" /></c:url>">Edit</a></td>
	</tr>
	</c:forEach>
</table>
<p><a href="labstageeditview.html">New lab stage</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
