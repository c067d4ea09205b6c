package com.z2760165268.nfm.bean;

/**
 * Saved invoice header (title + tax number).
 */
public class InvoiceListBean {
    private long id;
    private String taitou;
    private String suihao;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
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
}
