/*
 * A mutable holder; PlayActivity creates one per added bid and serializes both fields.
 */
package model;

/**
 * One bid of a game: the digit played and the points put on it.
 */
public class Bid {
    public String digit;
    public int points;
}
