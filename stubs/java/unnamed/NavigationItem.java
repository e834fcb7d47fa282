package unnamed;

/**
 * Stand-in for the SNavigationDrawer library's menu entry: its title and the colour resource of
 * its text.
 */
public class NavigationItem {
    private final String title;
    private final int color;

    public NavigationItem(String title, int color) {
        this.title = title;
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public int getColor() {
        return color;
    }
}
