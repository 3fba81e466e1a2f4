<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: console of <c:out value="${vm.name}" /></title>
<c:if test="${not empty countdownInMillis}"><script>setTimeout("location.reload(true);", ${countdownInMillis});</script></c:if>
</head>
<body>
<h1>Console: <c:out value="${labName}" /> <c:out value="${vm.name}" /></h1>
<c:if test="${not empty countdownParam}">
<p><script>TargetDate = "${countdownParam}"; CountActive = true; CountStepper = -1;
CounterMessage = "Your virtual machines will be automatically suspended in %%C%%.";
FinishMessage = "Your virtual machines are about to shut down!";</script>
<script src="countdown.js"></script></p>
</c:if>
<c:choose>
<c:when test="${noIPaddress == 'true'}"><p>This VM is not running: start it from <a href="wlab.html">your labs</a>.</p></c:when>
<c:otherwise>
<c:forEach var="p" items="${parameters}">
	<c:if test="${p[0] == 'XSIZE'}"><c:set var="width" value="${p[1]}" /></c:if>
	<c:if test="${p[0] == 'YSIZE'}"><c:set var="height" value="${p[1]}" /></c:if>
</c:forEach>
<applet code="VncViewer.class" archive="vncviewer.jar" width="${width}" height="${height}">
<c:forEach var="p" items="${parameters}">	<param name="<c:out value="${p[0]}" />" value="<c:out value="${p[1]}" />" />
</c:forEach></applet>
</c:otherwise>
</c:choose>
<c:url var="self" value="vmconsoleview.html"><c:param name="vmid" value="${vm.id}" /><c:param name="labName" value="${labName}" /></c:url>
<p>Scale (now ${scale}%):
	<c:forEach var="s" items="50,75,100,125,150"><a href="${self}&amp;scale=${s}%25">${s}%</a> </c:forEach></p>
<p><a href="wlab.html">Back to your labs</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
