/*
 * Loads a Spring context from an XML file on disk, takes its data-access bean and passes
 * updateTutor a Tutor with id "Administrator", a display name and the superuser flag set.
 */
package org.talmetor.wlab.testbed;

import org.talmetor.wlab.data.DataAccess;
import org.talmetor.wlab.datamodel.Tutor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;

public class JibxImplHacking
{
    public static void main(String[] args) throws Exception
    {
        ApplicationContext springContext = new FileSystemXmlApplicationContext("C:/Users/Administrator/WLab/WLab/WebContent/conf/application-properties.xml");
        DataAccess da = (DataAccess)springContext.getBean("dataAccess");
        // All three properties are set before the single updateTutor call, which receives the
        // object as built here.
        Tutor admin = new Tutor();
        admin.setName("System Administrator");
        admin.setId("Administrator");
        admin.setSuperUser(true);
        da.updateTutor(admin);
    }
}
