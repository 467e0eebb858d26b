/*
 * A serializable unit of work whose execute method returns any result object.
 */
package TestKit;

import java.io.Serializable;

public interface Task extends Serializable{
    public Object execute();
}
