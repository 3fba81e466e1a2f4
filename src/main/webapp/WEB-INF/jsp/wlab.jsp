<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>W-LAB: log in</title></head>
<body>
<h1>W-LAB</h1>
<c:if test="${not empty message}"><p class="message"><c:out value="${message}" /></p></c:if>
<form method="post" action="wlab.html">
	<p>Login: <input type="text" name="username" /></p>
	<p>Password: <input type="password" name="password" /></p>
	<p><input type="submit" value="Log in" /></p>
</form>
</body>
</html>
