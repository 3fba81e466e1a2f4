package org.talmetor.wlab.utilities;

import java.util.ResourceBundle;

/**
 * The texts W-LAB shows, from strings.properties
 */
public class Strings
{
	private ResourceBundle bundle = ResourceBundle.getBundle("strings");

	public String m(String key)
	{
		return bundle.getString(key);
	}
}
