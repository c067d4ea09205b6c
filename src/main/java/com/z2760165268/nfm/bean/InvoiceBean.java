package com.z2760165268.nfm.bean;

/**
 * Invoice history row.
 */
public class InvoiceBean {
    private long id;
    private String money;
    private int piao_status;
    private String taitou;
    private String content;
    private String create_time;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getPiao_status() {
        return piao_status;
    }

    public void setPiao_status(int piao_status) {
        this.piao_status = piao_status;
    }

    public String getTaitou() {
        return taitou;
    }

    public void setTaitou(String taitou) {
        this.taitou = taitou;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
