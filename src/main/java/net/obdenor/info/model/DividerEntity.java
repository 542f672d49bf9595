/*
 * Public divider state: an empty type list, empty false and emptyAll true.
 */
package net.obdenor.info.model;

import java.util.ArrayList;
import java.util.List;

public class DividerEntity {
    public List<Integer> dividerType = new ArrayList<>();
    public boolean empty = false;
    public boolean emptyAll = true;
}
