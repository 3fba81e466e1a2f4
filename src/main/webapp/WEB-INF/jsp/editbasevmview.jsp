<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: base VM</title></head>
<body>
<h1>Base VM <c:out value="${vm.backendName}" /></h1>
<form method="post" action="<c:url value="editbasevmview.html"><c:param name="vmid" value="${vm.id}" /></c:url>">
	<p>Name: <input type="text" name="name" value="<c:out value="${vm.name}" />" /></p>
	<p>Screen width: <input type="text" name="screenSizeX" value="${vm.screenSizeX}" />
		height: <input type="text" name="screenSizeY" value="${vm.screenSizeY}" /></p>
	<p>Reboot after cloning: <select name="rebootAfterCloning">
		<option value="true" ${vm.rebootAfterCloning == 'true' ? 'selected="selected"' : ''}>yes</option>
		<option value="false" ${vm.rebootAfterCloning != 'true' ? 'selected="selected"' : ''}>no</option>
	</select></p>
	<p><input type="submit" value="Save" /></p>
</form>
<p><a href="backendvmlistview.html">VMs</a></p>
<p><a href="tutormenuview.html">Tutor menu</a> | <a href="logout.html">Log out</a></p>
</body>
</html>
