/*
 * Starts nineteen threads that each ask the virtualisation bean from a Spring context to clone the
 * same source VM under a new name, so the clone requests run at the same time.
 */
package org.talmetor.wlab.testbed;

import java.util.UUID;

import org.jinterop.dcom.common.JIException;
import org.talmetor.wlab.virtualisation.VirtualisationAccess;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class HyperVHacking {
	public static void main(String[] args) throws JIException, InterruptedException
	{
		ApplicationContext springContext = 
				new FileSystemXmlApplicationContext("C:/Users/Administrator/"+
				"WLab-svn/WLab/src/main/webapp/conf/application-properties.xml");
		final VirtualisationAccess hv = (VirtualisationAccess)springContext.getBean("virtualisationAccess");
		
		// Counting from 1 while below 20 gives nineteen iterations, so nineteen threads.
		for (int i=1; i<20; i++)
		{
			Thread fred = new Thread() {
				@Override
				public void run()
				{
					// A random UUID suffix gives each thread's clone a distinct name even though
					// all of them start together.
					hv.cloneVM("Base XP with wsname scripts", "Test-"+UUID.randomUUID());
					this.stop();
				}
			};
			fred.start();
		}
	}
}
