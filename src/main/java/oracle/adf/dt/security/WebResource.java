/*
 * A web resource: a name, a list of URL patterns and a list of logical roles. addPattern and
 * addRole skip values already present by equals, while setPatterns and setRoles replace the whole
 * list as given. The copy constructor and copyTo give the target cloned lists, so adding or
 * removing on one object leaves the other unchanged, while the role objects themselves stay
 * shared. getRoles returns the live list's iterator, so remove through it edits the resource.
 */
package oracle.adf.dt.security;

import java.util.ArrayList;
import java.util.Iterator;

import oracle.javatools.util.Copyable;

class WebResource implements Copyable {
    private String name;
    private ArrayList patterns;
    private ArrayList roles;
    
    private void initFields() {
        patterns = new ArrayList();
        roles = new ArrayList();
    }
    
    WebResource(String name) {
        initFields();
        this.name = name;
    }
    
    /**
     * A null url array leaves the resource with no patterns.
     */
    WebResource(String name, String[] url) {
        this(name);
        if (url != null) {
            for (int i = 0; i < url.length; i++)
                patterns.add(url[i]);
        }
    }
    
    WebResource(WebResource copy) {
        initFields();
        this.name = copy.name;
        this.patterns = (ArrayList)copy.patterns.clone();
        this.roles = (ArrayList)copy.roles.clone();
    }
    
    String getName() { return name; }
    void setName(String value) { name = value; }
    
    Iterator getPatterns() { return patterns.iterator(); }
    /**
     * Unlike addPattern, duplicates in the array are kept.
     */
    void setPatterns(String[] url) {
        patterns.clear();
        for (int i = 0; i < url.length; i++)
            patterns.add(url[i]);
    }
    
    int getPatternCount() { return patterns.size(); }
    
    Iterator getRoles() { return roles.iterator(); }
    /**
     * Unlike addRole, duplicates in the array are kept.
     */
    void setRoles(LogicalRole[] rls) {
        roles.clear();
        for (int i = 0; i < rls.length; i++)
            roles.add(rls[i]);
    }
    
    int getRoleCount() { return roles.size(); }
    
    /**
     * A JList's default renderer shows this, so the list displays the name.
     */
    public String toString() { return getName(); }
    
    boolean addPattern(String pat) {
        if (!patterns.contains(pat)) {
            patterns.add(pat);
            return true;
        }
        return false;
    }
    
    boolean removePattern(String pat) {
        return (pat != null) ? patterns.remove(pat) : false;
    }
    
    boolean addRole(LogicalRole role) {
        if (!roles.contains(role)) {
            roles.add(role);
            return true;
        }
        return false;
    }
    
    boolean removeRole(LogicalRole role) {
        return (role != null) ? roles.remove(role) : false;
    }
    
    boolean hasRole(LogicalRole role) {
        return roles.contains(role);
    }
    
    public Object copyTo(Object destination) {
        // A null destination yields a new empty resource to fill.
        WebResource res = (destination != null) ? (WebResource)destination : new WebResource(null, null);
        copyToImpl(res);
        return res;
    }
    
    protected final void copyToImpl(WebResource destination) {
        destination.name = this.name;
        destination.roles = (ArrayList)this.roles.clone();
        destination.patterns = (ArrayList)this.patterns.clone();
    }
}
