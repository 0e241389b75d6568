/*
 * One content row as read and written by DBManager, one field per column; fav is 1 for favourites.
 */
package ir.daldara.liveplayr;

public class Item {
    public int id;
    public String title;
    public String desc;
    public String category;
    public String icon;
    public String image;
    public String lq;
    public String mq;
    public String hq;
    public int fav;
    public String extra;
}
