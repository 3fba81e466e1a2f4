/*
 * Abstract user type that adds nothing to WLabObject; only subclasses can be instantiated.
 */
package org.talmetor.wlab.datamodel;

public abstract class User extends WLabObject {
}
