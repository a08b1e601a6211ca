/*
 * One row of the transaction list, filled from the reply by TransactionsCallback as strings.
 */
package model;

public class Transaction {
    public String date;
    public String type;
    public String points;
    public String balance;
}
