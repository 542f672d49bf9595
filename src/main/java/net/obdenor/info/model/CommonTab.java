package net.obdenor.info.model;

/**
 * A tab of a CommonFragmentPageAdapter: its name (the page title), and the type its fragment is
 * told through onTabChanged (the tab index unless setType changes it).
 */
public class CommonTab {
    private int type;
    private String name;

    public CommonTab(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }
}
