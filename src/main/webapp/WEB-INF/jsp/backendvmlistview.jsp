<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: VMs</title></head>
<body>
<h1>VMs on the host</h1>
<p><a href="backendvmlistview.html">All</a> | <a href="backendvmlistview.html?filter=baseonly">Base VMs</a> |
	<a href="backendvmlistview.html?filter=backend">Other VMs</a></p>
<table border="1">
	<tr><th>VM</th><th>Status</th><th></th></tr>
	<c:forEach var="vm" items="${vms}">
	<tr>
		<td><c:out value="${vm[2]}" /></td>
		<td><c:out value="${vm[1]}" /></td>
		<td><c:if test="${vm[3] == 'basevm'}"><a href="<c:url value="editbasevmview.html"><c:param name="vmid" value="${vm[0]}" /></c:url>">Edit</a></c:if></td>
	</tr>
	</c:forEach>
</table>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
