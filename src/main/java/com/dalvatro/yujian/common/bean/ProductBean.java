package com.dalvatro.yujian.common.bean;

/**
 * One product of the home lists. lblstr is the label shown as a badge before the name; prices are
 * kept as the server's strings.
 */
public class ProductBean {
    private String id;
    private String ProductName;
    private String ImageUrl;
    private String price;
    private String originalprice;
    private String lblstr;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProductName() {
        return ProductName;
    }

    public void setProductName(String productName) {
        ProductName = productName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    public String getLblstr() {
        return lblstr;
    }

    public void setLblstr(String lblstr) {
        this.lblstr = lblstr;
    }
}
