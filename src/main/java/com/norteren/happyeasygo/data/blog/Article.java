/*
 * A blog article as received: title, thumbnail, post date and link, all read-only text. The date
 * stays an unparsed string.
 */
package com.norteren.happyeasygo.data.blog;

import java.io.Serializable;

public class Article implements Serializable {
    private String title;
    private String thumBnailImg;
    private String dealPostDate;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getThumBnailImg() {
        return thumBnailImg;
    }

    public String getDealPostDate() {
        return dealPostDate;
    }

    public String getUrl() {
        return url;
    }
}
