package net.obdenor.info.model;

/**
 * An entry of the date and filter pickers: shown name, id, and whether it is picked.
 */
public class CustomerModel {
    private String name;
    private int id;
    private boolean selected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
