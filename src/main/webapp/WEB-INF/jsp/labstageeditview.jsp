<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: lab stage</title></head>
<body>
<h1>Lab stage <c:out value="${labStage.name}" /></h1>
<c:if test="${not empty labName}"><p>Lab: <c:out value="${labName}" />, course: <c:out value="${courseName}" /></p></c:if>
<c:url var="action" value="labstageeditview.html"><c:if test="${not empty param.labStageId}"><c:param name="labStageId" value="${param.labStageId}" /></c:if></c:url>
<form method="post" action="${action}">
	<p>Name: <input type="text" name="name" value="<c:out value="${labStage.name}" />" /></p>
	<p>VM: <select name="vmId">
		<c:forEach var="vm" items="${vmList}">
		<option value="<c:out value="${vm.id}" />" ${vm.id == labStage.vmId ? 'selected="selected"' : ''}><c:out value="${vm.name} (${tutorNames[vm.owningTutorId]}; stage: ${labStageNames[vm.id]})" /></option>
		</c:forEach>
	</select></p>
	<p>End point VM: <select name="endPointVmId">
		<option value="">none</option>
		<c:forEach var="vm" items="${vmList}">
		<option value="<c:out value="${vm.id}" />" ${vm.id == labStage.endPointVmId ? 'selected="selected"' : ''}><c:out value="${vm.name}" /></option>
		</c:forEach>
	</select></p>
	<p>Resources (URLs, comma-separated): <input type="text" name="resourceString" size="60" value="<c:out value="${resourceString}" />" /></p>
	<p><input type="submit" value="Save" /></p>
</form>
<p><a href="labstagelistview.html">Lab stages</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
