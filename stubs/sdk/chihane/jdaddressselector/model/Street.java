// Stand-in for the jdaddressselector library (not served by any registry): a region level.
package chihane.jdaddressselector.model;

public class Street {
    public String name;
}
