/*
 * Carries one saved result record between DBResSave, the list adapter and the edit intent; being
 * Serializable lets it travel as an Intent extra. Each constructor fills only some fields and
 * leaves the rest null. Parameter names do not match the fields they set, so arguments must be
 * passed by position in the orders noted on each constructor.
 */
package veldedor.build_calculate_pro.ResultSave;

import java.io.Serializable;

public class ResDBData implements Serializable {

    private String name, date, note, comment;
    private String titleColor, res, img, title;
    private String money, valute;

    private long id;

    /**
     * Full constructor. Order is id, name, title, note, res, img, money, valute, date, titleColor,
     * comment, the same column set DBResSave.insert writes.
     */
    public ResDBData(long itemid, String name1, String title1, String note1, String res1, String img1, String money1, String valute1, String date1, String titleColor1, String comment1) {
        id = itemid;
        name = name1;
        title = title1;
        note = note1;
        res = res1;
        img = img1;
        money = money1;
        valute = valute1;
        date = date1;
        titleColor = titleColor1;
        comment = comment1;
    }

    /**
     * Order after id is name, title, date, titleColor, money, valute; note, res, img and comment
     * stay null.
     */
    public ResDBData(long itemid, String title1, String date1, String title2, String pic, String money1, String money2) {
        id = itemid;
        name = title1;
        title = date1;
        money = money1;
        valute = money2;
        date = title2;
        titleColor = pic;
    }

    /**
     * Order after id is date, note, res, name, img, titleColor, comment; title, money and valute
     * stay null.
     */
    public ResDBData(long itemid, String date1, String res1, String res2, String title1, String img1, String title2, String tit3) {
        id = itemid;
        name = title1;
        note = res1;
        res = res2;
        img = img1;
        date = date1;
        titleColor = title2;
        comment = tit3;
    }

    /**
     * Sets only id and name; DBResSave.selectComment also uses it, placing a comment in name.
     */
    public ResDBData(long idres, String res) {
        id = idres;
        name = res;
    }// select res title

    /**
     * Sets id, name and comment, leaving every other field null.
     */
    public ResDBData(long idres, String name1, String comment1) {
        id = idres;
        name = name1;
        comment = comment1;
    }

    public long getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public String getRes() {
        return res;
    }

    public String getImg() {
        return img;
    }

    public String getMoney() {
        return money;
    }

    public String getValute() {
        return valute;
    }

    public String getDate() {
        return date;
    }

    public String getTColor() {
        return titleColor;
    }

    public String getComment() {
        return comment;
    }
}
