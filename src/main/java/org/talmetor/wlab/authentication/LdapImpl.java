/*
 * Checks a username and password by a simple bind to the directory at url, as the entry built from
 * userDnPattern, and on a first login reads the display name from that entry. The setters must be
 * called before isValidUser, since it reads these fields. A failed bind or read gives null.
 */
package org.talmetor.wlab.authentication;

import java.text.MessageFormat;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.ldap.Rdn;

/**
 * Checks a login with a simple bind to the directory
 */
public class LdapImpl implements AuthenticationAccess
{
	private String url;
	private String userDnPattern;
	private String displayNameAttribute;

	public String isValidUser(String username, String password, boolean firstLogin)
	{
		// the directory takes a bind with an empty password as an anonymous one
		if (password.length() == 0)
		{
			return null;
		}
		// Rdn.escapeValue escapes characters that have a meaning in a DN before the name fills the
		// pattern's first argument, so a login of ann+lab becomes ann\+lab.
		String dn = MessageFormat.format(userDnPattern, Rdn.escapeValue(username));
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
		env.put(Context.PROVIDER_URL, url);
		env.put(Context.SECURITY_AUTHENTICATION, "simple");
		env.put(Context.SECURITY_PRINCIPAL, dn);
		env.put(Context.SECURITY_CREDENTIALS, password);
		try
		{
			// Building the context performs the bind; a wrong password throws NamingException,
			// which the catch below turns into null.
			DirContext ctx = new InitialDirContext(env);
			try
			{
				if (!firstLogin)
				{
					return username;
				}
				Attribute name = ctx.getAttributes(dn, new String[] {displayNameAttribute}).get(displayNameAttribute);
				// An entry without the attribute falls back to the username.
				return name == null ? username : (String) name.get();
			}
			finally
			{
				ctx.close();
			}
		}
		catch (NamingException e)
		{
			return null;
		}
	}

	public void setUrl(String url)
	{
		this.url = url;
	}

	public void setUserDnPattern(String userDnPattern)
	{
		this.userDnPattern = userDnPattern;
	}

	public void setDisplayNameAttribute(String displayNameAttribute)
	{
		this.displayNameAttribute = displayNameAttribute;
	}
}
