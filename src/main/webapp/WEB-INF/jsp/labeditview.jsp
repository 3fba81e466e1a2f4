<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: lab</title>
<script>
// the chosen stages go to the controller as one comma-separated list
function collectStages(form) {
	var ids = [];
	var boxes = form.querySelectorAll("input[name=stage]:checked");
	for (var i = 0; i < boxes.length; i++) ids.push(boxes[i].value);
	form.selectedStageIds.value = ids.join(",");
}
</script>
</head>
<body>
<h1>Lab <c:out value="${lab.name}" /></h1>
<p>Tutor: <c:out value="${tutorName}" /></p>
<form method="post" action="labeditview.html" onsubmit="collectStages(this)">
	<input type="hidden" name="labId" value="${labId}" />
	<p>Lab name: <input type="text" name="labName" value="<c:out value="${lab.name}" />" /></p>
	<p>Course number: <input type="text" name="courseNo" value="<c:out value="${lab.courseId}" />" />
		Course name (for a new course): <input type="text" name="courseName" value="<c:out value="${courseName}" />" /></p>
	<h2>Stages (in order)</h2>
	<c:forEach var="row" items="${selectedTableData}">
	<p><input type="checkbox" name="stage" value="${row[2]}" checked="checked" /> <c:out value="${row[0]}" /> (<c:out value="${row[1]}" />)</p>
	</c:forEach>
	<c:forEach var="row" items="${tableData}">
	<p><input type="checkbox" name="stage" value="${row[2]}" /> <c:out value="${row[0]}" /> (<c:out value="${row[1]}" />)</p>
	</c:forEach>
	<input type="hidden" name="selectedStageIds" value="" />
	<p>Students (logins, comma-separated): <input type="text" name="studentString" size="60" value="<c:out value="${studentString}" />" /></p>
	<p><input type="submit" name="submit" value="Save" /></p>
</form>
<h2>Students' progress</h2>
<table border="1">
	<tr><th>Login</th><th>Name</th><th>Stages</th></tr>
	<c:forEach var="line" items="${studentProgressDetails}">
	<tr><c:forEach var="cell" items="${line}"><td><c:out value="${cell}" /></td></c:forEach></tr>
	</c:forEach>
</table>
<p><a href="lablistview.html">Labs</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
