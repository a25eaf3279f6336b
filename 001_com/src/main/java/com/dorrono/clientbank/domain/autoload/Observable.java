/*
 * Listener registry with a notify call; AutoLoad uses it to announce payment changes.
 */
package com.dorrono.clientbank.domain.autoload;

import java.awt.event.ActionListener;

public interface Observable {
    
    public void addListener(ActionListener listener);
    public void removeListemer(ActionListener listener);
    public void fireProperty();
    
}
