/*
 * Holds one mutable role name. toString returns that name, so list and combo views display it
 * directly. copyTo writes the name into the given target, or into a new empty role when the target
 * is null, and returns that role.
 */
package oracle.adf.dt.security;

import oracle.javatools.util.Copyable;

public class LogicalRole implements Copyable
{
	private String name;
	
	LogicalRole(String s) { name = s; }
	LogicalRole(LogicalRole role) { name = role.name; }
	
	void setName(String s) { name = s; }
	
	String getName() { return name; }
	
	public String toString() { return name; }
	
	public Object copyTo(Object target) {
		LogicalRole role = (target != null)? (LogicalRole)target : new LogicalRole((String)null);
		copyToImpl(role);
		return role;
	}	
	protected final void copyToImpl(LogicalRole role) {
		role.name = name;
	}
}
