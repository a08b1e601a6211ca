/*
 * Static fields shared by all screens. Values persist until something reassigns them, so the tests
 * reset bids and points before each run.
 */
package state;

import java.util.ArrayList;

import model.Bazi;
import model.Bid;

/**
 * State shared between the screens while the app runs.
 */
public final class AppState {
    public static String contact;
    public static String whatsapp;
    /** The user's points as the server last sent them. */
    public static int points;
    /** The points left to bid with in the game being played. */
    public static int balance;
    public static Bazi selectedMarket;
    /** "main", "starline" or "jackpot". */
    public static String mode;
    public static String marketId;
    public static String gameName;
    /** 1 for the open session, 2 for the close session. */
    public static int viewType;
    /**
     * Bids queued but not yet sent; each bid's points are already taken from balance, and
     * PlayActivity lists and submits this list.
     */
    public static ArrayList<Bid> bids = new ArrayList<>();
    public static ArrayList<Bid> savedBids;
    public static String bidText = "";
}
