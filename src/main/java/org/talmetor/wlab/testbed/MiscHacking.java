/*
 * Builds a Spring context from the classpath XML, fetches the virtualisation bean and prints the
 * status it reports for the VM named "FETLAR".
 */
package org.talmetor.wlab.testbed;

import org.talmetor.wlab.virtualisation.VirtualisationAccess;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class MiscHacking
{
	public static void main(String[] args)
	{
		ApplicationContext springContext = 
				new ClassPathXmlApplicationContext("application-properties.xml");
		VirtualisationAccess virtAccess =
				(VirtualisationAccess)springContext.getBean("virtualisationAccess");

		// The result of getVMStatus is written to standard output in its string form.
		System.out.println(virtAccess.getVMStatus("FETLAR"));
	}
}
