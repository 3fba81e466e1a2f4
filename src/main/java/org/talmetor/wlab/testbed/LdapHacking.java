/*
 * Builds a Spring context from application-properties.xml on the classpath and looks up its
 * authentication bean, casting it to AuthenticationAccess.
 */
package org.talmetor.wlab.testbed;

import org.talmetor.wlab.authentication.AuthenticationAccess;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class LdapHacking
{

    public static void main(String[] args)
    {
        ApplicationContext springContext = new ClassPathXmlApplicationContext("application-properties.xml");
        // The cast throws ClassCastException if the bean under this name is of another type.
        AuthenticationAccess a = (AuthenticationAccess)springContext.getBean("authenticationAccess");
    } 

}
