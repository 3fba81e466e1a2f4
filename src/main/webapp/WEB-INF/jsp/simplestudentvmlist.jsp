<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: your VMs</title>
<c:if test="${not empty reloadTime}"><script>setTimeout("location.reload(true);", ${reloadTime});</script></c:if>
</head>
<body>
<h1>Your virtual machines</h1>
<p>Logged in as <c:out value="${sessionScope.currentStudent.name}" /></p>
<p>${startBlocked}</p>
<p>${tooMany}</p>
<p>${shutdownCountdown}</p>
<p>${bookingCountdown}</p>
<table border="1">
	<tr><th>VM</th><th>Status</th><th></th></tr>
	<c:forEach var="vmWithStatus" items="${studentVms}">
	<c:set var="vm" value="${vmWithStatus[0]}" />
	<tr>
		<td><c:out value="${vm.name}" /></td>
		<td><c:out value="${vmWithStatus[1]}" /></td>
		<td>
			<c:if test="${empty startBlocked && empty tooMany}"><a href="vm.html?vm=${vm.backendName}&amp;command=start">Start</a></c:if>
			<a href="vm.html?vm=${vm.backendName}&amp;command=suspend">Suspend</a>
			<a href="vmconsoleview.html?vmid=${vm.id}">Console</a>
		</td>
	</tr>
	</c:forEach>
</table>
<p>A suspended VM may not be restarted for up to ${timeoutLength} minutes.</p>
<p><a href="bookingview.html">Book lab time</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
