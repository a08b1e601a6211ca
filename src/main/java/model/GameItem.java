/*
 * All three fields are set by the constructor and stay public and writable.
 */
package model;

/**
 * A game icon: its drawable, the title shown and the name sent to the server.
 */
public class GameItem {
    public int icon;
    public String title;
    public String name;

    public GameItem(int icon, String title, String name) {
        this.icon = icon;
        this.title = title;
        this.name = name;
    }
}
