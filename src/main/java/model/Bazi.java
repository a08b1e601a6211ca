/*
 * A plain mutable holder. AppState.selectedMarket holds the one being played, and PlayActivity
 * reads its id, name and key.
 */
package model;

/**
 * A market row, or a starline/jackpot draw. For a draw, key holds its rec_no and code its end time.
 */
public class Bazi {
    public String id;
    public String name;
    public String category;
    public String openTime;
    public String result;
    public String key;
    public String code;
    public boolean openDeclared;
    public boolean closeDeclared;
    public boolean played;
}
