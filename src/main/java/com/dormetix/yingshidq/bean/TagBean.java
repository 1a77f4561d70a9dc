package com.dormetix.yingshidq.bean;

/**
 * One dictionary entry (label shown, value sent); click marks the selected entry of a row.
 */
public class TagBean {
    private String dictLabel;
    private String dictValue;
    private boolean click;

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public void setDictValue(String dictValue) {
        this.dictValue = dictValue;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }
}
