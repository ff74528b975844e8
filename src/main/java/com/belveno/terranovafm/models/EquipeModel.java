/*
 * Plain bean for one team member. Every field starts null and is filled through its setter. The
 * adapter shows name, programme and description as text, and appends img_equipe to the image base
 * URL. It parses the three link fields as URIs when their buttons are tapped, so each is expected
 * to hold a full link.
 */
package com.belveno.terranovafm.models;

/**
 * One member of the team, as the panel lists it.
 */
public class EquipeModel {

    private String nome, programa, facebook, instagram, whatsapp, descricao, img_equipe;

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getPrograma() {
        return programa;
    }

    public void setPrograma(String programa) {
        this.programa = programa;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getWhatsapp() {
        return whatsapp;
    }

    public void setWhatsapp(String whatsapp) {
        this.whatsapp = whatsapp;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getImg_equipe() {
        return img_equipe;
    }

    public void setImg_equipe(String img_equipe) {
        this.img_equipe = img_equipe;
    }
}
