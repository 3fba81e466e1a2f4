package org.talmetor.wlab.authentication;

public interface AuthenticationAccess
{
	/**
	 * @return the user's display name when the login is good, null when not
	 */
	public String isValidUser(String username, String password, boolean firstLogin);
}
