package com.zalrivan.sart.bean;

/**
 * One entry of a filter list: the label, the code sent to the server (null = no filter) and
 * whether it is picked.
 */
public class SelectListBean {

    public SelectListBean() {
    }

    public SelectListBean(String name, String code, boolean isSelected) {
        this.name = name;
        this.code = code;
        this.isSelected = isSelected;
    }

    /**
     * Gson fills these fields by name, so the server's JSON must use the keys name, code and
     * isSelected.
     */
    private String name;
    private String code;
    private boolean isSelected;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        // The setter is named setSelected, but the field and its JSON key are isSelected.
        this.isSelected = isSelected;
    }
}
