package com.z2760165268.nfm.bean;

/**
 * One invoice in detail.
 */
public class InvoiceDetailBean {
    private int piao_status;
    private String taitou;
    private String suihao;
    private String money;
    private String content;
    private String create_time;
    private String email;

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

    public String getSuihao() {
        return suihao;
    }

    public void setSuihao(String suihao) {
        this.suihao = suihao;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
